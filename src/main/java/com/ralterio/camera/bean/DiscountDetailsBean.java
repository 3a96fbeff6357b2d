/*
 * Adds no fields or methods of its own to BaseBean.
 */
package com.ralterio.camera.bean;

public class DiscountDetailsBean extends BaseBean {
}

/*
 * Declares nothing of its own beyond BaseBean.
 */
package com.ralterio.camera.bean;

public class MultiClientBean extends BaseBean {
}

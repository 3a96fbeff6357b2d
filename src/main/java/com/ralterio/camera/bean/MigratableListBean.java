/*
 * Adds no fields or methods to BaseBean.
 */
package com.ralterio.camera.bean;

public class MigratableListBean extends BaseBean {
}

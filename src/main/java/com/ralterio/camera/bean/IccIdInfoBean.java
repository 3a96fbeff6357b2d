/*
 * A BaseBean subtype with no fields or methods of its own.
 */
package com.ralterio.camera.bean;

public class IccIdInfoBean extends BaseBean {
}

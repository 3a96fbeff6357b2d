/*
 * A BaseBean subtype with nothing declared in it.
 */
package com.ralterio.camera.bean;

public class ProblemsResponse extends BaseBean {
}

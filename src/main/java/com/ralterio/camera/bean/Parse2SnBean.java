/*
 * A BaseBean subtype that adds no fields or methods.
 */
package com.ralterio.camera.bean;

public class Parse2SnBean extends BaseBean {
}

/*
 * Declares nothing beyond what BaseBean already provides.
 */
package com.ralterio.camera.bean;

public class GarrisonPostionBean extends BaseBean {
}

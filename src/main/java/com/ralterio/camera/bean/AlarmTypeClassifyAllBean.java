/*
 * A reply that adds nothing beyond BaseBean's code and msg.
 */
package com.ralterio.camera.bean;

public class AlarmTypeClassifyAllBean extends BaseBean {
}

/*
 * A reply that adds no fields to BaseBean's code and msg.
 */
package com.ralterio.camera.bean;

public class AlarmExistBean extends BaseBean {
}

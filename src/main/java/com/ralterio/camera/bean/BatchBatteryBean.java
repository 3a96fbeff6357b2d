/*
 * A reply that carries only BaseKotlinBean's code, without BaseBean's msg.
 */
package com.ralterio.camera.bean;

public class BatchBatteryBean extends BaseKotlinBean {
}

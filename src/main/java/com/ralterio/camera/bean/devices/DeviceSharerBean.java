/*
 * Adds nothing to BaseKotlinBean; it declares no fields or methods.
 */
package com.ralterio.camera.bean.devices;

import com.ralterio.camera.bean.BaseKotlinBean;

public class DeviceSharerBean extends BaseKotlinBean {
}

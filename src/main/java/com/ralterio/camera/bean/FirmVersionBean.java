/*
 * Adds nothing to BaseBean; it has no fields or methods of its own.
 */
package com.ralterio.camera.bean;

public class FirmVersionBean extends BaseBean {
}

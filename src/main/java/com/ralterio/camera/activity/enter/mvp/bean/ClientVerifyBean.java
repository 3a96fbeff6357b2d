/*
 * Adds no fields, so only BaseBean's code and msg are read.
 */
package com.ralterio.camera.activity.enter.mvp.bean;

import com.ralterio.camera.bean.BaseBean;

public class ClientVerifyBean extends BaseBean {
}

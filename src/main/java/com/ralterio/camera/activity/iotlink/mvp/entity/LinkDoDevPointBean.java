/*
 * A reply carrying only BaseBean's code and msg, nothing more.
 */
package com.ralterio.camera.activity.iotlink.mvp.entity;

import com.ralterio.camera.bean.BaseBean;

public class LinkDoDevPointBean extends BaseBean {
}

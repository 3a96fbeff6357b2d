/*
 * A reply that adds no fields to BaseBean's code and msg.
 */
package com.ralterio.camera.activity.iotlink.bean;

import com.ralterio.camera.bean.BaseBean;

public class LinkScenesListBean extends BaseBean {
}

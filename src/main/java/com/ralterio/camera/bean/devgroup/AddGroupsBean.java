/*
 * A BaseBean subtype that declares nothing of its own.
 */
package com.ralterio.camera.bean.devgroup;

import com.ralterio.camera.bean.BaseBean;

public class AddGroupsBean extends BaseBean {
}

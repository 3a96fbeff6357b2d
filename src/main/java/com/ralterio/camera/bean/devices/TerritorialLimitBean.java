/*
 * A BaseBean subtype with no members of its own.
 */
package com.ralterio.camera.bean.devices;

import com.ralterio.camera.bean.BaseBean;

public class TerritorialLimitBean extends BaseBean {
}

/*
 * A reply bean with only BaseBean's fields; it adds nothing.
 */
package com.ralterio.camera.presenter.threelogin.bean;

import com.ralterio.camera.bean.BaseBean;

public class ThirdUserTypeBean extends BaseBean {
}

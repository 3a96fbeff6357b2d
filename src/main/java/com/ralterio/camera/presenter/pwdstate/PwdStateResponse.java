/*
 * A reply bean that adds no fields of its own to BaseBean.
 */
package com.ralterio.camera.presenter.pwdstate;

import com.ralterio.camera.bean.BaseBean;

public class PwdStateResponse extends BaseBean {
}

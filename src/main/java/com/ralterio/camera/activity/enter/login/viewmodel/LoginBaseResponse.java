/*
 * Response type of the verification code requests, with only the fields of BaseBean.
 */
package com.ralterio.camera.activity.enter.login.viewmodel;

import com.ralterio.camera.bean.BaseBean;

public class LoginBaseResponse extends BaseBean {
}

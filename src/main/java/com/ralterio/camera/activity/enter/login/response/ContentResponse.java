/*
 * Response of ContentRegistory's content request, with only the fields of BaseBean.
 */
package com.ralterio.camera.activity.enter.login.response;

import com.ralterio.camera.bean.BaseBean;

public class ContentResponse extends BaseBean {
}

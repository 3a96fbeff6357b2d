/*
 * Declares nothing of its own beyond BaseKotlinBean.
 */
package com.ralterio.camera.bean.notices;

import com.ralterio.camera.bean.BaseKotlinBean;

public class SystemNoticeDetailsBeans extends BaseKotlinBean {
}

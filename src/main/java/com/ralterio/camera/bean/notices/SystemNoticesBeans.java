/*
 * A BaseKotlinBean subtype that adds no fields or methods.
 */
package com.ralterio.camera.bean.notices;

import com.ralterio.camera.bean.BaseKotlinBean;

public class SystemNoticesBeans extends BaseKotlinBean {
}

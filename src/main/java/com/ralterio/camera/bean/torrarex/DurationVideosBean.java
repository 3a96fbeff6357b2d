package com.ralterio.camera.bean.torrarex;

import com.ralterio.camera.bean.BaseKotlinBean;

public class DurationVideosBean extends BaseKotlinBean {
}

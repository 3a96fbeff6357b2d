package com.ralterio.camera.bean;

public class PhoneSpecialBean extends BaseBean {
}

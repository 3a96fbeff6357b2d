package com.ralterio.camera.bean;

public class TimeMachineDetailsBean extends BaseBean {
}

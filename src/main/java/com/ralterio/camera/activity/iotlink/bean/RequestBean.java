package com.ralterio.camera.activity.iotlink.bean;

/** The body of a scene that is added or modified. */
public class RequestBean {
}

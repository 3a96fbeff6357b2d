package com.dev.config.bean;

/**
 * EventBus event: a device's graphics (light) mode was changed.
 */
public class GraphicsModeBean {
}

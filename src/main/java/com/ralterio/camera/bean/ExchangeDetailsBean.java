/*
 * A BaseBean subtype that declares no fields or methods itself.
 */
package com.ralterio.camera.bean;

public class ExchangeDetailsBean extends BaseBean {
}

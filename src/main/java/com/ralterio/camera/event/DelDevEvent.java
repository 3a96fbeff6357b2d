package com.ralterio.camera.event;

/** Posted when a device has been deleted; the home list reloads. */
public class DelDevEvent {
}

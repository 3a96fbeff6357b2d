package com.ralterio.camera.event;

/** Posted when the device groups changed; their screens reload them. */
public class UpdateLables {
}

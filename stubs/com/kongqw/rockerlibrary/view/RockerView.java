// Replacement for the joystick library com.kongqw.rockerlibrary (not served): only its direction
// values are used (the live view's PTZ tab turns the camera with direction buttons).
package com.kongqw.rockerlibrary.view;

public class RockerView {
    public enum Direction { DIRECTION_LEFT, DIRECTION_RIGHT, DIRECTION_UP, DIRECTION_DOWN, DIRECTION_CENTER }
}

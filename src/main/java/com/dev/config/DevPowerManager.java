package com.dev.config;

/**
 * Held by LiveTimingTaskManager for its device queries; it has no members of its own.
 */
public class DevPowerManager {
}

// Stand-in for Datadog SDK 1.x com.datadog.android.rum.internal.monitor.EventType (absent from the served 3.x).
package com.datadog.android.rum.internal.monitor

enum class EventType {
    ACTION,
    RESOURCE,
    ERROR,
    LONG_TASK,
    FROZEN_FRAME
}

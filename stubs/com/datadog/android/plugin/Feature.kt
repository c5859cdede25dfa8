// Stand-in for Datadog SDK 1.x com.datadog.android.plugin.Feature (absent from the served 3.x).
package com.datadog.android.plugin

enum class Feature {
    LOG,
    CRASH,
    TRACE,
    RUM
}

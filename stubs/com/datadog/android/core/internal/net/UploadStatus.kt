// Stand-in for Datadog SDK 1.x com.datadog.android.core.internal.net.UploadStatus (absent from the served 3.x).
package com.datadog.android.core.internal.net

enum class UploadStatus(val shouldRetry: Boolean) {
    SUCCESS(false),
    NETWORK_ERROR(true),
    UNKNOWN_ERROR(false)
}

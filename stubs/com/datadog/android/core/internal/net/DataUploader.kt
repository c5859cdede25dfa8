// Stand-in for Datadog SDK 1.x com.datadog.android.core.internal.net.DataUploader (absent from the served 3.x).
package com.datadog.android.core.internal.net

interface DataUploader {
    fun upload(data: ByteArray): UploadStatus
}

// Stand-in for Datadog SDK 1.x com.datadog.android.core.internal.utils.sdkLogger (the SDK's own logger; the served
// 3.x has none under that name): writes to android.util.Log.
package com.datadog.android.core.internal.utils

import android.util.Log

object SdkLogger {
    fun error(message: String, throwable: Throwable? = null) {
        Log.e("Datadog", message, throwable)
    }
}

val sdkLogger = SdkLogger

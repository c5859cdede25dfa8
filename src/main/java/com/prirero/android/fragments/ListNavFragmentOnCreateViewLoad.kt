package com.prirero.android.fragments

import core.ApiClient
import o.handleError

private suspend fun ApiClient.onCreateViewLoad(
        url: String,
        postData: Map<*, *>,
        headerData: Map<*, *>,
        overwritePreviousAction: Boolean
) {
    // Failures go to handleError and are not rethrown to the caller.
    try {
        request("POST", url, postData, headerData, overwritePreviousAction)
    } catch (e: Exception) {
        e.handleError()
    }
}

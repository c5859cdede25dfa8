package com.prirero.android.fragments

import core.ApiClient
import kotlin.coroutines.cancellation.CancellationException
import o.handleError

private suspend fun ApiClient.onCreateViewLoad(
        url: String,
        postData: Map<*, *>,
        headerData: Map<*, *>,
        overwritePreviousAction: Boolean
) {
    // Failures other than cancellation go to handleError and are not rethrown to the caller.
    try {
        request("POST", url, postData, headerData, overwritePreviousAction)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        e.handleError()
    }
}

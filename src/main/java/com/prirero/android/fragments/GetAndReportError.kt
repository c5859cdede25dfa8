package com.prirero.android.fragments

import common.Client
import common.reportError

suspend fun getAndReportError(
    client: Client,
    path: String,
    params: Map<String, Any>,
    useServerVersion: Boolean
){
    // params travel as messageRecipient; exceptions are reported and not rethrown to the caller.
    try {
        // The third request argument is left to its default value.
        client.request("GET", path, messageRecipient = params, useServerVersion = useServerVersion)
    }catch (ex: java.lang.Exception){
        ex.reportError()
    }

}

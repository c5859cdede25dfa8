package com.prirero.android.fragments

import core.ApiClient
import common.reportError

suspend fun getAndReportError(
    client: ApiClient,
    path: String,
    params: Map<String, Any>,
    useServerVersion: Boolean
){
    // params travel as headers; exceptions are reported and not rethrown to the caller.
    try {
        // The third request argument is left to its default value.
        client.request("GET", path, headers = params, cache = useServerVersion)
    }catch (ex: java.lang.Exception){
        ex.reportError()
    }

}

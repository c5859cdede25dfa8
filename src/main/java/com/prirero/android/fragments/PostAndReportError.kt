/*
 * Sends a POST through the client and reports any caught exception instead of rethrowing it, so
 * request failures do not reach the caller.
 */
package com.prirero.android.fragments

import core.ApiClient
import common.reportError

suspend fun postAndReportError(
    client: ApiClient,
    path: String,
    params: Map<String, Any>,
    messageRecipient: Map<String, Any>,
    useServerVersion: Boolean
){
    try {
        client.request(
            "POST",
            path,
            params,
            messageRecipient,
            useServerVersion
        )
    }catch (ex: java.lang.Exception){
        ex.reportError()
    }
}

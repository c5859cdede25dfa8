package com.prirero.android.legalrequirements

import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import o.AppServices

/** A GET of [url] with [headers] and optional query parameters, answered on OkHttp's thread. */
class HttpRequest(private val url: String, private val headers: Map<String, String>) {

    fun enqueue(params: Map<String, String>?, requestCallback: Callback) {
        val builder = url.toHttpUrl().newBuilder()
        params?.forEach { (key, value) -> builder.addQueryParameter(key, value) }
        val request = Request.Builder().url(builder.build())
        headers.forEach { (key, value) -> request.header(key, value) }
        AppServices.httpClient().newCall(request.build()).enqueue(requestCallback)
    }
}

package com.prirero.android.fragments

import core.ApiClient
import o.ErrorReporter

class LoadStringAction(private val client: ApiClient, private val path: String, private val headers: Map<String, Any?>, private val query: Map<String, Any?>, private val flag: Boolean) {
  suspend operator fun invoke() {
    // Failures are reported, not rethrown. The response is discarded either way.
    try {
      client.request("POST", path, headers, query, flag)
    } catch (e: Exception) {
      ErrorReporter.report(e);
    }
  }
}

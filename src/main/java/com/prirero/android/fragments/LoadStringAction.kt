package com.prirero.android.fragments

import core.ApiClient
import kotlin.coroutines.cancellation.CancellationException
import o.ErrorReporter

class LoadStringAction(private val client: ApiClient, private val path: String, private val headers: Map<String, Any?>, private val query: Map<String, Any?>, private val flag: Boolean) {
  suspend operator fun invoke() {
    // Failures other than cancellation are reported, not rethrown. The response is discarded either way.
    try {
      client.request("POST", path, headers, query, flag)
    } catch (e: CancellationException) {
      throw e
    } catch (e: Exception) {
      ErrorReporter.report(e);
    }
  }
}

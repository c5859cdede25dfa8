package o

import o.ErrorReporter as ErrorLogger

import core.ApiClient

internal suspend fun ApiClient.requestAndReport(key: String, params: Map<*, *>, public: Boolean) {
	// Response is discarded; any Exception is reported rather than rethrown.
	try {
		request("GET", key, null, params, public)
	} catch (cause: Exception) {
		ErrorLogger.report(cause)
	}
}

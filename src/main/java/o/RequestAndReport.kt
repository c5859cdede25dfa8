package o

import o.ErrorReporter as ErrorLogger

import core.ApiClient
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun ApiClient.requestAndReport(key: String, params: Map<*, *>, public: Boolean) {
	// Response is discarded; any Exception other than cancellation is reported rather than rethrown.
	try {
		request("GET", key, null, params, public)
	} catch (cause: CancellationException) {
		throw cause
	} catch (cause: Exception) {
		ErrorLogger.report(cause)
	}
}

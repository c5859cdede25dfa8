package o

suspend fun NetworkClient.fetchAndReport(path: String, context: Map<*, *>, absolute: Boolean) {
    // Response is discarded; any failure is reported and never rethrown to callers.
    try {
        request(
            method = "GET",
            path = path,
            context = context,
            absolute = absolute
        )
    } catch (error: Exception) {
        error.report()
    }
}

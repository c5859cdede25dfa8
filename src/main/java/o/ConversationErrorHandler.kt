package o

// Reports errors raised while loading the conversation.
internal inline fun conversationErrorHandler(error: Throwable) {
    // Only reports the error; nothing is rethrown, so callers never see it.
    ErrorReporter.report(error)
}

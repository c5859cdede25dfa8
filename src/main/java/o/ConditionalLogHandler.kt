/*
 * Wraps another LogHandler and forwards each log call with all six arguments unchanged, but only
 * when the condition lambda returns true for that call's priority and throwable; otherwise the
 * call is silently dropped.
 */
package o

/**
 * Forwards a log to [delegate] only when [condition] accepts its priority and throwable.
 */
internal class ConditionalLogHandler(
    private val delegate: LogHandler,
    private val condition: (Int, Throwable?) -> Boolean
) : LogHandler {

    override fun handleLog(
        priority: Int,
        message: String,
        throwable: Throwable?,
        attributes: Map<String, Any?>,
        tags: Set<String>,
        timestamp: Long?
    ) {
        if (condition.invoke(priority, throwable)) {
            // Nothing is filtered or rewritten on the way through, so attributes, tags and the
            // nullable timestamp arrive exactly as received.
            delegate.handleLog(
                priority,
                message,
                throwable,
                attributes,
                tags,
                timestamp
            )
        }
    }
}

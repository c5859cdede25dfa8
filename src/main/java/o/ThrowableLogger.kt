/*
 * Reports a throwable to ErrorReporter and ignores the collector, matching the handler shape
 * Flow.catch expects.
 */
package o

import kotlinx.coroutines.flow.FlowCollector

internal class ThrowableLogger : suspend (FlowCollector<*>, Throwable) -> Unit {
    override suspend operator fun invoke(
        value: FlowCollector<*>,
        throwable: Throwable
    ) {
        ErrorReporter.report(throwable)
    }
}

package o

import o.ErrorReporter as ErrorLogger

import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands every error caught upstream of a flow to [ErrorLogger].
 */
internal class ErrorLogLambda : suspend (FlowCollector<*>, Throwable) -> Unit {
    /**
     * Emits nothing, so the flow ends after the error is logged.
     */
    override suspend fun invoke(collector: FlowCollector<*>, error: Throwable): Unit {
        ErrorLogger.log(error)
    }
}

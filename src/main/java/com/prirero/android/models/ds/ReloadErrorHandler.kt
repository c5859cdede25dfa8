package com.prirero.android.models.ds

import kotlinx.coroutines.flow.FlowCollector
import o.ErrorReporter as ErrorLogger

internal class ReloadErrorHandler {

    /**
     * Never rethrows, so the upstream failure ends the flow without an error.
     */
    suspend operator fun invoke(collector: FlowCollector<Nothing?>, e: Throwable) {
        ErrorLogger.log(e)

        // the error is only logged, nothing is emitted downstream
    }

}

/*
 * Passes the given throwable to the error handler, emitting nothing and not rethrowing it.
 */
package com.prirero.android.models.block

import kotlinx.coroutines.flow.FlowCollector

import o.ErrorReporter as ErrorHandler

internal class LoadLazyBlockDataCatch {

    suspend operator fun invoke(collector: FlowCollector<*>, e: Throwable) {
        ErrorHandler.report(e)
    }
}

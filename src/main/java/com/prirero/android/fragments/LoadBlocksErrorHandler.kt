/*
 * Flow catch handler that reports the failure and emits nothing, so collection ends without a
 * block list.
 */
package com.prirero.android.fragments

import com.prirero.android.models.block.BlockInfo

import kotlinx.coroutines.flow.FlowCollector

import o.ErrorReporter

internal val loadBlocksErrorHandler: suspend FlowCollector<List<BlockInfo<*, *>>>.(Throwable) -> Unit =
    { ErrorReporter.report(it) }

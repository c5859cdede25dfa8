package com.prirero.android.modules.qrscanner

import common.ScannerState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Exposes the loading flag of the scanner state as its own flow.
internal class VisibilityFlow(
    private val source: Flow<ScannerState>
) : Flow<Boolean> {

    /**
     * Each collect starts a fresh collection of the source, so no state is shared between
     * collectors.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) =
        source.collect(VisibilityCollector(collector))
}

package com.prirero.android.modules.qrscanner

import common.ScannerState
import kotlinx.coroutines.flow.FlowCollector

// Forwards only the loading flag of each scanner state.
internal class VisibilityCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<ScannerState> {

    /**
     * Every state yields exactly one Boolean, so repeated flags still reach the collector.
     */
    override suspend fun emit(value: ScannerState) = collector.emit(value.loading)
}

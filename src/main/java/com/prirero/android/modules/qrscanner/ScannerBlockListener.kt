package com.prirero.android.modules.qrscanner

import com.prirero.android.models.block.BlockCreator

/** Shows the scan result's header block once its data is there: set up, then themed. */
class ScannerBlockListener(private val blockCreator: BlockCreator<*, *, *>) : BlockCreator.LazyBlockDataListener {

    override fun onLazyBlockDataLoaded() {
        blockCreator.setupBlockView().themeBlockView()
    }
}

package com.prirero.android.fragments

import core.handleException

/**
 * Keeps the fragment so that a failure can reset its block list.
 */
class BlocksErrorHandler(
    private val fragment: BlocksNavFragment
) {
    // Clears the shown blocks before reporting the failure.
    fun handle(error: Throwable) {
        fragment.blocks = emptyList()
        handleException(error)
    }
}

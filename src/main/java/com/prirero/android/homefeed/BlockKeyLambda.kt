/*
 * Maps a block item to whatever its key() returns, unchanged.
 */
package com.prirero.android.homefeed

import mapping.BlockItem

object BlockKeyLambda : Function1<BlockItem, Any?> {

    override operator fun invoke(t: BlockItem): Any? {
        return t.key()
    }
}

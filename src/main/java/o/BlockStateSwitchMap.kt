/*
 * Maps each AccessorState.BlockState ordinal to a case number from 1 to 3 for switch dispatch, and
 * any unlisted state stays 0.
 */
package o

import androidx.paging.AccessorState

object BlockStateSwitchMap {
    @JvmField
    val blockState: IntArray

    init {
        val switchMap: IntArray = IntArray(AccessorState.BlockState.values().size)
        switchMap[AccessorState.BlockState.COMPLETED.ordinal] = 1
        switchMap[AccessorState.BlockState.REQUIRES_REFRESH.ordinal] = 2
        switchMap[AccessorState.BlockState.UNBLOCKED.ordinal] = 3
        blockState = switchMap
    }
}

/*
 * Tracks a scroll-driven offset without taking any scroll from the child. Each pre-scroll adds the
 * vertical delta to a shared offset state, clamped to the range from -maxOffset to 0.
 */
package com.prirero.android.homefeed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

class HomeFeedScrollConnection internal constructor(
    private val offsetState: MutableState<Float>,
    private val maxOffset: Float,
) : NestedScrollConnection {
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        // With maxOffset 100 and offset -90, a delta of -30 gives -120, which clamps to -100. A
        // delta of +200 clamps to 0.
        val newOffset = (offsetState.value + available.y).coerceIn(-maxOffset, 0f)
        offsetState.value = newOffset
        // Returning zero consumes nothing, so the child still scrolls by the full delta.
        return Offset.Zero
    }

    /**
     * Flings and post-scroll pass through untouched.
     */
    override suspend fun onPreFling(available: Velocity): Velocity = Velocity.Zero
    override suspend fun onPostFling(
        consumed: Velocity,
        available: Velocity,
    ): Velocity = Velocity.Zero

    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource,
    ): Offset = Offset.Zero
}

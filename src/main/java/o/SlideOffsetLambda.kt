/*
 * Maps a transition state to a slide offset for a given packed size. PreEnter takes the enter
 * holder's offset, PostExit takes the exit holder's offset, and Visible stays at zero.
 */
package o

import androidx.compose.animation.EnterExitState

internal class SlideOffsetLambda(
    private val top: SlidePaddingPolicy,
    private val packed: Long
): (EnterExitState) -> UnsignedConversions {

    override fun invoke(state: EnterExitState): UnsignedConversions = UnsignedConversions.zero().run {
        // Both offsets are computed before the state is checked. A missing holder value or offset
        // falls back to zero.
        val enterOffset = top.enterHolder.current()?.offset?.invoke(PackedSize(packed)) ?: this
        val exitOffset = top.exitHolder.current()?.offset?.invoke(PackedSize(packed)) ?: this
        when(state) {
            EnterExitState.PreEnter -> enterOffset
            EnterExitState.Visible -> this
            EnterExitState.PostExit -> exitOffset
        }
    }
}

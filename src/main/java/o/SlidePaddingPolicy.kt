/*
 * Measures a single child and places it at an offset driven by an enter/exit transition.
 * SlideOffsetLambda supplies the target offset for each state, and sizeProvider picks the
 * animation spec for the current segment.
 */
package o

import androidx.compose.animation.EnterExitState

class SlidePaddingPolicy(
    val transition: AnimatedTransition<EnterExitState>.Animator<UnsignedConversions, AnimationValue>,
    val enterHolder: LazyListMeasureHolder<AnimatedValueHolder>,
    val exitHolder: LazyListMeasureHolder<AnimatedValueHolder>): BaseMeasurePolicy() {

    /**
     * Uses the enter spec for PreEnter→Visible and the exit spec for Visible→PostExit. Any other
     * segment, or an empty holder, gets the default size spec.
     */
    val sizeProvider: AnimatedTransition.Segment<EnterExitState>.() -> SizeSpec<UnsignedConversions> = {
        when {
            isTransitioning(EnterExitState.PreEnter, EnterExitState.Visible) ->
                enterHolder.current()?.sizeSpec
            isTransitioning(EnterExitState.Visible, EnterExitState.PostExit) ->
                exitHolder.current()?.sizeSpec
            else -> null
        } ?: DefaultSizeProvider.defaultSize()
    }


    override fun measure(scope: ScrimScope, measurable: ScrimMeasurable, constraints: Long): ScrimPlaceable {
        val placeable = measurable.measureWith(constraints)
        // width in the high 32 bits, height in the low 32 bits
        val packed = (placeable.width.toLong() shl 32) or (placeable.height.toLong() and 0xffffffffL)
        return scope.layout(placeable.width, placeable.height, emptyMap()) {
            // The animation is read inside the placement block, so placement uses the current
            // offset. The child's size is captured when it is measured.
            val offsetAnimator = transition.animate(sizeProvider, SlideOffsetLambda(this@SlidePaddingPolicy, packed))
            MeasuredLayout.PlacementScope.placeAt(placeable, offsetAnimator.current(), null)
        }
    }
}

/*
 * Measure policy that sizes its layout from Dimens.maxWidthOf and Dimens.maxHeightOf of the packed
 * constraints and places nothing. Intrinsic size queries fall back to MeasurePolicy.Defaults.
 */
package o

object CreateModifierAlphaMeasurePolicy : MeasurePolicy {
    /**
     * This query and the three below each pass this policy back to MeasurePolicy.Defaults, which
     * computes the value.
     */
    override fun minIntrinsicWidth(
        scope: IntrinsicScope,
        measurables: List<IntrinsicMeasurable>,
        i: Int,
    ): Int =
        MeasurePolicy.Defaults.minIntrinsicWidth(this, scope, measurables, i)

    override fun minIntrinsicHeight(
        scope: IntrinsicScope,
        measurables: List<IntrinsicMeasurable>,
        i: Int,
    ): Int =
        MeasurePolicy.Defaults.minIntrinsicHeight(this, scope, measurables, i)

    override fun maxIntrinsicWidth(
        scope: IntrinsicScope,
        measurables: List<IntrinsicMeasurable>,
        i: Int,
    ): Int =
        MeasurePolicy.Defaults.maxIntrinsicWidth(this, scope, measurables, i)

    override fun maxIntrinsicHeight(
        scope: IntrinsicScope,
        measurables: List<IntrinsicMeasurable>,
        i: Int,
    ): Int =
        MeasurePolicy.Defaults.maxIntrinsicHeight(this, scope, measurables, i)

    /**
     * Builds the layout with no alignment lines, and CreateModifierAlphaLambda is its placement
     * block, so no entry of list is placed.
     */
    override fun measure(
        measureScope: ScrimScope,
        list: List<ScrimPlaceable>,
        j: Long,
    ): ScrimLayout =
        measureScope.layout(Dimens.maxWidthOf(j), Dimens.maxHeightOf(j), emptyMap(), CreateModifierAlphaLambda)
}

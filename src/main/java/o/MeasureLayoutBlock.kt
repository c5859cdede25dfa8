/*
 * Links four scope anchors for one layout pass: first and third to top edges through AnchorLinker,
 * and fourth and fifth to second's bottom and end through EdgeLinker.
 */
package o

class MeasureLayoutBlock(
    private val reference: ContentPainter.Anchors,
) : (MeasureScope) -> Unit {
    override fun invoke(scope: MeasureScope) {
        MeasureScope.AnchorLinker.link(scope.first, scope.second.top)
        MeasureScope.AnchorLinker.link(scope.third, reference.top)
        MeasureScope.EdgeLinker.link(scope.fourth, scope.second.bottom)
        MeasureScope.EdgeLinker.link(scope.fifth, scope.second.end)
    }
}

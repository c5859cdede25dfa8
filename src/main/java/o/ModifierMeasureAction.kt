/*
 * Layout callback that registers a measure listener wrapping a fresh focus listener, then anchors
 * the element: its top below the question reference when a question exists, and its bottom, start
 * and end to the parent.
 */
package o

import com.prirero.android.ui.virtualsessions.model.Question

class ModifierMeasureAction(
    private val question: Question?,
    private val questionRef: LayoutReferences.Reference
) : (MeasureScope) -> Unit {

    override fun invoke(scope: MeasureScope) {
        val focusListener = FocusChangeListener.Factory.create()
        // Nothing here checks for an earlier listener, so each invocation adds another one.
        scope.listeners.add(
            MeasureListener(
                scope,
                focusListener
            )
        )
        // Below the question when there is one, otherwise at the parent's top
        val topAnchor =
            if (question != null) questionRef.bottom
            else scope.parent.top
        // When question is null, questionRef is still held but is not used.
        with(scope) { scope.top.linkTo(topAnchor) }
        with(scope) {
            scope.bottom.linkTo(scope.parent.bottom)
        }
        with(scope) {
            scope.start.linkTo(
                scope.parent.start
            )
        }
        with(scope) {
            scope.end.linkTo(
                scope.parent.end
            )
        }

    }

}

/*
 * Empty placement block, passed by CreateModifierAlphaMeasurePolicy so that its layout places
 * nothing.
 */
package o

import androidx.compose.ui.layout.Placeable

object CreateModifierAlphaLambda : (Placeable.PlacementScope) -> Unit {
    // Places nothing.
    override fun invoke(scope: Placeable.PlacementScope) {}
}

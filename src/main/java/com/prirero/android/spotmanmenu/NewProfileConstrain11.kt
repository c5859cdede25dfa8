/*
 * Constraint block that ties both vertical edges of an element to the avatar's bottom, which
 * centers the element vertically on that line and leaves its horizontal placement to other links.
 */
package com.prirero.android.spotmanmenu

import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstrainScope as MeasureScope

internal class NewProfileConstrain11(
    private val avatar: ConstrainedLayoutReference
) : (MeasureScope) -> Unit {
    override fun invoke(constrainHere: MeasureScope) {
        // The links are made on the element's own constrain scope.
        val linker: MeasureScope = constrainHere
        with(linker) {
            constrainHere.top.linkTo(avatar.bottom)
            constrainHere.bottom.linkTo(avatar.bottom)
        }
    }
}

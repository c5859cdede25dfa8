/*
 * Constraint block that places an element just below the avatar by linking its top to the avatar's
 * bottom; its other edges are not linked here.
 */
package com.prirero.android.spotmanmenu

import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstrainScope as MeasureScope

internal class NewProfileConstrain4(
    private val avatar: ConstrainedLayoutReference
) : (MeasureScope) -> Unit {
    override fun invoke(constrainHere: MeasureScope) {
        // The links are made on the element's own constrain scope.
        val linker: MeasureScope = constrainHere
        with(linker) {
            constrainHere.top.linkTo(avatar.bottom)
        }
    }
}

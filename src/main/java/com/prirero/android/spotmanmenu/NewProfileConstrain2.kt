package com.prirero.android.spotmanmenu

import androidx.constraintlayout.compose.ConstrainScope as MeasureScope

/**
 * Links the top to the parent's top, so it needs no avatar reference.
 */
internal object NewProfileConstrain2 : (MeasureScope) -> Unit {
    override fun invoke(constrainHere: MeasureScope) {
        // The links are made on the element's own constrain scope.
        val linker: MeasureScope = constrainHere
        with(linker) {
            constrainHere.top.linkTo(constrainHere.parent.top)
        }
    }
}

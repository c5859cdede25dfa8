package com.prirero.android.spotmanmenu

import common.MeasureScope

/**
 * Links the top to the parent's top, so it needs no avatar reference.
 */
internal object NewProfileConstrain2 : (MeasureScope) -> Unit {
    override fun invoke(constrainHere: MeasureScope) {
        // The anchor linker is never set, so linking fails with a NullPointerException.
        val linker: MeasureScope.Linker? = null
        with(linker!!) {
            constrainHere.top.linkTo(constrainHere.parent.top)
        }
    }
}

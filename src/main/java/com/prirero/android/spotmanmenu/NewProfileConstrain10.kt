package com.prirero.android.spotmanmenu

import common.LayoutReferences
import common.MeasureScope

/**
 * Links both the top and the bottom of this element to the avatar's bottom edge.
 */
internal class NewProfileConstrain10(
    private val avatar: LayoutReferences.Reference
) : (MeasureScope) -> Unit {
    override fun invoke(constrainHere: MeasureScope) {
        // The anchor linker is never set, so linking fails with a NullPointerException.
        val linker: MeasureScope.Linker? = null
        with(linker!!) {
            constrainHere.top.linkTo(avatar.bottom)
            constrainHere.bottom.linkTo(avatar.bottom)
        }
    }
}

package com.prirero.android.spotmanmenu

import common.LayoutReferences
import common.MeasureScope

/**
 * Only the top is linked to the avatar's bottom, and the bottom is left unlinked.
 */
internal class NewProfileConstrain6(
    private val avatar: LayoutReferences.Reference
) : (MeasureScope) -> Unit {
    override fun invoke(constrainHere: MeasureScope) {
        // The anchor linker is never set, so linking fails with a NullPointerException.
        val linker: MeasureScope.Linker? = null
        with(linker!!) {
            constrainHere.top.linkTo(avatar.bottom)
        }
    }
}

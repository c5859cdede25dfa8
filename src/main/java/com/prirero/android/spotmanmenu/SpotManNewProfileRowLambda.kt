package com.prirero.android.spotmanmenu

import shared.PreferenceModel
import shared.ProfileRowScope

internal class SpotManNewProfileRowLambda(
    val item: PreferenceModel.PreferenceItem
) : Function1<ProfileRowScope, Unit> {
    override fun invoke(bounds: ProfileRowScope) {
        // The writer is never assigned, so this call always fails with a NullPointerException.
        val writer: ProfileRowScope.Writer = null!!
        writer.write(bounds.target, item.title)
    }
}

package com.prirero.android.spotmanmenu

import common.SemanticsProperties
import common.SemanticsReceiver

/**
 * Every list gets the same fixed content description.
 */
internal object SpotManListContentLogger : (SemanticsReceiver) -> Unit {
    override fun invoke(receiver: SemanticsReceiver)
            = SemanticsProperties.setContentDescription(receiver, "SpotMan Menu Content")
}

/*
 * Semantics block that sets a fixed content description on the receiver, so accessibility services
 * and tests can find the menu list content.
 */
package com.prirero.android.spotmanmenu

import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver as SemanticsReceiver

internal object SpotManListContentLogger : (SemanticsReceiver) -> Unit {
    override fun invoke(receiver: SemanticsReceiver)
            = run { receiver.contentDescription = "SpotMan Menu Content" }
}

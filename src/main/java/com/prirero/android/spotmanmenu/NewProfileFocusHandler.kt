/*
 * Semantics block that registers the measurer as the receiver's design info provider; the cast
 * throws if the measurer is not a DesignInfo.Provider.
 */
package com.prirero.android.spotmanmenu

import common.DesignInfo
import common.DesignInfoSemantics
import common.LayoutMeasurer
import common.SemanticsReceiver

internal class NewProfileFocusHandler(
    private val measurer: LayoutMeasurer
) : (SemanticsReceiver) -> Unit {
    override fun invoke(receiver: SemanticsReceiver)
            = DesignInfoSemantics.setDesignInfoProvider(receiver, measurer as DesignInfo.Provider)
}

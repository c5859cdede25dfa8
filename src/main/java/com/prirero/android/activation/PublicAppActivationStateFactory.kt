package com.prirero.android.activation

import com.prirero.android.activation.ActivationViewModel.ActivationState
import o.`LayoutIntrinsics$minIntrinsicWidth$2`

internal class PublicAppActivationStateFactory private constructor() : () -> `LayoutIntrinsics$minIntrinsicWidth$2`<ActivationState> {
    companion object {
        val instance = PublicAppActivationStateFactory()
    }

    @Suppress("ProtectedInFinal")
    override fun invoke() = `LayoutIntrinsics$minIntrinsicWidth$2`<ActivationState>()
}

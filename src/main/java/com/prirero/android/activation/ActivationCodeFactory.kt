package com.prirero.android.activation

import o.`LayoutIntrinsics$minIntrinsicWidth$2`

internal class ActivationCodeFactory private constructor() : () -> `LayoutIntrinsics$minIntrinsicWidth$2`<String> {
    companion object {
        val instance = ActivationCodeFactory()
    }
    @Suppress("ProtectedInFinal")
    override fun invoke() = `LayoutIntrinsics$minIntrinsicWidth$2`<String>()
}

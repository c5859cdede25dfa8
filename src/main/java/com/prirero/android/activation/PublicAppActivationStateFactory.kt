/*
 * Singleton factory that creates a new, empty ResultLiveData for activation states on each call.
 * The view model keeps one as activationStateStore, which both handlers update and return.
 */
package com.prirero.android.activation

import com.prirero.android.activation.ActivationViewModel.ActivationState
import o.ResultLiveData

internal class PublicAppActivationStateFactory private constructor() : () -> ResultLiveData<ActivationState> {
    companion object {
        val instance = PublicAppActivationStateFactory()
    }

    @Suppress("ProtectedInFinal")
    override fun invoke() = ResultLiveData<ActivationState>()
}

/*
 * Singleton factory that creates a new, empty ResultLiveData for the activation code on each call;
 * the view model calls it once from a lazy property.
 */
package com.prirero.android.activation

import o.ResultLiveData

internal class ActivationCodeFactory private constructor() : () -> ResultLiveData<String> {
    companion object {
        val instance = ActivationCodeFactory()
    }
    @Suppress("ProtectedInFinal")
    override fun invoke() = ResultLiveData<String>()
}

/*
 * Returns the function that switchMap applies to the public-app activation result. Success saves
 * the returned code in activationCodeStore, which the view model exposes as data, and sets
 * ACTIVATE. Error sets FAILED and logs. Every branch returns the shared state store.
 */
package com.prirero.android.activation

import androidx.lifecycle.LiveData
import com.prirero.android.activation.ActivationViewModel.ActivationState
import com.prirero.android.models.result.NetworkResult
import o.Logger as AppLogger

/**
 * handle public app activation result
 *
 * ALSO @see [activateWithPublicAppHandler]
 */
internal fun activateWithPublicAppResultHandler(
    model: ActivationViewModel
) = object : (NetworkResult<String>) -> LiveData<ActivationState> {

    override fun invoke(res: NetworkResult<String>): LiveData<ActivationState> {

        return when (res) {
            is NetworkResult.Success -> {
                // The code is written before ACTIVATE is set, so the code store is filled first.
                model.activationCodeStore.update(res.data)
                val state = model.activationStateStore
                state.update(ActivationState.ACTIVATE)
                state
            }

            is NetworkResult.Error -> {
                val state = model.activationStateStore
                state.update(ActivationState.FAILED)
                AppLogger.logError(res.exception)
                state
            }

            is NetworkResult.Loading -> {
                // Loading logs only and leaves the state unchanged.
                val state = model.activationStateStore
                AppLogger.log("loading activation code...")
                state
            }
        }
    }
}

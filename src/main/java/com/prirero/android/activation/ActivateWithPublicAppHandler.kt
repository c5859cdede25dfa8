/*
 * Returns the function that switchMap applies to each activation-info network result, turning it
 * into activation state. Success starts the public-app activation only when
 * canActivateWithPublicApp holds, and chains that call's result through
 * activateWithPublicAppResultHandler. When activation is not allowed, or on error, the shared
 * state store is set to FAILED and returned.
 */
package com.prirero.android.activation

import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import com.prirero.android.activation.ActivationViewModel.ActivationState
import com.prirero.android.models.result.NetworkResult
import o.Logger as AppLogger

/**
 * handle network response
 *
 * ALSO @see [activateWithPublicAppResultHandler]
 */
internal fun activateWithPublicAppHandler(model: ActivationViewModel) =
    object : (NetworkResult<*>) -> LiveData<ActivationState> {
        override fun invoke(res: NetworkResult<*>): LiveData<ActivationState> {
            return when (res) {
                is NetworkResult.Success -> {
                    // The activation call's LiveData becomes the new switchMap source, and its
                    // handler returns the state store again.
                    if (model.readers.canActivateWithPublicApp.value) {
                        model.readers.activateViaPublicApp()
                            .switchMap(activateWithPublicAppResultHandler(model))
                    } else {
                        val state = model.activationStateStore
                        state.update(ActivationState.FAILED)
                        state
                    }
                }

                is NetworkResult.Error -> {
                    val state = model.activationStateStore
                    state.update(ActivationState.FAILED)
                    AppLogger.logError(res.exception)
                    state
                }

                is NetworkResult.Loading -> {
                    // Loading returns the store without updating it, so observers keep its last
                    // state.
                    val state = model.activationStateStore
                    AppLogger.log("loading activation info...")
                    state
                }
            }
        }
    }

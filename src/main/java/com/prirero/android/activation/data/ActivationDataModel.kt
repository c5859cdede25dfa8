/*
 * Loads the activation info, either online or from a fallback, keeps it here and publishes it to
 * ActivationInfoStore.current, then uses it to decide on and run activation through the public
 * app. The public-app code is fetched once and cached in SharedPreferences, so later calls return
 * it without a request. Public-login and third-party-login activation pass straight through to the
 * LoginDataSource. One of the load methods must run before activateViaPublicApp, which reads
 * activationInfo.
 */
package com.prirero.android.activation.data

import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import o.ActivationDependencies
import shared.ActivationHelper as ActivationInfoSource
import o.ActivationRepository
import o.LoginDataSource

class ActivationDataModel(
    private val dataSource: LoginDataSource,
    private val pref: SharedPreferences = ActivationDependencies.sharedPreferences(SHARED_PREF_NAME),
    private val repository: ActivationRepository = ActivationDependencies.repository()
) {

    /**
     * Only the two load methods assign this. Reading it before either has run throws, which
     * activateViaPublicApp would do if no code is cached.
     */
    private lateinit var activationInfo: ActivationInfo

    /**
     * As a Lazy, the check runs on the first read of value and keeps that answer. It is false
     * while activationInfo is unset, and true only for a public, non-universal app that has a URL.
     */
    val canActivateWithPublicApp = lazy {
        ::activationInfo.isInitialized &&
            !activationInfo.universalAppMode &&
            activationInfo.publicApp &&
            activationInfo.publicAppUrl != null
    }

    /**
     * Check when the public app code has been fetched.
     * In case we have it locally we give it back, if not we make a request and save it.
     */
    fun activateViaPublicApp(): LiveData<out NetworkResult<String>> {
        return liveData {
            val code = checkPublicAppCode()
            // A null or empty cached code both fall through to the network fetch.
            if (!code.isNullOrEmpty()) {
                emit(NetworkResult.Success(code))
                return@liveData
            }

            val url: String = activationInfo.publicAppUrl
            val result = withContext(repository.dispatcher) {
                repository.fetchPublicAppCode(url)
            }
            if (result is NetworkResult.Success) {
                // commit = true writes synchronously before the emit, so the next call finds the
                // cached code.
                pref.edit(commit = true) {
                    putString(PUBLIC_APP_CODE_KEY, result.data.code)
                }
                emit(NetworkResult.Success(result.data.code))
            }
            // Any other result type emits nothing.
            if (result is NetworkResult.Error) {
                emit(NetworkResult.Error(result.exception, result.httpCode))
            }
        }
    }

    fun activateViaPublicLogin(endpoint: String, branding: String, params: Map<String, String>): LiveData<out NetworkResult<DsPublicLoginExtraResponse>> {
        return dataSource.activateViaPublicLogin(endpoint, branding, params)
    }

    fun activateViaThirdPartyLogin(
        endpoint: String,
        branding: String,
        params: Map<String, String>
    ): LiveData<out NetworkResult<TplInvitationResponse>> {
        return dataSource.activateViaThirdPartyLogin(endpoint, branding, params)
    }

    fun loadActivationInfoOnline(): LiveData<out NetworkResult<ActivationInfo>> {
        return liveData {
            withContext(Dispatchers.IO) {
                activationInfo = ActivationInfoSource.loadActivationInfo()
                // Published so that other code reads the same info that this model now holds.
                o.ActivationInfoStore.current = activationInfo
                emit(NetworkResult.Success(activationInfo))
            }
        }
    }

    fun loadActivationInfoOffline(): LiveData<out NetworkResult<ActivationInfo>> {
        return liveData {
            withContext(Dispatchers.IO) {
                activationInfo = ActivationInfoSource.loadFallbackActivationInfo()
                o.ActivationInfoStore.current = activationInfo
                emit(NetworkResult.Success(activationInfo))
            }
        }
    }

    private fun checkPublicAppCode(): String? {
        // Returns null until a fetch has succeeded and stored a code.
        return pref.getString(PUBLIC_APP_CODE_KEY, null)
    }

    companion object {
        const val SHARED_PREF_NAME = "ActivationDataModel.class"
        const val PUBLIC_APP_CODE_KEY = "ActivationDataModel::publicAppCode"
    }
}

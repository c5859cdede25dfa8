/*
 * Exposes three password operations (reset, change and strength check) as observable results. Each
 * public method creates a fresh ResultLiveData and returns it at once. A coroutine on
 * AppScopes.mainScope then publishes Loading, runs the request and the JSON parsing on the IO
 * dispatcher, and publishes either Success or Error. The build functions turn each method's
 * arguments into a parameter map for the given loader, and the parse functions map the body bytes
 * onto the matching response type.
 */
package com.prirero.android.activation.data

import androidx.lifecycle.LiveData
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import o.AccountApi
import o.AppScopes
import o.ResultLiveData
import o.RemoteUrlLoader
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * The dispatchers default to Main and IO and are handed to AccountApi; the ioDispatcher read
 * inside the methods is that inherited member, so passing other dispatchers here changes where the
 * blocking work runs.
 */
class PasswordNetworkDataSource(
    uiDispatcher: CoroutineDispatcher = Dispatchers.Main,
    ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : AccountApi(
    uiDispatcher = uiDispatcher,
    ioDispatcher = ioDispatcher
), PasswordDataSource {

    /**
     * Reset Password.
     */
    override fun resetPassword(
        remoteUrlLoader: RemoteUrlLoader,
        email: String,
        appSchemeId: String,
        appBranding: String
    ): LiveData<out NetworkResult<DsAccountLoginPasswordRecoveryResponse>> {
        // The holder is returned before the coroutine has run, so an observer sees nothing at
        // first, then Loading, then exactly one final result.
        val responseData = ResultLiveData<NetworkResult<DsAccountLoginPasswordRecoveryResponse>>()

        AppScopes.mainScope.launch {
            responseData.update(NetworkResult.Loading)
            val result = withContext(ioDispatcher) {
                // Declared outside the try so the catch can still report the HTTP status when a
                // response arrived but handling it failed, for example when a 500 body cannot be
                // parsed; if execute itself throws, the code is null.
                var response: Response? = null
                try {
                    response = RemoteUrlLoader.execute(buildResetPassword(remoteUrlLoader, email, appSchemeId, appBranding))
                    // The parser goes to handleResponse as a function reference, so any exception
                    // thrown while handling or parsing lands in the catch below.
                    NetworkResult.Success(handleResponse(response, ::parseDsAccountLoginPasswordRecoveryResponse))
                } catch (ex: Throwable) {
                    // Catching Throwable turns every failure into an Error value held by the
                    // LiveData instead of an exception escaping the launched coroutine.
                    NetworkResult.Error(ex, response?.code)
                }
            }
            // withContext has returned by this point, so the final update is made back in the main
            // scope's context.
            responseData.update(result)
        }

        return responseData
    }

    /**
     * Change Password.
     */
    override fun changePassword(
        remoteUrlLoader: RemoteUrlLoader,
        token: String,
        newPassword: String
    ): LiveData<out NetworkResult<DsAccountLoginRecoveryResponse>> {
        val responseData = ResultLiveData<NetworkResult<DsAccountLoginRecoveryResponse>>()

        AppScopes.mainScope.launch {
            responseData.update(NetworkResult.Loading)
            val result = withContext(ioDispatcher) {
                var response: Response? = null
                try {
                    response = RemoteUrlLoader.execute(buildChangePassword(remoteUrlLoader, token, newPassword))
                    NetworkResult.Success(handleResponse(response, ::parseDsAccountLoginRecoveryResponse))
                } catch (ex: Throwable) {
                    NetworkResult.Error(ex, response?.code)
                }
            }
            // This mirrors the reset flow, publishing the change result from the main scope.
            responseData.update(result)
        }

        return responseData
    }

    /**
     * Check password strength.
     */
    override fun checkPasswordStrength(
        remoteUrlLoader: RemoteUrlLoader,
        password: String
    ): LiveData<out NetworkResult<DsAccountLoginPasswordCheckResponse>> {
        val responseData = ResultLiveData<NetworkResult<DsAccountLoginPasswordCheckResponse>>()

        AppScopes.mainScope.launch {
            responseData.update(NetworkResult.Loading)

            val result = withContext(ioDispatcher) {
                var response: Response? = null
                try {
                    response = RemoteUrlLoader.execute(buildCheckPasswordStrength(remoteUrlLoader, password))
                    NetworkResult.Success(handleResponse(response, ::parseDsAccountLoginPasswordCheckResponse))
                } catch (ex: Throwable) {
                    NetworkResult.Error(ex, response?.code)
                }
            }
            responseData.update(result)
        }

        return responseData
    }

    fun buildResetPassword(
        urlLoader: RemoteUrlLoader,
        email: String,
        appSchemeId: String,
        appBranding: String
    ): okhttp3.Request {
        // The keys do not follow the argument names: appBranding is sent as "branding" and
        // appSchemeId as "scheme".
        return urlLoader.buildRequest(
            mapOf(
                "email" to email,
                "branding" to appBranding,
                "scheme" to appSchemeId
            )
        )
    }

    fun buildChangePassword(
        urlLoader: RemoteUrlLoader,
        token: String,
        password: String
    ): okhttp3.Request {
        // The new password is sent under the key "newPassword", next to the token.
        return urlLoader.buildRequest(
            mapOf(
                "token" to token,
                "newPassword" to password
            )
        )
    }

    fun buildCheckPasswordStrength(
        urlLoader: RemoteUrlLoader,
        password: String
    ): okhttp3.Request {
        return urlLoader.buildRequest(
            mutableMapOf(
                "password" to password
            )
        )
    }

    private fun parseDsAccountLoginRecoveryResponse(responseBody: ResponseBody): DsAccountLoginRecoveryResponse {
        // bytes() reads the entire body into memory and consumes it, so the same body cannot be
        // read a second time.
        return ObjectMapperFactory.objectMapper().readValue(responseBody.bytes(), DsAccountLoginRecoveryResponse::class.java)
    }

    private fun parseDsAccountLoginPasswordCheckResponse(responseBody: ResponseBody): DsAccountLoginPasswordCheckResponse {
        return ObjectMapperFactory.objectMapper().readValue(responseBody.bytes(), DsAccountLoginPasswordCheckResponse::class.java)
    }

    private fun parseDsAccountLoginPasswordRecoveryResponse(responseBody: ResponseBody): DsAccountLoginPasswordRecoveryResponse {
        return ObjectMapperFactory.objectMapper().readValue(responseBody.bytes(), DsAccountLoginPasswordRecoveryResponse::class.java)
    }
}

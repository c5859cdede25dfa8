/*
 * Sends account requests over HTTP (invitation-token validation and revocation, sign-up, sign-in
 * and an email existence check) and exposes each outcome as LiveData. Each of the five overridden
 * calls creates a ResultLiveData, launches on AppScopes.mainScope, posts Loading, then switches to
 * the ioDispatcher to build an okhttp Request, run it through RemoteUrlLoader.execute and pass the
 * Response to handleResponse with a parser for the expected type. Parsing reads the body bytes
 * with the ObjectMapperFactory mapper. The LiveData is returned before the request finishes, so
 * observers see Loading and then a Success or Error.
 */
package com.prirero.android.activation.account

import androidx.lifecycle.LiveData
import com.prirero.android.activation.data.DsPublicLoginExtraResponse
import com.prirero.android.activation.data.EmailPinRequestData
import com.prirero.android.dto.ServiceErrorInfo
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import o.AppScopes
import o.AccountApi
import o.RemoteUrlLoader
import o.ResultLiveData
import o.buildUrl
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * Both dispatchers are passed on to AccountApi; the default Main and IO can be replaced through
 * the constructor.
 */
class AccountNetworkDataSource(
    uiDispatcher: CoroutineDispatcher = Dispatchers.Main,
    ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) :
    AccountApi(uiDispatcher, ioDispatcher), AccountDataSource {

    override fun validateTokenInvitation(
        remoteUrlLoader: RemoteUrlLoader,
        emailPinRequestData: EmailPinRequestData,
        pageIndex: Int
    ): LiveData<out NetworkResult<DsInvitationTokenResponse>> {
        val liveData = ResultLiveData<NetworkResult<DsInvitationTokenResponse>>()

        // The returned LiveData receives two updates in order: Loading right away, then the value
        // computed on the IO dispatcher, because withContext suspends this coroutine until the
        // request and parsing finish.
        AppScopes.mainScope.launch {
            liveData.update(NetworkResult.Loading)
            liveData.update(withContext(ioDispatcher) {
                // Declared outside the try so that failed() and the catch can still read the
                // status code; it stays null when execute throws before a response exists, and the
                // Error then carries a null code.
                var resp: Response? = null
                // Uses the given throwable if there is one, otherwise wraps the response message.
                // For a response with code 500 and no usable body, this gives
                // Error(Exception(message), 500).
                fun failed(error: Throwable? = null): NetworkResult<DsInvitationTokenResponse> {
                    return NetworkResult.Error(
                        error ?: Exception(resp?.message),
                        resp?.code
                    )
                }
                try {
                    resp = RemoteUrlLoader.execute(buildValidateTokenInvitation(remoteUrlLoader, emailPinRequestData, pageIndex))
                    val result = handleResponse(
                        response = resp,
                        resultParser = ::parseDsInvitationTokenResponse,
                        errorParser = ::handleFailedTokenValidation
                    )

                    // Only this call passes an error parser, so here the handleResponse result can
                    // be the expected response, a ServiceErrorInfo from the server, null or
                    // something else. A ServiceErrorInfo becomes an Error that uses the server's
                    // errorText and errorCode in place of the HTTP code.
                    return@withContext when (result) {
                        null -> failed()
                        is DsInvitationTokenResponse -> NetworkResult.Success(result)
                        is ServiceErrorInfo -> NetworkResult.Error(
                            Exception(result.errorText),
                            result.errorCode
                        )
                        else -> failed()
                    }
                } catch (e: Throwable) {
                    // Any throwable that reaches this point, from building the request, the
                    // network or parsing, becomes an Error instead of escaping the coroutine.
                    return@withContext failed(e)
                }
            })
        }
        return liveData
    }

    override fun revokeTokenInvitation(
        remoteUrlLoader: RemoteUrlLoader,
        token: String
    ): LiveData<out NetworkResult<DsPublicLoginExtraResponse>> {
        val liveData = ResultLiveData<NetworkResult<DsPublicLoginExtraResponse>>()

        AppScopes.mainScope.launch {
            liveData.update(NetworkResult.Loading)
            liveData.update(withContext(ioDispatcher) {
                var resp: Response? = null

                try {
                    resp = RemoteUrlLoader.execute(buildRevokeTokenInvitation(remoteUrlLoader, token))
                    // Whatever handleResponse returns is wrapped in Success here; failures appear
                    // as Error only when they are thrown.
                    return@withContext NetworkResult.Success(
                        handleResponse(
                            response = resp,
                            resultParser = ::parseDsPublicLoginExtraResponse
                        )
                    )
                } catch (e: Throwable) {
                    return@withContext NetworkResult.Error(e, resp?.code)
                }
            })
        }
        return liveData
    }

    /**
     * Same flow as revokeTokenInvitation, with a JSON-style body of email, password, branding and
     * scheme parsed into DsAccountLoginSignUpResponse.
     */
    override fun singUp(
        remoteUrlLoader: RemoteUrlLoader,
        email: String,
        password: String,
        branding: String,
        scheme: String
    ): LiveData<out NetworkResult<DsAccountLoginSignUpResponse>> {
        val liveData = ResultLiveData<NetworkResult<DsAccountLoginSignUpResponse>>()

        AppScopes.mainScope.launch {
            liveData.update(NetworkResult.Loading)
            liveData.update(withContext(ioDispatcher) {
                var resp: Response? = null

                try {
                    resp = RemoteUrlLoader.execute(
                        buildSignUpRequest(
                            remoteUrlLoader,
                            email,
                            password,
                            branding,
                            scheme
                        )
                    )

                    return@withContext NetworkResult.Success(
                        handleResponse(
                            response = resp,
                            resultParser = ::parseDsAccountLoginSignUpResponse
                        )
                    )
                } catch (e: Throwable) {
                    return@withContext NetworkResult.Error(e, resp?.code)
                }
            })
        }
        return liveData

    }

    /**
     * Sends the same four fields as singUp but parses the reply into DsInvitationTokenResponse,
     * the type that token validation also returns.
     */
    override fun singIn(
        remoteUrlLoader: RemoteUrlLoader,
        email: String,
        password: String,
        branding: String,
        scheme: String
    ): LiveData<out NetworkResult<DsInvitationTokenResponse>> {
        val liveData = ResultLiveData<NetworkResult<DsInvitationTokenResponse>>()

        AppScopes.mainScope.launch {
            liveData.update(NetworkResult.Loading)
            liveData.update(withContext(ioDispatcher) {
                var resp: Response? = null

                try {
                    resp = RemoteUrlLoader.execute(
                        buildSignInRequest(
                            remoteUrlLoader,
                            email,
                            password,
                            branding,
                            scheme
                        )
                    )

                    return@withContext NetworkResult.Success(
                        handleResponse(
                            response = resp,
                            resultParser = ::parseDsInvitationTokenResponse
                        )
                    )
                } catch (e: Throwable) {
                    return@withContext NetworkResult.Error(e, resp?.code)
                }
            })
        }
        return liveData
    }

    /**
     * The only call that sends a GET with query parameters, built by buildCheckExistsRequest,
     * rather than a request body.
     */
    override fun checkExists(
        remoteUrlLoader: RemoteUrlLoader,
        email: String,
        appSchemeId: String,
        appBranding: String
    ): LiveData<out NetworkResult<DsPrireRoAccountExistsResponse>> {
        val liveData = ResultLiveData<NetworkResult<DsPrireRoAccountExistsResponse>>()

        AppScopes.mainScope.launch {
            liveData.update(NetworkResult.Loading)
            liveData.update(withContext(ioDispatcher) {

                var resp: Response? = null

                try {
                    resp = RemoteUrlLoader.execute(
                        buildCheckExistsRequest(
                            remoteUrlLoader,
                            email,
                            appSchemeId,
                            appBranding
                        )
                    )

                    return@withContext NetworkResult.Success(
                        handleResponse(
                            response = resp,
                            resultParser = ::parseDsPrireRoAccountExistsResponse
                        )
                    )
                } catch (e: Throwable) {

                    return@withContext NetworkResult.Error(e, resp?.code)
                }
            })
        }
        return liveData
    }

    /**
     * The form values are nested under "form". For example, page 2 with formValues {name=A} gives
     * {code, token, page=2, form={name=A}}.
     */
    fun buildValidateTokenInvitation(
        httpClient: RemoteUrlLoader,
        data: EmailPinRequestData,
        page: Int
    ): Request {
        val body = mutableMapOf<Any, Any?>()
        body["code"] = data.pinDigits
        body["token"] = data.temporaryPinToken
        body["page"] = page
        // Copies the form entries key by key into a new map, so a key whose value is null stays in
        // the body with a null value.
        body["form"] = mutableMapOf<Any, Any?>().apply {
            data.formValues.keys.forEach {
                this[it] = data.formValues[it]
            }
        }

        // The request itself, including its method, URL and headers, comes from the
        // RemoteUrlLoader passed in.
        return httpClient.buildRequest(body)

    }

    fun buildRevokeTokenInvitation(httpClient: RemoteUrlLoader, token: String): Request {
        val body = mutableMapOf<Any, Any?>()
        body["token"] = token
        return httpClient.buildRequest(body)
    }

    /**
     * Builds the same four-field body as buildSignInRequest; only the parser used by the caller
     * differs.
     */
    fun buildSignUpRequest(
        httpClient: RemoteUrlLoader,
        email: String,
        password: String,
        branding: String,
        scheme: String
    ): Request {
        val body = mutableMapOf<Any, Any?>()
        body["email"] = email
        body["password"] = password
        body["branding"] = branding
        body["scheme"] = scheme
        return httpClient.buildRequest(body)
    }

    fun buildSignInRequest(
        httpClient: RemoteUrlLoader,
        email: String,
        password: String,
        branding: String,
        scheme: String
    ): Request {
        val body = mutableMapOf<Any, Any?>()
        body["email"] = email
        body["password"] = password
        body["branding"] = branding
        body["scheme"] = scheme
        return httpClient.buildRequest(body)
    }

    fun buildCheckExistsRequest(
        httpClient: RemoteUrlLoader,
        email: String,
        appSchemeId: String,
        appBranding: String
    ): Request {
        val params = mutableMapOf<String?, String?>()
        params["email"] = email
        params["branding"] = appBranding
        params["scheme"] = appSchemeId

        // The headers are taken from the loader, while the query string comes from buildUrl on the
        // loader's url. For example, email a@b with branding X and scheme Y produces the
        // parameters email, branding=X and scheme=Y.
        return Request.Builder()
            .url(httpClient.url.buildUrl(params))
            .get()
            .headers(httpClient.headers)
            .build()
    }

    /**
     * Returns null when the response has no body; validateTokenInvitation then maps that null
     * result through failed().
     */
    private fun handleFailedTokenValidation(response: Response): ServiceErrorInfo? {
        return response.body?.let {
            parseServiceErrorInfo(it)
        }
    }


    /**
     * bytes() reads the whole body into memory and consumes it, so each ResponseBody can be parsed
     * only once; a parse exception falls through to the caller's catch.
     */
    private fun parseDsPrireRoAccountExistsResponse(responseBody: ResponseBody): DsPrireRoAccountExistsResponse {

        return ObjectMapperFactory.objectMapper().readValue(
            responseBody.bytes(),
            DsPrireRoAccountExistsResponse::class.java
        )
    }

    private fun parseDsInvitationTokenResponse(responseBody: ResponseBody): DsInvitationTokenResponse {

        return ObjectMapperFactory.objectMapper().readValue(
            responseBody.bytes(),
            DsInvitationTokenResponse::class.java
        )
    }

    private fun parseDsAccountLoginSignUpResponse(responseBody: ResponseBody): DsAccountLoginSignUpResponse {

        return ObjectMapperFactory.objectMapper().readValue(
            responseBody.bytes(),
            DsAccountLoginSignUpResponse::class.java
        )
    }

    private fun parseDsPublicLoginExtraResponse(responseBody: ResponseBody): DsPublicLoginExtraResponse {

        return ObjectMapperFactory.objectMapper().readValue(
            responseBody.bytes(),
            DsPublicLoginExtraResponse::class.java
        )
    }

    /**
     * Reads the body into ServiceErrorInfo, whose errorText and errorCode validateTokenInvitation
     * copies into its Error result.
     */
    private fun parseServiceErrorInfo(responseBody: ResponseBody): ServiceErrorInfo {


        return ObjectMapperFactory.objectMapper().readValue(
            responseBody.bytes(),
            ServiceErrorInfo::class.java
        )
    }

}

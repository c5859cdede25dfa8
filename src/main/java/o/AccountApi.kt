/*
 * Builds the account and invitation-token endpoint URLs and turns OkHttp responses into results.
 * The companion holds each URL as a string, and the getter functions hand them out. handleResponse
 * sends a 200 body to the caller's parser and any other status to an error parser, and it closes
 * the body in every case, so a parser must read all it needs before it returns.
 */
package o

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import okhttp3.Response
import okhttp3.ResponseBody

open class AccountApi(
    protected val uiDispatcher: CoroutineDispatcher = Dispatchers.Main,
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    companion object {
        /**
         * Each URL is concatenated once, when the companion is initialized, so a later change to
         * ServerConfig.baseUrl() is not seen here.
         */
        private val API_CHECK_EXISTS = "${ServerConfig.baseUrl()}/account/exists"
        private val API_SIGNIN = "${ServerConfig.baseUrl()}/account/signin"
        private val API_SIGNUP = "${ServerConfig.baseUrl()}/account/signup"
        private val API_TOKEN_REVOKE = "${ServerConfig.baseUrl()}/tokens/invitations/revoke"
        private val API_TOKEN_VALIDATE = "${ServerConfig.baseUrl()}/tokens/invitations/validate"
        private val API_PASSWORD_RESET = "${ServerConfig.baseUrl()}/account/password/reset"
        private val API_PASSWORD_CHANGE = "${ServerConfig.baseUrl()}/account/password/change"
        private val API_PASSWORD_CHECK = "${ServerConfig.baseUrl()}/account/password/check"

        fun checkExists() = API_CHECK_EXISTS
        fun signIn() = API_SIGNIN
        fun signUp() = API_SIGNUP
        fun tokenRevoke() = API_TOKEN_REVOKE
        fun tokenValidate() = API_TOKEN_VALIDATE
        fun passwordReset() = API_PASSWORD_RESET
        fun passwordChange() = API_PASSWORD_CHANGE
        fun passwordCheck() = API_PASSWORD_CHECK
    }

    fun <T> handleResponse(
        response: Response,
        resultParser: (body: ResponseBody) -> T,
        errorParser: (response: Response) -> T = ::handleResponseFail
    ): T = try {
        // Only 200 counts as success: 201, 204 and every other code go to errorParser, and a 200
        // with no body throws.
        when (response.code) {
            200 -> (response.body ?: throw Throwable("Response is empty!"))
                .let(resultParser)
            else -> errorParser(response)
        }
    } finally {
        // Runs after success, error or a throw from either parser, so the body is never left open
        // by this method.
        closeResponse(response)
    }

    private fun closeResponse(response: Response) {
        response.body?.close()
    }

    /**
     * Never returns, which lets it stand in for any T as the default errorParser.
     */
    private fun <T> handleResponseFail(response: Response): T {
        throw Throwable(response.message)
    }
}

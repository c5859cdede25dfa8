package o

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.prirero.android.activation.data.DsPublicLoginExtraResponse
import com.prirero.android.activation.data.TplInvitationResponse
import com.prirero.android.models.result.NetworkResult
import okhttp3.ResponseBody

/**
 * The public-login and third-party-login activations: o.PublicLoginFlow POSTs the login fields
 * to the page's endpoint (with the branding, scheme, language and device id headers and the local IP) and reads
 * the answer (DsPublicLoginExtraResponse / TplInvitationResponse) with PublicLoginRequest / ThirdPartyLoginRequest.
 */
class LoginDataSource {

    fun activateViaPublicLogin(
        endpoint: String,
        branding: String,
        params: Map<String, String>
    ): LiveData<out NetworkResult<DsPublicLoginExtraResponse>> =
        post(endpoint, branding, params) { body -> PublicLoginRequest(null).invoke(body) }

    fun activateViaThirdPartyLogin(
        endpoint: String,
        branding: String,
        params: Map<String, String>
    ): LiveData<out NetworkResult<TplInvitationResponse>> =
        post(endpoint, branding, params) { body -> ThirdPartyLoginRequest(null).invoke(body) }

    @Suppress("UNCHECKED_CAST")
    private fun <T> post(
        endpoint: String,
        branding: String,
        params: Map<String, String>,
        parse: (ResponseBody) -> Any
    ): LiveData<NetworkResult<T>> = liveData<NetworkResult<*>> {
        PublicLoginFlow(LoginContext(), endpoint, branding, params, parse).run(this)
    } as LiveData<NetworkResult<T>>
}

package o

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.prirero.android.activation.data.DsPublicLoginExtraResponse
import com.prirero.android.activation.data.TplInvitationResponse
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.Request
import okhttp3.ResponseBody
import java.io.IOException

/**
 * The public-login and third-party-login activations: POST the login form fields to the page's endpoint (with the
 * branding) and read the answer (DsPublicLoginExtraResponse / TplInvitationResponse).
 */
class LoginDataSource {

    fun activateViaPublicLogin(
        endpoint: String,
        branding: String,
        params: Map<String, String>
    ): LiveData<out NetworkResult<DsPublicLoginExtraResponse>> =
        post(endpoint, branding, params) { LoginContext.parseDsPublicLoginExtraResponse(it) }

    fun activateViaThirdPartyLogin(
        endpoint: String,
        branding: String,
        params: Map<String, String>
    ): LiveData<out NetworkResult<TplInvitationResponse>> =
        post(endpoint, branding, params) { LoginContext.parseTplInvitationResponse(it) }

    private fun <T> post(
        endpoint: String,
        branding: String,
        params: Map<String, String>,
        parse: (ResponseBody) -> T
    ): LiveData<NetworkResult<T>> = liveData {
        emit(NetworkResult.Loading)
        val result = withContext(Dispatchers.IO) {
            try {
                val form = FormBody.Builder().add("branding", branding)
                params.forEach { (key, value) -> form.add(key, value) }
                val request = Request.Builder().url(LoginContext.normalizeUrl(endpoint)).post(form.build()).build()
                AppServices.httpClient().newCall(request).execute().use { response ->
                    val body = response.body
                    if (response.isSuccessful && body != null) {
                        NetworkResult.Success(parse(body))
                    } else {
                        NetworkResult.Error(IOException(body?.string()), response.code)
                    }
                }
            } catch (e: Exception) {
                NetworkResult.Error(e)
            }
        }
        emit(result)
    }
}

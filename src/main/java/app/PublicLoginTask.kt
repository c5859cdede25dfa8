package app

import com.prirero.android.tasks.BackEndTask
import com.prirero.android.utils.ObjectMapperFactory
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.util.Locale

/**
 * Posts a public login form to the activation type's endpoint (relative endpoints are joined to the
 * brand server's base), with the branding, scheme, language and device id headers and the local IP.
 */
abstract class PublicLoginTask(private val endpoint: String, private val args: Map<String, String>) :
    BackEndTask<Void, Void, Response>() {

    override fun doInBackground(vararg params: Void): Response {
        val form = HashMap<String, Any?>(args)
        form["localip"] = common.NetworkUtils.localIp()
        val request = Request.Builder()
            .url(o.LoginContext.normalizeUrl(endpoint))
            .header("Accept", "application/json")
            .header("branding", o.AppEnvironment.branding())
            .header("scheme", o.AppEnvironment.scheme())
            .header("language", Locale.getDefault().language)
            .header("deviceId", o.AppEnvironment.deviceId())
            .post(ObjectMapperFactory.getObjectMapper().writeValueAsBytes(form).toRequestBody("application/json".toMediaType()))
            .build()
        val response = o.AppServices.httpClient().newCall(request).execute()
        if (!response.isSuccessful) {
            response.close()
            throw BackEndException(response.code, "instantiation.activation_assistance")
        }
        return response
    }

    abstract override fun onSuccess(data: Response)

    abstract override fun onError(error: Throwable)

    fun execute() = execute(*arrayOf<Void>())
}

package o

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import okhttp3.Request
import java.io.IOException
import java.util.Locale

/** The public app's activation code: GET of the login config's publicAppUrl, answered `{code}`. */
class ActivationRepository(val dispatcher: CoroutineDispatcher = Dispatchers.IO) {

    @JsonIgnoreProperties(ignoreUnknown = true)
    class PublicAppCode {
        var code: String = ""
    }

    /** Sends the app scheme and the device language, as the other public-app requests do. */
    fun fetchPublicAppCode(url: String): NetworkResult<PublicAppCode> = try {
        val request = Request.Builder().url(url)
            .header("scheme", AppConfig.instance.current().scheme())
            .header("Accept-Language", Locale.getDefault().toLanguageTag())
            .build()
        AppServices.httpClient().newCall(request).execute().use { response ->
            val body = response.body
            if (response.isSuccessful && body != null) {
                NetworkResult.Success(ObjectMapperFactory.getObjectMapper().readValue(body.byteStream(), PublicAppCode::class.java))
            } else {
                NetworkResult.Error(IOException(body?.string()), response.code)
            }
        }
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
}

package o

import app.ApiService
import app.EventRepository
import app.NetworkRepository
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import retrofit2.Retrofit

/** The public app's activation code: GET of the login config's publicAppUrl, answered `{code}`. */
class ActivationRepository(val dispatcher: CoroutineDispatcher = Dispatchers.IO) {

    @JsonIgnoreProperties(ignoreUnknown = true)
    class PublicAppCode {
        var code: String = ""
    }

    /** The app's API (absolute URLs) over the app's HTTP client, as EventRepository builds it. */
    private val api by lazy {
        Retrofit.Builder().baseUrl(ServerConfig.getBaseUrl()).client(AppServices.httpClient())
            .addConverterFactory(EventRepository.converter()).build().create(ApiService::class.java)
    }

    /** Sends the app scheme and the device language (o.publicAppCodeFetch). */
    @Suppress("UNCHECKED_CAST")
    suspend fun fetchPublicAppCode(url: String): NetworkResult<PublicAppCode> =
        NetworkRepository(api).publicAppCodeFetch(url) as NetworkResult<PublicAppCode>
}

/*
 * Describes the virtual-session HTTP calls as a suspend-based Retrofit interface and builds it in
 * the companion over a given OkHttpClient. Each method takes its whole address from its @Url
 * argument. Retrofit resolves a relative URL against the base URL and uses an absolute one as is.
 * Bodies and responses go through Jackson with the shared object mapper. All methods but postEmpty
 * return a Retrofit Response, so callers check the status before reading the body.
 */
package o

import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.ui.virtualsessions.model.InitialState
import com.prirero.android.ui.virtualsessions.model.Interaction
import com.prirero.android.ui.virtualsessions.model.PollExecution
import com.prirero.android.ui.virtualsessions.model.Question
import com.prirero.android.ui.virtualsessions.model.VirtualSession
import com.prirero.android.utils.ObjectMapperFactory
import retrofit2.converter.jackson.JacksonConverterFactory
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

public interface VirtualSessionsApi {
    /** A GET of any node path, answered as plain JSON (o/GetFetchCoroutine). */
    @GET
    public suspend fun get(@Url url: String): Response<Any>

    @GET
    public suspend fun getQuestions(@Url url: String): Response<List<Question>>

    /**
     * The map is serialized as a flat JSON object of string fields.
     */
    @POST
    public suspend fun postPollExecution(@Url url: String, @Body body: Map<String, String>): Response<PollExecution>

    @POST
    public suspend fun postInteraction(@Url url: String): Response<Interaction>

    @GET
    public suspend fun getLiveStream(@Url url: String): Response<LiveStream>

    @GET
    public suspend fun getVirtualSession(@Url url: String): Response<VirtualSession>

    @POST
    public suspend fun postData(@Url url: String, @Body body: Map<String, @JvmSuppressWildcards Any>): Response<Any>

    @GET
    public suspend fun getInitialState(@Url url: String): Response<InitialState>

    /**
     * With no Response wrapper, Retrofit throws HttpException on a non-2xx status instead of
     * returning it.
     */
    @POST
    public suspend fun postEmpty(@Url url: String)

    public companion object {
        /** The live-stream calls over the app's HTTP client; every call passes an absolute @Url. */
        @JvmStatic
        public fun create(client: OkHttpClient): VirtualSessionsApi = Retrofit.Builder()
            .baseUrl("https://www.eventapp.example/")
            .client(client)
            .addConverterFactory(JacksonConverterFactory.create(ObjectMapperFactory.getObjectMapper()))
            .build()
            .create(VirtualSessionsApi::class.java)
    }
}

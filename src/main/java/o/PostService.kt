package o

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Retrofit service that posts a body to a given URL.
 */
interface PostService {
    /**
     * Posts [body] to [url].
     */
    @POST
    suspend fun post(
        @Url url: String,
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Response<Unit>
}

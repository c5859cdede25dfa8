package o

import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * The brand ("tr tree") server's endpoints. The branding GET's path is hidden in this build (no code
 * names it), so brandingUrl fails with an IOException, which o.BrandingConfig.fetch reports as an Error.
 */
object TrTreeEndpoints {
    @JvmStatic
    @Throws(IOException::class)
    fun brandingUrl(branding: String): Request.Builder =
        throw IOException("The branding path for '$branding' is hidden")
}

/** Runs a prepared request on the app's HTTP client (o.BrandingConfig); the caller reads and closes the answer. */
class HttpRequest(private val request: Request.Builder) {
    @Throws(IOException::class)
    fun execute(): Response = AppServices.httpClient().newCall(request.build()).execute()
}

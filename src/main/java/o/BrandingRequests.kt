package o

import android.net.Uri
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * The brand ("tr tree") server's endpoints: the branding GET of a brand key, [ServerConfig]/branding/<key>
 * (the path is not in the source: chosen beside the server's other paths), answered with the brand's app data.
 */
object TrTreeEndpoints {
    @JvmStatic
    fun brandingUrl(branding: String): Request.Builder =
        Request.Builder().url(ServerConfig.baseUrl() + "/branding/" + Uri.encode(branding)).get()
}

/** Runs a prepared request on the app's HTTP client (o.BrandingConfig); the caller reads and closes the answer. */
class HttpRequest(private val request: Request.Builder) {
    @Throws(IOException::class)
    fun execute(): Response = AppServices.httpClient().newCall(request.build()).execute()
}

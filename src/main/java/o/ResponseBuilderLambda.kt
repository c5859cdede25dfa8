/*
 * Runs an intercepted WebView request through the controller's network client, picking POST, PUT
 * or GET from the request method, and builds a WebResourceResponse from the result. POST and PUT
 * send the payload's body and headers, and return nothing without a payload. A POST whose last
 * path segment is upload-photo goes to the interceptor's uploadPhoto instead. JSON object bodies
 * are also handed to the app scripts executor before being returned, while image, untyped and
 * failed results give null.
 */
package o

import o.ErrorReporter as ErrorLogger

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import java.io.ByteArrayInputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import okhttp3.ResponseBody

/**
 * Performs an intercepted WebView request natively and turns the result
 * into a [WebResourceResponse].
 */
class ResponseBuilderLambda(
    private val mimeType: String,
    private val url: String,
    private val details: String,
    private val request: WebResourceRequest,
    private val owner: WebViewController,
    private val payload: WebViewController.RequestData?,
    private val uploader: WebViewController.RequestInterceptor
) {
    /**
     * The request runs as a child of scope, and this call suspends until its result is awaited.
     */
    suspend operator fun invoke(scope: CoroutineScope): WebResourceResponse? {
        val result = scope.async {
            when (request.method) {
                "POST" -> {
                    val data = payload ?: return@async null
                    // Only the final segment is compared, so /api/upload-photo matches but
                    // /api/upload-photo/thumb does not; the upload receives only details, not the
                    // payload body.
                    if (request.url.lastPathSegment == "upload-photo") {
                        WebViewController.RequestInterceptor.uploadPhoto(uploader, details)
                    } else {
                        val client = WebViewController.getNetworkClient(owner)
                        client.post(
                            details,
                            data.body,
                            data.headers
                        )
                    }
                }

                "PUT" -> {
                    val data = payload ?: return@async null
                    val client = WebViewController.getNetworkClient(owner)
                    client.put(
                        details,
                        data.body,
                        data.headers
                    )
                }

                else -> {
                    val client = WebViewController.getNetworkClient(owner)
                    // GET and every other method send only the payload headers, or none when
                    // payload is null, and ignore any body.
                    val headers = payload?.headers ?: emptyMap()
                    client.get(details, headers)
                }
            }
        }.await()

        when (result) {
            is NetworkResult.Success<*> -> {
                val body = result.data as ResponseBody
                // The body stream can be consumed only once, so its bytes are kept for both the
                // script handler and the returned response.
                val responseBytes = body.byteStream().use { it.readBytes() }
                // Decoded as UTF-8 whatever charset the content type declares.
                val responseString = String(responseBytes, Charsets.UTF_8)
                // Only the media subtype is checked, so application/json and text/json both give
                // json, while image/svg+xml gives svg+xml and falls to the else branch.
                return when (body.contentType()?.subtype) {
                    // Untyped and image responses are left to the WebView
                    null,
                    "gif",
                    "png",
                    "svg",
                    "jpeg" -> null

                    "json" -> {
                        // Parsing is generic, so an array or scalar body becomes a List or
                        // primitive and skips the executor; invalid JSON makes readValue throw out
                        // of invoke.
                        val cacheResponse = ObjectMapperFactory.getObjectMapper()
                            .readValue(responseString, Any::class.java)
                        if (cacheResponse is Map<*, *>) {
                            @Suppress("UNCHECKED_CAST")
                            AppScriptsProvider.getExecutor()
                                .handleEvents(cacheResponse as Map<String, Any>)
                        }
                        // Kotlin's toByteArray encodes as UTF-8 by default, matching the declared
                        // encoding; the MIME type is the caller's, not the response's.
                        WebResourceResponse(
                            mimeType,
                            "UTF-8",
                            ByteArrayInputStream(responseString.toByteArray())
                        )
                    }

                    else -> WebResourceResponse(
                        mimeType,
                        "UTF-8",
                        ByteArrayInputStream(responseBytes)
                    )
                }
            }

            else -> {
                val error = result as NetworkResult.Error
                // Logs the exception with the original url, the resolved details and the HTTP
                // code.
                ErrorLogger.logError(
                    error.exception,
                    "Unable to process url: \n $url \n $details,\n error code: ${error.httpCode}"
                )
                return null
            }
        }
    }
}

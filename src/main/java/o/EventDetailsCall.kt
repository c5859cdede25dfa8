/*
 * Posts to a URL built for the given event and wraps the outcome in a NetworkResult: the body on
 * success, or an error holding the error body text and HTTP status. The URL comes from a static
 * method found by reflection on a class returned by ClassResolver, called with the event's nodeUrl
 * and eid.
 */
package o

import app.EventRepository

import android.graphics.Color
import android.text.TextUtils
import android.view.ViewConfiguration
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

internal class EventDetailsCall(
    private val owner: EventRepository,
    private val event: PrireRoEvent
) {
    internal suspend operator fun invoke(): NetworkResult<Any?> {
        return try {
            val api = owner.api
            val nodeUrl = event.nodeUrl
            val eid = event.eid
            // The URL is built by a method of a class that is loaded at runtime
            val url = try {
                (ClassResolver.resolve(
                    (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar(),
                    32 - TextUtils.getOffsetAfter("", 0),
                    Color.alpha(0)
                ) as Class<*>)
                    .getMethod("AudioAttributesImplBaseParcelizer", String::class.java, String::class.java)
                    .invoke(null, nodeUrl, eid) as String
            } catch (e: Throwable) {
                // Reflection wraps failures of the invoked method in its own exception, so the
                // underlying cause is rethrown when there is one and lands in the outer handlers.
                throw e.cause ?: e
            }
            val response = api.postMapWithHeaders(url, emptyMap(), emptyMap())
            if (response.isSuccessful) {
                NetworkResult.Success(response.body()!!)
            } else {
                NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }
}

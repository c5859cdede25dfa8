/*
 * Posts an invitation token, passed as handle, and wraps the reply in a NetworkResult. An auth
 * token is first read by reflection and then sent to postInvitationResponse along with a one-entry
 * body. HTTP failures keep the error body and status code, and any other exception except
 * cancellation becomes an Error.
 */
package o

import app.EventRepository as NetworkRepository

import android.graphics.ImageFormat
import android.view.KeyEvent
import android.view.View
import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

suspend fun NetworkRepository.fetchWithInvitationToken(
    handle: String
): NetworkResult<*> {
    return try {
        val token = try {
            val tokenCacheClass = ClassResolver.resolve(
                (-1 - ImageFormat.getBitsPerPixel(0)).toChar(),
                32 - (KeyEvent.getMaxKeyCode() shr 16),
                View.MeasureSpec.getSize(0)
            ) as Class<*>
            val method = tokenCacheClass.getMethod("read")
            // A null receiver only works for a static read method; a failed invoke or a non-String
            // result reaches the outer catch and comes back as an Error.
            method.invoke(null) as String
        } catch (e: Throwable) {
            // Reflection wraps failures; rethrow the underlying cause
            throw e.cause ?: e
        }

        val api = this.api
        val jsonParams = mapOf("invitationToken" to handle)
        val response = api.postInvitationResponse(token, jsonParams)
        if (response.isSuccessful) {
            NetworkResult.Success(response.body()!!)
        } else {
            val errorBody = response.errorBody()?.string()
            NetworkResult.Error(IOException(errorBody), response.raw().code)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
}

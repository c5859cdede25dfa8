/*
 * Resumes a suspended token request with an IllegalArgumentException when the token task fails,
 * and the task's own exception is dropped.
 */
package o

import com.google.android.gms.tasks.OnFailureListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

internal class TokenFailureListener(
    private val continuation: Continuation<String>,
) : OnFailureListener {
    override fun onFailure(e: Exception) {
        continuation.resumeWithException(
            IllegalArgumentException("Impossible to retrieve fcm token"),
        )
    }
}

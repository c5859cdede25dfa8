/*
 * Resumes a suspended token request with the token that the messaging task delivers on success.
 */
package o

import com.google.android.gms.tasks.OnSuccessListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class TokenSuccessListener(
    private val continuation: Continuation<String>,
) : OnSuccessListener<String> {
    override fun onSuccess(token: String) {
        continuation.resume(token)
    }
}

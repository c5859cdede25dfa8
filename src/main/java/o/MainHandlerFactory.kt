/*
 * Each invoke returns a new Handler bound to the main thread's Looper.
 */
package o

import android.os.Handler
import android.os.Looper

internal object MainHandlerFactory : () -> Handler {
    override fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }
}

/*
 * Builds a key string by calling a static three-string method on a class looked up through
 * ClassResolver, then runs PageRefreshTask with that key and the map on the storage's IO context.
 * The task's result is returned as Any?.
 */
package o

import android.os.SystemClock
import android.view.View
import android.view.ViewConfiguration
import kotlinx.coroutines.withContext

class ReflectiveRequestTaskB(private val token: String,
                             private val context: String,
                             private val token2: String,
                             private val baseViewsHolder: EventConnector,
                             private val localForecastModelFacade: Map<*, *>) {
    suspend fun execute(): Any? {
        val apiKey: String = try {
            // Argument order follows the constructor order: token, context, token2.
            val args = arrayOf(token, context, token2)
            val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
            val clazz = ClassResolver.resolve((ViewConfiguration.getDoubleTapTimeout() shr 16).toChar(), View.MeasureSpec.getMode(0) + 32, currentThreadTimeMillis.compareTo(-1L) - 1) as Class<*>
            val method = clazz.getMethod("RemoteActionCompatParcelizer", String::class.java, String::class.java, String::class.java)
            method.invoke(null, *args) as String
        } catch (e: Throwable) {
            // Errors thrown inside the invoked method arrive wrapped, so their cause is rethrown;
            // an error with no cause, such as a failed cast, is rethrown as it is.
            throw e.cause ?: e
        }
        val baseDispatcher = baseViewsHolder.eventStorage()
        return withContext(baseDispatcher.ioContext, PageRefreshTask(null, baseDispatcher, apiKey, localForecastModelFacade))
    }
}

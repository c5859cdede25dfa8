/*
 * Builds a key string by calling a static three-string method on a class looked up through
 * ClassResolver, then runs PageLoadTaskPlaceholder with that key and the map on the storage's IO
 * context. The task's result is returned as Any?.
 */
package o

import android.os.SystemClock
import android.view.KeyEvent
import android.view.ViewConfiguration
import kotlinx.coroutines.withContext

class ReflectiveRequestTaskA(private val context: String,
                             private val token: String,
                             private val baseViewsHolder: EventConnector,
                             private val localForecastModelFacade: Map<*, *>) {
    suspend fun execute(): Any? {
        val apiKey: String = try {
            // The token fills both the second and third arguments.
            val args = arrayOf(context, token, token)
            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            val clazz = ClassResolver.resolve((elapsedRealtimeNanos.compareTo(0L) - 1).toChar(), 32 - (ViewConfiguration.getTapTimeout() shr 16), KeyEvent.normalizeMetaState(0)) as Class<*>
            val method = clazz.getMethod("RemoteActionCompatParcelizer", String::class.java, String::class.java, String::class.java)
            method.invoke(null, *args) as String
        } catch (e: Throwable) {
            // Errors thrown inside the invoked method arrive wrapped, so their cause is rethrown;
            // errors with no cause, such as a failed cast of a null result, are rethrown as they
            // are.
            throw e.cause ?: e
        }
        val baseDispatcher = baseViewsHolder.eventStorage()
        return withContext(baseDispatcher.ioContext, PageLoadTaskPlaceholder(null, baseDispatcher, apiKey, localForecastModelFacade))
    }
}

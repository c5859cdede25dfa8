/*
 * Gets a session id from a static two-string read method on a class looked up through
 * ClassResolver, then runs SessionReadTask with it and the map on the storage's IO context.
 */
package o

import android.text.TextUtils
import android.view.KeyEvent
import kotlinx.coroutines.withContext

class ReflectiveRequestTaskC(
    private val activeSince: String,
    private val locationAllow: String,
    private val baseViewsHolder: EventConnector,
    private val localForecastModelFacade: Map<*, *>
) {
    suspend fun execute(): Any? {
        val sessionId: String = try {
            // Only two arguments are passed, matching the two String parameters that getMethod
            // looks up.
            val args = arrayOf(activeSince, locationAllow)
            val clazz = ClassResolver.resolve(KeyEvent.normalizeMetaState(0).toChar(), TextUtils.indexOf("", "", 0) + 32, TextUtils.indexOf("", "")) as Class<*>
            val method = clazz.getMethod("read", String::class.java, String::class.java)
            method.invoke(null, *args) as String
        } catch (e: Throwable) {
            // Errors from inside read are unwrapped to their cause; others propagate unchanged.
            throw e.cause ?: e
        }
        val baseDispatcher = baseViewsHolder.eventStorage()
        return withContext(baseDispatcher.ioContext, SessionReadTask(null, baseDispatcher, sessionId, localForecastModelFacade))
    }
}

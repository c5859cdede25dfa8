/*
 * Builds a user key by calling a static three-string method on a class looked up through
 * ClassResolver, then runs PageLoadTaskPlaceholder with that key and the map on the storage's IO
 * context.
 */
package o

import android.view.KeyEvent
import android.view.View
import android.widget.ExpandableListView
import kotlinx.coroutines.withContext

class ReflectiveRequestTaskD(
    private val token: String,
    private val activeSince: String,
    private val baseViewsHolder: EventConnector,
    private val localForecastModelFacade: Map<*, *>
) {
    suspend fun execute(): Any? {
        val userKey: String = try {
            // activeSince fills both the second and third arguments.
            val args = arrayOf(token, activeSince, activeSince)
            val clazz = ClassResolver.resolve(ExpandableListView.getPackedPositionGroup(0L).toChar(), 32 - KeyEvent.keyCodeFromString(""), View.MeasureSpec.getMode(0)) as Class<*>
            val method = clazz.getMethod("RemoteActionCompatParcelizer", String::class.java, String::class.java, String::class.java)
            method.invoke(null, *args) as String
        } catch (e: Throwable) {
            // Errors thrown inside the invoked method are unwrapped to their cause; an error with
            // no cause, such as a failed cast, propagates unchanged.
            throw e.cause ?: e
        }
        val baseDispatcher = baseViewsHolder.eventStorage()
        return withContext(baseDispatcher.ioContext, PageLoadTaskPlaceholder(null, baseDispatcher, userKey, localForecastModelFacade))
    }
}

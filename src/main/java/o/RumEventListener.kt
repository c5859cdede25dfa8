/*
 * Receives a screen's RUM events, using the Datadog RUM types. Views start and stop under a key,
 * and actions are either added at once or started and stopped. Resources start with a key, method
 * and URL, then stop under that key with an optional status and size, or with an error.
 */
package o

import com.datadog.android.rum.RumActionType
import com.datadog.android.rum.RumErrorSource
import com.datadog.android.rum.RumResourceKind

/** Hears the RUM events of a screen: its view, the user's actions, the resources it loads and its errors. */
interface RumEventListener {
    fun startView(key: Any, name: String, attributes: Map<String, Any?>)
    fun stopView(key: Any, attributes: Map<String, Any?>)
    fun addAction(type: RumActionType, name: String, attributes: Map<String, Any?>)
    fun startAction(type: RumActionType, name: String, attributes: Map<String, Any?>)
    fun stopAction(type: RumActionType, name: String, attributes: Map<String, Any?>)
    fun startResource(key: String, method: String, url: String, attributes: Map<String, Any?>)
    fun stopResource(key: String, statusCode: Int?, size: Long?, kind: RumResourceKind, attributes: Map<String, Any?>)
    fun stopResourceWithError(key: String, statusCode: Int?, message: String, source: RumErrorSource,
        throwable: Throwable, attributes: Map<String, Any?>)
    fun addError(message: String, source: RumErrorSource, throwable: Throwable?, attributes: Map<String, Any?>)
}

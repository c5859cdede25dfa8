/*
 * Creates the handler from MainHandlerFactory on first read, with no locking.
 */
package o

import kotlin.LazyThreadSafetyMode

internal object LazyMainHandler {

    val handler by lazy(LazyThreadSafetyMode.NONE, MainHandlerFactory)
}

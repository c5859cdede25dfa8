/*
 * Runs as a coroutine body that passes the stored index to handler.select; the scope argument is
 * ignored.
 */
package o

import kotlinx.coroutines.CoroutineScope

internal class ToggleRtlAction(
    private val handler: SelectionHandler,
    private val index: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        handler.select(index)
    }
}

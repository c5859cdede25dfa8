/*
 * Stores target into holder when launched as a coroutine body; the scope argument is ignored.
 */
package o

import kotlinx.coroutines.CoroutineScope

internal class SetFloatSuspend(
    private val target: Float,
    private val holder: ValueHolder<Float>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        holder.value = target
    }
}

package o

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.internal.ComposableLambda
import kotlinx.coroutines.flow.StateFlow
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource

/**
 * Bridge for compiled-form Compose calls: library composables and state helpers called with the composer passed
 * explicitly.
 */
object ComposeSupport {
    /** painterResource(id), called with the composer. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun loadPainter(id: Int, composer: Composer): Painter {
        var painter: Painter? = null
        val content: @Composable () -> Unit = { painter = painterResource(id) }
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
        return painter!!
    }

    /** mutableStateOf(value, policy); a null policy is the default structural equality. */
    @JvmStatic
    fun <T> newState(value: T, policy: SnapshotMutationPolicy<T>?): MutableState<T> =
        mutableStateOf(value, policy ?: structuralEqualityPolicy())

    /** The composable lambda of [block] remembered under [key] in the composition (the compiler's composableLambda). */
    @JvmStatic
    fun composableLambda(composer: Composer, key: Int, block: Any): ComposableLambda =
        androidx.compose.runtime.internal.composableLambda(composer, key, true, block)

    /** flow.collectAsState(context), called with the composer; a null context is the default (empty) one. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> collectAsState(flow: StateFlow<T>, context: CoroutineContext?, composer: Composer): State<T> {
        var state: State<T>? = null
        val content: @Composable () -> Unit = { state = flow.collectAsState(context ?: EmptyCoroutineContext) }
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
        return state!!
    }
}

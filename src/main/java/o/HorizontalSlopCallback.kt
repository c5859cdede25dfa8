/*
 * Adapts an AttachListener into a CallbackToFutureAdapter resolver and adds a tappable modifier
 * extension. When enabled, the modifier remembers a coroutine scope and a nullable state across
 * recompositions and keeps the newest listener. It registers a disposable effect on the pointer
 * and installs pointer input that hands all of these to horizontalSlopCollector. When disabled,
 * the receiver is returned untouched.
 */
package o

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.fragment.app.strictmode.FragmentStrictMode
import kotlin.coroutines.EmptyCoroutineContext
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset

class HorizontalSlopCallback(@JvmField val listener: AttachListener) : CallbackToFutureAdapter.Resolver<Any> {

    /**
     * Whatever listener.attach returns becomes the resolver's tag, and any exception it throws
     * passes straight back to the adapter.
     */
    @Throws(Exception::class)
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any>): Any? =
        listener.attach(completer)

    companion object {
        @JvmStatic
        fun Modifier.tappable(
            pointer: FragmentStrictMode.RemoteActionCompatParcelizer,
            enabled: Boolean,
            listener: (Offset) -> Unit
        ): Modifier = if (enabled) {
            // composed gives each use site its own remembered scope, state and listener holder.
            composed { composer: Composer, _: Int ->
                composer.startGroup(-102778667)
                composer.startGroup(773894976)

                // coroutine scope that survives recompositions
                composer.startGroup(-492369756)
                var rememberedScope = composer.rememberedValue()
                // Composer.Empty shows the slot was never written, so the scope is created only on
                // first composition.
                if (rememberedScope === Composer.Empty) {
                    val created = RememberedScope(createCompositionScope(EmptyCoroutineContext, composer))
                    composer.updateRememberedValue(created)
                    rememberedScope = created
                }
                composer.endGroup()
                // This group's slot is only ever written with a RememberedScope, so the cast holds
                // on every later composition.
                val scope = (rememberedScope as RememberedScope).scope
                composer.endGroup()

                composer.startGroup(-492369756)
                var rememberedState = composer.rememberedValue()
                // The state starts as null and is created once; the press-start and press-end
                // coroutines write to this same instance.
                if (rememberedState === Composer.Empty) {
                    rememberedState = mutableStateOf(null, null)
                    composer.updateRememberedValue(rememberedState)
                }
                composer.endGroup()
                @Suppress("UNCHECKED_CAST")
                val boolState = rememberedState as BooleanSource<Interactions.PointerInputChange>

                // The holder is read on each callback through current(), so a new lambda takes
                // effect without rebuilding the pointer handler.
                val latestListener = rememberLatest(listener, composer)

                disposableEffect(pointer, HorizontalSlopDisposer(boolState, pointer), composer)

                val result = Modifier.Empty.pointerInput(pointer) {
                    horizontalSlopCollector(scope, boolState, pointer, latestListener, this)
                }
                composer.endGroup()
                result
            }
        } else {
            // Disabled means no remembered values, no effect and no pointer handling are added.
            this
        }
    }
}

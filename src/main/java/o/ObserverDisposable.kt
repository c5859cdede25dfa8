/*
 * Pairs a queued task that hands a collection to a binding's sink with two composables that show a
 * LabelView inside Compose. LabelBox picks a bottom padding from two state flags and places
 * LabelAndroidView at its bottom center, passing the composition's lifecycle owner.
 * LabelAndroidView builds the view through AndroidView's factory, sizes it 200 by 120 dp, and on
 * each update turns off child clipping in its parent. When an owner is given, a DisposableEffect
 * forwards resume and stop events to the built view until the effect is disposed.
 */
package o

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class ObserverDisposable(
    private val binding: LabelView.Binding,
    private val items: Iterable<*>
) : WorkQueue.Task {
    /**
     * Delivering the items to the sink is the whole task; the result is always null.
     */
    override fun execute(): Any? {
        binding.sink.deliver(items)
        return null
    }

    companion object {
        @JvmStatic
        @androidx.compose.runtime.Composable
        fun LabelBox(
            modifier: Modifier = Modifier,
            state: StateFlags,
            label: String,
            enabled: Boolean
        ) {
            // The first flag takes precedence: with both true the bottom padding is 72 dp, with
            // only the second true it is 52 dp, otherwise 12 dp.
            val bottom = when {
                state.first.value -> 72.dp
                state.second.value -> 52.dp
                else -> 12.dp
            }
            val paddedModifier = modifier.padding(
                end = 8.dp,
                bottom = bottom
            )
            Box(modifier = paddedModifier) {
                LabelAndroidView(
                    modifier = Modifier.align(Alignment.BottomCenter),
                    label = label,
                    enabled = enabled,
                    lifecycleOwner = LocalLifecycleOwner.current
                )
            }
        }

        @JvmStatic
        @androidx.compose.runtime.Composable
        fun LabelAndroidView(
            modifier: Modifier,
            label: String,
            enabled: Boolean,
            lifecycleOwner: LifecycleOwner? = null
        ) {
            // Holds the created view so lifecycle events can reach it
            var labelView: LabelView? = null
            // Label and enabled are applied only when the factory runs, so later changes to them
            // do not reach an existing view.
            AndroidView(
                factory = { context ->
                    LabelView(context).apply {
                        this.label = label
                        this.enabled = enabled
                        labelView = this
                    }
                },
                modifier = modifier.height(120.dp).width(200.dp),
                update = ClipDisabler
            )
            if (lifecycleOwner != null) {
                // Keyed on the owner, so a new owner disposes the old observer and registers a
                // fresh one.
                DisposableEffect(lifecycleOwner) {
                    val observer = LifecycleEventObserver { _, event ->
                        when (event) {
                            // The null checks skip events that arrive before the factory has
                            // stored the view.
                            Lifecycle.Event.ON_RESUME -> labelView?.onResume()
                            Lifecycle.Event.ON_STOP -> labelView?.onStop()
                            else -> {}
                        }
                    }
                    lifecycleOwner.lifecycle.addObserver(observer)
                    LifecycleObserverRemover(lifecycleOwner, observer)
                }
            }
        }
    }
}

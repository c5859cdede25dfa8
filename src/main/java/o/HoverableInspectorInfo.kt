/*
 * Holds two separate pieces. The first is a resolver that sends a future's completer to an
 * add-options task on the controller's executor. The second is a composable-style function that
 * opens a restart group, reads the current View from composition locals, and remembers a
 * ViewPrefetcher. It rebuilds the prefetcher only when the state, node or view changed, or when
 * nothing has been remembered yet. It then registers itself to run again with the same arguments
 * whenever its scope is invalidated.
 */
package o

import android.view.View

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.compose.runtime.Composer

class HoverableInspectorInfo(
    val controller: androidx.compose.foundation.lazy.layout.DefaultLazyKey.RemoteActionCompatParcelizer
) : CallbackToFutureAdapter.Resolver<Any?> {
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        controller.write.execute(AddOptionsTask(controller, completer))
        // The returned string is the future's description tag, and completion is left to
        // AddOptionsTask, which receives the completer.
        return "addCaptureRequestOptions"
    }

    companion object {
        @JvmStatic
        fun lazyLayoutPrefetcher(
            hoverableModifierNode: PrefetchState,
            focusableInNonTouchMode: ItemContentFactory,
            inLayoutScope: SubcomposeState,
            composer: Composer,
            changed: Int
        ) {
            val tracer = ComposerState.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                // Trace hook for LazyLayoutPrefetcher (LazyLayoutPrefetcher.android.kt:35); nothing is recorded.
            }
            val restartedComposer = composer.startRestartGroup(1113453182)
            val view = restartedComposer.consume(AndroidCompositionLocals.localView()) as View
            restartedComposer.startReplaceableGroup(1618982084)
            // All three changed calls run before they are combined, so the composer compares every
            // input on every pass and keeps its slot order the same.
            val stateChanged = restartedComposer.changed(inLayoutScope)
            val nodeChanged = restartedComposer.changed(hoverableModifierNode)
            val viewChanged = restartedComposer.changed(view)
            val remembered = restartedComposer.rememberedValue()
            // Recreate the prefetcher when any input changed or nothing was remembered yet.
            if ((stateChanged or nodeChanged or viewChanged) || remembered === Composer.Empty) {
                restartedComposer.updateRememberedValue(
                    ViewPrefetcher(hoverableModifierNode, inLayoutScope, focusableInNonTouchMode, view)
                )
            }
            restartedComposer.endReplaceableGroup()
            // Re-run this function with the same arguments when its scope is invalidated.
            restartedComposer.endRestartGroup()?.updateScope { nextComposer: Composer, _: Int ->
                lazyLayoutPrefetcher(hoverableModifierNode, focusableInNonTouchMode, inLayoutScope, nextComposer, changed or 1)
            }
            val endTracer = ComposerState.tracer
            if (endTracer != null && endTracer.isTraceInProgress() && ComposerState.tracer != null) {
                // Trace hook at the end of the function; nothing is recorded.
            }
        }
    }
}

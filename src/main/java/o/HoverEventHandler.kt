/*
 * Each cursor event's position is written into the shared hovered source and then read back to
 * choose a branch. While hovering, two watcher coroutines start. Otherwise, any pending value in
 * source is handed to the callback.
 */
package o

import androidx.fragment.app.strictmode.FragmentStrictMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

/**
 * Stores the hover flag of each cursor event and launches the enter/exit
 * coroutines, or releases the pending animation once hovering stops.
 */
internal class HoverEventHandler(
    private val scope: CoroutineScope,
    private val hovered: BooleanSource<Boolean>,
    private val exitEmitter: ExitEmitter,
    private val hoverState: BooleanSource<HoverStateProvider>,
    private val source: BooleanSource<AnimateRead>,
    private val callback: FragmentStrictMode.RemoteActionCompatParcelizer?
) : Function1<TextCursorEvent, Unit> {

    override fun invoke(event: TextCursorEvent) {
        HoverStateHelper.write(hovered, event.position())

        if (HoverStateHelper.isHovered(hovered)) {
            // UNDISPATCHED runs HoverWatcher in the caller's thread until its first suspension, so
            // it starts before ExitWatcher, which is dispatched normally.
            scope.launch(start = CoroutineStart.UNDISPATCHED, block = HoverWatcher(exitEmitter, hoverState))
            scope.launch(block = ExitWatcher(source, callback))
        } else {
            scope.launch block@{
                source.current()?.let {
                    callback?.RemoteActionCompatParcelizer(AnimateWrapper(it))
                    // Clearing source after the callback means a later non-hovered event finds
                    // null and skips the callback.
                    source.update(null)
                }
            }
        }
    }
}

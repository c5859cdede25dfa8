/*
 * Runs fab.awaitSlop with two handlers: each press offset goes to horizontalSlopLaunch with the
 * shared scope, state and pointer, and each value goes to the listener's current function.
 */
package o

import androidx.fragment.app.strictmode.FragmentStrictMode
import kotlinx.coroutines.CoroutineScope

internal suspend fun horizontalSlopCollector(
    scope: CoroutineScope,
    boolState: BooleanSource<Interactions.PointerInputChange>,
    pointer: FragmentStrictMode.RemoteActionCompatParcelizer,
    listener: ValueHolder<(Offset) -> Unit>,
    fab: FabScope
) {
    fab.awaitSlop(
        { offset -> horizontalSlopLaunch(scope, boolState, pointer, this, offset) },
        HorizontalSlopOnValue(listener)
    )
}

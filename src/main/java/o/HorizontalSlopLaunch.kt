/*
 * Launches a press-start coroutine for the offset, suspends until the detector reports release,
 * then launches a press-end coroutine with that result. Both run in the remembered scope and write
 * the same state.
 */
package o

import androidx.fragment.app.strictmode.FragmentStrictMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Suppress("UNCHECKED_CAST")
internal suspend fun horizontalSlopLaunch(
    scope: CoroutineScope,
    boolState: BooleanSource<Interactions.PointerInputChange>,
    pointer: FragmentStrictMode.RemoteActionCompatParcelizer,
    detector: SlopDetector,
    offset: Offset
) {
    scope.launch(
        block = HorizontalSlopPressStart(boolState, offset, pointer, null) as suspend CoroutineScope.() -> Unit
    )

    // The end coroutine is only launched after this returns, so start is always launched first.
    val released = detector.awaitRelease()

    scope.launch(
        block = HorizontalSlopPressEnd(boolState, released, pointer, null) as suspend CoroutineScope.() -> Unit
    )
}

/*
 * Rebuilds a camera use case's session and provides a Compose text selection handle. write() drops
 * the use case's surface and clears its pipeline. Only when the use case is still attached to a
 * camera whose id equals s does it build a new pipeline from s, config and size, install it as the
 * session config and signal a reset. The companion draws a drag-aware handle at the state's handle
 * position and checks that position against the visible layout bounds.
 */
package o

import android.util.Size
import androidx.camera.core.impl.SessionConfig
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.text.style.ResolvedTextDirection
import java.util.Objects
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class DragCancelTask(
    val index: CameraUseCase,
    val s: String,
    val config: UseCaseConfig,
    val size: Size
): SessionConfig.write {
    override fun write() {
        ThreadGuard.check()
        index.deferrableSurface?.let {
            it.RemoteActionCompatParcelizer()
            this.index.deferrableSurface = null
        }
        index.pipeline.clear()
        // The teardown above runs before this check, so the old surface and pipeline are dropped
        // even when no new session is built.
        if (this.index.attachedCamera() == null || !Objects.equals(s, index.attachedCameraId())) {
            return
        }

        index.updateSessionConfig(
            index.createPipeline(s, config, size).build()
        )
        index.notifyReset()
    }

    companion object {
        @Composable
        fun TextFieldSelectionHandle(
            textHandleToDrag: Boolean,
            textDirection: ResolvedTextDirection,
            dragStopState: DragStopState
        ) {
            // Keyed on both arguments, so a new observer is created whenever the handle side or
            // the state object changes.
            val dragStopListener: DragObserver = remember(textHandleToDrag, dragStopState) {
                DragStopLambda(dragStopState, textHandleToDrag)
            }

            val handleOffset = dragStopState.handlePosition(textHandleToDrag)
            val canCreateAnnotation = SelectionRange.isReversed(
                ((dragStopState.valueState as ValueHolder).currentValue() as EditorValue).selection
            )

            // Drags on the handle are forwarded to the remembered observer
            val modifier = PointerInputModifiers.pointerInput(ElementModifier.EMPTY, dragStopListener) {
                coroutineScope(DragGestureScopeBlock(this, dragStopListener, null) as suspend CoroutineScope.() -> Unit)
            }

            DragGestureDetector.SelectionHandle(
                handleOffset,
                textHandleToDrag,
                textDirection,
                canCreateAnnotation,
                modifier,
                null
            )

        }

        fun isHandleVisible(dragStopState: DragStopState, textHandleToDrag: Boolean): Boolean {
            // Without layout coordinates the handle counts as not visible.
            return dragStopState.layoutState?.coordinates?.let {
                BoundsUtils.contains(BoundsUtils.visibleBounds(it), dragStopState.handlePosition(textHandleToDrag))
            }
                ?: false
        }
    }
}

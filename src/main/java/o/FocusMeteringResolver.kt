package o

import androidx.camera.camera2.internal.FocusMeteringControl
import androidx.camera.core.FocusMeteringAction
import androidx.concurrent.futures.CallbackToFutureAdapter

/**
 * The CameraX resolver that starts focus and metering on the control's executor. It stood in the same
 * decompiled file as ImageUtils; it reaches camera2 internals (the control's executor and its
 * StartFocusAndMeteringTask), so it does not build against the served camera-camera2.
 */
class FocusMeteringResolver() : CallbackToFutureAdapter.Resolver<Void?> {

    @JvmField
    var focusMeteringControl: FocusMeteringControl? = null

    @JvmField
    var meteringAction: FocusMeteringAction? = null

    constructor(focusMeteringControl: FocusMeteringControl?, meteringAction: FocusMeteringAction?) : this() {
        this.focusMeteringControl = focusMeteringControl
        this.meteringAction = meteringAction
    }

    /**
     * Hands the completer to a task on the control's executor; the returned string tags the operation.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Void?>): Any {
        // Throws when built with the no-argument constructor and the control was never set.
        val control = focusMeteringControl!!
        val action = meteringAction

        control.executor.execute(StartFocusAndMeteringTask(
            control, completer, action))

        return "startFocusAndMetering"
    }
}

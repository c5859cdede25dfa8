package o

import androidx.camera.camera2.internal.CaptureSession
import androidx.camera.core.impl.SessionConfig
import java.util.ArrayList
import java.util.Collections
import kotlin.coroutines.coroutineContext

/** Wraps an opened [CaptureSession] together with its configured outputs. */
internal class CaptureSessionHolder : SessionStateSource {
    /** The wrapped [CaptureSession]. */
    private var captureSession: CaptureSession? = null
    /** The session config associated with the wrapped [CaptureSession]. */
    @Volatile
    var sessionConfig: SessionConfig? = null
    /** The outputs configured for the wrapped [CaptureSession]. */
    private var configuredOutputs: List<shouldLayout>? = null
    /** Tracks when the capture session is released. */
    @Volatile
    var released = false

    companion object {
        /**
         * Runs [onFrame] through the context's frame clock, wrapped by the context's
         * [FrameOperationPolicy] when one is present.
         */
        @JvmStatic
        suspend fun <R> withFrameTime(onFrame: (Long) -> R): R {
            val policy = coroutineContext[FrameOperationPolicy.Key]
                ?: return frameClockOf(coroutineContext).withFrame(onFrame)
            // When a policy is present, it wraps the frame call and decides how and when that call
            // runs.
            return policy.onOperation {
                frameClockOf(coroutineContext).withFrame(onFrame)
            }
        }
    }

    /** Constructs an instance with an opened [CaptureSession] and its configured outputs. */
    constructor(
        captureSession: CaptureSession,
        outputs: List<shouldLayout>
    ) {
        released = false
        // Only an OPENED session can be wrapped. Any other state throws IllegalArgumentException,
        // and the message names that state.
        require(captureSession.AudioAttributesCompatParcelizer == CaptureSession.State.OPENED) {
            "CaptureSession state must be OPENED. Current state:${captureSession.AudioAttributesCompatParcelizer}"
        }
        this.captureSession = captureSession
        // The outputs are copied and then wrapped read-only, so later edits to the caller's list
        // don't change them and no one can modify them through this class.
        configuredOutputs =
            Collections.unmodifiableList(
                ArrayList(outputs)
            )
    }

    /** Constructs an instance with no [CaptureSession] wrapped.  */
    constructor()

}

/*
 * Holds a capture session, its session config and a camera device, and its transform passes a list
 * of capture requests with them to session.read.
 */
package o

import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CaptureRequest
import androidx.camera.camera2.internal.CaptureSession
import androidx.camera.core.impl.SessionConfig

class CaptureSessionTransform() : SessionTransform {
    lateinit var session: CaptureSession
    lateinit var config: SessionConfig
    lateinit var cameraDevice: CameraDevice

    /**
     * The no-arg constructor leaves all three fields unset, so they must be assigned before
     * transform runs or the lateinit access throws.
     */
    constructor(
        session: CaptureSession,
        config: SessionConfig,
        cameraDevice: CameraDevice
    ) : this() {
        this.session = session
        this.config = config
        this.cameraDevice = cameraDevice
    }

    override fun transform(input: Any) = session.read(input as List<CaptureRequest>, config, cameraDevice)
}

/*
 * Hosts a legacy android.hardware.Camera preview inside a SurfaceView and keeps the camera in step
 * with the surface's lifecycle. The view registers itself as its holder's callback in init.
 * Callers choose the camera index, flash and torch modes and a preview callback, and they may open
 * the camera and call findPreviewSize. surfaceCreated remembers the holder and binds it.
 * surfaceChanged stops the preview, applies focus, flash, sizes and orientation, rebinds the
 * holder and restarts the preview. The camera, the released flag and the preview size stored by
 * findPreviewSize are shared between these calls, and a camera error releases the camera.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_FUNCTION_RETURN_TYPE")

package app


import o.Logger as AppLog
import android.app.Activity
import android.content.Context
import android.hardware.Camera
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import androidx.compose.foundation.text.KeyCommand
import java.io.IOException

class CameraView(
    context: Context?,
    attributeSet: AttributeSet
) : SurfaceView(context, attributeSet), SurfaceHolder.Callback, Camera.ErrorCallback {
    /**
     * Flash mode applied to the camera when the surface changes.
     */
    private var flashMode = Camera.Parameters.FLASH_MODE_AUTO

    /**
     * Whether the torch was requested.
     */
    private var torchOn = false

    /**
     * Width of the preview size chosen by [findPreviewSize].
     */
    private var previewWidth: Int? = null
    /**
     * Used only to read the current display rotation when the orientation is calculated.
     */
    private val activity: Activity
    /**
     * Exposed as a plain field for Java callers; openCamera is passed its own index, while the
     * orientation calculation and surfaceChanged read this field.
     */
    @JvmField
    var cameraIndex = 0
    private var camera: Camera? = null
    private var previewCallback: Camera.PreviewCallback? = null
    /**
     * Set by releaseCamera and cleared by openCamera; while true, stopPreview and one-shot
     * callbacks are skipped.
     */
    private var released = false
    /**
     * Remembered so that a camera opened after the surface already exists can be bound to it
     * straight away in openCamera.
     */
    private var surfaceHolder: SurfaceHolder? = null

    /**
     * Height of the preview size chosen by [findPreviewSize].
     */
    private var previewHeight: Int? = null

    /**
     * Each dimension comes from resolveSize, so an EXACTLY spec yields the spec size and an
     * UNSPECIFIED spec yields the suggested minimum.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(
            resolveSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(suggestedMinimumHeight, heightMeasureSpec)
        )
    }

    /**
     * Any camera error drops the camera; a new openCamera call is needed before the preview can
     * run again.
     */
    override fun onError(error: Int, failedCamera: Camera?) {
        releaseCamera()
    }

    /**
     * Calculate the requested orientation
     *
     * @see Camera.setDisplayOrientation
     */
    private fun calculateDisplayOrientation(): Int {
        val cameraInfo = Camera.CameraInfo()
        Camera.getCameraInfo(cameraIndex, cameraInfo)
        val rotation = when (activity.windowManager.defaultDisplay.rotation) {
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            Surface.ROTATION_0 -> 0
            else -> 0
        }
        // Example: a back camera with orientation 90 and display rotation 90 gives (90 - 90 + 360)
        // % 360 = 0, and a front camera with orientation 270 at rotation 0 gives (360 - 270) % 360
        // = 90.
        return if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            (360 - ((cameraInfo.orientation + rotation) % 360)) % 360
        } else {
            (cameraInfo.orientation - rotation + 360) % 360
        }
    }

    @Throws(Exception::class)
    fun openCamera(index: Int): Camera {
        // A null result from Camera.open is turned into an exception, so callers always get an
        // open camera or a throw.
        val opened = Camera.open(index) ?: throw Exception("Camera not open")
        camera = opened
        // Reinstalls whatever callback was stored earlier by setPreviewCallback or
        // setOneShotPreviewCallback, as a repeating preview callback.
        opened.setPreviewCallback(previewCallback)
        opened.setErrorCallback(this)
        val currentHolder = surfaceHolder
        if (currentHolder != null) {
            opened.setPreviewDisplay(currentHolder)
        }
        released = false
        return opened
    }

    /**
     * Does nothing when no camera is held, so repeated calls are harmless; the preview callback is
     * cleared before release.
     */
    fun releaseCamera() {
        if (camera == null) {
            return
        }
        camera?.setPreviewCallback(null)
        camera?.release()
        camera = null
        released = true
    }

    init {
        activity = context as Activity
        holder.addCallback(this)
    }

    /**
     * Only "auto", "on" and "off" are recognised, and null or any other value leaves the mode
     * unchanged; the new mode is applied on the next surfaceChanged.
     */
    fun setFlashMode(mode: String?) {
        if (mode == null) {
            return
        }
        if (mode == "auto") {
            flashMode = Camera.Parameters.FLASH_MODE_AUTO
            return
        }
        if (mode == "on") {
            flashMode = Camera.Parameters.FLASH_MODE_ON
        } else if (mode == "off") {
            flashMode = Camera.Parameters.FLASH_MODE_OFF
        }
    }

    fun setPreviewCallback(callback: Camera.PreviewCallback?) {
        previewCallback = callback
    }

    /**
     * Does nothing without an open, unreleased camera; otherwise the callback is also stored, so a
     * later openCamera installs it as a repeating callback.
     */
    fun setOneShotPreviewCallback(callback: Camera.PreviewCallback?) {
        if (camera == null || released) {
            return
        }
        previewCallback = callback
        camera?.setOneShotPreviewCallback(callback)
    }

    fun setTorchMode(mode: String?) {
        if (mode == null) {
            return
        }
        // Only "on" and "off" change state. Other values leave torchOn as it is.
        if (mode == "on") {
            torchOn = true
        } else if (mode == "off") {
            torchOn = false
        }
    }

    fun setCameraIndex(index: Int) {
        cameraIndex = index
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
    }

    /**
     * Returns null when no camera is held, when either dimension is 0, or when any step throws.
     */
    fun findPreviewSize(width: Int, height: Int): Camera.Size? {
        if (camera == null || width == 0 || height == 0) {
            return null
        }
        return try {
            var size: Camera.Size? = null
            camera?.parameters?.supportedPreviewSizes?.let { supportedPreviewSizes ->
                for (previewSize in supportedPreviewSizes) {
                    // Relies on the supported sizes being listed from largest to smallest: the
                    // scan stops at the first size smaller than the request in either dimension,
                    // and the last earlier size that is also a picture size wins.
                    if (previewSize.width < width || previewSize.height < height) {
                        break
                    }
                    var supported = false
                    for (pictureSize in camera!!.parameters.supportedPictureSizes) {
                        if (previewSize.width == pictureSize.width && previewSize.height == pictureSize.height) {
                            supported = true
                        }
                    }
                    if (supported) {
                        size = previewSize
                    }
                }
                if (size == null) {
                    // Falls back to the first listed size when no size qualifies.
                    size = supportedPreviewSizes[0]
                }
            }
            if (size == null) {
                throw IOException("Unable to get supported sizes from camera")
            }
            var newWidth: Int
            var newHeight: Int
            calculateDisplayOrientation().let { calculatedDisplayOrientation ->
                if (calculatedDisplayOrientation == 90 || calculatedDisplayOrientation == 270) {
                    // Example: a 1080 wide view at orientation 90 with a 1920x1080 size gives a
                    // height of 1080 * 1920 / 1080 = 1920 and a width of 1080.
                    newHeight = ((width.toDouble() * size!!.width.toDouble()) / size!!.height.toDouble()).toInt()
                    newWidth = width
                } else {
                    newWidth = ((height.toDouble() * size!!.width.toDouble()) / size!!.height.toDouble()).toInt()
                    newHeight = height
                }
            }
            // The camera's own size is saved here before the returned object is overwritten with
            // the scaled view dimensions; surfaceChanged reads these saved values.
            previewWidth = size!!.width
            previewHeight = size!!.height
            size!!.width = newWidth
            size!!.height = newHeight
            size
        } catch (e: Exception) {
            AppLog.warn(
                "Unable to apply camera preview size",
                e
            )
            null
        }
    }

    /**
     * A failed bind is logged only at debug level, but the holder is still stored for later use.
     */
    fun setHolder(newHolder: SurfaceHolder?) {
        surfaceHolder = newHolder
        try {
            camera?.setPreviewDisplay(newHolder)
        } catch (e: Exception) {
            AppLog.debug("Unable to bind camera to holder")
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        if (holder.getSurface() == null) {
            return
        }
        if (camera == null) {
            return
        }
        // A released camera is not stopped again.
        if (!released) {
            camera?.stopPreview()
        }
        try {
            camera?.parameters?.let { parameters ->
                try {
                    parameters.supportedFocusModes.also { supportedFocusModes ->
                        when {
                            // Focus preference is continuous-picture, then macro, then auto; if
                            // none is supported, the focus mode is left unchanged.
                            supportedFocusModes.contains("continuous-picture") -> {
                                parameters.focusMode = "continuous-picture"
                            }
                            supportedFocusModes.contains("macro") -> {
                                parameters.focusMode = Camera.Parameters.FOCUS_MODE_MACRO
                            }
                            supportedFocusModes.contains("auto") -> {
                                parameters.focusMode = Camera.Parameters.FOCUS_MODE_AUTO
                            }
                        }
                    }
                } catch (e: Exception) {
                    AppLog.warn(
                        "Unable to set Auto Focus",
                        e
                    )
                }
                try {
                    parameters.supportedFlashModes.also { supportedFlashModes ->
                        if (torchOn && supportedFlashModes.contains("torch")) {
                            parameters.flashMode = "torch"
                        } else if (supportedFlashModes.contains(flashMode)) {
                            parameters.flashMode = flashMode
                        }
                    }
                } catch (e: Exception) {
                    AppLog.warnMessage(
                        "Unable to set flash mode: " + e.message
                    )
                }
                val storedWidth = previewWidth
                val storedHeight = previewHeight
                // Sizes are applied only after findPreviewSize has stored both values, and the
                // same size is used for preview and picture.
                storedWidth?.let { sizeWidth ->
                    storedHeight?.let { sizeHeight ->
                        try {
                            parameters.setPreviewSize(sizeWidth, sizeHeight)
                            parameters.setPictureSize(sizeWidth, sizeHeight)
                        } catch (e: Exception) {
                            AppLog.warn(
                                "Unable to apply camera photo size",
                                e
                            )
                        }
                    }
                }
                // The edited Parameters object only takes effect once it is written back to the
                // camera.
                camera?.parameters = parameters
            }
        } catch (e: Exception) {
            AppLog.error(
                "Unable to setCameraParameters.",
                e
            )
        }
        try {
            // Recomputed on each surface change, so the preview follows the current display
            // rotation.
            camera?.setDisplayOrientation(calculateDisplayOrientation())
        } catch (e: Exception) {
            AppLog.warnMessage(
                "Unable to set display orientation: " + e
            )
        }
        setHolder(holder)
        setOneShotPreviewCallback(previewCallback)
        try {
            if (camera == null) {
                openCamera(cameraIndex)
            }
            camera?.startPreview()
        } catch (e: Exception) {
            AppLog.warn(
                "Unable to start camera preview!",
                e
            )
        }
    }

    /**
     * The holder is stored even without a camera, so a later openCamera can bind to it.
     */
    public override fun surfaceCreated(holder: SurfaceHolder) {
        surfaceHolder = holder
        if (camera == null || released) {
            return
        }
        try {
            camera?.setPreviewDisplay(holder)
            setOneShotPreviewCallback(previewCallback)
        } catch (e: IOException) {
            AppLog.error("Unable to start display", e)
        }
    }

    /**
     * Nothing happens here; the camera stays open until releaseCamera or an error.
     */
    public override fun surfaceDestroyed(holder: SurfaceHolder?) {}

    /**
     * Maps a key event to an editing command, with null meaning the key has no command.
     */
    interface KeyCommandMapper {
        fun commandFor(event: KeyEvent): KeyCommand?
    }
}

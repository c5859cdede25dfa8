/*
 * Shows a live CameraX preview and saves a tap on the capture button as a JPEG in the app cache,
 * then lets the user keep or discard it. State moves through four fields: cameraProvider arrives
 * asynchronously, bindCamera builds imageCapture from it and the current lensFacing, and capture()
 * fills capturedFile once the photo is saved. showPreview swaps the button set between camera mode
 * and review mode. The accept button is the only path that hands a file to the callbacks.
 */
package com.prirero.android.fragments.dialogs.feed

import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.prirero.android.databinding.FragmentFeedCameraBinding
import java.io.File

/**
 * The feed's camera: a full-screen dialog with the camera preview. A capture shows the photo; accepting it
 * hands its file uri to the callbacks, rejecting it returns to the preview. Photos only.
 */
class CameraDialogFragment : DialogFragment() {

    /**
     * Set by the host through setCameraDialogCallbacks; while null, an accepted photo reaches no
     * one but the dialog still closes.
     */
    private var callbacks: CameraDialogCallbacks? = null
    private var binding: FragmentFeedCameraBinding? = null
    /**
     * Null until the provider future completes; until then bindCamera returns at once, and
     * switching cameras only flips lensFacing for the first bind.
     */
    private var cameraProvider: ProcessCameraProvider? = null
    /**
     * Replaced on every bind, so a capture always goes through the use case bound to the current
     * lens; while null, capture() does nothing.
     */
    private var imageCapture: ImageCapture? = null
    private var lensFacing = CameraSelector.LENS_FACING_BACK
    /**
     * The photo waiting for accept or reject; set only after CameraX reports the file as written.
     */
    private var capturedFile: File? = null

    fun setCameraDialogCallbacks(callbacks: CameraDialogCallbacks?) {
        this.callbacks = callbacks
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No frame and a black full-screen theme, so the preview covers the whole screen.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentFeedCameraBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.btnCapture.setOnClickListener { capture() }
        // The toggle takes effect through bindCamera, which unbinds the old lens before binding
        // the new one.
        binding.btnSwitchCameras.setOnClickListener {
            lensFacing = if (lensFacing == CameraSelector.LENS_FACING_BACK) {
                CameraSelector.LENS_FACING_FRONT
            } else {
                CameraSelector.LENS_FACING_BACK
            }
            bindCamera()
        }
        // Deleting the file keeps discarded shots out of the cache, and clearing the field stops a
        // later accept from sending it.
        binding.btnRejectPreview.setOnClickListener {
            capturedFile?.delete()
            capturedFile = null
            showPreview(false)
        }
        binding.btnAcceptPreview.setOnClickListener {
            // When no photo was captured, accept just closes the dialog.
            capturedFile?.let { callbacks?.onRequestItem(Uri.fromFile(it)) }
            dismiss()
        }
        // Starts in camera mode, which also hides the progress bar.
        showPreview(false)
        val future = ProcessCameraProvider.getInstance(requireContext())
        // The listener runs on the main executor, so bindCamera may touch the views; when the
        // provider cannot be obtained, the error is logged and the dialog stays open without a
        // camera.
        future.addListener({
            try {
                cameraProvider = future.get()
                bindCamera()
            } catch (e: Exception) {
                Log.e(TAG, "Camera unavailable", e)
            }
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    private fun bindCamera() {
        val provider = cameraProvider ?: return
        val binding = binding ?: return
        // Releases the use cases of the previous bind so the camera can be taken again with the
        // new selector.
        provider.unbindAll()
        val preview = Preview.Builder().build()
        preview.setSurfaceProvider(binding.previewView.surfaceProvider)
        val capture = ImageCapture.Builder().build()
        imageCapture = capture
        try {
            // Bound to the view's lifecycle, so the camera stops with the view; a failed bind, for
            // example when no camera faces the requested way, is logged and leaves the preview
            // empty.
            provider.bindToLifecycle(
                viewLifecycleOwner,
                CameraSelector.Builder().requireLensFacing(lensFacing).build(),
                preview,
                capture
            )
        } catch (e: Exception) {
            Log.e(TAG, "Camera use cases could not be bound", e)
        }
    }

    private fun capture() {
        val capture = imageCapture ?: return
        val dir = File(requireContext().cacheDir, "internal_media").apply { mkdirs() }
        val file = File(dir, "feed_" + System.currentTimeMillis() + ".jpg")
        // The progress bar stays up until showPreview hides it after the save, or onError does.
        binding?.progressBar?.visibility = View.VISIBLE
        capture.takePicture(
            ImageCapture.OutputFileOptions.Builder(file).build(),
            ContextCompat.getMainExecutor(requireContext()),
            object : ImageCapture.OnImageSavedCallback {
                // Runs on the main executor, so the views can be updated directly.
                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                    capturedFile = file
                    binding?.imagePreview?.setImageBitmap(BitmapFactory.decodeFile(file.absolutePath))
                    showPreview(true)
                }

                // No file is recorded, so the screen stays in camera mode and the user can try
                // again.
                override fun onError(exception: ImageCaptureException) {
                    Log.e(TAG, "Capture failed", exception)
                    binding?.progressBar?.visibility = View.GONE
                }
            })
    }

    /** true: the captured photo with accept / reject; false: the live camera with the capture button. */
    private fun showPreview(captured: Boolean) {
        // After onDestroyView the binding is null, so a late capture callback changes nothing.
        val binding = binding ?: return
        binding.progressBar.visibility = View.GONE
        binding.imagePreview.visibility = if (captured) View.VISIBLE else View.GONE
        binding.btnAcceptPreview.visibility = if (captured) View.VISIBLE else View.GONE
        binding.btnRejectPreview.visibility = if (captured) View.VISIBLE else View.GONE
        binding.btnCapture.visibility = if (captured) View.GONE else View.VISIBLE
        binding.btnSwitchCameras.visibility = if (captured) View.GONE else View.VISIBLE
    }

    override fun onDestroyView() {
        // Releases the camera before the binding is cleared; clearing the binding makes any later
        // callbacks no-ops.
        cameraProvider?.unbindAll()
        binding = null
        super.onDestroyView()
    }

    companion object {
        private const val TAG = "CameraDialogFragment"
    }
}

/*
 * Runs a CameraX preview and image analysis for as long as the view lives, once camera permission
 * is held: onViewCreated checks it, or asks through permissionRequest. Frames are analysed on a
 * single background thread by an ML Kit scanner limited to QR codes. Its results arrive on the
 * scanner's listeners, where a code that differs from lastContent is passed to runScanEvents.
 * onResume clears lastContent. The scanner and the analysis thread outlive the view and are closed
 * only in onDestroy.
 */
package com.prirero.android.fragments

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.prirero.android.models.NavEvent
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.utils.RenderValues
import com.prirero.givdemo15.R
import common.ScanNavView
import java.util.concurrent.Executors

/**
 * The "scan_nav" screen: the camera preview reads QR codes; each new code goes to [runScanEvents],
 * which runs the doc's "success" events with the code as "content". The doc's page sits beside the
 * camera (see [ScanNavView]).
 */
open class ScanNavFragment : NavFragment<WebViewNavDoc, ScanNavView>() {

    @JvmField
    protected var isActivationScanFragment = false

    /**
     * The last code handed to runScanEvents; while null, the next code found is always handled.
     */
    private var lastContent: String? = null
    /**
     * One thread, so frames are analysed one at a time and off the main thread.
     */
    private val analysisExecutor = Executors.newSingleThreadExecutor()
    private var barcodeScanner: BarcodeScanner? = null
    /**
     * Registered while the fragment is being constructed, as the Activity Result API requires. If
     * permission is refused nothing happens and the camera stays off.
     */
    private val permissionRequest = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) startCamera()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflateFragmentView(inflater, container, R.layout.fragment_scan_nav)
        navView = ScanNavView(this, navDoc, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED) {
            startCamera()
        } else {
            permissionRequest.launch(Manifest.permission.CAMERA)
        }
    }

    private fun startCamera() {
        // If the view is already gone, for example when the permission answer arrives late, the
        // camera is not started.
        val cameraContainer = view?.findViewById<ViewGroup>(R.id.camera_container) ?: return
        val barcodeScanner = BarcodeScanning.getClient(
                BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_QR_CODE).build())
        // A repeated start closes the earlier scanner before it is replaced.
        this.barcodeScanner?.close()
        this.barcodeScanner = barcodeScanner
        val previewView = PreviewView(requireContext())
        cameraContainer.addView(previewView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT))
        val providerFuture = ProcessCameraProvider.getInstance(requireContext())
        // The setup runs on the main thread once the camera provider is ready.
        providerFuture.addListener({
            val provider = providerFuture.get()
            val preview = Preview.Builder().build()
            preview.setSurfaceProvider(previewView.surfaceProvider)
            val analysis = ImageAnalysis.Builder()
                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build()
            analysis.setAnalyzer(analysisExecutor) { imageProxy -> scan(barcodeScanner, imageProxy) }
            // Earlier use cases are unbound first, so a second start replaces the old preview and
            // analysis instead of adding more.
            provider.unbindAll()
            // Bound to the view's lifecycle, so the camera stops when the view is destroyed, even
            // though the scanner lives on.
            provider.bindToLifecycle(viewLifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis)
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    @SuppressLint("UnsafeOptInUsageError")
    private fun scan(barcodeScanner: BarcodeScanner, imageProxy: ImageProxy) {
        val image = imageProxy.image
        // Every frame's proxy must be closed, or CameraX delivers no further frames.
        if (image == null) {
            imageProxy.close()
            return
        }
        // The proxy is closed in the complete listener, so a failed scan also releases the frame.
        barcodeScanner.process(InputImage.fromMediaImage(image, imageProxy.imageInfo.rotationDegrees))
                .addOnSuccessListener { barcodes ->
                    val content = barcodes.firstOrNull()?.rawValue
                    // The same code stays in front of the camera for many frames; it is handled once.
                    if (content != null && content != lastContent && isAdded) {
                        lastContent = content
                        runScanEvents(content)
                    }
                }
                .addOnCompleteListener { imageProxy.close() }
    }

    override fun onResume() {
        super.onResume()
        // Coming back to the screen, the last code may be scanned again.
        lastContent = null
    }

    /**
     * Open for subclasses. For example, scanning "ABC" runs the doc's Success events with the
     * render values {"content": "ABC"}.
     */
    protected open fun runScanEvents(content: String) {
        executeEvents(navDoc?.navEventSpecs, NavEvent.NavEventType.Success, RenderValues(mapOf("content" to content)))
    }

    /**
     * Closed here rather than in onDestroyView because both are fragment fields that outlive each
     * view.
     */
    override fun onDestroy() {
        barcodeScanner?.close()
        analysisExecutor.shutdown()
        super.onDestroy()
    }

    override fun onReloadTriggered() {}
}

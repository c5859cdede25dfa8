/*
 * Renders the user's own QR code and an optional avatar image from the scanner state. Each state
 * collected while the view is started goes to setQrImage and setQrAvatar. A null field is skipped,
 * so the image shown before is kept. The QR bitmap is encoded inside a post on its container, and
 * its side is 70% of the root's smaller measured side. Both deferred paths check _binding first
 * because the view may be gone by the time they run.
 */
package com.prirero.android.modules.qrscanner

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.prirero.android.R
import com.prirero.android.databinding.FragmentScannerQrBinding
import o.ErrorReporter as ErrorLogger
import o.ImageLoader
import o.ImageUtils
import common.QrEncoder
import o.ScannerViewModel
import kotlin.math.min

class ScannerQrFragment : Fragment(R.layout.fragment_scanner_qr) {

    private var viewModel: ScannerViewModel? = null

    private var _binding: FragmentScannerQrBinding? = null
    private val binding get() = _binding!!

    fun withViewModel(viewModel: ScannerViewModel) {
        this.viewModel = viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentScannerQrBinding.bind(view)
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel?.state?.collect { state ->
                setQrImage(state.qr)
                setQrAvatar(state.qrImageUrl)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setQrImage(qrCode: String?) {
        if (qrCode == null) return
        val qrContainer = binding.qrContainer
        // Encoding is deferred to a later message on the view's queue, giving the root a chance to
        // be measured before qrImageSize reads it.
        qrContainer.post {
            if (_binding == null) return@post
            try {
                val bitmap = QrEncoder.encode(qrCode, BarcodeFormat.QR_CODE, qrImageSize)
                qrContainer.setImageBitmap(bitmap)
                qrContainer.cornerRadius = 50f
            } catch (e: WriterException) {
                ErrorLogger.log(e, "Failed encoding QR")
            }
        }
    }

    private fun setQrAvatar(qrAvatarUrl: String?) {
        if (qrAvatarUrl == null) return
        // requireContext throws if the fragment is no longer attached when a state arrives.
        val context = requireContext()
        ImageLoader.loadImage(qrAvatarUrl, context, listener = object : ImageLoader.Listener() {
            override fun onLoadingFailed(e: Exception?) {
                _binding?.qrAvatar?.isVisible = false
            }

            override fun onLoadingComplete(resource: Drawable?) {
                val binding = _binding ?: return
                binding.qrAvatar.apply {
                    isVisible = true
                    setImageBitmap(ImageUtils.toBitmap(resource))
                    setBorderColor(Color.WHITE)
                    borderWidth = 12f
                    isOval = true
                }
            }
        })
    }

    /**
     * Example: a root measured 1000 by 800 gives 800 times 0.7, which is 560 pixels. Before
     * measurement both sizes are 0, so the result is 0.
     */
    private val qrImageSize get() = (min(binding.root.measuredHeight, binding.root.measuredWidth) * QR_SIZE_PERCENT).toInt()

    companion object {
        private const val QR_SIZE_PERCENT = 0.7f
    }
}

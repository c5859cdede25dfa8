/*
 * Shows a loading group over the camera frame while the scanner state reports loading, and sets a
 * translated progress label. The view model must be handed in through withViewModel before the
 * view starts. The state flow is narrowed to its loading flag by VisibilityFlow, and each value
 * toggles loadingGroup with an animated transition. The binding lives from onViewCreated until
 * onDestroyView.
 */
package com.prirero.android.modules.qrscanner

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.prirero.android.R
import com.prirero.android.databinding.FragmentScannerAnimationBinding
import o.ScannerViewModel
import o.Translations
import android.transition.TransitionManager
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ScannerOverlayFragment : Fragment(R.layout.fragment_scanner_animation) {

    private var viewModel: ScannerViewModel? = null

    private var _binding: FragmentScannerAnimationBinding? = null
    /**
     * Throws if read while _binding is null, i.e. before onViewCreated or after onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * If this is never called, viewModel stays null, the collection below does nothing and the
     * loading group is never toggled.
     */
    fun withViewModel(viewModel: ScannerViewModel) {
        this.viewModel = viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentScannerAnimationBinding.bind(view)

        binding.scanningLabel.text = Translations.getInstance().translate("scanner_nav.progress")

        // The coroutine is tied to the view lifecycle, so it is cancelled when the view is
        // destroyed rather than outliving the binding it reads.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel?.state
                ?.let { VisibilityFlow(it) }
                ?.onEach { isLoading ->
                    TransitionManager.beginDelayedTransition(binding.cameraSurfaceFrame)
                    // The delayed transition begun just before this line animates this visibility
                    // change inside cameraSurfaceFrame.
                    binding.loadingGroup.isVisible = isLoading
                }
                ?.launchIn(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
        // Releases the view model only when the fragment itself is destroyed; the binding alone is
        // cleared per view.
        viewModel = null
    }
}

package com.prirero.android.ui.videocall

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.R
import com.prirero.android.databinding.DialogVideoCallUnmuteBinding
import o.AppServices

/**
 * Dialog that asks the user to unmute during a video call. Confirming stores a fresh DialogResult
 * under UNMUTE_ACTION in the saved state of the previous back stack entry, so the screen below can
 * pick it up, and then dismisses the dialog. Cancelling only dismisses it. Labels come from the
 * string provider, and the binding is valid only from onViewCreated until onDestroyView.
 */
internal class UnmuteDialogFragment : DialogFragment(R.layout.dialog_video_call_unmute) {
    private var _binding: DialogVideoCallUnmuteBinding? = null
    private val binding get() = checkNotNull(_binding)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = DialogVideoCallUnmuteBinding.bind(view)

        AppServices.stringProvider().run {
            binding.title.text = getString("video_calls.unmute_modal.title")
            binding.subtitle.text = getString("video_calls.unmute_modal.hint")
            binding.unmute.text = getString("video_calls.unmute")
            binding.cancel.text = getString("video_calls.dismiss.cancel_action")
        }

        binding.unmute.setOnClickListener {
            // With no previous entry the result is dropped, but the dialog still closes.
            NavHostFragment.findNavController(this).previousBackStackEntry?.run {
                // A new DialogResult with a fresh UUID is stored on every tap, so a repeated
                // request never equals the value left by an earlier one.
                savedStateHandle.run {
                    set("UNMUTE_ACTION", DialogResult())
                }
            }

            dismiss()
        }

        binding.cancel.setOnClickListener {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()

        dialog?.run {
            // The fraction is truncated: 1081 × 0.75 = 810.75 becomes 810 pixels.
            val margin = requireContext().resources.displayMetrics.run { widthPixels * 0.75 }.toInt()

            window?.setLayout(margin, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        with(binding) {
            unmute.setOnClickListener(null)
            cancel.setOnClickListener(null)
        }

        // Cleared after the listeners are detached, because the binding getter throws once this is
        // null.
        _binding = null
    }
}

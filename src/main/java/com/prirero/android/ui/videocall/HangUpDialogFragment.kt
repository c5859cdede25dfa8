package com.prirero.android.ui.videocall

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.prirero.android.R
import com.prirero.android.databinding.DialogVideoCallHangUpBinding
import kotlinx.coroutines.launch
import o.AppServices
import o.currentCallSession
import o.trimSubscribers
import shared.VideoCallActivity as CallHostActivity
import common.CallRepository

/**
 * Confirmation dialog shown before leaving a video call. Its labels come from the app string
 * provider. Confirming clears the pending unmute flag, launches a trim of the room's subscribers
 * to zero in the current session's scope, and finishes the host activity's task. Staying only
 * dismisses the dialog. The binding exists from onViewCreated until onDestroyView, and onStart
 * sizes the window.
 */
internal class HangUpDialogFragment : DialogFragment(R.layout.dialog_video_call_hang_up) {
    private var _binding: DialogVideoCallHangUpBinding? = null
    /**
     * Throws if read while _binding is null, that is, before onViewCreated or after onDestroyView.
     */
    private val binding get() = checkNotNull(_binding)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = DialogVideoCallHangUpBinding.bind(view)

        AppServices.stringProvider().run {
            binding.title.text = getString("video_calls.dismiss.title")
            binding.subtitle.text = getString("video_calls.dismiss.message")
            binding.hangUp.text = getString("video_calls.dismiss.confirm_action")
            binding.stay.text = getString("video_calls.dismiss.cancel_action")

        }

        binding.hangUp.setOnClickListener {
            (activity as? CallHostActivity)?.run {
                CallRepository.get().state.pendingUnmute = false
                AppServices.currentCallSession().run {
                    // The trim runs in the session's own scope, so finishing the task right after
                    // does not cancel it.
                    scope.launch(context) {
                        room.trimSubscribers(0)
                    }
                }

                finishAndRemoveTask()
            }
        }

        binding.stay.setOnClickListener {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()

        dialog?.run {
            // Three quarters of the screen width, truncated to whole pixels: a 1080-pixel-wide
            // screen gives 810.
            val margin = requireContext().resources.displayMetrics.run { widthPixels * 0.75 }.toInt()

            window?.setLayout(margin, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        with(binding) {
            hangUp.setOnClickListener(null)
            stay.setOnClickListener(null)
        }

        _binding = null
    }
}

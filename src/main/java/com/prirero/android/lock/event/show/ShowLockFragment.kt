package com.prirero.android.lock.event.show

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.prirero.android.databinding.FragmentLockBinding
import com.prirero.android.lock.event.fingerprint.FingerprintDialog
import androidx.core.os.bundleOf
import com.prirero.givdemo15.R
import o.AppServices
import o.EventLockContract
import o.EventLockManager
import o.EventLockPresenter

/**
 * The event lock screen (fragment_lock): asks for the event's lock code; o.EventLockPresenter checks it,
 * counts the failed attempts and, once none are left, forgets the stored code and shows the event list.
 */
class ShowLockFragment : DialogFragment(), EventLockContract.View {

    private var binding: FragmentLockBinding? = null
    private var presenter: EventLockContract.Presenter? = null
    private val translator = AppServices.translator()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentLockBinding.inflate(inflater, container, false)
        this.binding = binding
        val event = AppServices.eventHolder().event
        val properties = event.eventLockProperties
        binding.lockTitle.text = translator.translate(properties.lockTitle)
        binding.lockDescription.text = translator.translate(properties.lockSubtitle)
        binding.passwordTextInputLayout.hint = translator.translate("event_lock.label.password")
        val presenter = EventLockPresenter(EventLockManager, event, this)
        this.presenter = presenter
        presenter.loadAttempts()
        binding.okButton.setOnClickListener {
            presenter.onPasswordEntered(binding.password.text?.toString() ?: "")
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        presenter?.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** A lock the user set with fingerprint unlocking opens the fingerprint dialog as this screen's child. */
    override fun showFingerprintDialogOnResume(show: Boolean) {
        if (show && childFragmentManager.findFragmentByTag("fingerprint_dialog") == null) {
            FingerprintDialog.newInstance().show(childFragmentManager)
        }
    }

    /** Without fingerprint unlocking only the code is asked for: an open fingerprint dialog closes. */
    override fun disableFingerprintAuth() {
        (childFragmentManager.findFragmentByTag("fingerprint_dialog") as? FingerprintDialog)?.dismissAllowingStateLoss()
    }

    override fun hideView() {
        dismissAllowingStateLoss()
    }

    override fun showEventList() {
        val host = requireActivity().supportFragmentManager.primaryNavigationFragment
        dismissAllowingStateLoss()
        host?.findNavController()?.navigate(
            R.id.to_fragment_event_list,
            // the event list's arguments (EventListFragment.ARG_FROM_ACTIVATION / ARG_ORIGIN)
            bundleOf("EventListFragment#fromActivation" to false, "EventListFragment#origin" to 3),
            NavOptions.Builder().setPopUpTo(R.id.nav_graph, true).build()
        )
    }

    override fun showError(message: String) {
        binding?.passwordTextInputLayout?.error = message
    }

    companion object {
        @JvmStatic
        fun newInstance(): ShowLockFragment = ShowLockFragment()
    }
}

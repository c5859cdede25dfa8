/*
 * Hosts the SSO page. onCreateView hands the button, texts, notices and policy container to the
 * base activation fragment. onViewCreated builds app.SsoActivationPresenter on this fragment,
 * initializes it and sends button clicks to it. The presenter calls back through
 * SsoActivationContract.View for the lifecycle owner and to open its URL, and it is released
 * before the view is torn down.
 */
package com.prirero.android.activation.sso

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import app.SsoActivationContract
import app.SsoActivationPresenter
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.databinding.FragmentSsoActivationBinding

/**
 * The SSO page (fragment_sso), joined to app.SsoActivationPresenter: once the legal requirements are
 * accepted, its button opens the SSO page in the browser, which comes back by deep link (act / invite).
 */
class SsoActivationFragment : ActivationPageFragment(), SsoActivationContract.View {

    private var _binding: FragmentSsoActivationBinding? = null
    private val binding get() = _binding!!

    private lateinit var presenter: SsoActivationPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSsoActivationBinding.inflate(inflater, container, false)
        setButton(binding.button)
        setTitleTextView(binding.title)
        setDescriptionTextView(binding.description)
        setNoticesTextView(binding.noticesHtml)
        setPolicyContainer(binding.prireRoPolicyContainer)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = SsoActivationPresenter(this)
        presenter.initView()
        binding.button.setOnClickListener { presenter.onActionButtonClicked() }
    }

    /**
     * Policy ticks are forwarded so the presenter can re-check acceptance.
     */
    override fun onPolicyCheckBoxClicked() = presenter.onLegalAcceptanceChanged()

    /**
     * The view's lifecycle, so the presenter's observers end with the view.
     */
    override fun getLifecycleOwner(): LifecycleOwner? = viewLifecycleOwner

    override fun openActivationUrl(url: String?) {
        // A null or empty url opens nothing; any other url is sent to the system as ACTION_VIEW.
        if (!url.isNullOrEmpty()) startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    override fun onDestroyView() {
        // Guarded because the lateinit presenter is set only in onViewCreated.
        if (::presenter.isInitialized) presenter.release()
        super.onDestroyView()
        _binding = null
    }
}

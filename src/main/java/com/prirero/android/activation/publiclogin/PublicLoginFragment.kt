/*
 * Hosts the public login form. onCreateView hands the button, texts, notices, policy container and
 * form container to the base activation fragment. onViewCreated builds a PublicLoginPresenter on
 * this fragment, renders the form and sends button clicks to submit. The presenter calls back
 * through PublicLoginPresenter.View: it observes with the view lifecycle and opens the
 * confirmation screen on success.
 */
package com.prirero.android.activation.publiclogin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.databinding.FragmentPublicActivationBinding
import com.prirero.givdemo15.R

/** The public login page (fragment_public_login), joined to its PublicLoginPresenter. */
class PublicLoginFragment : ActivationPageFragment(), PublicLoginPresenter.View {

    private var _binding: FragmentPublicActivationBinding? = null
    /**
     * Throws when read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    private lateinit var presenter: PublicLoginPresenter

    /**
     * The view's lifecycle, so the submit observer stops when the view is destroyed.
     */
    override val lifecycleOwner: LifecycleOwner get() = viewLifecycleOwner

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPublicActivationBinding.inflate(inflater, container, false)
        setButton(binding.button)
        setTitleTextView(binding.titleTextView)
        setDescriptionTextView(binding.descriptionTextView)
        setNoticesTextView(binding.noticesHtml)
        setPolicyContainer(binding.prireRoPolicyContainer)
        setFormContainer(binding.formContainer)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = PublicLoginPresenter(this)
        presenter.render()
        binding.button.setOnClickListener { presenter.submit() }
    }

    /**
     * Each policy tick re-checks the button, which is enabled only when allLegalAccepted holds.
     */
    override fun onPolicyCheckBoxClicked() = presenter.updateButtonState()

    override fun showActivationSuccess(bundle: Bundle) = showFragment(R.id.fragment_email_success, bundle, true, false)

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}

/*
 * Hosts the third-party login form. onCreateView hands the continue button, progress bar, texts,
 * notices, and the policy and form containers to the base activation fragment. onViewCreated
 * builds o.ThirdPartyLoginActivation on this fragment, renders it and sends continue clicks to
 * submit. The presenter works through ThirdPartyLoginContract.ActivationView, using the view's
 * lifecycle owner.
 */
package com.prirero.android.activation.thirdparty

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.databinding.FragmentThirdPartyLoginActivationBinding
import o.ThirdPartyLoginActivation
import o.ThirdPartyLoginContract

/** The third-party login page (fragment_third_party), joined to o.ThirdPartyLoginActivation. */
class ThirdPartyLoginFragment : ActivationPageFragment(), ThirdPartyLoginContract.ActivationView {

    private var _binding: FragmentThirdPartyLoginActivationBinding? = null
    /**
     * Throws when read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    private lateinit var presenter: ThirdPartyLoginActivation

    /**
     * viewLifecycleOwner exists only while the view does, and reading it outside that window
     * throws.
     */
    override val lifecycleOwner: LifecycleOwner get() = viewLifecycleOwner

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentThirdPartyLoginActivationBinding.inflate(inflater, container, false)
        setButton(binding.continueButton)
        setProgressBar(binding.progressBar)
        setTitleTextView(binding.title)
        setDescriptionTextView(binding.description)
        setNoticesTextView(binding.noticesHtml)
        setPolicyContainer(binding.prireRoPolicyContainer)
        setFormContainer(binding.formContainer)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = ThirdPartyLoginActivation(this)
        presenter.render()
        binding.continueButton.setOnClickListener { presenter.submit() }
    }

    /**
     * Each policy tick re-evaluates whether continue is enabled.
     */
    override fun onPolicyCheckBoxClicked() = presenter.updateButtonState()

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}

/*
 * Hosts the brand-key entry. onCreateView hands the button, progress bar and description to the
 * base activation fragment. onViewCreated builds o.RebrandingPresenter on this fragment, shows it,
 * and forwards every text change and the button click to it. The presenter reads the typed key
 * through brandingInputValue and calls back to set the image, hint and description.
 */
package com.prirero.android.activation.universal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.databinding.FragmentUniversalActivationBinding
import com.prirero.givdemo15.R
import o.IRebrandingPresenter
import o.IRebrandingView
import o.RebrandingPresenter

/**
 * The universal login (fragment_universal_login, the landing page's way in universal-app mode): a brand key is
 * typed, its app data loaded and stored (o.RebrandingPresenter), then the brand's activation pages open.
 */
class UniversalLoginFragment : ActivationPageFragment(), IRebrandingView {

    private var _binding: FragmentUniversalActivationBinding? = null
    /**
     * Throws when read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    private lateinit var presenter: IRebrandingPresenter

    /**
     * Trimmed on every read, so "  abc " gives "abc".
     */
    override val brandingInputValue: String get() = binding.brandingTextInput.editText?.text.toString().trim()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentUniversalActivationBinding.inflate(inflater, container, false)
        setButton(binding.button)
        setProgressBar(binding.progressBar)
        setDescriptionTextView(binding.brandingDescriptionTextView)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = RebrandingPresenter(this)
        presenter.show()
        // Each change passes the untrimmed text; only brandingInputValue trims.
        binding.brandingTextInput.editText?.doAfterTextChanged { presenter.onBrandingInputChanged(it.toString()) }
        binding.button.setOnClickListener { presenter.onSubmit() }
    }

    override fun displayImage() {
        // Always the event placeholder drawable, whatever the brand.
        binding.image.setImageResource(R.drawable.event_placeholder)
    }

    override fun displayBrandingInputHint(hint: String) {
        binding.brandingTextInput.hint = hint
    }

    override fun displayBrandingDescription(description: String) = displayDescriptionText(description)

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}

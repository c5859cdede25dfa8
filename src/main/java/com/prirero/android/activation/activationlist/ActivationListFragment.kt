/*
 * Shows one button per activation page offered. Once the view exists, the presenter is built and
 * asked to show the activations, and it calls addButton once for each entry. Each button is
 * appended to the layout's root, and its click reports the entry's type and position back to the
 * presenter. The inherited title and description views come from the shared text page layout,
 * whose retry button is hidden here.
 */
package com.prirero.android.activation.activationlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.lifecycle.LifecycleOwner
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.databinding.FragmentActivationPageTextBinding
import o.ActivationListContract
import o.ActivationListPresenter

/** The activation list: one button per page of the login configuration, each opening that page. */
class ActivationListFragment : ActivationPageFragment(), ActivationListContract.View {

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: FragmentActivationPageTextBinding? = null
    private val binding get() = _binding!!

    private lateinit var presenter: ActivationListContract.Presenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentActivationPageTextBinding.inflate(inflater, container, false)
        setTitleTextView(binding.title)
        setDescriptionTextView(binding.text)
        // GONE also frees the retry button's space, so the added buttons sit directly under the
        // text.
        binding.retryButton.visibility = View.GONE
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = ActivationListPresenter(this)
        presenter.showActivations()
    }

    /**
     * Buttons appear in the order addButton is called. Each one keeps its own type and position,
     * so a click reports the entry it was built for.
     */
    override fun addButton(label: String, type: String, position: Int) {
        binding.rootLayout.addView(Button(requireContext()).apply {
            text = label
            setOnClickListener { presenter.addLabel(type, position) }
        })
    }

    override fun getLifecycleOwner(): LifecycleOwner? = viewLifecycleOwner

    /**
     * Dropping the binding lets the destroyed view hierarchy be freed while the fragment itself
     * stays on the back stack.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}

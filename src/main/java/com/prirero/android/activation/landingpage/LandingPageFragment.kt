/*
 * Hosts the landing page's views and leaves every decision to LandingPagePresenter. onCreateView
 * registers the button, progress bar, title and description with the base activation fragment.
 * onViewCreated builds the presenter with this fragment and an inner Footer, wires each click to
 * it and asks it to load. The presenter then drives the shared controls through
 * ItemSource.ActivationView, and the footer, scan icon and brand images through Footer, whose
 * methods write straight into the binding. The presenter is released before super.onDestroyView
 * and before the binding is cleared.
 */
package com.prirero.android.activation.landingpage

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.browser.customtabs.CustomTabsIntent
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.ItemSource
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.attributions.OpenSourceDialog
import com.prirero.android.branding.set.SetBrandingDialog
import com.prirero.android.databinding.FragmentLandingPageBinding
import com.prirero.android.models.ActivationInfo
import com.prirero.givdemo15.R
import o.FooterContract

/**
 * The landing screen (R.id.fragment_landing) shown when no event is installed: the app's activation entry
 * (fragment_landing_page), joined to its LandingPagePresenter. Its footer (links, open-source licences, scan icon,
 * universal-app brand) is the page's FooterContract view.
 */
class LandingPageFragment : ActivationPageFragment(), ItemSource.ActivationView {

    private var _binding: FragmentLandingPageBinding? = null
    /**
     * Throws when read before onCreateView or after onDestroyView, since _binding is null then.
     */
    val binding: FragmentLandingPageBinding
        get() = _binding!!

    private lateinit var presenter: LandingPagePresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentLandingPageBinding.inflate(inflater, container, false)
        setButton(binding.button)
        setProgressBar(binding.progressBar)
        setTitleTextView(binding.titleTextView)
        setDescriptionTextView(binding.descriptionTextView)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is built only once the view exists, because its initView observes with the
        // view's lifecycle owner, which is available only after onCreateView.
        presenter = LandingPagePresenter(this, Footer())
        binding.button.setOnClickListener { presenter.onActionButtonClicked() }
        // Positions 0, 1 and 2 match the indexes of the presenter's footer link list; tapping a
        // position that has no link does nothing.
        binding.leftFooter.setOnClickListener { presenter.onFooterClicked(0) }
        binding.centerFooter.setOnClickListener { presenter.onFooterClicked(1) }
        binding.rightFooter.setOnClickListener { presenter.onFooterClicked(2) }
        binding.scanIconImage.setOnClickListener { showActivationWithScanFragment() }
        binding.universalDescriptionTextView.setOnClickListener {
            SetBrandingDialog.newInstance().show(parentFragmentManager, "set_branding_dialog")
        }
        // Hides the button, shows the progress bar and starts loading the activation info, online
        // or from the bundled copy depending on connectivity.
        presenter.initView()
    }

    /**
     * Returns the view's lifecycle, so observers the presenter starts stop when the view is
     * destroyed rather than when the fragment is.
     */
    override fun getLifecycleOwner(): LifecycleOwner? = viewLifecycleOwner

    override fun onDestroyView() {
        // The check stops a view destroyed before onViewCreated from reading the lateinit
        // presenter before it is set.
        if (::presenter.isInitialized) presenter.release()
        super.onDestroyView()
        _binding = null
    }

    /** The landing page's footer and app images. */
    private inner class Footer : FooterContract.FooterActions {
        /**
         * Same owner as getLifecycleOwner, so footer work ends with the view.
         */
        override val lifecycleOwner: LifecycleOwner get() = viewLifecycleOwner

        override fun showProgressBar() = this@LandingPageFragment.showProgressBar()

        override fun hideProgressBar() = this@LandingPageFragment.hideProgressBar()

        override fun hideScanIcon() {
            binding.scanIconImage.visibility = View.GONE
        }

        override fun showScanIcon() {
            binding.scanIconImage.visibility = View.VISIBLE
        }

        override fun setLeftFooterLabel(text: String) {
            binding.leftFooter.text = text
        }

        override fun setCenterFooterLabel(text: String) {
            binding.centerFooter.text = text
        }

        override fun setRightFooterLabel(text: String) {
            binding.rightFooter.text = text
        }

        override fun showFossLibraryLabel() {
            binding.activationListFooter.visibility = View.VISIBLE
            // The listener is set again each time the label is shown, and the new one replaces the
            // previous one.
            binding.activationListFooter.setOnClickListener { showOpenSourceDialog() }
        }

        override fun hideFossLibraryLabel() {
            binding.activationListFooter.visibility = View.GONE
        }

        override fun showUniversalAppLabel() {
            binding.universalDescriptionTextView.visibility = View.VISIBLE
        }

        override fun hideUniversalAppLabel() {
            binding.universalDescriptionTextView.visibility = View.GONE
        }

        override fun showUniversalAppImage() {
            // The universal and default images are switched as a pair, so exactly one is visible
            // after either call.
            binding.universalImage.visibility = View.VISIBLE
            binding.defaultAppImage.visibility = View.GONE
        }

        override fun showDefaultAppImage() {
            binding.defaultAppImage.visibility = View.VISIBLE
            binding.universalImage.visibility = View.GONE
        }

        override fun setUniversalAppLabel(label: String) {
            binding.universalDescriptionTextView.text = label
        }

        override fun themeUniversalAppImageBackgroundColor() {
            // requireContext throws if the fragment is not attached when the presenter calls this.
            binding.universalImage.setBackgroundColor(requireContext().getColor(R.color.color_primary))
        }

        override fun showOpenSourceDialog() {
            OpenSourceDialog().show(parentFragmentManager, "open_source_dialog")
        }

        override fun createCustomTabsIntent(footer: ActivationInfo.Footer) {
            // Opens the footer link's url in a Custom Tab.
            CustomTabsIntent.Builder().build().launchUrl(requireContext(), Uri.parse(footer.url))
        }

        override fun createMailIntent(footer: ActivationInfo.Footer) {
            // The presenter's onFooterClicked picks this path only for links whose url starts with
            // "mailto:".
            try {
                startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse(footer.url)))
            } catch (e: ActivityNotFoundException) {
                // No mail client is installed; the link is left unopened.
            }
        }
    }

    companion object {
        /** The way to the landing screen (R.id.to_fragment_landing). */
        @JvmStatic
        fun landingPageDirections(): NavDirections = ActionOnlyNavDirections(R.id.to_fragment_landing)
    }
}

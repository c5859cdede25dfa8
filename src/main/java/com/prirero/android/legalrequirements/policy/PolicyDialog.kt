/*
 * Hosts the policy screen as a dialog fragment whose PolicyView methods are mostly thin calls on
 * the view binding, while PolicyPresenterImpl decides what to show. onCreateView builds the views
 * and listeners, which reach the presenter only when they fire. The presenter is created in
 * onViewCreated from the arguments that newInstance sets, and policyViewCreated then starts it.
 * After onDestroyView the binding and share item are null, so view calls made later do nothing.
 */
package com.prirero.android.legalrequirements.policy

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AlertDialog
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.prirero.android.databinding.PolicyDialogBinding
import java.io.File

/**
 * The policy screen (policy_dialog: toolbar and web view): shows one legal document, online from its URL or, when
 * offline, from the cached copy; PDF links open in a custom tab; the toolbar's share item shares the cached PDF.
 */
class PolicyDialog : DialogFragment(), PolicyContract.PolicyView {

    private var binding: PolicyDialogBinding? = null
    private var shareItem: MenuItem? = null
    /**
     * Set in onViewCreated; the toolbar and web view listeners read it only when they fire, so
     * they must not fire before that.
     */
    private lateinit var presenter: PolicyContract.PolicyPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = PolicyDialogBinding.inflate(inflater, container, false)
        this.binding = binding
        // The share item is added in code with an empty title and the system share icon, under
        // item id Menu.FIRST, and starts hidden until the presenter calls showPdfSharingIcon.
        shareItem = binding.toolbar.menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, "")
            .setIcon(android.R.drawable.ic_menu_share)
            .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
            .setVisible(false)
        // The listener does not look at the item id, so any toolbar item click goes to
        // shareMenuItemClicked; returning true marks the click handled.
        binding.toolbar.setOnMenuItemClickListener {
            presenter.shareMenuItemClicked()
            true
        }
        binding.webview.webViewClient = object : WebViewClient() {
            // The presenter's answer decides: true keeps the web view from loading the link
            // itself, false lets it load in place.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                presenter.onOverrideUrlLoading(request.url.toString())
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Built here because it needs both this view and the arguments bundle; arguments are null
        // when the dialog was not made by newInstance.
        presenter = PolicyPresenterImpl(this, arguments)
        presenter.policyViewCreated()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drop the view references so they are not kept after the views are destroyed; the safe
        // calls below then do nothing.
        binding = null
        shareItem = null
    }

    override fun showToolbarTitle(title: String) {
        binding?.toolbar?.title = title
    }

    override fun showPdfSharingIcon() {
        shareItem?.isVisible = true
    }

    override fun hidePdfSharingIcon() {
        shareItem?.isVisible = false
    }

    override fun loadUrl(url: String) {
        binding?.webview?.loadUrl(url)
    }

    override fun loadUrlWithData(baseUrl: String, data: String) {
        // The base URL lets relative links and resources in the cached HTML resolve against the
        // document's address; no history URL is given.
        binding?.webview?.loadDataWithBaseURL(baseUrl, data, "text/html", "UTF-8", null)
    }

    override fun loadUrlInCustomTabs(url: String) {
        // Opens outside the web view; requireContext throws if the fragment is no longer attached.
        CustomTabsIntent.Builder().build().launchUrl(requireContext(), Uri.parse(url))
    }

    override fun showOfflineAlertDialog(title: String, message: String, okText: String) {
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(okText, null)
            .show()
    }

    override fun sharePdfFile(file: File) {
        val context = requireContext()
        // The file must lie under a path that the provider with authority "<package>.fileprovider"
        // exposes, or getUriForFile throws IllegalArgumentException.
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        val share = Intent(Intent.ACTION_SEND)
            .setType("application/pdf")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // The read grant lets the chosen app open the content URI; a null title gives the chooser
        // its default title.
        startActivity(Intent.createChooser(share, null))
    }

    companion object {
        const val TAG = "policy_dialog"

        /** A policy screen titled [title] for the document at [url]; [text], when given, is its offline HTML. */
        @JvmStatic
        fun newInstance(title: String, text: String, url: String): PolicyDialog = PolicyDialog().apply {
            // The keys come from PolicyPresenterImpl, which reads the three values back, so both
            // sides use the same names.
            arguments = bundleOf(
                PolicyPresenterImpl.TITLE_POLICY_ARG to title,
                PolicyPresenterImpl.TEXT_POLICY_ARG to text,
                PolicyPresenterImpl.BASE_URL_POLICY_ARG to url
            )
        }
    }
}

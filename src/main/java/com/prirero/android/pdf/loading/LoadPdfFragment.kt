/*
 * Downloads the document named by a DocumentNavDoc argument through a DownloadViewModel, then puts
 * the viewer into this fragment's own root view as a child fragment. The view model is scoped to
 * this fragment and so outlives a configuration change. The observer treats a null result as
 * failure.
 */
package com.prirero.android.pdf.loading

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.prirero.android.databinding.FragmentLoadPdfBinding
import com.prirero.android.models.navdoc.DocumentNavDoc
import com.prirero.android.models.navdoc.NavDoc
import o.DownloadViewModel

/**
 * The document_nav screen while its document downloads (destination fragment_pdf_loading): a progress
 * indicator, then the document viewer in its place. A failed download shows a message and goes back.
 */
class LoadPdfFragment : Fragment() {

    /**
     * Set to null in onDestroyView, which is why the observer reaches the views only through safe
     * calls.
     */
    private var binding: FragmentLoadPdfBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentLoadPdfBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws if the argument is missing or of another type, so the bundle must come
        // from newBundleWithNavDoc.
        @Suppress("DEPRECATION")
        val navDoc = requireArguments().getSerializable(NAV_DOC_ARG) as DocumentNavDoc
        // A null url becomes "", while the title and id may stay null.
        val document = PDFDocument(navDoc.url.orEmpty(), navDoc.title, navDoc.docId)
        val viewModel = ViewModelProvider(this, DownloadViewModel.Factory(document))[DownloadViewModel::class.java]
        viewModel.result.observe(viewLifecycleOwner) { file ->
            binding?.progressBar?.visibility = View.GONE
            if (file == null) {
                Toast.makeText(requireContext(), "The document could not be downloaded", Toast.LENGTH_SHORT).show()
                findNavController().popBackStack()
            } else if (savedInstanceState == null && childFragmentManager.findFragmentByTag(VIEWER_TAG) == null) {
                showDocument(Uri.fromFile(file), navDoc)
            }
        }
    }

    /** The viewer (the PDF fragment) fills this screen, with the downloaded file and the nav doc. */
    private fun showDocument(fileUri: Uri, navDoc: DocumentNavDoc) {
        // The viewer class is found by name at runtime, so a missing class or missing bundle
        // method throws here.
        val viewer = childFragmentManager.fragmentFactory.instantiate(requireContext().classLoader, VIEWER_CLASS)
        // The viewer's own bundle (file, nav doc and its viewer configuration), reached by name like the viewer.
        viewer.arguments = viewer.javaClass.getMethod(VIEWER_BUNDLE_METHOD, Uri::class.java, NavDoc::class.java)
            .invoke(null, fileUri, navDoc) as Bundle
        // replace needs a container id: the root's own id is used if it has one, otherwise a
        // generated id is assigned to the root and used.
        val container = binding?.root?.id?.takeIf { it != View.NO_ID } ?: View.generateViewId().also { binding?.root?.id = it }
        childFragmentManager.beginTransaction().replace(container, viewer, VIEWER_TAG).commit()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    companion object {
        private const val NAV_DOC_ARG = "nav_doc"
        private const val VIEWER_TAG = "pdf_viewer"
        private const val VIEWER_CLASS = "com.prirero.android.pdf.showpdf.ShowPdfFragment"
        private const val VIEWER_BUNDLE_METHOD = "newBundleWithPdfFileUriAndNavDoc"

        @JvmStatic
        fun newBundleWithNavDoc(navDoc: DocumentNavDoc): Bundle = Bundle().apply {
            putSerializable(NAV_DOC_ARG, navDoc)
        }
    }
}

/*
 * Splits the PDF viewer into a view interface and a presenter interface. The view interface owns
 * the widgets: toolbar, thumbnail bar, grid, search and annotation creation views. The presenter
 * interface receives lifecycle and user events. The presenter drives the screen only through
 * PdfView's flags and its show, hide, enable, bind and register calls.
 */
package o

import com.pspdfkit.annotations.Annotation
import com.pspdfkit.document.PdfDocument
import com.pspdfkit.listeners.DocumentListener
import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController
import com.pspdfkit.ui.special_mode.controller.AnnotationEditingController
import com.pspdfkit.ui.special_mode.controller.TextSelectionController
import com.pspdfkit.ui.special_mode.manager.AnnotationManager
import com.pspdfkit.ui.special_mode.manager.TextSelectionManager

/** The PDF viewer's MVP pair: ShowPdfFragment is the view, PdfDocumentPresenter the presenter. */
interface PdfContract {

    /**
     * Everything the presenter can ask of the screen: toolbar and overlay visibility, which
     * features are on, messages, orientation, and the PDF library's controllers, documents and
     * listeners.
     */
    interface PdfView {
        val isToolbarVisible: Boolean
        fun showToolbar()
        fun hideToolbar()
        /**
         * Adding or removing the toolbar is declared separately from showing or hiding it.
         */
        fun addToolbar()
        fun removeToolbar()
        fun setToolbarTitle(title: String)

        val isThumbnailBarVisible: Boolean
        fun showThumbnailBar()
        fun hideThumbnailBar()

        /**
         * Each enable/disable pair switches one viewer feature; disableQnA has no enable
         * counterpart.
         */
        fun enableGrid()
        fun disableGrid()
        fun enableSearch()
        fun disableSearch()
        fun enableSharing()
        fun disableSharing()
        fun enableEdit()
        fun disableEdit()
        fun enableTextHighlight()
        fun disableTextHighlight()
        fun disableQnA()

        /**
         * Each overlay pairs a visibility flag with show and hide, so a caller can check the
         * current state before choosing which one to call.
         */
        val isGridViewVisible: Boolean
        fun showGridView()
        fun hideGridView()
        val isSearchViewVisible: Boolean
        fun showSearchView()
        fun hideSearchView()
        val isCreationViewVisible: Boolean
        fun showCreationView()
        fun hideCreationView()

        fun showShareView(message: String)
        fun showToastMessage(message: String)
        /**
         * Orientation can be locked to portrait and later cleared.
         */
        fun lockScreenInPortraitMode()
        fun clearScreenOrientationMode()

        /**
         * The library's mode controllers are handed to the view through bind and dropped by the
         * matching unbind, which takes no argument.
         */
        fun bindAnnotationCreationController(controller: AnnotationCreationController)
        fun unbindAnnotationCreationController()
        fun bindAnnotationEditingController(controller: AnnotationEditingController)
        fun unbindAnnotationEditingController()
        fun bindTextSelectionController(textSelectionController: TextSelectionController)
        fun unbindTextSelectionController()

        /**
         * A loaded document is handed to each of these three widgets by its own call.
         */
        fun setThumbnailBarDocument(document: PdfDocument)
        fun setModularSearchViewDocument(document: PdfDocument)
        fun setThumbnailGridDocument(document: PdfDocument)
        fun notifyAnnotationHasChanged(annotation: Annotation)

        /**
         * Each listener kind has a register and an unregister, and both take the listener
         * instance.
         */
        fun registerDocumentListener(listener: DocumentListener)
        fun unregisterDocumentListener(listener: DocumentListener)
        fun registerAnnotationCreationModeChangeListener(listener: AnnotationManager.OnAnnotationCreationModeChangeListener)
        fun unregisterAnnotationCreationModeChangeListener(listener: AnnotationManager.OnAnnotationCreationModeChangeListener)
        fun registerAnnotationEditingModeChangeListener(listener: AnnotationManager.OnAnnotationEditingModeChangeListener)
        fun unregisterAnnotationEditingModeChangeListener(listener: AnnotationManager.OnAnnotationEditingModeChangeListener)
        fun registerTextSelectionModeChangeListener(listener: TextSelectionManager.OnTextSelectionModeChangeListener)
        fun unregisterTextSelectionModeChangeListener(listener: TextSelectionManager.OnTextSelectionModeChangeListener)
    }

    /**
     * Events the view reports to the presenter; the presenter answers through the PdfView methods
     * above.
     */
    interface PdfPresenter {
        /** The view started: register the listeners, add the toolbar and set up its buttons. */
        fun onAttach()

        /** The view stopped (or the document was saved): unbind the modes and remove the toolbar. */
        fun release()

        fun onPauseOverlays()
        fun onResumeOverlays()
        /**
         * These react to the toolbar buttons that PdfToolbarContract.ButtonListener reports.
         */
        fun onToggleSearch()
        fun onToggleGrid()
        fun onShowCreation()
        fun onShare()

        /** True when the press closed an overlay; false leaves it to the caller. */
        fun onBackPressed(): Boolean
    }
}

/*
 * Declares what a document viewer exposes: page count, current page index, an integer zoom level
 * and its page list, plus two nested contracts. PageRenderer covers a render cycle through
 * argument-free calls and a single isRendering query. ViewController covers toolbar, thumbnail
 * bar, grid, search, creation, sharing and highlighting toggles, and it attaches annotation and
 * text selection controllers and listeners. These interfaces set no required order between calls,
 * so any ordering rests with implementations.
 */
package o

interface DocumentViewerContract {

    fun getPageCount(): Int

    fun getCurrentPageIndex(): Int

    fun getZoomLevel(): Int

    /**
     * Entries are nullable, so the list can hold a slot with no page object in it, and callers
     * must check each element.
     */
    fun getPages(): List<DocumentPage?>

    interface PageRenderer {

        fun prepareRendering()

        fun onRenderStart()

        fun renderPage()

        fun onItemReceived()

        fun onRenderEnd()

        fun refresh()

        // This is the only PageRenderer method that returns a value; every other method reports
        // nothing back to the caller.
        fun isRendering(): Boolean

        fun clearPage()

        fun releaseRenderer()
    }

    /**
     * Controls the toolbar, views and editing features of the document viewer.
     */
    interface ViewController {

        fun addToolbar()

        fun removeToolbar()

        fun showToolbar()

        fun hideToolbar()

        fun isToolbarVisible(): Boolean

        fun setToolbarTitle(title: String)

        fun showThumbnailBar()

        fun hideThumbnailBar()

        fun isThumbnailBarVisible(): Boolean

        fun enableGrid()

        fun disableGrid()

        fun showGridView()

        fun hideGridView()

        fun isGridViewVisible(): Boolean

        fun enableSearch()

        fun disableSearch()

        fun showSearchView()

        fun hideSearchView()

        fun isSearchViewVisible(): Boolean

        fun enableEdit()

        fun disableEdit()

        fun showCreationView()

        fun hideCreationView()

        fun isCreationViewVisible(): Boolean

        fun enableSharing()

        fun disableSharing()

        fun showShareView(announcementURL: String)

        fun enableTextHighlight()

        fun disableTextHighlight()

        fun disableQnA()

        fun setThumbnailBarDocument(document: ViewerDocument)

        fun setThumbnailGridDocument(document: ViewerDocument)

        fun setModularSearchViewDocument(document: ViewerDocument)

        /**
         * Unlike the listener unregister methods, unbind takes no argument, so a caller cannot say
         * which controller to detach.
         */
        fun bindAnnotationEditingController(controller: AnnotationEditingController)

        fun unbindAnnotationEditingController()

        /**
         * Listener registration is split by mode kind, and each register call has an unregister
         * counterpart that takes the same listener type.
         */
        fun registerAnnotationEditingModeChangeListener(listener: AnnotationModeListeners.EditingModeChangeListener)

        fun unregisterAnnotationEditingModeChangeListener(listener: AnnotationModeListeners.EditingModeChangeListener)

        fun bindAnnotationCreationController(controller: AnnotationCreationController)

        fun unbindAnnotationCreationController()

        fun registerAnnotationCreationModeChangeListener(listener: AnnotationModeListeners.CreationModeChangeListener)

        fun unregisterAnnotationCreationModeChangeListener(listener: AnnotationModeListeners.CreationModeChangeListener)

        fun bindTextSelectionController(controller: TextSelectionController)

        fun unbindTextSelectionController()

        fun registerTextSelectionModeChangeListener(listener: TextSelectionListeners.ModeChangeListener)

        fun unregisterTextSelectionModeChangeListener(listener: TextSelectionListeners.ModeChangeListener)

        fun registerDocumentListener(listener: DocumentListener)

        fun unregisterDocumentListener(listener: DocumentListener)

        fun lockScreenInPortraitMode()

        fun clearScreenOrientationMode()

        fun notifyAnnotationHasChanged(annotation: DocumentAnnotation)

        fun showToastMessage(message: String)
    }
}

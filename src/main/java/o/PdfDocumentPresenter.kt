/*
 * Connects a PDF viewer screen to per-document flags held in navDoc and to a remote annotation
 * store. The view owns the widgets, while this class decides which overlays, toolbar features and
 * bars are shown, and reacts to events as the registered document, annotation-creation,
 * annotation-editing and text-selection listener. onAttach must run first to register those
 * listeners and apply the flags; onDocumentLoaded then stores the document and, when annotations
 * are allowed, fetches saved highlights and notes and adds them to the pages. Leaving creation or
 * editing mode with changes converts the highlight and note annotations into a map and posts it
 * back.
 */
package o

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.graphics.RectF
import android.view.MotionEvent

import com.pspdfkit.annotations.Annotation
import com.pspdfkit.annotations.AnnotationType
import com.pspdfkit.annotations.HighlightAnnotation
import com.pspdfkit.annotations.NoteAnnotation
import com.pspdfkit.document.DocumentSaveOptions as SaveOptions
import com.pspdfkit.document.PdfDocument
import com.pspdfkit.listeners.DocumentListener
import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController
import com.pspdfkit.ui.special_mode.controller.AnnotationEditingController
import com.pspdfkit.ui.special_mode.controller.TextSelectionController
import com.pspdfkit.exceptions.InvalidPSPDFKitLicenseException
import com.prirero.android.models.navdoc.DocumentNavDoc
import com.prirero.android.models.pdf.PdfAnnotation
import com.prirero.android.models.pdf.PdfAnnotationAnswer
import com.prirero.android.models.pdf.PdfAnnotationDocument
import com.prirero.android.models.pdf.PdfAnnotationType
import com.prirero.android.models.pdf.PdfRect
import com.prirero.android.models.pdf.QuadPoints
import com.prirero.android.models.result.NetworkResult

import java.io.IOException
import java.util.EnumSet

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import com.pspdfkit.ui.special_mode.manager.AnnotationManager.OnAnnotationCreationModeChangeListener as AnnotationCreationModeListener
import com.pspdfkit.ui.special_mode.manager.AnnotationManager.OnAnnotationEditingModeChangeListener as AnnotationEditingModeListener
import o.PdfContract.PdfPresenter
import o.PdfContract.PdfView
import com.pspdfkit.ui.special_mode.manager.TextSelectionManager.OnTextSelectionModeChangeListener as TextSelectionModeListener
import o.AnalyticsEvent as TrackingEvent
import o.Logger as AppLog
import o.PdfSessionStore as AppState
import o.ShareDocumentEvent as DocumentViewedEvent

/**
 * navDoc may be null; each flag check below treats null as its own case, usually with annotations
 * off and search, sharing and the thumbnail toggle on.
 */
class PdfDocumentPresenter(
    private val view: PdfView,
    private val navDoc: DocumentNavDoc?
) : PdfPresenter, DocumentListener, AnnotationCreationModeListener,
    AnnotationEditingModeListener, TextSelectionModeListener {

    /**
     * Set only in onDocumentLoaded; onShowCreation and the mode-exit callbacks read it without an
     * isInitialized check, so they rely on the document having loaded.
     */
    private lateinit var document: PdfDocument
    /**
     * Set by onPauseOverlays and cleared by onResumeOverlays, so an overlay open before a pause
     * reappears afterwards.
     */
    private var gridWasVisible = false
    private var searchWasVisible = false
    /**
     * Zero-based page index kept current by onPageChanged and read by onShowCreation.
     */
    private var currentPage = 0

    init {
        // Runs before the second init block, so the session store is ready before the context is
        // assigned.
        AppState.initialize()
    }

    private val context: Context

    /**
     * Assigned in onAttach; nothing else in this class reads it before that.
     */
    private lateinit var preferences: AnnotationPreferences

    init {
        context = MainApplication.instance.applicationContext
    }

    override fun release() {
        // Guards against release arriving before any document has loaded.
        if (::document.isInitialized) {
            // Editing UI is torn down only when there are no unsaved changes.
            if (!document.wasModified()) {
                view.unbindAnnotationEditingController()
                view.unbindAnnotationCreationController()
                view.unbindTextSelectionController()
                view.removeToolbar()
                unregisterListeners()
            }
        }
        // Runs even when teardown is skipped, so an orientation lock from onAttach is always
        // cleared.
        view.clearScreenOrientationMode()
    }

    /**
     * Mirrors the four registrations in onAttach; each must be removed, or the view keeps calling
     * this presenter.
     */
    private fun unregisterListeners() {
        view.unregisterDocumentListener(this)
        view.unregisterAnnotationCreationModeChangeListener(this)
        view.unregisterAnnotationEditingModeChangeListener(this)
        view.unregisterTextSelectionModeChangeListener(this)
    }

    /**
     * Search, grid and creation overlays are kept mutually exclusive: opening one hides the other
     * two first.
     */
    override fun onToggleSearch() {
        view.hideGridView()
        view.hideCreationView()
        if (view.isSearchViewVisible) {
            view.hideSearchView()
        } else {
            view.showSearchView()
        }
    }

    override fun onToggleGrid() {
        view.hideSearchView()
        view.hideCreationView()
        if (view.isGridViewVisible) {
            view.hideGridView()
        } else {
            view.showGridView()
        }
    }

    /**
     * Enabling highlighting depends on the current page having text; a scanned page with no text
     * layer returns an empty string and disables it.
     */
    override fun onShowCreation() {
        view.hideSearchView()
        view.hideGridView()
        view.hideToolbar()
        view.showCreationView()
        val text = document.getPageText(currentPage)
        if (text.isNotEmpty()) {
            view.enableTextHighlight()
        } else {
            view.disableTextHighlight()
        }
    }

    /**
     * Save failures are only logged, so the share view still opens with the last saved state of
     * the file.
     */
    override fun onShare() {
        if (::document.isInitialized) {
            try {
                document.saveIfModified()
            } catch (e: IOException) {
                AppLog.warn(e.message)
            } catch (e: InvalidPSPDFKitLicenseException) {
                AppLog.warn(e.message)
            }

            val tracker = AnalyticsTracker.getInstance()
            val viewedEvent: TrackingEvent = DocumentViewedEvent(navDoc)
            // The event is sent only if the tracker accepts it and tracking is not globally
            // disabled.
            if (tracker.shouldTrack(viewedEvent) && !AnalyticsTracker.isDisabled()) {
                tracker.track(viewedEvent)
            }
            // With no navDoc the share view gets an empty title.
            val title: String = navDoc?.title ?: ""
            view.showShareView(title)
        }
    }

    /**
     * Closes one overlay per press, in the order creation, grid, then search, and returns true
     * when one was closed; false lets the caller handle the back press normally.
     */
    override fun onBackPressed(): Boolean {
        if (view.isCreationViewVisible) {
            view.hideCreationView()
            return true
        }
        if (view.isGridViewVisible) {
            view.hideGridView()
            return true
        }
        if (view.isSearchViewVisible) {
            view.hideSearchView()
            return true
        }
        return false
    }

    /**
     * Only grid and search are remembered; the creation view is simply closed and does not come
     * back on resume.
     */
    override fun onPauseOverlays() {
        if (view.isGridViewVisible) {
            gridWasVisible = true
        }
        if (view.isSearchViewVisible) {
            searchWasVisible = true
        }
        if (view.isCreationViewVisible) {
            view.hideCreationView()
        }
    }

    override fun onResumeOverlays() {
        if (gridWasVisible) {
            gridWasVisible = false
            view.showGridView()
        }
        if (searchWasVisible) {
            searchWasVisible = false
            view.showSearchView()
        }
    }

    override fun onDocumentClick(): Boolean {
        return false
    }

    /**
     * The view components get the document before the field is set, so they can render while
     * annotations are still being fetched.
     */
    override fun onDocumentLoaded(value: PdfDocument) {
        view.setThumbnailBarDocument(value)
        view.setModularSearchViewDocument(value)
        view.setThumbnailGridDocument(value)
        document = value

        if (navDoc == null) {
            AppLog.info("Annotations not allowed")
        } else if (navDoc.isAnyAnnotationsAllowed) {
            // A fresh Job on the main dispatcher; nothing in this class keeps or cancels it, so
            // the fetch runs on after release.
            val scope = CoroutineScope(Job() + Dispatchers.Main)
            scope.launch(CoroutineExceptionHandler { _, exception ->
                AppLog.error(exception)
            }) {
                val appEvent = AppState.sessionStore.event
                val url = PdfUrls.annotations(appEvent.nodeUrl, appEvent.eid, navDoc.docId)
                val result = AppState.sessionStore.getFetch<PdfAnnotationDocument>(url)
                // A failed fetch is ignored, leaving the document with only its embedded
                // annotations.
                if (result is NetworkResult.Success) {
                    addHighlights(value, result.data)
                    addNotes(value, result.data)
                }
            }
        } else {
            view.showToastMessage("Annotations not allowed")
        }

        // A one-page document has nothing to navigate, so the thumbnail bar is hidden.
        if (document.pageCount == 1) {
            view.hideThumbnailBar()
        }
    }

    /**
     * Returning true lets every save requested by the viewer go ahead.
     */
    override fun onDocumentSave(value: PdfDocument?, options: SaveOptions?): Boolean {
        return true
    }

    /**
     * Posts the current highlight and note annotations under the key "doc" to the same URL used
     * for fetching.
     */
    private fun saveAnnotations(value: PdfDocument) {
        if (navDoc != null) {
            val scope = CoroutineScope(Job() + Dispatchers.Main)
            scope.launch(CoroutineExceptionHandler { _, exception ->
                AppLog.error(exception)
            }) {
                val appEvent = AppState.sessionStore.event
                val url = PdfUrls.annotations(appEvent.nodeUrl, appEvent.eid, navDoc.docId)
                val doc = this@PdfDocumentPresenter.buildDocMap(value)
                val data = mutableMapOf("doc" to doc)
                val result = AppState.sessionStore.saveFetch<PdfAnnotationAnswer>(url, data)
                if (result is NetworkResult.Success) {
                    val answer = result.data
                    // When the server reports a new document, its id is stored on navDoc, so the
                    // next buildDocMap sends it as _id and fp_ext_id.
                    if (answer.documentStatus == "created") {
                        navDoc.docId = answer.documentId
                    }
                } else {
                    // Any result other than Success is treated as an error.
                    val error = result as NetworkResult.Error
                    view.showToastMessage("Error while trying to save the pdf annotations")
                    AppLog.error(error.exception)
                }
            }
        }
    }

    /**
     * Saved, failed and cancelled saves all call release, which only tears down the UI once no
     * unsaved changes remain.
     */
    override fun onDocumentSaved(value: PdfDocument) {
        release()
    }

    override fun onDocumentSaveFailed(value: PdfDocument, e: Throwable) {
        AppLog.debug("onDocumentSaveFailed: " + e.message)
        release()
    }

    override fun onDocumentSaveCancelled(value: PdfDocument) {
        release()
    }

    override fun onDocumentZoomed(value: PdfDocument?, pageIndex: Int, zoom: Float) {
    }

    override fun onPageClick(
        value: PdfDocument,
        pageIndex: Int,
        event: MotionEvent?,
        point: PointF?,
        annotation: Annotation?
    ): Boolean {
        // While the creation view is open, page taps are consumed so they don't toggle the
        // toolbar.
        if (view.isCreationViewVisible) {
            // Consume event.
            return true
        }
        if (view.isToolbarVisible) {
            view.hideToolbar()
        } else {
            view.showToolbar()
        }
        // The thumbnail bar toggles along with the toolbar when there is no navDoc or its page bar
        // is enabled; otherwise it stays as it is.
        if (navDoc == null) {
            if (view.isThumbnailBarVisible) {
                view.hideThumbnailBar()
            } else {
                view.showThumbnailBar()
            }
        } else if (navDoc.isPageBarEnabled) {
            if (view.isThumbnailBarVisible) {
                view.hideThumbnailBar()
            } else {
                view.showThumbnailBar()
            }
        }
        // Returning false leaves the tap for the viewer's own handling, such as selecting an
        // annotation.
        return false
    }

    override fun onPageChanged(value: PdfDocument, pageIndex: Int) {
        currentPage = pageIndex
    }

    override fun onPageUpdated(value: PdfDocument?, pageIndex: Int) {
    }

    override fun onChangeAnnotationCreationMode(controller: AnnotationCreationController) {
    }

    override fun onEnterAnnotationCreationMode(controller: AnnotationCreationController) {
        view.bindAnnotationCreationController(controller)
        view.hideToolbar()
    }

    /**
     * Unsaved changes are uploaded before the controller is unbound; upload errors only show a
     * toast.
     */
    override fun onExitAnnotationCreationMode(controller: AnnotationCreationController) {
        if (document.wasModified()) {
            saveAnnotations(document)
        }
        view.unbindAnnotationCreationController()
        view.showToolbar()
    }

    override fun onChangeAnnotationEditingMode(controller: AnnotationEditingController) {
    }

    override fun onEnterAnnotationEditingMode(controller: AnnotationEditingController) {
        view.bindAnnotationEditingController(controller)
        view.hideToolbar()
        view.showThumbnailBar()
    }

    override fun onExitAnnotationEditingMode(controller: AnnotationEditingController) {
        if (document.wasModified()) {
            saveAnnotations(document)
        }
        view.unbindAnnotationEditingController()
        view.showToolbar()
    }


    override fun onEnterTextSelectionMode(controller: TextSelectionController) {
        view.bindTextSelectionController(controller)
        view.hideToolbar()
        view.showThumbnailBar()
    }

    /**
     * Text selection does not change annotations here, so exiting does not trigger a save.
     */
    override fun onExitTextSelectionMode(controller: TextSelectionController) {
        view.unbindTextSelectionController()
        view.showToolbar()
    }

    override fun onDocumentLoadFailed(exception: Throwable?) {
    }

    override fun onAttach() {
        // Preferences are loaded here rather than in the constructor, so they exist before any
        // annotation is created.
        preferences = AnnotationPreferences.from(context)
        val creatorName = preferences.store.getString("pref_annotation_creator_name", null)
        // A creator name is written only once, if none is stored yet, a navDoc exists and the
        // session event is ready. First and last names are joined with no separator.
        if (creatorName == null && navDoc != null && AppState.sessionStore.isEventInitialized()) {
            val event = AppState.sessionStore.event
            preferences.store.edit()
                .putString("pref_annotation_creator_name", event.userFirstName + event.userLastName)
                .apply()
        }

        view.registerDocumentListener(this)
        view.registerAnnotationCreationModeChangeListener(this)
        view.registerAnnotationEditingModeChangeListener(this)
        view.registerTextSelectionModeChangeListener(this)
        view.addToolbar()

        // The grid is offered only for a navDoc that uses neither live slides nor live voting.
        if (navDoc != null && !navDoc.isLiveSlidesEnabled && !navDoc.isLiveVotingEnabled) {
            view.enableGrid()
        } else {
            view.disableGrid()
        }
        // Search and sharing are on when there is no navDoc, and otherwise follow its flags.
        if (navDoc == null) {
            view.enableSearch()
        } else if (navDoc.isTextSearchEnabled) {
            view.enableSearch()
        } else {
            view.disableSearch()
        }
        if (navDoc == null) {
            view.enableSharing()
        } else if (navDoc.isFileSharingEnabled) {
            view.enableSharing()
        } else {
            view.disableSharing()
        }
        // Editing needs a navDoc that allows some kind of annotation; a null navDoc disables it.
        if (navDoc != null && navDoc.isAnyAnnotationsAllowed) {
            view.enableEdit()
        } else {
            view.disableEdit()
        }
        if (navDoc != null) {
            if (!navDoc.isPageBarEnabled) {
                view.hideThumbnailBar()
            }
        }
        // Q&A is always disabled on this screen.
        view.disableQnA()

        view.setToolbarTitle(navDoc?.title ?: "")
        if (navDoc != null && navDoc.isPortraitOnly) {
            view.lockScreenInPortraitMode()
        }
    }

    /**
     * Without a navDoc the result is an empty map.
     */
    private fun buildDocMap(doc: PdfDocument): Map<String, Any?> {
        navDoc ?: return mapOf()
        return mutableMapOf<String, Any?>().also { docMap ->
            if (navDoc.docId != null) {
                docMap["_id"] = navDoc.docId
                docMap["fp_ext_id"] = navDoc.docId
            }
            docMap["parent_doc_id"] = navDoc.parentDocId
            val appEvent = AppState.sessionStore.event
            docMap["fp_owner"] = appEvent.pid
            docMap["type"] = "pdf"
            docMap["fp_type"] = "note"

            val annotations = mutableListOf<PdfAnnotation>()
            // Only NOTE and HIGHLIGHT annotations are sent; all other types are dropped from the
            // upload.
            for (annotation in doc.annotationProvider.getAllAnnotationsOfType(
                EnumSet.of(AnnotationType.NOTE, AnnotationType.HIGHLIGHT)
            )) {
                if (annotation.type == AnnotationType.HIGHLIGHT) {
                    val highlight = annotation as HighlightAnnotation
                    // One stored entry per highlighted rectangle; stored pages are 1-based.
                    highlight.rects.map { rect ->
                        annotations.add(
                            PdfAnnotation(
                                page = 1 + highlight.pageIndex,
                                quadPoints = listOf(
                                    QuadPoints(
                                        x1 = rect.left,
                                        y1 = rect.top,
                                        x2 = rect.right,
                                        y2 = rect.top,
                                        x3 = rect.left,
                                        y3 = rect.bottom,
                                        x4 = rect.right,
                                        y4 = rect.bottom
                                    )
                                ),
                                type = PdfAnnotationType.HIGHLIGHT.stringValue,
                                timeStamp = (highlight.createdDate?.time ?: 0L) / 1000L,
                                highlightedText = highlight.name,
                                highlightPdfRect = PdfRect(rect.bottom, rect.top, rect.left, rect.right),
                                contents = highlight.contents ?: ""
                            )
                        )
                    }
                }
                // A note is stored as its box corner minus 30 on each axis; a box with left 100
                // and top 200 is stored as 70 and 170. addNotes adds the 30 back to restore the
                // same corner. The timestamp is in seconds, for example 5500 ms becomes 5, and a
                // missing creation date gives 0.
                if (annotation.type == AnnotationType.NOTE) {
                    val note = annotation as NoteAnnotation
                    annotations.add(
                        PdfAnnotation(
                            page = 1 + note.pageIndex,
                            type = PdfAnnotationType.TEXT.stringValue,
                            timeStamp = (note.createdDate?.time ?: 0L) / 1000L,
                            notePosX = note.getBoundingBox(null).left - 30f,
                            notePosY = note.getBoundingBox(null).top - 30f,
                            contents = note.contents ?: ""
                        )
                    )
                }
            }

            docMap["annotations"] = annotations
        }
    }

    /**
     * Called on the main dispatcher from onDocumentLoaded. Each stored highlight becomes a yellow
     * highlight with at most one rectangle, taken from highlightPdfRect. Stored pages are 1-based,
     * so page 3 goes to index 2.
     */
    private suspend fun addHighlights(value: PdfDocument, annotationDoc: PdfAnnotationDocument) {
        annotationDoc.annotations
            .filter { it.type == PdfAnnotationType.HIGHLIGHT.stringValue }
            .forEach { pdfAnnotation ->
                val rects = mutableListOf<RectF>()

                pdfAnnotation.highlightPdfRect.let {
                    if (it != null) {
                        rects.add(
                            RectF(
                                it.lowerLeftX,
                                it.upperRightY,
                                it.upperRightX,
                                it.lowerLeftY
                            )
                        )
                    }
                }

                // Each annotation is added to the page first and only then reported to the view,
                // so the view redraws an annotation that already exists.
                HighlightAnnotation(pdfAnnotation.page - 1, rects).also {
                    it.color = Color.YELLOW

                    it.contents = pdfAnnotation.contents
                    value.annotationProvider.addAnnotationToPage(it)
                    withContext(Dispatchers.Main) {
                        notifyAnnotationChanged(it)
                    }
                }
            }
    }

    /**
     * Loads notes stored with the TEXT type. From the stored position (70, 170), the icon box
     * becomes left 100, top 200, right 130, bottom 230.
     */
    private suspend fun addNotes(value: PdfDocument, annotationDoc: PdfAnnotationDocument) {
        annotationDoc.annotations
            .filter { it.type == PdfAnnotationType.TEXT.stringValue }
            .forEach { pdfAnnotation ->
                // Note icons occupy a 30x30 box whose left and top are 30 more than the stored
                // position.
                val rect = if (pdfAnnotation.notePosX != null && pdfAnnotation.notePosY != null) {
                    RectF(
                        pdfAnnotation.notePosX + 30f,
                        pdfAnnotation.notePosY + 30f,
                        pdfAnnotation.notePosX + 60f,
                        pdfAnnotation.notePosY + 60f
                    )
                } else {
                    // Notes without a stored position are placed in a 30 by 30 box at the page
                    // origin.
                    RectF(0f, 0f, 30f, 30f)
                }

                NoteAnnotation(
                    pdfAnnotation.page - 1,
                    rect,
                    pdfAnnotation.contents,
                    "Note"
                ).also {
                    it.color = Color.YELLOW

                    value.annotationProvider.addAnnotationToPage(it)
                    withContext(Dispatchers.Main) {
                        notifyAnnotationChanged(it)
                    }
                }
            }
    }

    /**
     * Reports only when a navDoc exists. It checks the highlight permission for notes as well as
     * highlights, and shows a toast instead when that permission is off.
     */
    private fun notifyAnnotationChanged(value: Annotation) {
        if (navDoc != null) {
            if (navDoc.isHighlightAnnotationsAllowed) {
                view.notifyAnnotationHasChanged(value)
            } else {
                view.showToastMessage("Annotations not allowed!")
            }
        }
    }
}

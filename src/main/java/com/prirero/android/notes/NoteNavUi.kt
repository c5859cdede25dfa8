/*
 * Shows and edits one note as a vertical stack of text fields and images inside a navigation
 * fragment, with the NoteNavPresenter created in onActivityCreated holding the document, its
 * element list and the changed flag. setNoteItems rebuilds the stack from elements, and each
 * field's watcher writes edits back into its element or the document content, marking the
 * presenter changed. Gallery and camera taps pass through a permission launcher, then a content or
 * photo launcher, and hand the resulting Uri to presenter.addImage. Back saves changed content,
 * runs the delete-button app script for an empty note, or pops the back stack.
 */
package com.prirero.android.notes

import android.Manifest
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.ScaleAnimation
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.ScrollView
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.navigation.fragment.NavHostFragment

import com.fasterxml.jackson.databind.node.NullNode
import com.prirero.android.fragments.NavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ShareHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.notes.model.NoteDocument
import com.prirero.android.notes.model.NoteNavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.givdemo15.R

import java.io.File
import java.io.IOException
import java.util.Date

import o.MainApplication as AppContextHolder
import androidx.constraintlayout.widget.ConstraintLayout as AttachImagesLayout
import common.ClickUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder as DialogBuilder
import o.ErrorReporter as ErrorLogger
import o.ImageLoader
import o.KeyboardUtils
import common.NoteEditText
import common.NoteImageView
import app.NoteController as NoteNavPresenter
import o.ParentView as NoteParentView
import o.PermissionUtils
import o.AppServices as ServiceLocator
import androidx.core.graphics.drawable.toBitmap

open class NoteNavUi : NavFragment<NoteNavDoc, NoteNavPresenter>() {

    /**
     * Translation keys looked up through trHelper: the first-field hint and the two popup menu
     * labels.
     */
    private val I18N_NOTE_HINT = "note_nav.write_note_hint"
    private val I18N_DELETE = "general.delete"
    private val I18N_SHARE = "general.share"

    /**
     * Item ids for the image long-press popup; the click listener tells share from delete only by
     * these values.
     */
    private val MENU_ID_DELETE = 1
    private val MENU_ID_SHARE = 2

    private lateinit var notesLayout: LinearLayout
    private lateinit var noteParent: NoteParentView
    private lateinit var parentTitle: TextView
    private lateinit var separator: View
    private lateinit var popupMenuAnchor: View
    private lateinit var scrollView: ScrollView
    private lateinit var attachImages: AttachImagesLayout
    private lateinit var gallery: ImageView
    private lateinit var camera: ImageView

    private val contrastModeHelper: ContrastModeHelper = ServiceLocator.getContrastModeHelper()
    /**
     * Becomes true after the first scroll to the bottom, so later rebuilds neither count images
     * nor scroll again.
     */
    private var alreadyScrolled: Boolean = false
    /**
     * Set only in onActivityCreated; listeners and callbacks that touch it before then would hit
     * an uninitialized lateinit.
     */
    protected lateinit var presenter: NoteNavPresenter
    /**
     * Images still loading from the first build; the scroll to the bottom waits until this drops
     * back to 0.
     */
    private var imagesToLoad: Int = 0
    private var openedFromResult: Boolean = false
    /**
     * Content Uri of the file the camera should write into, kept between launching TakePicture and
     * its result and saved in the instance state.
     */
    private var pendingImageUri: String? = ""

    private val URI_KEY = "NoteNavUi.pendingImageUri"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Restores the camera target so a photo taken while the fragment was recreated can still
        // be added.
        if (savedInstanceState != null) {
            pendingImageUri = savedInstanceState.getString(URI_KEY, "")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflateFragmentView(inflater, container, 2131624127)
        initViews(view)
        return view
    }

    private fun initViews(view: View) {
        notesLayout = view.findViewById<LinearLayout>(R.id.notesLayout)
        noteParent = view.findViewById(R.id.noteParent)
        parentTitle = view.findViewById(R.id.parentTitle)
        separator = view.findViewById(R.id.noteSeparator)
        popupMenuAnchor = view.findViewById(R.id.popupMenuAnchor)
        scrollView = view.findViewById(R.id.noteScrollView)
        attachImages = view.findViewById(R.id.attachImagesLayout)
        gallery = view.findViewById(R.id.ivGallery)
        camera = view.findViewById(R.id.ivCamera)
    }

    public override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The callback is tied to viewLifecycleOwner, so it is removed with the view and back goes
        // through onBackPressed only while the view exists.
        requireActivity().onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBackPressed()
                }
            })

        // The presenter is built here because it needs the created view and navDoc; initListeners
        // follows so the click handlers have a presenter to call.
        presenter = NoteNavPresenter(this, navDoc, view)

        initListeners()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before onActivityCreated, so only views and contrastModeHelper are used here, never
        // the presenter.
        themeUIForContrastMode()
    }

    override fun onResume() {
        super.onResume()
        // Cleared on each resume; set by the gallery result and read by others through
        // isOpenedFromResult.
        openedFromResult = false
    }

    private fun themeUIForContrastMode() {
        // With the Default appearance the layout's own colors stay untouched.
        if (contrastModeHelper.appearance === ContrastModeHelper.Appearance.Default) return
        Themer.themeBackground(view!!.findViewById(R.id.noteRL), NullNode.instance, ContrastModeColor.Background4)
        Themer.themeBackground(attachImages, NullNode.instance, ContrastModeColor.Background4)
        // Both media icons get the Foreground1 color, with white when the helper has no value for
        // it.
        gallery.imageTintList = ColorStateList.valueOf(
            contrastModeHelper.getColor(
                ContrastModeColor.Foreground1,
                Color.WHITE,
            ),
        )
        camera.imageTintList = ColorStateList.valueOf(
            contrastModeHelper.getColor(
                ContrastModeColor.Foreground1,
                Color.WHITE,
            ),
        )
    }

    private fun initListeners() {
        notesLayout.setOnClickListener { presenter.onNotesLayoutClicked() }
        // Taps within 2000 ms of the last are ignored; the keyboard is hidden first so the
        // permission dialog and picker are not covered.
        ClickUtils.setOnThrottledClickListener(gallery, 2000L) {
            hideKeyboard()
            storagePermissionRequest.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
            null
        }
        ClickUtils.setOnThrottledClickListener(camera, 2000L) {
            hideKeyboard()
            cameraPermissionRequest.launch(Manifest.permission.CAMERA)
            null
        }
    }

    override fun providesOptionsMenu(): Boolean {
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every item, handled or not, reports true as consumed.
        when {
            item.itemId == android.R.id.home -> {
                onBackPressed()
            }
            item.itemId == R.id.menu_share -> {
                // Share All Button: builds one entry per note element
                val presenter = this.presenter
                val share = HashMap<String, Any>()
                val data = ArrayList<Map<String, String>>()
                for (element in presenter.elements) {
                    val entry = HashMap<String, String>()
                    if (element is NoteDocument.TextNoteElement) {
                        entry["type"] = "text"
                        entry["mime_type"] = "text/plain"
                        entry["content"] = element.text ?: ""
                    } else if (element is NoteDocument.ImageNoteElement) {
                        entry["type"] = "image"
                        entry["mime_type"] = "image/*"
                        entry["content"] = element.url ?: ""
                    }
                    data.add(entry)
                }
                share["title"] = "Shared notes"
                share["data"] = data
                // The share map holds a fixed title and the list, and goes to shareAllNotesItems
                // on the presenter's UI.
                presenter.getUi()!!.shareAllNotesItems(share)
            }
        }
        return true
    }

    /**
     * Inflate toolbar menu while also handling whether to set the items to match branding colors.
     */
    public override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        setToolbarMenu()
    }

    private fun setToolbarMenu() {
        // The menu is inflated on every onCreateOptionsMenu call; only the share item is tinted,
        // and only outside the Default appearance.
        toolbar.inflateMenu(2131689485)

        if (contrastModeHelper.appearance === ContrastModeHelper.Appearance.Default) return

        val isToolbarEmpty = toolbar.menu == null
        if (isToolbarEmpty) return

        val shareActionItem = toolbar.menu?.findItem(R.id.menu_share)
        if (shareActionItem != null)
            Themer.tintMenuItem(shareActionItem, ContrastModeColor.Primary)
    }

    fun onBackPressed() {
        val shouldSaveChanges = presenter.shouldSaveChanges()
        // Because && binds tighter than ||, deletion applies when nothing must be saved and either
        // rich-media is on with no elements, or it is off with null or empty content.
        val shouldDeleteNote = !shouldSaveChanges && (
            presenter.allowRichMediaText() &&
                presenter.elements.isEmpty() ||
                !presenter.allowRichMediaText() &&
                (presenter.document.content == null || presenter.document.content.isEmpty())
            )
        if (shouldSaveChanges || !shouldDeleteNote) {
            // An unchanged note writes nothing and falls through to popping the back stack.
            if (presenter.changed) {
                if (presenter.allowRichMediaText()) {
                    // Rich-media notes copy the presenter's element list into the document before
                    // saving.
                    presenter.document.noteElements = presenter.elements
                    presenter.save(presenter.document)
                    presenter.noteSaved = true
                } else {
                    val content = presenter.document.content
                    presenter.document.content = content

                    // Timestamps are whole seconds: 1234567 ms becomes 1234; the persistent one is
                    // set only when shouldSaveChanges holds.
                    val date = Date()
                    presenter.document.setTimestampEdited(date.time / 1000)
                    if (presenter.shouldSaveChanges())
                        presenter.document.setTimestampPersistent(date.time / 1000)
                    presenter.save(presenter.document)
                    presenter.noteSaved = true
                }
            }
        } else {
            // deleting an empty note is handed to the delete button action, no navigation here;
            // without one, back leaves as it does for other notes
            val deleteButton = (presenter.doc!! as NoteNavDoc).actions.deleteButton
            if (deleteButton != null) {
                try {
                    presenter.document.let { document ->
                        val params = deleteButton.cloneParams()
                        params["note"] = ObjectMapperFactory.getObjectMapper().convertValue(document, Map::class.java) as Map<String, Any>
                        deleteButton.setParams(params)
                        ServiceLocator.getAppScriptsExecutor().executeAppScript(deleteButton)
                    }
                } catch (t: Throwable) {
                    ErrorLogger.logException(IOException("Unable to delete note: js is failed.", t))
                }
                return
            }
        }
        NavHostFragment.findNavController(this).popBackStack()
    }

    /**
     * Launchers are registered as property initializers, at construction, since the Activity
     * Result API rejects registration after the fragment is created.
     */
    private val pickImagePermissionRequest = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            presenter.addImage(uri)
            openedFromResult = true
        }
    }

    /**
     * Only a reported save with a non-empty stored Uri adds an image; a cancelled capture leaves
     * the note unchanged.
     */
    private val takePhotoPermissionRequest = registerForActivityResult(ActivityResultContracts.TakePicture()) { isSaved ->
        if (isSaved) {
            if (!TextUtils.isEmpty(pendingImageUri)) presenter.addImage(Uri.parse(pendingImageUri))
        }
    }

    private val storagePermissionRequest = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isSaved ->
        if (isSaved) pickImagePermissionRequest.launch("image/*") else {
            DialogBuilder(requireContext())
                .setTitle("Grant permissions")
                .setPositiveButton("Settings") { _, _ ->
                    PermissionUtils.openAppSettings((requireActivity()))
                }.setNegativeButton("Cancel", null)
                .setMessage("You have to grant access to the storage in order to select a photo")
                .create().show()
        }
    }

    private val cameraPermissionRequest = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isSave ->
        if (isSave) {
            // The file name is note_image_ plus the current millis, e.g. 123456 gives
            // note_image_123456 with no extension; mkdir creates the folder once under the cache
            // dir.
            val timeStamp: String = StringBuilder().append("note_image_").append(System.currentTimeMillis()).toString()
            val storageDir =
                File(AppContextHolder.context.cacheDir, "internal_media")
            if (!storageDir.exists()) storageDir.mkdir()
            val file = File(storageDir, timeStamp)
            val uri =
                FileProvider.getUriForFile(
                    AppContextHolder.context,
                    "com.prirero.givdemo15.fileprovider",
                    file,
                )
            // Stored before launch so the TakePicture callback knows which Uri to add.
            pendingImageUri = uri.toString()
            takePhotoPermissionRequest.launch(uri)
        } else {
            DialogBuilder(requireContext())
                .setTitle("Grant permissions")
                .setPositiveButton("Settings") { _, _ ->
                    PermissionUtils.openAppSettings((requireActivity()))
                }.setNegativeButton("Cancel", null)
                .setMessage("You have to grant permissions in order to take a photo")
                .create().show()
        }
    }

    override fun onReloadTriggered() {
    }

    fun setNoteItems(noteElements: List<NoteDocument.NoteElement>?) {
        // A null or empty list returns before clearing, so the views already shown stay in place.
        if (noteElements == null || noteElements.isEmpty()) {
            return
        }

        // remove existing views
        notesLayout.removeAllViews()

        // Images are counted only before the first scroll, e.g. two images give 2, and each load
        // result, success or failure, counts one down.
        if (!alreadyScrolled) {
            for (noteElement in noteElements) {
                if (noteElement.type === NoteDocument.NoteElement.Type.IMAGE) {
                    imagesToLoad++
                }
            }
        }

        for (noteElement in noteElements) {
            when (noteElement.type) {
                NoteDocument.NoteElement.Type.TEXT -> {
                    val editText = createEditTextView(noteElement as NoteDocument.TextNoteElement)
                    notesLayout.addView(editText)
                }
                NoteDocument.NoteElement.Type.IMAGE -> {
                    val imageElement = noteElement as NoteDocument.ImageNoteElement
                    val imageView = NoteImageView(context)
                    // The element timestamp is the view tag, which removeImageView and
                    // getImageViewWithTag search by; with equal timestamps findViewWithTag returns
                    // the first match.
                    imageView.tag = imageElement.timestamp
                    imageView.layoutParams =
                        LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    imageView.selectionOverlay.setBackgroundTintList(ColorStateList.valueOf(Themer.getBrandColor()!!))
                    imageView.progressBar.indeterminateDrawable
                        .setColorFilter(Themer.getBrandColor()!!, PorterDuff.Mode.SRC_ATOP)
                    notesLayout.addView(imageView)
                    imageView.progressBar.visibility = View.VISIBLE
                    ImageLoader.loadImage(imageElement.url, imageView.image, object : ImageLoader.Listener() {
                        override fun onLoadingComplete(drawable: Drawable?) {
                            imageView.progressBar.visibility = View.GONE
                            imagesToLoad--
                            scrollOnInitialLoad()
                            imageView.image.setImageBitmap(drawable?.toBitmap())
                        }

                        override fun onLoadingFailed(e: Exception?) {
                            imageView.progressBar.visibility = View.GONE
                            imagesToLoad--
                            scrollOnInitialLoad()
                        }
                    })
                    imageView.setOnFocusChangeListener { view, hasFocus ->
                        if (hasFocus) {
                            presenter.lastElement = noteElement
                        }
                    }
                    // The overlay marks the image while the popup is open and is hidden on
                    // dismiss; returning false leaves the long click unconsumed.
                    imageView.setOnLongClickListener {
                        imageView.selectionOverlay.visibility = View.VISIBLE

                        val popup = PopupMenu(context, popupMenuAnchor)
                        popup.menu.add(Menu.NONE, MENU_ID_SHARE, Menu.NONE, trHelper.translate(I18N_SHARE))
                        popup.menu.add(Menu.NONE, MENU_ID_DELETE, Menu.NONE, trHelper.translate(I18N_DELETE))

                        popup.setOnMenuItemClickListener { item ->
                            when (item.itemId) {
                                MENU_ID_DELETE -> {
                                    presenter.removeElement(noteElement, imageView)
                                    true
                                }
                                MENU_ID_SHARE -> {
                                    shareImage(noteElement as NoteDocument.ImageNoteElement)
                                    true
                                }
                                else -> false
                            }
                        }
                        popup.setOnDismissListener {
                            imageView.selectionOverlay.visibility = View.GONE
                        }
                        popup.show()
                        false
                    }
                    // Delete on a focused image removes its element; if that empties the layout, a
                    // new bottom field is added so text can still be entered; false lets the key
                    // event continue.
                    imageView.setOnKeyListener { view, keyCode, event ->
                        if (keyCode == KeyEvent.KEYCODE_DEL) {
                            if (imageView.hasFocus()) {
                                presenter.changed = true
                                presenter.removeElement(noteElement, imageView)
                                // if there is only one element and it is image, add editText at the end
                                if (notesLayout.childCount == 0) {
                                    createEditTextOnBottom()
                                }
                            }
                        }
                        false
                    }
                }
                else -> {
                    // NOOP
                }
            }
        }
    }

    private fun shareImage(imageElement: NoteDocument.ImageNoteElement) {
        // The shared file name uses the same millis pattern with .jpg appended.
        val shareHelper = ShareHelper()
        val url = imageElement.url
        val fileName = StringBuilder().append("note_image_").append(System.currentTimeMillis()).append(".jpg").toString()
        shareHelper.shareImage(url, fileName, this)
    }

    private fun scrollOnInitialLoad() {
        // Scrolls once, after every counted image has finished; post waits until the new views are
        // laid out.
        if (!alreadyScrolled && imagesToLoad == 0) {
            scrollView.post { scrollView.fullScroll(View.FOCUS_DOWN) }
            alreadyScrolled = true
        }
    }

    /**
     * Adds an empty field at the end of the layout; focusing it makes the presenter's
     * lastTextElement the current element.
     */
    fun createEditTextOnBottom(): EditText {
        // Create a EditText
        val editText: EditText = NoteEditText(context) {
            presenter.onEditTextEvent()
        }
        editText.id = R.id.notes_edit_text_bottom
        editText.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        editText.background = null

        notesLayout.addView(editText)
        editText.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                presenter.lastElement = presenter.lastTextElement as NoteDocument.NoteElement?
            }
        }

        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                val presenter = this@NoteNavUi.presenter
                // Rich-media notes write into lastTextElement, which must be non-null here;
                // otherwise the whole text replaces the document content.
                if (presenter.allowRichMediaText()) {
                    presenter.changed = true
                    presenter.lastTextElement!!.text = s.toString()
                } else {
                    val content = s.toString()
                    presenter.changed = true
                    presenter.document.content = content
                }
                // an emptied bottom field is removed while other elements remain
                if (TextUtils.isEmpty(s.toString())) {
                    if (presenter.getUi()!!.getChildCount() > 1) {
                        presenter.removeElement(presenter.lastTextElement as NoteDocument.NoteElement?, editText)
                    }
                }
            }
        })
        styleEditTextForContrastMode(editText)

        return editText
    }

    @Deprecated(message = "Superseded by setNoteItems.")
    fun setNoteContents(noteCourse: String) {
        // Create a EditText
        val editText = EditText(context)
        editText.id = R.id.notes_edit_text
        editText.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        editText.setText(noteCourse)
        editText.background = null

        // Register this EditText with our TextWatcher
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                val content = s.toString()
                presenter.changed = true
                presenter.document.content = content
            }
        })

        notesLayout.addView(editText)
    }

    /**
     * Each related action runs on its own, so one failing script is logged and the rest still run.
     */
    fun showNoteParent(parent: String, relatesToActions: List<AppScriptInfo>) {
        noteParent.visibility = View.VISIBLE
        noteParent.setOnClickListener {
            for (action in relatesToActions) {
                try {
                    ServiceLocator.getAppScriptsExecutor().executeAppScript(action)
                } catch (e: Exception) {
                    ErrorLogger.logException(e)
                }
            }
        }
        parentTitle.setText(parent)
        separator.visibility = View.VISIBLE
        // The separator grows horizontally from its center, scale 0 to 1 with height fixed, after
        // a 400 ms delay over 400 ms; fillAfter keeps it at full width.
        val anim = ScaleAnimation(0f, 1f, 1f, 1f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f)
        anim.interpolator = DecelerateInterpolator()
        anim.startOffset = 400
        anim.fillAfter = true
        anim.duration = 400
        separator.startAnimation(anim)
    }

    fun removeNoteParent() {
        noteParent.visibility = View.GONE
        separator.visibility = View.GONE
    }

    /**
     * Builds the field for one text element and adds no view itself; setNoteItems adds it.
     */
    private fun createEditTextView(noteElement: NoteDocument.TextNoteElement): EditText {
        // Create a EditText
        val editText: EditText = NoteEditText(context) {
            presenter.onEditTextEvent()
        }
        editText.id = R.id.notes_edit_text
        editText.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // Text is set before the watcher is added, so loading the note does not mark it changed.
        editText.setText(noteElement.text)
        editText.background = null

        // Register this EditText with our TextWatcher
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                presenter.changed = true
                noteElement.text = s.toString()
            }
        })

        // Focus records this element as the presenter's current one, as image focus does.
        editText.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) presenter.lastElement = noteElement
        }

        styleEditTextForContrastMode(editText)

        return editText
    }

    /**
     * Text takes Foreground1 and hints Foreground2, with white where the helper has no value.
     */
    private fun styleEditTextForContrastMode(editText: EditText) {
        if (contrastModeHelper.appearance === ContrastModeHelper.Appearance.Default) return

        editText.setTextColor(contrastModeHelper.getColor(ContrastModeColor.Foreground1, Color.WHITE))
        editText.setHintTextColor(
            contrastModeHelper.getColor(ContrastModeColor.Foreground2, Color.WHITE),
        )
    }

    fun showMediaBar() {
        attachImages.visibility = View.VISIBLE
    }

    fun hideMediaBar() {
        attachImages.visibility = View.GONE
    }

    /**
     * Only an EditText at index 0 shows the hint: with [field, image, field] the first gets it and
     * the third is cleared, and if an image comes first no field has a hint.
     */
    fun updateHintLabels() {
        // updates hint text for editText elements
        for (i in 0 until notesLayout.childCount) {
            val child = notesLayout.getChildAt(i)
            if (child is EditText) {
                child.hint = if (i == 0) trHelper.translate(I18N_NOTE_HINT) else null
            }
        }
    }

    fun getChildAt(index: Int): View? {
        return notesLayout.getChildAt(index)
    }

    fun getChildCount(): Int {
        return notesLayout.childCount
    }

    /**
     * Does nothing when no child carries the tag.
     */
    fun removeImageView(imageTimestamp: Long) {
        val imageView = notesLayout.findViewWithTag<View>(imageTimestamp)
        imageView?.let { removeView(it) }
    }

    fun getImageViewWithTag(imageTimestamp: Long): NoteImageView? {
        return notesLayout.findViewWithTag<NoteImageView>(imageTimestamp)
    }

    fun removeView(view: View) {
        notesLayout.removeView(view)
    }

    fun removeViewAt(viewIndex: Int) {
        notesLayout.removeViewAt(viewIndex)
    }

    /**
     * True only between a gallery pick and the next onResume.
     */
    fun isOpenedFromResult(): Boolean {
        return openedFromResult
    }

    fun showKeyboard(editText: View) {
        KeyboardUtils.showKeyboard(context, editText)
    }

    fun hideKeyboard() {
        KeyboardUtils.hideKeyboard(activity)
    }

    /**
     * Hides the keyboard first so it does not stay open over the previous screen.
     */
    fun closeView() {
        KeyboardUtils.hideKeyboard(activity)
        NavHostFragment.findNavController(this).popBackStack()
    }

    public fun shareAllNotesItems(share: Map<String, Any>) {
        ShareHelper().shareExternal(this, share)
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the camera target Uri, which onCreate reads back.
        outState.putString(URI_KEY, pendingImageUri)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Unregister listeners
        notesLayout.setOnClickListener(null)
        gallery.setOnClickListener(null)
        camera.setOnClickListener(null)
    }

    override fun onDestroy() {
        super.onDestroy()

        // All four launchers are unregistered, so none delivers a result after destruction.
        pickImagePermissionRequest.unregister()
        takePhotoPermissionRequest.unregister()
        cameraPermissionRequest.unregister()
        storagePermissionRequest.unregister()
    }
}

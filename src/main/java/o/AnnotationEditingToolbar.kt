package o

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import com.pspdfkit.annotations.AnnotationFlags
import com.pspdfkit.annotations.AnnotationType
import com.pspdfkit.annotations.configuration.AnnotationProperty
import com.pspdfkit.annotations.sound.AudioEncoding
import com.pspdfkit.configuration.sharing.ShareFeatures
import com.pspdfkit.document.DocumentPermissions
import com.pspdfkit.internal.d2
import com.pspdfkit.internal.dq
import com.pspdfkit.internal.h5
import com.pspdfkit.internal.kk
import com.pspdfkit.internal.uf
import com.pspdfkit.internal.ye
import com.pspdfkit.ui.toolbar.ContextualToolbarMenuItem
import com.prirero.givdemo15.R
import java.util.ArrayList

/**
 * A contextual toolbar for editing annotations in a document.
 */
open class AnnotationEditingToolbar : ContextualToolbar<AnnotationEditingController>, AnnotationEvents.AnnotationEditingListener, UndoEvents.UndoHistoryListener, MenuItemClickListener {

    /** Color used to tint item icons.  */
    private var itemColor: Int = 0
    /** Secondary color of the items.  */
    private var itemSecondaryColor: Int = 0

    /** Drawable for the edit menu item.  */
    private var editIcon: Int = 0
    /** Drawable for the delete menu item.  */
    private var deleteIcon: Int = 0
    /** Drawable for the share menu item.  */
    private var shareIcon: Int = 0
    /** Drawable for the annotation note menu item.  */
    private var noteIcon: Int = 0
    /** Drawable for the instant comment menu item.  */
    private var noteInstantCommentIcon: Int = 0
    /** Drawable for the copy menu item.  */
    private var copyIcon: Int = 0
    /** Drawable for the cut menu item.  */
    private var cutIcon: Int = 0
    /** Drawable for the undo menu item.  */
    private var undoIcon: Int = 0
    /** Drawable for the redo menu item.  */
    private var redoIcon: Int = 0
    /** Drawable for the play sound button menu item.  */
    private var playIcon: Int = 0
    /** Drawable for the record sound menu item.  */
    private var recordIcon: Int = 0

    /** Drawable showing the undo and redo buttons together.  */
    private var undoRedoHelper: dq? = null

    /** Undo manager listening to undo state changes.  */
    private var undoManager: UndoManager? = null

    /** Handler of the running share action.  */
    private var shareHandler: d2? = null

    /** Controller used to execute the actions corresponding to menu items.  */
    @JvmField
    internal var controller: AnnotationEditingController? = null

    /** Whether currently selected annotation can be shared.  */
    private val canShare: Boolean
        get() {
            // Because && binds tighter than ||, this is four alternatives: text, file, image and
            // sound. Each one needs extraction permission. Text needs non-empty contents, and a
            // file annotation needs an attached file. Sound needs a usable audio source whose
            // property 10004 (default SIGNED) reads SIGNED. The share item can exist while this is
            // false, and it is then shown disabled.
            val canShare = canShareText && canExtract && controller != null
                    && controller!!.getCurrentlySelectedAnnotation() != null
                    && !TextUtils.isEmpty(controller!!.getCurrentlySelectedAnnotation()!!.getContents())
                    || canShareFile && canExtract && controller != null
                    && controller!!.getCurrentlySelectedAnnotation() != null
                    && controller!!.getCurrentlySelectedAnnotation()!!.getType() == AnnotationType.FILE
                    && (controller!!.getCurrentlySelectedAnnotation() as FileAnnotation).attachedFile != null
                    || canShareImage && canExtract
                    || canShareSound && canExtract && controller != null
                    && controller!!.getCurrentlySelectedAnnotation() != null
                    && controller!!.getCurrentlySelectedAnnotation()!!.getType() == AnnotationType.SOUND
                    // Sound is only shared when its audio source is usable and signed-encoded.
                    && (controller!!.getCurrentlySelectedAnnotation() as SoundAnnotation).let { sound ->
                        sound.audioSource != null && sound.audioSource.j()
                                && sound.properties.a(10004, AudioEncoding::class.java, AudioEncoding.SIGNED) == AudioEncoding.SIGNED
                    }
            return canShare
        }

    /**
     * Whether a controller is bound to this toolbar.
     */
    final override fun hasController(): Boolean {
        return controller != null
    }

    /** Whether currently selected annotation can be extracted.  */
    private val canExtract: Boolean
        get() = (controller != null && controller!!.getFragment().getDocument() != null
                && controller!!.getFragment().getDocument()!!.getPermissions().contains(DocumentPermissions.EXTRACT))

    /** Whether currently selected annotation is text share-able.  */
    private val canShareText: Boolean
        get() {
            if (controller == null || controller!!.getCurrentlySelectedAnnotation() == null) {
                // Toolbar UI state is uninitialized. We can't share.
                return false
            }

            // Only FREETEXT and NOTE annotations can share their text, each behind its own feature
            // flag.
            return if (controller!!.getCurrentlySelectedAnnotation()!!.getType() == AnnotationType.FREETEXT) {
                isFeatureEnabled(ShareFeatures.FREE_TEXT_ANNOTATION_SHARING)
            } else if (controller!!.getCurrentlySelectedAnnotation()!!.getType() == AnnotationType.NOTE) {
                isFeatureEnabled(ShareFeatures.NOTE_ANNOTATION_SHARING)
            } else {
                // Selected annotation is not the type we want.
                false
            }
        }

    /** Whether currently selected annotation is a file annotation that supports sharing of its embedded file.  */
    private val canShareFile: Boolean
        get() = if (isFeatureEnabled(ShareFeatures.EMBEDDED_FILE_SHARING) && controller != null
                && controller!!.getCurrentlySelectedAnnotation() != null
                && controller!!.getCurrentlySelectedAnnotation()!!.getType() == AnnotationType.FILE) {
            // Only the feature flag and the type are checked here. Whether a file is attached is
            // checked later in canShare.
            true
        } else false

    /** Whether currently selected annotation is an image that supports sharing.  */
    private val canShareImage: Boolean
        get() = if (isFeatureEnabled(ShareFeatures.IMAGE_SHARING) && controller != null
                && controller!!.getCurrentlySelectedAnnotation() != null
                && controller!!.getCurrentlySelectedAnnotation()!!.getType() == AnnotationType.STAMP &&
                (controller!!.getCurrentlySelectedAnnotation() as ImageStampAnnotation).hasImage()) {
            true
        } else false

    /** Whether currently selected annotation is a sound annotation that supports sharing.  */
    private val canShareSound: Boolean
        get() = if (isFeatureEnabled(ShareFeatures.SOUND_SHARING) && controller != null
                && controller!!.getCurrentlySelectedAnnotation() != null
                && controller!!.getCurrentlySelectedAnnotation()!!.getType() == AnnotationType.SOUND) {
            true
        } else false

    constructor(context: Context) : super(context) {
        // Every constructor runs init after super, so the style and grouping rule are always set,
        // whichever constructor is used.
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init(context)
    }

    /**
     * Takes color and drawable resource ids to initialize the local variables.
     *
     * @param context Context the toolbar is running in
     */
    private fun init(context: Context) {
        id = R.id.pspdf__annotation_editing_toolbar
        loadStyleAttributes(context)
        // The close button uses the same tint as the menu items.
        closeButton.setIconColor(itemColor)

        applyItemColor(itemColor)

        setMenuItemGroupingRule(ToolbarGroupingRule(getContext()))
    }

    /**
     * Loads the style attributes from the current theme and updates its properties.
     *
     * @param context     A `Context` to obtain the current theme from.
     */
    private fun loadStyleAttributes(context: Context) {
        // With no attribute set and no default style resource, values come from the theme's
        // default style attribute. Otherwise the fallbacks below apply.
        val a = context.theme.obtainStyledAttributes(null, annotationEditingToolbarStyleable, DEFAULT_STYLE_ATTR, 0)

        // The numbers are indices into the toolbar's styleable.
        itemColor = a.getColor(6, defaultItemColor())
        itemSecondaryColor = a.getColor(7, defaultSecondaryColor())

        editIcon = a.getResourceId(5, R.drawable.pspdf__ic_edit)
        deleteIcon = a.getResourceId(4, R.drawable.pspdf__ic_delete)
        shareIcon = a.getResourceId(11, R.drawable.pspdf__ic_share)
        noteIcon = a.getResourceId(1, R.drawable.pspdf__ic_replies)
        noteInstantCommentIcon = a.getResourceId(0, R.drawable.pspdf__ic_instant_comment)
        copyIcon = a.getResourceId(2, R.drawable.pspdf__ic_content_copy)
        cutIcon = a.getResourceId(3, R.drawable.pspdf__ic_content_cut)
        undoIcon = a.getResourceId(12, R.drawable.pspdf__ic_undo)
        redoIcon = a.getResourceId(10, R.drawable.pspdf__ic_redo)
        playIcon = a.getResourceId(8, R.drawable.pspdf__ic_play)
        recordIcon = a.getResourceId(9, R.drawable.pspdf__ic_record)

        // The TypedArray is returned to the pool here, so it must not be read after this line.
        a.recycle()
    }

    /**
     * Checks if a feature is enabled based on the fragment's configuration.
     *
     * @param shareFeatures bit flag that indicates the feature that users wants to use.
     */
    private fun isFeatureEnabled(shareFeatures: ShareFeatures): Boolean {
        // Without a controller every share feature counts as disabled, which makes all the
        // canShare* checks false.
        return if (controller == null) {
            false
        } else controller!!.getFragment().getConfiguration().AudioAttributesImplApi21Parcelizer().contains(shareFeatures)
    }

    override fun onAnnotationUpdated(annotation: Annotation) {
        updateToolbarItems()
    }

    override fun onChangeAnnotationEditingMode(controller: AnnotationEditingController?) {
        // A null controller keeps the current reference, so detach can still unregister the
        // listeners. The current menu items are left in place until detach.
        if (controller != null) {
            this.controller = controller
            val menuItems = createMenuItems(controller)
            setMenuItems(menuItems)
            updateToolbarItems()

            updateUndoRedo()
        }
    }

    override fun onEnterAnnotationEditingMode(controller: AnnotationEditingController) {

    }

    override fun onExitAnnotationEditingMode(controller: AnnotationEditingController) {

    }

    override fun onAnnotationCreated(annotation: Annotation) {

    }

    override fun onAnnotationRemoved(annotation: Annotation) {

    }

    override fun onAnnotationZOrderChanged(pageIndex: Int, oldOrder: List<Annotation>, newOrder: List<Annotation>) {

    }

    /**
     * Detaches the annotation editing toolbar from the current controller.
     */
    fun detach() {
        // Listeners and the undo manager are released only while a controller is attached. The
        // running share action is cancelled in either case.
        if (controller != null) {
            controller!!.getAnnotationManager().removeOnAnnotationUpdatedListener(this)
            controller!!.getAnnotationManager().removeOnAnnotationEditingModeChangeListener(this)

            controller = null

            if (undoManager != null) {
                undoManager!!.removeOnUndoHistoryChangeListener(this)
                undoManager = null
            }
        }

        if (shareHandler != null) {
            // Cancels the running share action so it does not outlive the toolbar's binding.
            shareHandler!!.a()
            shareHandler = null
        }
    }

    final override fun onUndoHistoryChanged() {
        updateUndoRedo()
    }

    /**
     * Attaches a new annotation editing controller to this toolbar.
     *
     * @param controller The controller to be attached.
     */
    fun attach(controller: AnnotationEditingController) {
        // The controller must be assigned before registerUndoListener, which reads this.controller
        // and returns early when it is null.
        this.controller = controller
        controller.getAnnotationManager().addOnAnnotationUpdatedListener(this)
        controller.getAnnotationManager().addOnAnnotationEditingModeChangeListener(this)
        registerUndoListener()

        // This always holds here because controller was assigned just above. It mirrors the null
        // guard in onChangeAnnotationEditingMode.
        if (this.controller != null) {
            val menuItems = createMenuItems(this.controller!!)
            setMenuItems(menuItems)
            updateToolbarItems()
            updateUndoRedo()
        }
    }

    /**
     * Creates menu items for this contextual toolbar.
     *
     * @param editingController The controller whose selected annotation the items are created for.
     * @return A list of menu items.
     */
    private fun createMenuItems(editingController: AnnotationEditingController): List<ContextualToolbarMenuItem> {
        val context = getContext()
        val annotation = editingController.getCurrentlySelectedAnnotation()
        val fragment = editingController.getFragment()
        val menuItems = ArrayList<ContextualToolbarMenuItem>(4)

        // With no selection the toolbar gets an empty item list. The capacity of 4 is only an
        // initial size.
        if (annotation == null) {
            return menuItems
        }

        // In this restricted mode only the delete item is offered for flagged annotations.
        val featureAccess = uf.j()
        // The feature flags are read while holding the lock on the shared instance, so d() and s()
        // come from one consistent state.
        val isInstantMRPMode = synchronized(featureAccess) { !featureAccess.d() && featureAccess.s() }
        // In this mode an annotation with property 2000 set gets only a delete item, and every
        // other item below is skipped. The property reads false when it is absent.
        if (isInstantMRPMode && annotation.properties.a(2000, false)) {
            val deleteItem = ContextualToolbarMenuItem.AudioAttributesCompatParcelizer(context, R.id.pspdf__annotation_editing_toolbar_item_delete, ResourceDrawables.get(context, deleteIcon), ye.a(context, 2132017520, null), itemColor, itemSecondaryColor, ContextualToolbarMenuItem.Position.END, false)
            menuItems.add(deleteItem)
            return menuItems
        }

        val configuration = editingController.getConfiguration()
        val containsInstantComments = annotation.instantComments.hasInstantComments()

        // Undo / Redo
        if (controller != null && controller!!.getCurrentlySelectedAnnotation() != null && controller!!.getCurrentlySelectedAnnotation()!!.getType() != AnnotationType.FILE
                && (configuration == null || configuration.`ComponentActivity$3`())) {
            val undo = ContextualToolbarMenuItem.AudioAttributesCompatParcelizer(context,
                    R.id.pspdf__annotation_editing_toolbar_item_undo, ResourceDrawables.get(context, undoIcon),
                    ye.a(context, 2132017788, null), itemColor, itemSecondaryColor,
                    ContextualToolbarMenuItem.Position.END, false)
            val undoRedoSubItems = ArrayList<ContextualToolbarMenuItem>(2)
            undoRedoSubItems.add(undo)

            // The redo item depends on the enable flag, while the undo item above depends on the
            // display flag. A null configuration shows both.
            if (configuration == null || configuration.startActivityForResult()) {
                val redo = ContextualToolbarMenuItem.AudioAttributesCompatParcelizer(context,
                        R.id.pspdf__annotation_editing_toolbar_item_redo, ResourceDrawables.get(context, redoIcon),
                        ye.a(context, 2132017714, null), itemColor, itemSecondaryColor,
                        ContextualToolbarMenuItem.Position.END, false)
                undoRedoSubItems.add(redo)
            }

            // An item whose drawable shows the undo and redo buttons together.
            val display = configuration == null || configuration.`ComponentActivity$3`()
            val editable = configuration == null || configuration.startActivityForResult()
            // This replaces any helper from an earlier menu, so updateUndoRedo only ever updates
            // the drawable of the current menu.
            val undoredoButton = dq(context, display, editable, undoIcon, redoIcon)
            undoRedoHelper = undoredoButton
            // This inner item reuses the undo item id but draws the combined undo/redo drawable.
            // It is the item the group built next shows; undo and redo are the group's sub-items.
            val function =
                ContextualToolbarMenuItem.AudioAttributesCompatParcelizer(
                    context, R.id.pspdf__annotation_editing_toolbar_item_undo, undoredoButton,
                    ye.a(context, 2132017788, null), itemColor, itemSecondaryColor, ContextualToolbarMenuItem.Position.END, false
                )

            // Create Undo Redo group menu item
            val undoRedoItem = ContextualToolbarMenuItem.read(R.id.pspdf__annotation_editing_toolbar_group_undo_redo, ContextualToolbarMenuItem.Position.END, false, undoRedoSubItems, function)

            // Don't open the submenu on click
            undoRedoItem.setOpenSubmenuOnClick(false)
            // Keep the submenu open after an item click
            undoRedoItem.setCloseSubmenuOnItemClick(false)
            menuItems.add(undoRedoItem)

            // Update undo redo action when it's created
            updateUndoRedo()
        }

        // Add note menu item if the annotation note property is supported.
        val annotationConfiguration = fragment.getAnnotationConfiguration()
        val isAnnotationNoteSupported = annotationConfiguration.isAnnotationPropertySupported(annotation.getType(), AnnotationProperty.ANNOTATION_NOTE)
        // This reads as (kk.n(annotation) && supported) || (FREETEXT && supported &&
        // uf.j().b(config)). The note property must be supported in both cases.
        val showComments = kk.n(annotation) && isAnnotationNoteSupported ||
                annotation.getType() == AnnotationType.FREETEXT && isAnnotationNoteSupported && uf.j().b(fragment.getConfiguration())

        if (showComments) {
            val noteDrawableRes: Int
            val noteTitleRes: Int
            if (containsInstantComments) {
                noteDrawableRes = noteInstantCommentIcon
                noteTitleRes = 2132017648
            } else {
                noteDrawableRes = noteIcon
                noteTitleRes = 2132017591
            }

            val noteItem = ContextualToolbarMenuItem.AudioAttributesCompatParcelizer(context,
                    R.id.pspdf__annotation_editing_toolbar_item_annotation_note, ResourceDrawables.get(context, noteDrawableRes),
                    ye.a(context, noteTitleRes, null), itemColor, itemSecondaryColor,
                    ContextualToolbarMenuItem.Position.END, false)
            // The note item is shown directly on the toolbar rather than in a submenu, when space
            // allows.
            noteItem.setDisplayOutsideOfSubmenuIfPossible(true)
            menuItems.add(noteItem)
        }

        // The inspector is never offered for NOTE or SOUND annotations, or when instant comments
        // are present.
        if (!containsInstantComments && annotation.getType() != AnnotationType.NOTE && annotation.getType() != AnnotationType.SOUND) {
            // Add inspector menu item.
            val picker = ContextualToolbarMenuItem.AudioAttributesCompatParcelizer(context,
                    R.id.pspdf__annotation_editing_toolbar_item_picker,
                    h5.a(context, itemColor, itemSecondaryColor),
                    ye.a(context, 2132017582, null), itemColor, itemSecondaryColor,
                    ContextualToolbarMenuItem.Position.END, false)
            // Tinting is off so the toolbar tint does not override the colors already given to
            // h5.a. updateToolbarItems later swaps in the annotation-specific icon.
            picker.setTintingEnabled(false)
            menuItems.add(picker)
        }

        // Add edit menu item.
        if (annotation.getType() === AnnotationType.NOTE) {
            val editDrawableRes: Int
            // The title starts as the instant comment title and is switched only when there are no
            // instant comments.
            var editTitleRes = 2132017648
            if (containsInstantComments) {
                editDrawableRes = noteInstantCommentIcon
            } else {
                editDrawableRes = editIcon
                editTitleRes = 2132017580
            }

            menuItems.add(ContextualToolbarMenuItem.AudioAttributesCompatParcelizer(context,
                    R.id.pspdf__annotation_editing_toolbar_item_edit, ResourceDrawables.get(context, editDrawableRes),
                    ye.a(context, editTitleRes, null), itemColor, itemSecondaryColor,
                    ContextualToolbarMenuItem.Position.END, false))
        }

        // Add sound menu items.
        if (annotation.getType() === AnnotationType.SOUND) {
            val play = ContextualToolbarMenuItem.AudioAttributesCompatParcelizer(context,
                    R.id.pspdf__annotation_editing_toolbar_item_play, ResourceDrawables.get(context, playIcon),
                    ye.a(context, 2132017479, null), itemColor, itemSecondaryColor,
                    ContextualToolbarMenuItem.Position.END, false)
            // Play and record are kept outside the submenu when possible. updateToolbarItems then
            // shows or hides each one according to the controller.
            play.setDisplayOutsideOfSubmenuIfPossible(true)
            menuItems.add(play)

            val record = ContextualToolbarMenuItem.AudioAttributesCompatParcelizer(context,
                    R.id.pspdf__annotation_editing_toolbar_item_record, ResourceDrawables.get(context, recordIcon),
                    ye.a(context, 2132017480, null), itemColor, itemSecondaryColor,
                    ContextualToolbarMenuItem.Position.END, false)
            record.setDisplayOutsideOfSubmenuIfPossible(true)
            menuItems.add(record)
        }

        // Add share menu item if it's enabled in the sharing configuration
        if (!containsInstantComments && (canShareText || canShareFile || canShareImage || canShareSound)) {
            val share = ContextualToolbarMenuItem.AudioAttributesCompatParcelizer(context,
                    R.id.pspdf__annotation_editing_toolbar_item_share, ResourceDrawables.get(context, shareIcon),
                    ye.a(context, 2132017753, null), itemColor, itemSecondaryColor,
                    ContextualToolbarMenuItem.Position.END, false)
            share.setDisplayOutsideOfSubmenuIfPossible(true)
            menuItems.add(share)
        }

        // File annotations never get a delete item, just as they get no undo/redo items above.
        if (!containsInstantComments && controller != null && controller!!.getCurrentlySelectedAnnotation() != null && controller!!.getCurrentlySelectedAnnotation()!!.getType() != AnnotationType.FILE) {
            // Add delete menu item.
            menuItems.add(ContextualToolbarMenuItem.AudioAttributesCompatParcelizer(context,
                    R.id.pspdf__annotation_editing_toolbar_item_delete, ResourceDrawables.get(context, deleteIcon),
                    ye.a(context, 2132017520, null), itemColor, itemSecondaryColor,
                    ContextualToolbarMenuItem.Position.END, false))
        }

        if (!containsInstantComments && controller != null && controller!!.getFragment().getConfiguration().`_lambda$new$0$androidx_activity_ComponentActivity`()
                && controller!!.getCurrentlySelectedAnnotation() != null &&
                uf.d().a(controller!!.getCurrentlySelectedAnnotation())) {
            // Add copy & cut menu items.
            val copyItem = ContextualToolbarMenuItem.AudioAttributesCompatParcelizer(context,
                    R.id.pspdf__annotation_editing_toolbar_item_copy, ResourceDrawables.get(context, copyIcon),
                    ye.a(context, 2132017510, null), itemColor, itemSecondaryColor,
                    ContextualToolbarMenuItem.Position.START, false)
            menuItems.add(copyItem)

            // Cut also removes the annotation, so it requires the annotation to be neither locked
            // nor content-locked. Copy has no such requirement.
            if (controller != null && controller!!.getCurrentlySelectedAnnotation() != null && !controller!!.getCurrentlySelectedAnnotation()!!.isLocked()
                    && !controller!!.getCurrentlySelectedAnnotation()!!.hasFlag(AnnotationFlags.LOCKEDCONTENTS)) {
                val cutItem = ContextualToolbarMenuItem.AudioAttributesCompatParcelizer(context,
                        R.id.pspdf__annotation_editing_toolbar_item_cut, ResourceDrawables.get(context, cutIcon),
                        ye.a(context, 2132017517, null), itemColor, itemSecondaryColor,
                        ContextualToolbarMenuItem.Position.START, false)
                menuItems.add(cutItem)
            }
        }

        return menuItems
    }

    /**
     * Handles clicks on the toolbar's menu items.
     *
     * @param item item.
     */
    protected final override fun onMenuItemClicked(item: ContextualToolbarMenuItem) {
        // In the case of the item being part of a submenu, we want to perform the action for the parent submenu item.
        var item = item
        // A click on a submenu child is handled as a click on its parent. The undo/redo group
        // therefore arrives here under the group id.
        if (item.AudioAttributesCompatParcelizer != null) {
            item = item.AudioAttributesCompatParcelizer
        }

        if (item != null && controller != null && item.isEnabled()) {
            val id = item.getId()
            if (id == closeButton.id) {
                controller!!.exitActiveMode()
            } else if (id == R.id.pspdf__annotation_editing_toolbar_item_edit || id == R.id.pspdf__annotation_editing_toolbar_item_picker) {
                performEdit(false)
            } else if (id == R.id.pspdf__annotation_editing_toolbar_item_annotation_note) {
                performEdit(true)
            } else if (id == R.id.pspdf__annotation_editing_toolbar_item_share) {
                if (controller != null) {
                    val annotation = controller!!.getCurrentlySelectedAnnotation()

                    if (annotation != null && canShare) {
                        // Only the most recent share handler is kept, so detach can reach it.
                        shareHandler = d2.a(controller!!.getFragment(), annotation)
                        shareHandler!!.b()
                    }
                }
            } else if (id == R.id.pspdf__annotation_editing_toolbar_item_delete) {
                controller!!.deleteCurrentlySelectedAnnotation()
            } else if (id == R.id.pspdf__annotation_editing_toolbar_item_undo || id == R.id.pspdf__annotation_editing_toolbar_group_undo_redo) {
                if (undoManager != null && undoManager!!.canUndo()) {
                    undoManager!!.undo()
                }
            } else if (id == R.id.pspdf__annotation_editing_toolbar_item_redo) {
                if (undoManager != null && undoManager!!.canRedo()) {
                    undoManager!!.redo()
                }
            } else if (id == R.id.pspdf__annotation_editing_toolbar_item_play) {
                controller!!.enterAudioPlaybackMode()
            } else if (id == R.id.pspdf__annotation_editing_toolbar_item_record) {
                controller!!.enterAudioRecordingMode()
            } else {
                val annotation = controller!!.getCurrentlySelectedAnnotation()
                val pasteManager = controller!!.getFragment().getInternal().getPasteManager()
                // Copy and cut need both a selection and a paste manager. Without either, the
                // click does nothing.
                if (annotation == null || pasteManager == null) {
                    return
                }

                if (id == R.id.pspdf__annotation_editing_toolbar_item_copy) {
                    val pasteSource = pasteManager.a(annotation)
                    // Copy only attaches a completion listener to the paste source here. Cut is
                    // started explicitly with execute().
                    pasteSource.setOnCompleteListener(CopyCompletionListener(this))
                } else if (item.id == R.id.pspdf__annotation_editing_toolbar_item_cut) {
                    val pasteSource = pasteManager.b(annotation)
                    pasteSource.execute()
                }
            }
        }
    }

    /**
     * Performs either edit or sets up a handler.
     *
     * @param directEdit Whether we should directly edit the annotation.
     */
    private fun performEdit(directEdit: Boolean) {
        if (controller == null) {
            return
        }

        val annotation = controller!!.getCurrentlySelectedAnnotation()
        if (annotation == null) {
            return
        }

        // Note annotations always open the editor, whatever the value of directEdit, so both the
        // edit and picker paths end here for them.
        if (annotation.getType() == AnnotationType.NOTE) {
            controller!!.showAnnotationEditor(annotation as NoteAnnotation)
            return
        }

        if (directEdit) {
            controller!!.showAnnotationEditor(annotation)
        } else {
            controller!!.toggleAnnotationInspector()
        }
    }

    /**
     * Updates undo and redo actions.
     */
    private fun updateUndoRedo() {
        // If we don't have an Undo manager to monitor, we don't need to update anything.
        if (undoManager == null) {
            // undoManager stays null whenever registerUndoListener bailed out, either because undo
            // is off in the configuration or because no controller was set. Undo items then keep
            // whatever visibility they were created with.
            return
        }

        val fragmentConfiguration = controller?.getConfiguration()
        val showUndoButton = fragmentConfiguration?.`ComponentActivity$3`() ?: true
        val enableUndoButton = fragmentConfiguration?.startActivityForResult() ?: true
        val canUndo = undoManager!!.canUndo()
        val canRedo = undoManager!!.canRedo()

        // Show undo/redo group if either button can act
        val displayUndo = (showUndoButton && canUndo) || (enableUndoButton && canRedo)
        setItemVisibility(R.id.pspdf__annotation_editing_toolbar_group_undo_redo, displayUndo)

        // Keep the single items' visibility in sync with the undo manager.
        setItemVisibility(R.id.pspdf__annotation_editing_toolbar_item_undo, canUndo)
        setItemVisibility(R.id.pspdf__annotation_editing_toolbar_item_redo, canRedo)

        if (undoRedoHelper != null) {
            // Updates the combined drawable so its undo and redo halves match what the undo
            // manager can currently do.
            undoRedoHelper!!.b(canUndo)
            undoRedoHelper!!.a(canRedo)
        }

    }

    /**
     * Updates the visual state of items.
     */
    private fun updateToolbarItems() {
        // With no selection, item states are left as they are.
        if (controller == null || controller!!.getCurrentlySelectedAnnotation() == null) {
            return
        }

        // Update inspector.
        val pickerItem: ContextualToolbarMenuItem? = findMenuItemView(R.id.pspdf__annotation_editing_toolbar_item_picker)
        if (pickerItem != null) {
            if (controller!!.shouldDisplayPicker()) {
                // A content-locked annotation keeps the picker visible but disabled.
                val editingLocked = controller!!.getCurrentlySelectedAnnotation()!!.hasFlag(AnnotationFlags.LOCKEDCONTENTS)
                val icon = kk.a(controller!!.getCurrentlySelectedAnnotation()!!)
                pickerItem.setIcon(h5.a(getContext(), itemColor, icon))
                pickerItem.setEnabled(!editingLocked)
                pickerItem.setVisibility(View.VISIBLE)
            } else {
                pickerItem.setVisibility(View.GONE)
            }
        }

        // Update delete button.
        val delete: View? = findMenuItemView(R.id.pspdf__annotation_editing_toolbar_item_delete)
        if (delete != null) {
            // Delete is disabled only for locked annotations. Unlike cut, it ignores the
            // LOCKEDCONTENTS flag.
            delete.isEnabled = !controller!!.getCurrentlySelectedAnnotation()!!.isLocked()
        }

        // Update share button.
        val shareIcon: View? = findMenuItemView(R.id.pspdf__annotation_editing_toolbar_item_share)
        if (shareIcon != null) {
            shareIcon.isEnabled = canShare
        }

        // Update play button.
        val play: ToolbarItemView? = findMenuItemView(R.id.pspdf__annotation_editing_toolbar_item_play)
        if (play != null) {
            if (controller!!.shouldDisplayPlayAudioButton()) {
                play.setVisibility(View.VISIBLE)
            } else {
                play.setVisibility(View.GONE)
            }
        }

        // Update record button.
        val record: ToolbarItemView? = findMenuItemView(R.id.pspdf__annotation_editing_toolbar_item_record)
        if (record != null) {
            if (controller!!.shouldDisplayRecordAudioButton()) {
                record.setVisibility(View.VISIBLE)
            } else {
                record.setVisibility(View.GONE)
            }
        }
    }

    /**
     * Only registers when undo is enabled in the fragment configuration. Later undo/redo clicks
     * and updates depend on undoManager being non-null.
     */
    private fun registerUndoListener() {
        if (controller == null) {
            return
        }

        val pdfFragment = controller!!.getFragment()

        if (!pdfFragment.getConfiguration().`ComponentActivity$3`()) {
            return
        }

        undoManager = pdfFragment.getUndoManager()
        undoManager!!.addOnUndoHistoryChangeListener(this)
    }

    companion object {
        /** This styleable serves to group together the different style attributes that can be set.  */
        private val annotationEditingToolbarStyleable = LibraryResources.Styleable.ANNOTATION_EDITING_TOOLBAR

        /** Theme attribute holding the toolbar's default style.  */
        private val DEFAULT_STYLE_ATTR = 2130969486
    }
}

/*
 * Builds and runs a scrollable block-list screen: a collapsing header with an optional image, a
 * staggered grid of blocks with paging, pull-to-refresh, an optional compose bar and an
 * empty-state panel. The constructor creates a BlocksViewHolder from the content view. The init
 * block then sets the column count by orientation, the padding decoration, the refresh wiring, the
 * header image and the landscape padding, and setAdapter later attaches the adapter, the paging
 * listener and further decorations. Colors come from ThemeHelper, or from ContrastModeHelper
 * whenever the contrast appearance is not Default. clearReferences detaches listeners and nulls
 * the holder, and a private string decoder feeds setupNavigationBarActions, which compares decoded
 * values with the document id to decide whether the header may collapse.
 */
package core



import o.Translations as Localizer
import o.AppServices as Injector
import o.MainApplication as App

import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.prirero.android.adapters.decoration.CardMarginDecoration
import com.prirero.android.adapters.decoration.DividerDecoration
import com.prirero.android.adapters.decoration.PaddingDecoration
import com.prirero.android.adapters.decoration.StickyHeaderDecoration
import com.prirero.android.adapters.recyclerviews.BlocksListRecyclerAdapter
import com.prirero.android.fragments.BlocksListNavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.navdoc.BlocksListNavDoc
import com.prirero.givdemo15.R
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max
import kotlin.math.min
import util.DisplayUtils
import o.RefreshContainer as RefreshLayout
import com.google.android.material.appbar.CollapsingToolbarLayout as CollapsingLayout
import app.ConnectivityHelper as Connectivity
import o.ClassResolver as ClassLoaderHelper
import o.CipherState
import o.ErrorReporter
import o.ImageLoader
import o.ImageUtils
import o.NavView

class BlocksListNavView(
    fragment: BlocksListNavFragment,
    doc: BlocksListNavDoc,
    view: View
    ) : NavView<BlocksListNavDoc, BlocksListNavFragment>(fragment, doc, view) {

    /**
     * Looks up each child view once from the content view; the nullable fields are exactly the
     * ones clearReferences sets to null, while the others stay bound to the inflated layout.
     */
    inner class BlocksViewHolder(view: View) : NavView.ViewHolder(view) {

        @JvmField
        val coordinatorLayout: ViewGroup = view.findViewById(R.id.blocks_coordinator_layout)
        @JvmField
        var appBarLayout: AppBarLayout? = view.findViewById(R.id.appbar)
        @JvmField
        val headerImage: ImageView = view.findViewById(R.id.header_image)
        @JvmField
        var swipeRefresh: RefreshLayout? = view.findViewById(R.id.swipeRefreshLayout)
        @JvmField
        val collapsingLayout: CollapsingLayout = view.findViewById(R.id.collapsing_layout)
        @JvmField
        var recyclerView: RecyclerView? = view.findViewById(R.id.rvBlocks)
        @JvmField
        val newBlocksButton: TextView = view.findViewById(R.id.btnNewBlocks)
        @JvmField
        var writePostContainer: ViewGroup = view.findViewById(R.id.write_a_post_container)
        @JvmField
        var writePostFab: FloatingActionButton? = view.findViewById(R.id.write_a_post_fab)
        @JvmField
        var postButton: MaterialButton? = view.findViewById(R.id.postButton)
        @JvmField
        var profilePicture: ImageView = view.findViewById(R.id.profile_picture)
        @JvmField
        val noDataImage: ImageView = view.findViewById(R.id.noDataImg)
        @JvmField
        val noDataTitle: TextView = view.findViewById(R.id.no_data_title)
        @JvmField
        val noDataDescription: TextView = view.findViewById(R.id.no_data_description)
        @JvmField
        val noDataButton: Button = view.findViewById(R.id.no_data_button)
        @JvmField
        val noDataContainer: ViewGroup = view.findViewById(R.id.noDataCL)
    }

    /**
     * Holds the listener passed to addOffsetChangedListener so clearReferences can remove it; only
     * the most recent one is kept.
     */
    private var appBarListener: AppBarLayout.OnOffsetChangedListener? = null

    private val contrastHelper: ContrastModeHelper = Injector.getContrastModeHelper()
    private val themeHelper: ThemeHelper = ThemeHelper.getInstance()
    /**
     * Lazy because layoutManager is only assigned in the init block, after this declaration; the
     * array size is fixed from the span count at first access in refreshSpanPositions.
     */
    private val spanIndexes by lazy { IntArray(layoutManager.spanCount) }
    /**
     * Built during construction, before the init block runs, which relies on these views being
     * present.
     */
    private var holder: BlocksViewHolder? = BlocksViewHolder(getContentView())
    /**
     * Assigned in the init block with the orientation-dependent column count; both paging and
     * refreshSpanPositions read its spans.
     */
    private var layoutManager: StaggeredGridLayoutManager

    /**
     * Offline, the refresh spinner is stopped at once and the fragment is not asked to reload.
     */
    fun onRefresh() {
        if (!Connectivity.isConnected()) {
            holder!!.swipeRefresh!!.setRefreshing(false)
            return
        }
        requireFragment().refreshPage()
    }

    private fun setupParallaxHeader() {
        // Because run is inline, the returns leave setupParallaxHeader itself: no header, or a
        // header whose imageUrl is null or empty, loads nothing.
        doc.getParallaxHeader()?.run {
            if (TextUtils.isEmpty(imageUrl)) {
                return
            }
        } ?: return

        // The header is read again here; the image goes into headerImage and its height is
        // adjusted in the completion callback.
        ImageLoader.loadImage(
            doc.getParallaxHeader().imageUrl,
            holder!!.headerImage,
            object : ImageLoader.Listener() {
                override fun onLoadingComplete(drawable: Drawable?) {
                    super.onLoadingComplete(drawable)

                    if (drawable == null)
                        return

                    val bitmap = ImageUtils.toBitmap(drawable.mutate()) ?: return

                    // Header height follows the image ratio, capped at width / 2.15 and never below the current height
                    val w = holder!!.headerImage.width.toFloat()
                    // Example: a 1000x800 bitmap in a 1080 px wide view that is 300 px tall gives
                    // 864 by ratio, a cap of about 502, so min picks 502 and max with 300 keeps
                    // 502.
                    val h = max(
                            holder!!.headerImage.height.toFloat(),
                            min(bitmap.height.toFloat() / bitmap.width * w, w / 2.15f)
                    )

                    // Only maxHeight is set, so the view's own layout still decides whether it
                    // actually reaches h.
                    holder!!.headerImage.maxHeight = h.toInt()
                }
            }
        )
    }

    fun getSwipeRefresh(): RefreshLayout? {
        return holder!!.swipeRefresh
    }

    fun getBlocksViewHolder(): BlocksViewHolder? {
        return holder
    }

    fun setupNavigationBarActions() {
        // The header stops scrolling unless the document id matches one of the two encoded ids
        val firstKey = (ExpandableListView.getPackedPositionChild(0L) + 90).toByte()
        val minVolume = AudioTrack.getMinVolume()
        val firstId = arrayOfNulls<Any>(1)
        decryptString(firstKey, charArrayOf(), 8 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1), firstId)
        // Kotlin's != compares string content, so intern() does not change the outcome; a match on
        // either decoded id leaves the scroll flags untouched.
        if ((firstId[0] as String).intern() != doc.getId()) {
            // The second key is 49 minus the long-press timeout shifted right by 16 bits,
            // truncated to a byte.
            val secondKey = (49 - (ViewConfiguration.getLongPressTimeout() shr 16)).toByte()
            val secondLength = 12 - TextUtils.lastIndexOf("", '0', 0)
            val secondId = arrayOfNulls<Any>(1)
            decryptString(secondKey, charArrayOf(), secondLength, secondId)
            if ((secondId[0] as String).intern() != doc.getId()) {
                (holder!!.collapsingLayout.layoutParams as AppBarLayout.LayoutParams).scrollFlags = 0
            }
        }

        // The last matching action is the one used
        val writePostAction = doc.getNavigationBarActions().lastOrNull { it.getPath() == "actions/compose-post" }
        // Container and FAB are shown or hidden together, both depending only on whether a compose
        // action exists.
        holder!!.writePostContainer.setVisibility(if (writePostAction != null) View.VISIBLE else View.GONE)
        holder!!.writePostFab!!.setVisibility(if (writePostAction != null) View.VISIBLE else View.GONE)

        if (writePostAction == null) {
            (holder!!.headerImage.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = 0

        } else {
            // In any non-Default contrast appearance the container takes the Background3 contrast
            // color, and the FAB is first tinted with it.
            if (contrastHelper.appearance != ContrastModeHelper.Appearance.Default) {
                val color = contrastHelper.getColor(ContrastModeColor.Background3, Color.WHITE)

                holder!!.writePostContainer.setBackgroundColor(color)
                holder!!.writePostFab!!.backgroundTintList = ColorStateList.valueOf(color)
            } else {
                holder!!.writePostFab!!.backgroundTintList = ColorStateList.valueOf(contrastHelper.getColor(ContrastModeColor.Primary, Color.WHITE))
            }

            // The default theme's navigation-bar settings provide the colors used in the Default
            // appearance below.
            val nav = themeHelper.getTheme().getDefault().path("navigation_bar")

            val bgColor = if (contrastHelper.appearance != ContrastModeHelper.Appearance.Default)
                contrastHelper.getColor(ContrastModeColor.Primary, Color.WHITE)
            else
                themeHelper.parseColor(nav.path("background_color").asText(), Color.WHITE)
            // Set after the branch above, so this is the tint the FAB keeps: contrast Primary in
            // contrast modes, otherwise the navigation bar background color, falling back to
            // white.
            holder!!.writePostFab!!.backgroundTintList = ColorStateList.valueOf(bgColor)

            // Icon tint is Foreground1 in contrast modes, otherwise the navigation bar title font
            // color, falling back to white.
            val iconColor = if (contrastHelper.appearance != ContrastModeHelper.Appearance.Default)
                contrastHelper.getColor(ContrastModeColor.Foreground1, Color.BLACK)
            else
                themeHelper.parseColor(nav.path("title").path("font_color").asText(), Color.WHITE)
            holder!!.writePostFab!!.imageTintList = ColorStateList.valueOf(iconColor)

            val userPhoto = getUserPhotoPath()

            // A missing photo path, or one containing the placeholder marker, goes straight to the
            // initials background.
            if (userPhoto != null && !userPhoto.contains("icon.nophoto/file.png")) {
                ImageLoader.loadProfileImage(
                    userPhoto,
                    holder!!.profilePicture,
                    null,
                    false,
                    object : ImageLoader.Listener() {
                        // A failed profile image load also falls back to the initials background.
                        override fun onLoadingFailed(e: Exception?) {
                            super.onLoadingFailed(e)
                            showInitialsPlaceholder()
                        }
                    }
                )
            } else {
                showInitialsPlaceholder()
            }

            holder!!.postButton!!.text = Localizer.translate("feed.write_a_post")
            // The post button and the FAB both run the same compose action script.
            holder!!.postButton!!.setOnClickListener { Injector.getAppScriptRunner().executeAppScript(writePostAction) }
            holder!!.writePostFab!!.setOnClickListener { Injector.getAppScriptRunner().executeAppScript(writePostAction) }
        }
    }

    /**
     * Sets the initials avatar as the profile picture's background, not its image, and does
     * nothing when there is no current event.
     */
    private fun showInitialsPlaceholder() {
        getUserInitials()?.let {
            holder!!.profilePicture.setBackground(AvatarDrawables.DEFAULT.fromInitials(it))
        }
    }

    private fun getUserPhotoPath(): String? {
        // Null when the event session has no current event; otherwise the path is built from the
        // event's pid.
        return Injector.getEventSession().event?.let {
            "${it.pid}-photo/photo"
        }
    }

    private fun getUserInitials(): String? {
        // Joins first and last name with a space before getInitials; null without a current event.
        return Injector.getEventSession().event?.let {
            "${it.userFirstName} ${it.userLastName}".getInitials()
        }
    }

    /**
     * Every branch calls setPadding, which also resets top and bottom padding to zero.
     */
    private fun applyThinColumnPadding() {
        val view: View = holder!!.recyclerView!!
        // Size captured now so the listener below can tell when a later layout pass has changed
        // it.
        val initialWidth = view.width
        val initialHeight = view.height

        if (doc.isLandscapeColumnThin()) {
            // Once laid out, landscape screens pad the list so its content keeps the screen's aspect ratio
            view.viewTreeObserver.addOnGlobalLayoutListener(
                    object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            // Layout passes that keep the captured size are ignored; the first
                            // that changes it removes the listener, so the padding is computed
                            // once.
                            if (view.width != initialWidth || view.height != initialHeight) {
                                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                val display = requireFragment().activity!!.windowManager.defaultDisplay
                                val size = Point()
                                display.getSize(size)
                                val screenWidth = size.x
                                val screenHeight = size.y
                                // Example: a 2400x1080 screen gives a ratio of about 2.22; a 2400
                                // px wide list gets a content width of 1080 and 660 px of padding
                                // on each side.
                                if (screenWidth > screenHeight) {
                                    val ratio = screenWidth.toDouble() / screenHeight.toDouble()
                                    val newContentWidth = (view.width / ratio).toInt()
                                    val paddingInt = (view.width - newContentWidth) / 2
                                    view.setPadding(paddingInt, 0, paddingInt, 0)
                                } else {
                                    // Portrait or square screens get no side padding.
                                    view.setPadding(0, 0, 0, 0)
                                }
                            }
                        }
                    }
            )
        } else {
            view.setPadding(0, 0, 0, 0)
        }
    }

    /**
     * Precondition for this and addOffsetChangedListener: clearReferences must not have run,
     * because the app bar reference is then null.
     */
    fun setExpanded(value: Boolean) {
        holder!!.appBarLayout!!.setExpanded(value)
    }

    fun addOffsetChangedListener(listener: AppBarLayout.OnOffsetChangedListener) {
        holder!!.appBarLayout!!.addOnOffsetChangedListener(listener)
        appBarListener = listener
    }

    fun setAdapter(adapter: BlocksListRecyclerAdapter) {
        // Call once per adapter: each call adds another scroll listener and two or three more
        // decorations on top of the padding decoration added in init.
        holder!!.recyclerView!!.setAdapter(adapter)
        holder!!.recyclerView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // While the fragment reports itself busy, scroll events trigger no paging.
                if (hostFragment.isBusy()) {
                    return
                }

                // Loads the next page once the last block becomes visible in any span
                try {
                    val blocks = adapter.getList()
                    val columnCount = layoutManager.spanCount
                    val positions = IntArray(columnCount)
                    // Fills one last-visible position per span; a span with nothing visible
                    // reports RecyclerView.NO_POSITION, which is -1.
                    layoutManager.findLastVisibleItemPositions(positions)
                    for (position in positions) {
                        // Only the adapter's final item can trigger loading, and only when its
                        // getNextPage is non-null; each span that reports that item calls
                        // loadMore.
                        if (position == adapter.getItemCount() - 1) {
                            val block = blocks[position]
                            if (block.getNextPage() != null) {
                                hostFragment.loadMore(block.getNextPage())
                            }
                        }
                    }
                } catch (ex: Exception) {
                    // Any error from the list lookup or from loadMore is reported, and scrolling
                    // continues.
                    ErrorReporter.report(ex)
                }
            }
        })
        // Decorations apply in the order added, after the PaddingDecoration from init; the divider
        // is added only when the document defines one.
        holder!!.recyclerView!!.addItemDecoration(StickyHeaderDecoration(adapter))
        holder!!.recyclerView!!.addItemDecoration(CardMarginDecoration(adapter))
        doc.getListDivider()?.let {
            holder!!.recyclerView!!.addItemDecoration(DividerDecoration(adapter, doc.getListDivider()))
        }
    }

    fun refreshSpanPositions() {
        // Overwrites spanIndexes with the first visible position of each span.
        layoutManager.findFirstVisibleItemPositions(spanIndexes)
    }

    /**
     * Listeners and the adapter are detached through the holder before its fields and the holder
     * itself are nulled; afterwards every method using holder!! throws, including a second call to
     * this one.
     */
    override fun clearReferences() {
        super.clearReferences()

        holder!!.recyclerView!!.adapter = null
        holder!!.recyclerView!!.layoutManager = null
        holder!!.recyclerView!!.clearOnScrollListeners()
        holder!!.swipeRefresh!!.setOnRefreshListener(null)
        // Removes only the listener last stored by addOffsetChangedListener.
        holder!!.appBarLayout!!.removeOnOffsetChangedListener(appBarListener)
        holder!!.postButton!!.setOnClickListener(null)
        holder!!.writePostFab!!.setOnClickListener(null)
        holder!!.noDataButton.setOnClickListener(null)
        holder!!.recyclerView = null
        holder!!.swipeRefresh = null
        holder!!.appBarLayout = null
        holder!!.postButton = null
        holder!!.writePostFab = null
        holder = null
        appBarListener = null
    }

    /**
     * Returns null once clearReferences has run.
     */
    override fun getViewHolder(): NavView.ViewHolder? {
        return getBlocksViewHolder()
    }

    override fun applyTheme() {
        super.applyTheme()

        val context = App.instance

        // mutate() gives this button its own drawable state, so the accent color filter does not
        // reach other views that share the same resource.
        val buttonDrawable = holder!!.newBlocksButton.background.mutate()
        buttonDrawable.setColorFilter(Themer.getAccentColor(), PorterDuff.Mode.SRC_ATOP)
        holder!!.newBlocksButton.background = buttonDrawable
        holder!!.newBlocksButton.setTextColor(context.resources.getColor(android.R.color.white))

        // Themes the coordinator from the document's nav theme, with Background4 as its contrast
        // color.
        Themer.themeView("view", holder!!.coordinatorLayout, ThemeHelper.getInstance().getTheme().getNav(doc),
                ContrastModeColor.Background4)

        // Contrast modes color the empty-state panel and both of its texts; the Default branch
        // sets only the panel background.
        if (contrastHelper.appearance != ContrastModeHelper.Appearance.Default) {
            holder!!.noDataContainer.setBackgroundColor(contrastHelper.getColor(ContrastModeColor.Background4, Color.WHITE))
            holder!!.noDataTitle.setTextColor(contrastHelper.getColor(ContrastModeColor.Foreground1, Color.WHITE))
            holder!!.noDataDescription.setTextColor(contrastHelper.getColor(ContrastModeColor.Foreground2, Color.WHITE))
        } else {
            holder!!.noDataContainer.setBackgroundColor(ThemeHelper.getInstance().parseColor("", Color.WHITE))
        }
        val nav = themeHelper.getTheme().getDefault().path("navigation_bar")
        // The empty-state button takes the navigation bar background tint and the theme text color
        // in every appearance.
        holder!!.noDataButton.backgroundTintList = ColorStateList.valueOf(themeHelper.parseColor(nav.path("background_color").asText(), Color.WHITE))
        holder!!.noDataButton.setTextColor(themeHelper.getTextColor())
    }

    fun invalidateDecorations() {
        // Does nothing when the recycler reference is null, but holder itself must still be set.
        holder!!.recyclerView?.invalidateItemDecorations()
    }

    fun hideNoData() {
        holder!!.noDataContainer.visibility = View.GONE
    }

    /** Shows [view] only when it has something to show (a text, a drawable). */
    private fun updateView(view: View) {
        // Button extends TextView, so noDataButton is judged by its text; views of other types
        // stay visible.
        val hasContent = when (view) {
            is TextView -> !view.text.isNullOrEmpty()
            is ImageView -> view.drawable != null
            else -> true
        }
        view.visibility = if (hasContent) View.VISIBLE else View.GONE
    }

    fun showNoData(drawable: Drawable?, title: String?, subtitle: String?, buttonText: String?, appScriptInfo: AppScriptInfo?) {
        // The panel is shown first, then each part is hidden if empty; for example, a null
        // subtitle hides noDataDescription.
        holder!!.noDataContainer.visibility = View.VISIBLE
        holder!!.noDataImage.setImageDrawable(drawable)
        updateView(holder!!.noDataImage)
        holder!!.noDataTitle.text = title
        updateView(holder!!.noDataTitle)
        holder!!.noDataDescription.text = subtitle
        updateView(holder!!.noDataDescription)
        // Unless both a label and a script are given, the button's text, listener and visibility
        // stay as an earlier call left them.
        if (buttonText != null && appScriptInfo != null) {
            holder!!.noDataButton.text = buttonText
            holder!!.noDataButton.setOnClickListener { Injector.getAppScriptRunner().executeAppScript(appScriptInfo) }
            updateView(holder!!.noDataButton)
        }
    }

    init {
        // Any orientation other than landscape, including undefined, uses the portrait column
        // count.
        val columnCount = if (requireFragment().resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) doc.getPortraitColumnCount() else doc.getLandscapeColumnCount()
        layoutManager = StaggeredGridLayoutManager(columnCount, StaggeredGridLayoutManager.VERTICAL)
        holder!!.recyclerView!!.setLayoutManager(layoutManager)
        // The document's list padding is converted by DisplayUtils.toPixels and then truncated to
        // Int for the decoration.
        val horizontalPadding = DisplayUtils.toPixels(doc.getListPadding().getHorizontal())
        val verticalPadding = DisplayUtils.toPixels(doc.getListPadding().getVertical())
        holder!!.recyclerView!!.addItemDecoration(PaddingDecoration(horizontalPadding.toInt(), verticalPadding.toInt()))
        // A zero change duration makes item change animations finish immediately.
        holder!!.recyclerView!!.getItemAnimator()!!.setChangeDuration(0L)
        // With pull-to-refresh off, the layout is disabled so the gesture does nothing; the accent
        // color scheme is set either way.
        if (doc.isPullToRefreshEnabled()) {
            holder!!.swipeRefresh!!.setOnRefreshListener { onRefresh() }
        } else {
            holder!!.swipeRefresh!!.setEnabled(false)
        }
        holder!!.swipeRefresh!!.setColorSchemeColors(Themer.getAccentColor())
        // Runs last, once the recycler view and the refresh layout are configured.
        setupParallaxHeader()
        applyThinColumnPadding()
    }

    companion object {

        /**
         * Byte table that decodeCipherString reads, starting at index offset + 5.
         */
        @JvmField
        val cipherTable: ByteArray = byteArrayOf()

        /**
         * Masked with 5 in decryptString to form a byte argument for decodeCipherString.
         */
        @JvmField
        val cipherKey: Int = 179

        // Character table used by decryptString
        private var encodedChars: CharArray? = charArrayOf()

        /**
         * Passed through a reflective helper in decryptString to produce the key for its row and
         * column arithmetic.
         */
        private var encodedChar: Char = '\u1add'
    }

    // Decodes an encoded string into result[0]; the character table and key are first passed through reflective helpers
    private fun decryptString(item: Byte, className: CharArray, length: Int, result: Array<Any?>) {
        // The pair loop keeps its characters, rows, columns and index here, and the same object is
        // handed to the reflective helpers.
        val state = CipherState()
        // When the table exists, each of its characters is replaced by the result of a static
        // one-int method on a reflectively loaded class; the pair loop indexes this mapped copy.
        var classChars = encodedChars
        if (classChars != null) {
            val source: CharArray = classChars
            val decoded = CharArray(source.size)
            for (i in source.indices) {
                val classNameChar = source[i]
                val value: Char = try {
                    val args = arrayOf<Any?>(classNameChar.code)
                    val classId = 591 - TextUtils.getOffsetAfter("", 0)
                    val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                    // The class is resolved from three computed arguments, and its method name
                    // comes from decodeCipherString.
                    val helperClass = ClassLoaderHelper.loadClass(classId,
                            4 - globalActionKeyTimeout.compareTo(0L),
                            ExpandableListView.getPackedPositionType(0L).toChar()) as Class<*>
                    val b1: Byte = -1
                    helperClass.getMethod(decodeCipherString(56.toByte(), b1.toInt(), (b1 + 1).toByte()), Int::class.javaPrimitiveType)
                            .invoke(null, *args) as Char
                } catch (e: Throwable) {
                    // Reflection wraps failures of the invoked method, so rethrowing the cause
                    // surfaces the original exception; anything without a cause is rethrown as is.
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                decoded[i] = value
            }
            classChars = decoded
        }

        val goodChar = encodedChar
        // The key comes from mapping encodedChar through the same kind of helper call.
        val methodChar: Char = try {
            val args = arrayOf<Any?>(goodChar.code)
            val classId = Gravity.getAbsoluteGravity(0, 0) + 591
            val maxVolume = AudioTrack.getMaxVolume()
            val helperClass = ClassLoaderHelper.loadClass(classId,
                    4 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1),
                    (ViewConfiguration.getJumpTapTimeout() shr 16).toChar()) as Class<*>
            val b1: Byte = -1
            helperClass.getMethod(decodeCipherString(56.toByte(), b1.toInt(), (b1 + 1).toByte()), Int::class.javaPrimitiveType)
                    .invoke(null, *args) as Char
        } catch (e: Throwable) {
            val cause = e.cause
            if (cause != null) {
                throw cause
            }
            throw e
        }
        val key = methodChar.code

        val codeChars = CharArray(length)
        val pairLength: Int
        // An odd length leaves one trailing character that is only shifted down by item; for
        // example, length 9 gives pairLength 8, and index 8 is the lone character.
        if (length % 2 != 0) {
            pairLength = length - 1
            codeChars[pairLength] = (className[pairLength].code - item).toChar()
        } else {
            pairLength = length
        }

        // Pairs are read from className two at a time, and state.index advances by 2 on each pass.
        if (pairLength > 1) {
            state.index = 0
            while (state.index < pairLength) {
                state.first = className[state.index]
                state.second = className[state.index + 1]
                // Identical pairs skip the table and are only shifted down by item.
                if (state.first == state.second) {
                    codeChars[state.index] = (state.first.code - item).toChar()
                    codeChars[state.index + 1] = (state.second.code - item).toChar()
                    state.index += 2
                    continue
                }
                // Each char code splits into a row (code / key) and a column (code % key); for
                // example, with key 10, code 47 is row 4, column 7.
                state.firstRow = state.first.code / key
                state.firstColumn = state.first.code % key
                state.secondRow = state.second.code / key
                // A four-argument helper computes a value that is compared with state.secondColumn
                // below.
                val lookup: Int = try {
                    val args = arrayOf<Any?>(state, state, key, state)
                    val helperClass = ClassLoaderHelper.loadClass(475 - ((android.os.Process.getThreadPriority(0) + 20) shr 6),
                            (ViewConfiguration.getPressedStateDuration() shr 16) + 3,
                            (52713 - ExpandableListView.getPackedPositionGroup(0L)).toChar()) as Class<*>
                    val b1 = (cipherKey and 5).toByte()
                    val b2 = (-b1).toByte()
                    helperClass.getMethod(decodeCipherString(b1, b2.toInt(), (b2 + 1).toByte()), Any::class.java, Any::class.java,
                            Int::class.javaPrimitiveType, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // When it matches, only the second row moves up one with wrap-around, so with key
                // 10 row 0 becomes 9; the first character keeps its own row and column.
                if (lookup == state.secondColumn) {
                    try {
                        val args = arrayOf<Any?>(state, state, key, key)
                        val classId = TextUtils.indexOf("", '0', 0) + 95
                        val classPart = View.MeasureSpec.getMode(0) + 17
                        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                        val helperClass = ClassLoaderHelper.loadClass(classId, classPart,
                                packedPositionForGroup.compareTo(0L).toChar()) as Class<*>
                        val b1: Byte = 0
                        val b2 = (b1 - 1).toByte()
                        // The result is discarded, so only what this call does to the objects it
                        // receives can matter.
                        helperClass.getMethod(decodeCipherString(b1, b2.toInt(), (b2 + 1).toByte()), Any::class.java, Any::class.java,
                                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType).invoke(null, *args)
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    state.secondRow = (state.secondRow + key - 1) % key
                    val firstIndex = state.firstRow * key + state.firstColumn
                    val secondIndex = state.secondRow * key + state.secondColumn
                    codeChars[state.index] = classChars!![firstIndex]
                    codeChars[state.index + 1] = classChars[secondIndex]
                } else if (state.firstRow == state.secondRow) {
                    state.firstColumn = (state.firstColumn + key - 1) % key
                    state.secondColumn = (state.secondColumn + key - 1) % key
                    val firstIndex = state.firstRow * key + state.firstColumn
                    val secondIndex = state.secondRow * key + state.secondColumn
                    codeChars[state.index] = classChars!![firstIndex]
                    codeChars[state.index + 1] = classChars[secondIndex]
                } else {
                    // Otherwise each character keeps its own row and takes the other character's
                    // column.
                    val firstIndex = state.firstRow * key + state.secondColumn
                    val secondIndex = state.secondRow * key + state.firstColumn
                    codeChars[state.index] = classChars!![firstIndex]
                    codeChars[state.index + 1] = classChars[secondIndex]
                }
                state.index += 2
            }
        }

        // Every character, including the lone trailing one, is XORed with 0x359a before the string
        // is built.
        for (i in 0 until length) {
            codeChars[i] = (codeChars[i].code xor 0x359a).toChar()
        }
        // The string is handed back through the one-element array, not as a return value.
        result[0] = String(codeChars)
    }

    /**
     * Builds halfLength * 2 + 1 values: the first is start + 65, and each later one subtracts the
     * next cipherTable entry, reading from index offset + 5 onward; with halfLength 0 the loop
     * returns after one value and never reads the table.
     */
    private fun decodeCipherString(start: Byte, offset: Int, halfLength: Byte): String {
        val temp = cipherTable
        var temp_position: Int = offset + 4
        val newBuffer = ByteArray(halfLength * 2 + 1)
        var i = 0
        var counter = start + 65
        val bound = newBuffer.size - 1
        while (true) {
            // counter is an Int, so the running difference can leave the byte range; toByte keeps
            // only its low 8 bits, which the char conversion then reads as 0 to 255.
            newBuffer[i] = counter.toByte()
            if (i == bound) {
                // Each byte becomes one char with a zero high byte
                return String(CharArray(newBuffer.size) { (newBuffer[it].toInt() and 0xff).toChar() })
            }
            i++
            counter = counter + (-temp[++temp_position])
        }
    }
}

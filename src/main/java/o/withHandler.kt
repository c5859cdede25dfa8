/*
 * Binds a DecoratedNavDoc to a RecyclerView list screen. Construction picks a grid or linear
 * layout manager, and bindAdapter then picks the adapter and section decoration from the doc's
 * decoration type; header filters, filterByHeader and SearchHandler all rely on that adapter, so
 * bindAdapter must run before any of them. Search text is debounced through a Handler that hands
 * the latest text to the adapter after 500 ms and clears the cached section headers. Before
 * queuing, search compares two ints held in reflectively read arrays and throws on a mismatch. The
 * placeholder methods fill and fade in the no-content or no-results views, preferring the doc's
 * own texts over translated defaults.
 */
package o

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.Handler
import android.os.Message
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.Button
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.databind.node.NullNode
import com.prirero.android.adapters.recyclerviews.FilterableListRecyclerAdapter
import com.prirero.android.adapters.recyclerviews.GroupedListRecyclerAdapter
import com.prirero.android.fragments.ListNavFragment
import com.prirero.android.fragments.NavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.FiltersDocument
import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.RenderValues
import com.prirero.givdemo15.R
import java.util.LinkedList
import androidx.recyclerview.widget.DividerItemDecoration as ListDividerDecoration
import o.ClassResolver as ClassTable
import o.DatadogGlideModule as IntegrityMismatch
import o.DecodeState as CharStepState
import o.RefreshContainer as RefreshLayout
import ui.FastScrollView as ListFastScroller

/**
 * The doc is kept as a private var so that setupLayoutManager can change its decoration type
 * before any adapter is bound; the same doc is also passed to the NavView base.
 */
class ListNavView(fragment: ListNavFragment, private var navDoc: DecoratedNavDoc, view: View) : NavView<DecoratedNavDoc, ListNavFragment>(fragment, navDoc, view) {

    /**
     * Looks up every child view once from the inflated root; every placeholder, theming and list
     * method works through this holder.
     */
    private var viewHolder: ListNavViews = ListNavViews(view)
    /**
     * Stays null until bindAdapter runs; listAdapter exposes it and SearchHandler dereferences it
     * with !!, so a search delivered before binding throws.
     */
    private var adapter: FilterableListRecyclerAdapter<BaseRowInfo>? = null
    /**
     * Only the indexed and grouped branches of bindAdapter assign this; its header cache is
     * cleared after each filter and search so headers are recomputed for the rows that remain.
     */
    private var itemDecoration: SectionHeaderDecoration? = null
    /**
     * Read by fillNoResultsTexts, so it must be set before showNoResults for the button to use it.
     */
    private var clickListener: View.OnClickListener? = null
    /**
     * Created with the no-argument Handler constructor, so debounced searches run on the looper of
     * the thread that builds this view.
     */
    private val searchHandler = SearchHandler()
    private val themeHelper = ThemeHelper.getInstance()

    init {
        // Runs after the property initializers above, so viewHolder already holds the RecyclerView
        // when the layout manager is attached.
        setupLayoutManager()
    }

    private fun setupLayoutManager() {
        val context = hostFragment().requireContext()

        // The doc decides grid versus list; the grid choice also controls whether header filters
        // can appear, since both filter checks reject grid layouts.
        val isGridLayout = navDoc.useGridLayout()

        // Set the layout manager for the view
        if (isGridLayout) {
            // Two columns by default, three when the screen layout size is large or bigger; a
            // tablet in the large size class gets a 3-column grid.
            var columns = 2;
            if (context.resources.configuration.isLayoutSizeAtLeast(android.content.res.Configuration.SCREENLAYOUT_SIZE_LARGE)) {
                columns = 3;
            }

            val layoutManager = GridLayoutManager(context, columns, GridLayoutManager.VERTICAL, false)
            viewHolder.recyclerView.layoutManager = layoutManager
            // Forcing PlainDecoration makes bindAdapter look up switch value 3 and take its else
            // branch, so grids never get section headers or a fast scroller.
            navDoc.setDecorationType(NavFragment.DecorationType.PlainDecoration)

        } else {
            val layoutManager = LinearLayoutManager(context)
            viewHolder.recyclerView.layoutManager = layoutManager
            // Dividers follow the linear manager's orientation and are only added for the list
            // layout, never for the grid.
            val itemDecoration = ListDividerDecoration(context, layoutManager.orientation)
            viewHolder.recyclerView.addItemDecoration(itemDecoration)
        }
    }

    override fun holder(): ListNavViews {
        // Returns the same holder built in the constructor, so the base class and this class share
        // one set of views.
        return listViews()
    }

    fun refreshTheme() {
        applyTheme()
    }

    /**
     * Fills the no-content placeholder, preferring the texts of the nav doc's own placeholder.
     */
    private fun fillNoContentTexts() {

        // Translated defaults, used field by field wherever the doc's placeholder is null or
        // leaves a text null.
        val errorInfo = translations.translate("list_nav.nocontents.title")
        val errorSubtitle = translations.translate("list_nav.nocontents.subtitle")
        val errorLabel = translations.translate("list_nav.nocontents.button")

        val placeholder = navDoc.nothingFoundPlaceholder

        // Each text falls back on its own: a placeholder with a title but a null description shows
        // its own title with the translated subtitle.
        viewHolder.title.text = if (placeholder != null && placeholder.title != null) placeholder.title else errorInfo
        viewHolder.subtitle.text = if (placeholder != null && placeholder.description != null) placeholder.description else errorSubtitle
        viewHolder.button.text = if (placeholder != null && placeholder.buttonCaption != null) placeholder.buttonCaption else errorLabel

        // A click action is attached only when the placeholder carries nav events; showNoContent
        // hides the button in the opposite case.
        if (placeholder != null && placeholder.navEventSpecs.isNotEmpty()) {
            viewHolder.button.setOnClickListener { executeNavEvents(placeholder.navEventSpecs, RenderValues()) }
        }
    }

    /**
     * Fills the no-results placeholder, preferring the texts of the nav doc's own placeholder.
     */
    private fun fillNoResultsTexts() {
        val errorInfo = translations.translate("list_nav.noresults.title")
        val errorSubtitle = translations.translate("list_nav.noresults.subtitle")
        val errorLabel = translations.translate("list_nav.noresults.button")

        val placeholder = navDoc.nothingMatchPlaceholder

        viewHolder.title.text = if (placeholder != null && placeholder.title != null) placeholder.title else errorInfo
        viewHolder.subtitle.text = if (placeholder != null && placeholder.description != null) placeholder.description else errorSubtitle
        viewHolder.button.text = if (placeholder != null && placeholder.buttonCaption != null) placeholder.buttonCaption else errorLabel
        // The stored listener may be null, in which case the button is given a null listener.
        viewHolder.button.setOnClickListener(clickListener)
    }

    fun setNoResultsClickListener(listener: View.OnClickListener?) {
        this.clickListener = listener
    }

    /**
     * Re-applies the base theme, then colours the list background, container, placeholder texts
     * and button for the current contrast appearance.
     */
    override fun applyTheme() {

        super.applyTheme()
        themeToolbar()

        val contrastModeHelper = AppServices.contrastModeHelper()

        // Any appearance other than Default uses the Background4 contrast colour for both the list
        // and the container, with white as the fallback.
        if (contrastModeHelper.appearance !== ContrastModeHelper.Appearance.Default) {
            Themer.applyBackground(viewHolder.recyclerView, NullNode.instance, ContrastModeColor.Background4)
            viewHolder.container.setBackgroundColor(contrastModeHelper.resolveColor(ContrastModeColor.Background4, Color.WHITE))
        } else {
            viewHolder.container.setBackgroundColor(ThemeHelper.getInstance().parseColor("", Color.WHITE))
        }

        themeToolbar()

        // The title view may be missing from the layout; when it is, the placeholder text and
        // button styling is skipped entirely.
        if (viewHolder.title != null) {

            // Text colours change only in a contrast appearance; in Default the texts keep their
            // layout colours.
            if (contrastModeHelper.appearance !== ContrastModeHelper.Appearance.Default) {
                viewHolder.title.setTextColor(contrastModeHelper.resolveColor(ContrastModeColor.Foreground1, Color.WHITE))
                viewHolder.subtitle.setTextColor(contrastModeHelper.resolveColor(ContrastModeColor.Foreground2, Color.WHITE))
            }
            // The button tint comes from the theme's navigation_bar background_color, with white
            // if that value cannot be parsed.
            viewHolder.button.backgroundTintList = ColorStateList.valueOf(themeHelper.parseColor(themeHelper.theme().default.path("navigation_bar").path("background_color").asText(), Color.WHITE))
            viewHolder.button.setTextColor(themeHelper.textColor())
        }
    }

    override fun render() {

        // The base render runs first so the theme colours applied afterwards are not overwritten
        // by it.
        super.render()

        applyTheme()
    }

    fun listAdapter(): FilterableListRecyclerAdapter<BaseRowInfo>? {
        return adapter
    }

    /**
     * The parameter navDoc shadows the field, so the adapter and click handler use the doc passed
     * in while the field stays unchanged.
     */
    fun bindAdapter(navDoc: DecoratedNavDoc) {

        // DecorationSwitchMap gives 1 for IndexedDecoration, 2 for GroupedDecoration and 3 for
        // PlainDecoration; any type with no entry reads 0 and falls to the else branch.
        when (DecorationSwitchMap.SwitchMapDecorationType[navDoc.decorationType.ordinal]) {
            1 -> {
                // Indexed lists get a grouped adapter, a section header decoration built on it,
                // and a visible fast scroller tinted with the accent colour.
                adapter = GroupedListRecyclerAdapter(navDoc)
                itemDecoration = SectionHeaderDecoration(adapter as SectionedAdapter)

                viewHolder.recyclerView.adapter = adapter
                viewHolder.recyclerView.addItemDecoration(itemDecoration!!)

                viewHolder.fastScroller.setRecyclerView(viewHolder.recyclerView)
                viewHolder.fastScroller.setHandleColor(Themer.accentColor().toInt())

                viewHolder.fastScroller.setVisibility(View.VISIBLE)
            }

            2 -> {
                // Grouped lists get the same adapter and header decoration as indexed ones, but
                // the fast scroller is attached and hidden.
                adapter = GroupedListRecyclerAdapter(navDoc)
                itemDecoration = SectionHeaderDecoration(adapter as SectionedAdapter)

                viewHolder.recyclerView.adapter = adapter
                viewHolder.recyclerView.addItemDecoration(itemDecoration!!)

                viewHolder.fastScroller.setRecyclerView(viewHolder.recyclerView)
                viewHolder.fastScroller.setVisibility(View.GONE)
            }

            else -> {
                // Plain lists use the filterable adapter with no section decoration; the scroller
                // is still attached to the list but kept hidden.
                adapter = FilterableListRecyclerAdapter(navDoc)
                viewHolder.recyclerView.adapter = adapter

                viewHolder.fastScroller.setRecyclerView(viewHolder.recyclerView)
                viewHolder.fastScroller.setVisibility(View.GONE)
            }
        }

        // Every row click runs the doc's nav events with the clicked item's render values; the !!
        // holds because every branch above assigns adapter.
        adapter!!.setOnItemClickListener { item ->
            requireFragment().executeEvents(navDoc.navEventSpecs, item.renderValues)
        }
    }

    fun listViews(): ListNavViews {
        return viewHolder
    }

    fun showList() {
        // Uses the base class fade, so the list animates in rather than appearing at once.
        fadeIn(listViews().recyclerView)
    }

    fun hideList() {
        fadeOut(listViews().recyclerView)
    }

    /**
     * Adds the all button to the filters header
     */
    fun setupHeaderFilters() {

        // Visibility is updated before the empty check, so the header bar is hidden even when
        // there is nothing to filter by.
        updateHeaderFiltersVisibility()

        val headerList = headerFilterItems()

        // Do nothing if there are no sections to filter by
        if (headerList.isEmpty()) {
            return
        }

        // The translated "all" entry goes first; filterByHeader compares against the same
        // translation key to reset the filter. Three sections give four entries: all, then the
        // three section names.
        headerList.addFirst(translations.translate("filters.all"))

        requireFragment().addHeaderFilters(headerList)
    }

    /**
     * Gets the set of headerFilterItems to be use
     */
    private fun headerFilterItems(): LinkedList<String> {

        // Starts empty and stays empty unless the doc is sectioned, so plain lists never add
        // header filters.
        val headers = LinkedList<String>()

        when (navDoc.decorationType) {

            NavFragment.DecorationType.IndexedDecoration, NavFragment.DecorationType.GroupedDecoration -> {
                // The cast assumes bindAdapter already ran for a sectioned type; a null or
                // non-grouped adapter makes it throw.
                val adapter = adapter as GroupedListRecyclerAdapter
                val sections = adapter.sections

                // Same three conditions as updateHeaderFiltersVisibility: more than one section,
                // the fragment allows header filters, and no grid layout. A list with a single
                // section adds nothing.
                if (sections.size > 1 && requireFragment().shouldShowHeaderFilters() && !(doc as DecoratedNavDoc).useGridLayout()) {
                    headers.addAll(sections)
                }
            }

            else -> {
            }
        }

        return headers
    }

    /**
     * Shows the header filters only for a sectioned list with more than one section.
     */
    private fun updateHeaderFiltersVisibility() {
        when (navDoc.decorationType) {

            NavFragment.DecorationType.IndexedDecoration, NavFragment.DecorationType.GroupedDecoration -> {
                val adapter = adapter as GroupedListRecyclerAdapter
                val sections = adapter.sections

                // Kept identical to the check in headerFilterItems, so the bar is shown exactly
                // when there are items to put in it.
                if (sections.size > 1 && requireFragment().shouldShowHeaderFilters() && !(doc as DecoratedNavDoc).useGridLayout()) {
                    requireFragment().showHeaderFilters()
                } else {
                    requireFragment().hideHeaderFilters()
                }
            }

            else -> requireFragment().hideHeaderFilters()
        }
    }

    fun search(searchText: String?) {

        // Integrity check; a stored result is reused while it is recent enough
        val checkedAt: Long = try {
            // Resolves a holder class through ClassTable and reads its static long stamp field,
            // whose name fieldName builds from fieldNameTable; any failure surfaces as a bare
            // RuntimeException.
            val stampHolder = ClassTable.lookup(94 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                    (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 17,
                    TextUtils.getOffsetAfter("", 0).toChar()) as Class<*>
            val stampKey = (fieldNameTable[14] + 1).toByte()
            stampHolder.getField(fieldName(stampKey.toShort(), stampKey.toShort(), stampKey.toShort())).getLong(null)
        } catch (e: Exception) {
            throw RuntimeException()
        }

        var reuseCheck = false
        // A stamp of -1 skips the reuse test, so the arrays are computed and stored again.
        if (checkedAt != -1L) {
            reuseCheck = try {
                // Reuse holds when the stamp plus 2047 is at least the value the reflected static
                // method returns: stamp 10000 and result 11500 give 12047 ≥ 11500, so reuse; a
                // result of 13000 forces a fresh computation.
                val validUntil = checkedAt + 2047L
                val timeClassName = arrayOfNulls<Any>(1)
                decodeName(charArrayOf(), charArrayOf(), ViewConfiguration.getMinimumFlingVelocity() shr 16,
                        KeyEvent.keyCodeFromString("").toChar(), charArrayOf(), timeClassName)
                val timeClass = Class.forName(timeClassName[0] as String)
                val timeMethodName = arrayOfNulls<Any>(1)
                decodeName(charArrayOf(), charArrayOf(), ExpandableListView.getPackedPositionType(0L) - 517920962,
                        (ExpandableListView.getPackedPositionChild(0L) + 49736).toChar(), charArrayOf(), timeMethodName)
                validUntil >= (timeClass.getDeclaredMethod(timeMethodName[0] as String).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
        }

        val lengths: Array<*>
        if (reuseCheck) {
            // Reuse path: reads the cached array from a static field of a class resolved through
            // ClassTable instead of recomputing it.
            val lengthsHolder = ClassTable.lookup(94 - signOf(AudioTrack.getMinVolume()),
                    17 - (ViewConfiguration.getScrollBarSize() shr 8),
                    (signOf(AudioTrack.getMaxVolume()) - 1).toChar()) as Class<*>
            val lengthsKey = fieldNameTable[2]
            lengths = lengthsHolder.getField(fieldName(37, lengthsKey.toShort(), (lengthsKey.toInt() shl 1).toByte().toShort())).get(null) as Array<*>
        } else {
            // Fresh path: resolves a class and a no-argument static method through decodeName and
            // calls it to get a Context, then takes its application context.
            val contextClassName = arrayOfNulls<Any>(1)
            decodeName(charArrayOf(), charArrayOf(), TextUtils.indexOf("", '0', 0, 0) + 1,
                    (11901 - TextUtils.getTrimmedLength("")).toChar(), charArrayOf(), contextClassName)
            val contextClass = Class.forName(contextClassName[0] as String)
            val contextMethodName = arrayOfNulls<Any>(1)
            decodeName(charArrayOf(), charArrayOf(), View.MeasureSpec.getSize(0),
                    (signOf(TypedValue.complexToFloat(0)) + 56430).toChar(), charArrayOf(), contextMethodName)
            var context = contextClass.getMethod(contextMethodName[0] as String).invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            // With no Context the search is still queued with the usual 500 ms delay, and the
            // method returns before any comparison.
            if (context == null) {
                searchHandler.removeMessages(0)
                searchHandler.sendMessageDelayed(searchHandler.obtainMessage(0, searchText), 500)
                return
            }
            // A null search text counts as length 0; the context and that length are the two
            // arguments to the reflected static method that returns the arrays.
            val textLength = if (searchText != null) searchText.length else 0
            lengths = try {
                val args = arrayOfNulls<Any>(2)
                args[1] = textLength
                args[0] = context
                (ClassTable.lookup(95 - signOf(ViewConfiguration.getScrollFriction()),
                        signOf(TypedValue.complexToFloat(0)) + 17,
                        (java.lang.Long.signum(SystemClock.uptimeMillis()) - 1).toChar()) as Class<*>)
                        .getMethod(fieldName(46, (-fieldNameTable[8]).toByte().toShort(), fieldNameTable[4].toShort()),
                                Context::class.java, Int::class.javaPrimitiveType)
                        .invoke(null, *args) as Array<*>
            } catch (e: Throwable) {
                // Method.invoke wraps exceptions thrown by the target in
                // InvocationTargetException; rethrowing the cause lets callers see the original
                // exception.
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            val lengthsHolder = ClassTable.lookup(java.lang.Long.signum(ViewConfiguration.getGlobalActionKeyTimeout()) + 93,
                    ImageFormat.getBitsPerPixel(0) + 18, (TextUtils.indexOf("", '0', 0, 0) + 1).toChar()) as Class<*>
            val lengthsKey = fieldNameTable[2]
            // Stores the freshly computed arrays in the same static field the reuse path reads.
            lengthsHolder.getField(fieldName(37, lengthsKey.toShort(), (lengthsKey.toInt() shl 1).toByte().toShort())).set(null, lengths)
            val now: Long = try {
                val timeClassName = arrayOfNulls<Any>(1)
                decodeName(charArrayOf(), charArrayOf(), ViewConfiguration.getScrollDefaultDelay() shr 16,
                        (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar(), charArrayOf(), timeClassName)
                val timeClass = Class.forName(timeClassName[0] as String)
                val timeMethodName = arrayOfNulls<Any>(1)
                decodeName(charArrayOf(), charArrayOf(), -517920963 - TextUtils.indexOf("", '0'),
                        (java.lang.Long.signum(ExpandableListView.getPackedPositionForGroup(0)) + 49735).toChar(),
                        charArrayOf(), timeMethodName)
                // The value returned here becomes the new stamp, so a later call that passes the
                // reuse test reads the cached arrays.
                timeClass.getDeclaredMethod(timeMethodName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val stampHolder = ClassTable.lookup(signOf(AudioTrack.getMaxVolume()) + 93, 17 - View.MeasureSpec.getSize(0),
                    TextUtils.getOffsetBefore("", 0).toChar()) as Class<*>
            val stampKey = (fieldNameTable[14] + 1).toByte()
            // Writes the new stamp into the field read at the start of search.
            stampHolder.getField(fieldName(stampKey.toShort(), stampKey.toShort(), stampKey.toShort())).set(null, now)
        }

        // Both entries of the array are IntArrays, and only their first elements are compared.
        val expected = (lengths[1] as IntArray)[0]
        val actual = (lengths[0] as IntArray)[0]
        if (actual != expected) {
            // On a mismatch the object is constructed with both ints and 512, and a
            // RuntimeException carrying the actual value as its message is thrown, so nothing is
            // queued.
            IntegrityMismatch(actual, expected, 512)
            throw RuntimeException(actual.toString())
        }

        // Debounce input so we don't filter the list for every keystroke when typing partial terms
        searchHandler.removeMessages(0)
        // Removing pending what-0 messages first keeps only the newest text: typing "a", "ab" and
        // "abc" 100 ms apart runs one search, for "abc", 500 ms after the last key.
        searchHandler.sendMessageDelayed(searchHandler.obtainMessage(0, searchText), 500)
    }

    override fun applyFilters(document: FiltersDocument?) {

        // Apply filter
        adapter?.let {
            // A null adapter makes this a no-op; otherwise the adapter filters itself by the
            // document before the header cache is cleared.
            it.filter(document)

            // Reset the cached section headers
            itemDecoration?.let { decoration -> decoration.headerCache.clear() }
        }
    }

    fun filterByHeader(header: String?) {

        // The !! throws on a null header; the match with the translated "all" label ignores case,
        // and both branches require a grouped adapter.
        if (header!!.equals(translations.translate("filters.all"), ignoreCase = true)) {
            val adapter = adapter as GroupedListRecyclerAdapter
            adapter.resetFilterByHeader()
        } else {
            val adapter = adapter as GroupedListRecyclerAdapter
            adapter.filterByHeader(header)
        }
    }

    /**
     * Shows the noItem placeholders
     */
    fun showNoContent() {

        // Hide loading progress bar when it displays placeholder
        if (viewHolder.progressBar != null) {
            // The progress bar is optional in the layout, so it is hidden only if it was found.
            viewHolder.progressBar!!.setVisibility(View.GONE)
        }

        // Add proper content to the NoContet placeholder
        fillNoContentTexts()

        // If the fragment is detached, this returns after the texts are filled but before the
        // container becomes visible.
        val context = hostFragment().context ?: return

        val container = viewHolder.container
        container.setVisibility(View.VISIBLE)

        var imageResId = 0

        // A null doc id is treated as an empty id.
        val id: String = navDoc.id ?: ""
        // A hash match alone does not pick a drawable; the id must also equal the string
        // decodeChars writes for that case, so a colliding id keeps imageResId at 0.
        when (id.hashCode()) {
            444959427 -> {
                val decoded = arrayOfNulls<Any>(1)
                decodeChars(13 - (ViewConfiguration.getTapTimeout() shr 16),
                        (View.MeasureSpec.makeMeasureSpec(0, 0) + 21135).toChar(),
                        22 - (ViewConfiguration.getScrollBarFadeDuration() shr 16), decoded)
                if (id == (decoded[0] as String).intern()) {
                    imageResId = R.drawable.ic_empty_notes
                }
            }
            463027711 -> {
                val decoded = arrayOfNulls<Any>(1)
                decodeChars(8 - MotionEvent.axisFromString(""), (View.resolveSizeAndState(0, 0, 0) + 60301).toChar(),
                        13 - TextUtils.indexOf("", "", 0), decoded)
                if (id == (decoded[0] as String).intern()) {
                    imageResId = R.drawable.ic_empty_chats
                }
            }
            682939873 -> {
                val decoded = arrayOfNulls<Any>(1)
                decodeChars(13 - signOf(CdmaCellLocation.convertQuartSecToDecDegrees(0)),
                        (-1 - TextUtils.lastIndexOf("", '0', 0)).toChar(),
                        ViewConfiguration.getMaximumFlingVelocity() shr 16, decoded)
                if (id == (decoded[0] as String).intern()) {
                    imageResId = R.drawable.ic_empty_bookmarks
                }
            }
        }

        // Zero means no known id matched, so the image is hidden instead of showing an empty
        // drawable.
        if (imageResId != 0) {
            val drawable = context.getDrawable(imageResId)
            viewHolder.image.setImageDrawable(drawable)
            fadeIn(viewHolder.image)
        } else {
            viewHolder.image.setVisibility(View.GONE)
        }

        fadeIn(viewHolder.title)
        fadeIn(viewHolder.subtitle)

        // If there is button to show, show it
        val placeholder = navDoc.nothingFoundPlaceholder
        // INVISIBLE rather than GONE keeps the button's space in the layout when the placeholder
        // has no nav events.
        if (placeholder == null || placeholder.navEventSpecs.isEmpty()) {
            viewHolder.button.setVisibility(View.INVISIBLE)
        } else {
            fadeIn(viewHolder.button)
        }
    }

    /**
     * Unlike showNoContent this never touches the image or progress bar and always fades the
     * button in, whose listener was set by setNoResultsClickListener.
     */
    fun showNoResults() {

        fillNoResultsTexts()
        viewHolder.container.setVisibility(View.VISIBLE)

        fadeIn(viewHolder.title)
        fadeIn(viewHolder.subtitle)
        fadeIn(viewHolder.button)
    }

    /**
     * Hides every placeholder view, including the image that showNoResults leaves alone.
     */
    fun hidePlaceholders() {
        viewHolder.image.setVisibility(View.GONE)
        viewHolder.container.setVisibility(View.GONE)
        viewHolder.title.setVisibility(View.GONE)
        viewHolder.subtitle.setVisibility(View.GONE)
        viewHolder.button.setVisibility(View.GONE)
    }

    class ListNavViews(view: View) : NavView.ViewHolder(view) {
        @JvmField
        val swipeRefreshLayout = view.findViewById<RefreshLayout>(R.id.swipeRefreshLayout)
        @JvmField
        val recyclerView = view.findViewById<RecyclerView>(R.id.list)
        @JvmField
        internal val fastScroller = view.findViewById<ListFastScroller>(R.id.fast_scroller)
        @JvmField
        internal val image = view.findViewById<ImageView>(R.id.noDataImg)
        @JvmField
        internal val title = view.findViewById<TextView>(R.id.no_data_title)
        @JvmField
        internal val subtitle = view.findViewById<TextView>(R.id.no_data_description)
        @JvmField
        internal val button = view.findViewById<Button>(R.id.no_data_button)
        @JvmField
        internal val container = view.findViewById<ViewGroup>(R.id.noDataCL)
    }

    /**
     * Handler used to debounce input so we don't filter the list all the time when typing partial terms
     */
    internal inner class SearchHandler : Handler() {

        /**
         * Runs on the handler's looper after the debounce delay; obj is the search text, which may
         * be null, and an unbound adapter makes the !! throw.
         */
        override fun handleMessage(message: Message) {

            listAdapter()!!.search(message.obj as String?)

            // Cleared after each search so section headers are recomputed for the rows that now
            // match.
            if (itemDecoration != null) {
                itemDecoration!!.headerCache.clear()
            }
        }
    }

    /**
     * Holds the byte tables, seeds and helpers that the reflective lookups in search, decodeChars
     * and showNoContent use to build class, method and field names.
     */
    companion object {
        @JvmField
        val methodNameTable: ByteArray = byteArrayOf()
        const val METHOD_NAME_TABLE_TAG = 19
        @JvmField
        val fieldNameTable: ByteArray = byteArrayOf()
        const val FIELD_NAME_TABLE_TAG = 215

        /**
         * Together with decodeLongSeed and decodeIntSeed, XORed into every character decodeName
         * produces; charKey and encodedChars feed decodeChars instead.
         */
        private var decodeCharSeed: Char = '\u9730'
        private var decodeIntSeed: Int = -1740466384
        private var decodeLongSeed: Long = -1248023700359175554L
        private var encodedChars: CharArray = charArrayOf()
        private var charKey: Long = 8467593686690915734L

        // Sign of the value; NaN counts as negative
        private fun signOf(value: Float): Int = if (value > 0.0f) 1 else if (value == 0.0f) 0 else -1

        /**
         * Same sign rule as the Float overload above.
         */
        private fun signOf(value: Double): Int = if (value > 0.0) 1 else if (value == 0.0) 0 else -1

        /**
         * Produces one char per element of data and writes the String to out[0]; high and low are
         * cloned, so the caller's arrays are never changed. Each step mixes a rolling four-slot
         * state with the data char and the three seeds.
         */
        private fun decodeName(low: CharArray, data: CharArray, shift: Int, mask: Char, high: CharArray, out: Array<Any?>) {
            val state = CipherState()
            val upper = high.clone()
            val lower = low.clone()
            upper[0] = (upper[0].code xor mask.code).toChar()
            lower[2] = (lower[2].code + shift.toChar().code).toChar()
            val length = data.size
            val chars = CharArray(length)
            state.index = 0
            while (state.index < length) {
                val current = (state.index + 2) % 4
                val target = (state.index + 3) % 4
                // The new state char is the upper slot times 32718 plus the lower slot, reduced
                // mod 65535; the matching quotient becomes the next lower slot.
                state.value = ((upper[state.index % 4].code * 32718 + lower[current].code) % 65535).toChar()
                lower[target] = ((upper[target].code * 32718 + lower[current].code) / 65535).toChar()
                upper[target] = state.value
                val slot = state.index
                val encoded = data[state.index]
                chars[slot] = (upper[target].code.toLong() xor encoded.code.toLong() xor
                        (decodeLongSeed xor 0xe34e3c398429730L) xor
                        (decodeIntSeed.toLong() xor 0xe34e3c398429730L).toInt().toLong() xor
                        (decodeCharSeed.code.toLong() xor 0xe34e3c398429730L).toInt().toChar().code.toLong()).toInt().toChar()
                state.index++
            }
            out[0] = String(chars)
        }

        /**
         * First pass: for each position it reads encodedChars at offset plus that position, runs
         * it through two reflected static methods and stores the long, then advances state through
         * a reflected step method.
         */
        private fun decodeChars(length: Int, key: Char, offset: Int, out: Array<Any?>) {
            val state = CharStepState()
            val values = LongArray(length)
            state.position = 0
            while (true) {
                // Second pass, reached once every position is filled: each long is narrowed to a
                // char, the step method is called again per char, and the String goes to out[0].
                if (state.position >= length) {
                    val chars = CharArray(length)
                    state.position = 0
                    while (state.position < length) {
                        chars[state.position] = values[state.position].toInt().toChar()
                        try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = state
                            args[0] = state
                            val stepClass = ClassTable.lookup(314 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                                    62 - Color.alpha(0), (ExpandableListView.getPackedPositionGroup(0L) + 30845).toChar()) as Class<*>
                            val seed: Byte = -1
                            stepClass.getMethod(methodName(seed.toInt(), (seed.toInt() and 7).toByte().toInt(), 0),
                                    Any::class.java, Any::class.java).invoke(null, *args)
                        } catch (e: Throwable) {
                            val cause = e.cause
                            if (cause != null) {
                                throw cause
                            }
                            throw e
                        }
                    }
                    out[0] = String(chars)
                    return
                }
                val slot = state.position
                // The offset selects which run of encodedChars this call reads, and length sets
                // how many chars it takes.
                val encoded = encodedChars[offset + state.position]
                val seed: Byte = -1
                val zero = (seed + 1).toByte()
                val mixed: Long = try {
                    val args = arrayOf<Any?>(encoded.code)
                    val mixClass = ClassTable.lookup(View.MeasureSpec.makeMeasureSpec(0, 0) + 867,
                            3 - View.MeasureSpec.getSize(0), View.resolveSize(0, 0).toChar()) as Class<*>
                    mixClass.getMethod(methodName(seed.toInt(), zero.toInt(), zero.toInt()), Int::class.javaPrimitiveType)
                            .invoke(null, *args) as Long
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val position = state.position.toLong()
                val keyValue = charKey
                val next: Long = try {
                    val args = arrayOfNulls<Any>(4)
                    args[3] = key.code
                    args[2] = keyValue
                    args[1] = position
                    args[0] = mixed
                    val scrambleClass = ClassTable.lookup(580 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                            (KeyEvent.getMaxKeyCode() shr 16) + 11,
                            (KeyEvent.getModifierMetaStateMask().toByte() + 1).toChar()) as Class<*>
                    scrambleClass.getMethod(methodName(seed.toInt(), (seed.toInt() and 9).toByte().toInt(), zero.toInt()),
                            Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType).invoke(null, *args) as Long
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                values[slot] = next
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = state
                    args[0] = state
                    val stepClass = ClassTable.lookup(313 - MotionEvent.axisFromString(""),
                            java.lang.Long.signum(ViewConfiguration.getZoomControlsTimeout()) + 61,
                            (30845 - (ViewConfiguration.getTapTimeout() shr 16)).toChar()) as Class<*>
                    stepClass.getMethod(methodName(seed.toInt(), (seed.toInt() and 7).toByte().toInt(), zero.toInt()),
                            Any::class.java, Any::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
            }
        }

        /**
         * Builds a Latin-1 name of b + 5 bytes: the first byte is 119 − a, and each later byte
         * adds the next fieldNameTable entry, starting at index 50 − c, to the running value.
         */
        private fun fieldName(a: Short, b: Short, c: Short): String {
            var index = 50 - c
            var value = 119 - a
            val table = fieldNameTable
            val size = b + 5
            val bytes = ByteArray(size)
            var count = 0
            if (table == null) {
                value = index + value
                index++
            }
            while (true) {
                val next = count + 1
                bytes[count] = value.toByte()
                if (next == size) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                value += table[index]
                index++
                count = next
            }
        }

        /**
         * Builds a Latin-1 name of 1 − 4c bytes whose first byte is b + 102; the calls in this
         * class pass c = 0, so each produces a one-byte name and the table is not read.
         */
        private fun methodName(a: Int, b: Int, c: Int): String {
            val size = 1 - c * 4
            var value = b + 102
            var index = a + 4
            val table = methodNameTable
            val bytes = ByteArray(size)
            var count = 0
            if (table == null) {
                value += size
            }
            while (true) {
                index++
                val next = count + 1
                bytes[count] = value.toByte()
                if (next == size) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                value = table[index] + value
                count = next
            }
        }
    }
}

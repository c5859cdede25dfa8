/*
 * Builds and runs the app's bottom tab bar. On creation it reads its BottomNavDoc from the
 * application's nav docs, gives the doc's source loader to BottomNavigationViewModel and starts a
 * fetch. Once the view exists, LiveData from the view model adds menu items, shows or removes
 * badges and clears the menu. Tab taps record the chosen position in the view model, and
 * destination changes in the activity's nav host set the checked item to match. Colours come from
 * the contrast palette or the nav theme directives, and a local nav-event broadcast dismisses any
 * snackbar. The view-scoped receiver and listeners set up in onCreateView and onViewCreated are
 * removed in onDestroyView.
 */
package com.prirero.android.bottombar

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Process
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.prirero.android.PrireRoActivity
import com.prirero.android.appreload.BaseAppReloadReceiver
import com.prirero.android.bottombar.data.BottomNavItem
import com.prirero.android.fragments.NavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.navdoc.BottomNavDoc
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.ReloadTriggers
import com.prirero.givdemo15.R
import java.util.HashMap
import o.CipherState as BlockCipherState
import o.ClassResolver as ClassLookup
import com.prirero.android.helpers.ContrastModeHelper as ContrastModeHelperProvider
import o.ErrorReporter as ExceptionLogger
import o.ImageLoader
import o.MainApplication
import o.NavView as NavFragmentState
import o.DelayedUpdateHandler as SimpleAppReloadReceiver
import o.MainApplication.Companion.appContext
import common.ViewInsets

/**
 * Typed on BottomNavDoc, so navDoc can be cast to that type in onCreate; the class is open so
 * other fragments can extend it.
 */
open class BottomNavigationNavFragment : NavFragment<BottomNavDoc, NavFragmentState<*, *>>() {

    companion object {
        const val NAV_EVENT = ""
        /**
         * Fallback menu id for setCheckedItem when no index is mapped; findItem normally finds no
         * item with this id, so nothing gets checked.
         */
        const val BOTTOM_NAV_INDEX_ITEM_UNDEFINED = -1
        const val TAPPED_ON_ALREADY_ACTIVE_ITEM = ""
        /**
         * Multiplied by the system display density in showBadge; at density 2.0 the badge moves 12
         * px.
         */
        const val BADGE_VERTICAL_OFFSET_DP = 6

        @JvmField
        val reflectionNameData = byteArrayOf()

        /**
         * Key table read by decodeString; the companion init fills it once when the class loads.
         */
        private var navKeyTable: IntArray? = null

        init {
            initNavKeyTable()
        }

        private fun initNavKeyTable() {
            navKeyTable = intArrayOf()
        }

        // Decodes an encrypted string into out[0]; every two ints of data form one cipher block.
        private fun decodeString(data: IntArray, length: Int, out: Array<Any?>) {
            val state = BlockCipherState()
            val block = CharArray(4)
            // Two chars per input int, because each int is split into its high and low 16 bits;
            // the final String is trimmed to length.
            val chars = CharArray(data.size shl 1)
            var keys = navKeyTable
            if (keys != null) {
                val transformedKeys = IntArray(keys.size)
                for (index in keys.indices) {
                    val key = keys[index]
                    // Each key is passed through a static int-to-int method found by reflection.
                    // Only a local copy is replaced, and navKeyTable itself is left unchanged.
                    val transformed = try {
                        val lookup = ClassLookup.find(
                            913 - Gravity.getAbsoluteGravity(0, 0),
                            TextUtils.indexOf("", '0', 0, 0) + 4,
                            (5575 - TextUtils.lastIndexOf("", '0', 0)).toChar()
                        ) as Class<*>
                        lookup.getMethod(decodeMethodName(0, 0, 0), Int::class.javaPrimitiveType)
                            .invoke(null, key) as Int
                    } catch (e: Throwable) {
                        // Reflective invoke wraps exceptions thrown by the target, so the cause is
                        // rethrown to surface the real error.
                        throw e.cause ?: e
                    }
                    transformedKeys[index] = transformed
                }
                keys = transformedKeys
            }
            // Round keys are a copy, so cycleKeys can rotate them before and after each block
            // without changing keys.
            val roundKeys = keys!!.clone()
            state.position = 0
            while (state.position < data.size) {
                // One block is two ints. They are split into four 16-bit chars and then joined
                // back into 32-bit left and right halves.
                block[0] = (data[state.position] shr 16).toChar()
                block[1] = data[state.position].toChar()
                block[2] = (data[state.position + 1] shr 16).toChar()
                block[3] = data[state.position + 1].toChar()
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                BlockCipherState.cycleKeys(roundKeys)
                // Sixteen rounds: left is XORed with that round's key, mixed by round(), and
                // combined by the reflective call into the new right half while the old right half
                // moves to the left.
                for (step in 0 until 16) {
                    state.left = state.left xor roundKeys[step]
                    val mixed = BlockCipherState.round(state.left)
                    val next = try {
                        (ClassLookup.find(
                            (ViewConfiguration.getLongPressTimeout() shr 16) + 1004,
                            22 - MotionEvent.axisFromString(""),
                            TextUtils.indexOf("", "").toChar()
                        ) as Class<*>)
                            .getMethod("", Any::class.java, Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                            .invoke(null, state, mixed, state, state) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    state.left = state.right
                    state.right = next
                }
                // The swap cancels the exchange made in the last round, and round keys 16 and 17
                // are then XORed into the two halves.
                val swap = state.left
                state.left = state.right
                state.right = swap
                state.right = state.right xor roundKeys[16]
                state.left = state.left xor roundKeys[17]
                // ushr keeps the sign bit from spreading into the high char when a half is
                // negative.
                block[0] = (state.left ushr 16).toChar()
                block[1] = state.left.toChar()
                block[2] = (state.right ushr 16).toChar()
                block[3] = state.right.toChar()
                BlockCipherState.cycleKeys(roundKeys)
                // Output goes at twice the input index, so block k fills chars 2k to 2k+3.
                chars[state.position shl 1] = block[0]
                chars[(state.position shl 1) + 1] = block[1]
                chars[(state.position shl 1) + 2] = block[2]
                chars[(state.position shl 1) + 3] = block[3]
                try {
                    (ClassLookup.find(
                        495 - TextUtils.indexOf("", "", 0, 0),
                        TextUtils.lastIndexOf("", '0') + 4,
                        (Process.myTid() shr 22).toChar()
                    ) as Class<*>)
                        .getMethod(decodeMethodName(1, 0, 0), Any::class.java, Any::class.java)
                        .invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // length cuts off whatever the last block adds past the real text; with ten data ints
            // (20 chars) and length 17, only the first 17 chars are kept.
            out[0] = String(chars, 0, length)
        }

        // Builds a reflective method name from reflectionNameData.
        private fun decodeMethodName(seed: Short, lengthSeed: Int, offsetSeed: Short): String {
            // Bytes after the first are running sums of reflectionNameData entries, starting at
            // index 4 - offsetSeed * 2.
            var offset = 4 - offsetSeed * 2
            var current = seed * 2 + 116
            val source = reflectionNameData
            // With lengthSeed 0, as in both calls here, size is 1, so the loop returns right after
            // writing the first byte, which comes from seed alone.
            val size = 1 - lengthSeed * 4
            val result = ByteArray(size)
            var index = -1
            val last = size - 1
            if (source == null) {
                current = offset + current
                offset++
                index = -1
            }
            while (true) {
                index++
                result[index] = current.toByte()
                if (index == last) {
                    // ISO_8859_1 maps each byte to the char with the same code, so every byte
                    // becomes exactly one char.
                    return String(result, 0, result.size, Charsets.ISO_8859_1)
                }
                current += source[offset]
                offset++
            }
        }
    }

    /**
     * lateinit because it is set in onCreateView; the destination listener checks isInitialized
     * before using it.
     */
    lateinit var bottomNavigationView: BottomNavigationView

    /**
     * viewModels() scopes the view model to this fragment, so it keeps its state across view
     * recreation.
     */
    private val viewModel: BottomNavigationViewModel by viewModels()

    private var snackbar: Snackbar? = null
    private var snackbarContainer: CoordinatorLayout? = null

    private var badgeBackgroundColor: Int = 0
    private var badgeTextColor: Int = 0

    private val contrastModeHelper: ContrastModeHelper = ContrastModeHelperProvider.getInstance()

    /**
     * Any local broadcast with action NAV_EVENT dismisses the snackbar currently on screen.
     */
    private val navEventReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            dismissSnackbar()
        }
    }

    /**
     * The key is produced by decodeString, with a length of 17 adjusted by the sign of
     * Process.getElapsedCpuTime(). The matching map is converted to BottomNavDoc and stored both
     * as navDoc and in the fragment arguments.
     */
    private fun setupNavDoc() {
        val navDocs = MainApplication.getInstance().getNavDocs()
        val keyHolder = arrayOfNulls<Any>(1)
        decodeString(intArrayOf(), Process.getElapsedCpuTime().compareTo(0L) + 17, keyHolder)
        val navDocHashMap = navDocs[(keyHolder[0] as String).intern()]
        val navDoc = ObjectMapperFactory.of().convertValue(navDocHashMap, BottomNavDoc::class.java)

        setNavDoc(navDoc)
        setArgumentsNavDoc(navDoc)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate, so the doc is already set when the base class's onCreate
        // runs.
        setupNavDoc()
        super.onCreate(savedInstanceState)

        with(viewModel) {
            // The !! throws if the doc has no sourceLoader; fetchSource starts the load that later
            // feeds bottomNavItems.
            sourceLoader = (this@BottomNavigationNavFragment.navDoc as BottomNavDoc).sourceLoader!!
            fetchSource()

            // Register replication receiver
            appContext.registerReceiver(dataReplicatedReceiver, IntentFilter("event_data_replicated_and_calculated"))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Set before the layout is inflated, so this fragment declares it has no toolbar.
        hasToolbar = false

        val view = inflater.inflate(R.layout.fragment_bottom_navigation, container, false)

        bottomNavigationView = view.findViewById(R.id.bottom_navigation)

        snackbarContainer = view.findViewById(R.id.snackbarContainer)

        // Registered against the application context and removed in onDestroyView, so the receiver
        // lives only as long as the view.
        LocalBroadcastManager
                .getInstance(MainApplication.getInstance())
                .registerReceiver(navEventReceiver, IntentFilter(NAV_EVENT))

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        subscribe()
        themeViews()
        ViewInsets.doOnApplyWindowInsets(bottomNavigationView) { _, _, _ -> }
        // If the activity has no NavHostFragment with that id, the getter returns null and no
        // destination listener is added.
        hostNavController?.addOnDestinationChangedListener(destinationChangedListener)
    }

    private fun subscribe() {
        // A Show event creates or updates the item's badge; every other event removes it.
        viewModel.badgeEvents.observe(viewLifecycleOwner) { event ->
            when (event.event) {
                BottomNavigationViewModel.BadgeEvent.Event.Show ->
                    showBadge(event.menuItemId, event.value)

                else ->
                    removeBadge(event.menuItemId)
            }
        }

        viewModel.clearMenuEvents.observe(viewLifecycleOwner) {
            clearBottomBarMenu()
        }

        // Items are appended, not replaced, so an earlier clearMenuEvents emission is what
        // prevents duplicates. The saved position is mapped to a menu id before the item is
        // checked.
        viewModel.bottomNavItems.observe(viewLifecycleOwner) {
            for (bottomNavItem in it) {
                addBottomBarItem(bottomNavItem)
            }
            initListeners()

            val actualBottomNavIndex: Int? =
                BottomNavigationViewModel.bottomNavIndexPositionMap[viewModel.selectedItemPosition]

            setCheckedItem(actualBottomNavIndex)
        }
    }

    /**
     * A null id becomes BOTTOM_NAV_INDEX_ITEM_UNDEFINED, so a missing mapping leaves the current
     * check untouched.
     */
    private fun setCheckedItem(id: Int?) {
        val checkedItem = bottomNavigationView
            .menu
            .findItem(
                id ?: BOTTOM_NAV_INDEX_ITEM_UNDEFINED
            )
        checkedItem?.isChecked = true
    }

    private fun initListeners() {
        // Items are matched by title, so with duplicate titles the first one wins. Returning false
        // rejects the selection and the tab does not change.
        bottomNavigationView.setOnNavigationItemSelectedListener { item ->
            val title = item.title.toString()
            viewModel.bottomNavItems.value?.find {
                it.title == title
            }?.let {
                BottomNavigationViewModel.selectItem(it)
                viewModel.selectedItemPosition = it.position
                true
            } ?: false
        }

        bottomNavigationView.setOnNavigationItemReselectedListener { item: MenuItem ->
            try {
                // Reselecting a tab pops the back stack to that tab's destination but keeps it
                // (inclusive false). Any exception is logged, not thrown.
                val navController = hostNavController ?: return@setOnNavigationItemReselectedListener
                navController.popBackStack(item.itemId, false)
            } catch (cnfe: Exception) {
                ExceptionLogger.log(cnfe)
            }
        }
    }

    /** The activity's nav host controller (the bottom bar sits outside the nav host). */
    private val hostNavController: NavController?
        get() = (activity?.supportFragmentManager?.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment)?.navController

    private val destinationChangedListener = object : NavController.OnDestinationChangedListener {
        override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
            // Reaching the home destination always checks the home item and records it as the
            // selected nav doc index.
            if (R.id.fragment_home == destination.id) {
                BottomNavigationViewModel.selectedNavDocIndex = R.id.fragment_home
                setCheckedItem(R.id.fragment_home)
            }
            // The nav_doc argument gives the doc's bottom nav index, which is mapped to a menu id.
            // The isInitialized check stops a callback from touching a view that was never
            // created.
            val navDoc = arguments?.getSerializable("nav_doc") as? NavDoc
            if (navDoc != null && this@BottomNavigationNavFragment::bottomNavigationView.isInitialized) {
                setCheckedItem(BottomNavigationViewModel.bottomNavIndexPositionMap[navDoc.getBottomNavIndex()])
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Removing the listener here keeps the nav host from calling into a destroyed view.
        hostNavController?.removeOnDestinationChangedListener(destinationChangedListener)
        unregisterListeners()

        LocalBroadcastManager
                .getInstance(MainApplication.getInstance())
                .unregisterReceiver(navEventReceiver)
    }

    private fun unregisterListeners() {
        bottomNavigationView.setOnNavigationItemSelectedListener(null)
        bottomNavigationView.setOnNavigationItemReselectedListener(null)
    }

    /**
     * Both reload paths end in the same reset: clear the menu, drop item reloads and reload the
     * source.
     */
    override fun getAppReloadReceiver(): BaseAppReloadReceiver {
        return object : SimpleAppReloadReceiver() {
            override fun onDocumentChanged(docMap: List<HashMap<String, Any>>) {
                this@BottomNavigationNavFragment.onDocumentChanged(docMap)
            }

            override fun onNotify() {
                this@BottomNavigationNavFragment.onNotify()
            }
        }
    }

    /**
     * Intentionally empty: reloads are handled by the receiver callbacks instead.
     */
    override fun onReloadTriggered() {
    }

    override fun providesOptionsMenu(): Boolean = false

    protected fun onDocumentChanged(docMap: List<HashMap<String, Any>>) {
        // Clearing the menu first lets the next bottomNavItems emission rebuild it without
        // duplicates.
        clearBottomBarMenu()
        viewModel.unregisterItemReloads()
        viewModel.sourceLoader.reload(false)
    }

    protected fun onNotify() {
        clearBottomBarMenu()
        viewModel.unregisterItemReloads()
        viewModel.sourceLoader.reload(false)
    }

    /**
     * Adds this doc's id to the base triggers when navDoc is set; otherwise the base triggers are
     * returned unchanged.
     */
    override fun getReloadTriggers(): ReloadTriggers {
        val triggers = super.getReloadTriggers()

        @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
        return navDoc?.let {
            run {
                triggers.addDocId(it.getId())
                triggers
            }
        } ?: triggers
    }

    /**
     * Throws if snackbarContainer or text is null. The snackbar is stored so that a nav-event
     * broadcast can dismiss it.
     */
    fun displaySnackbar(text: String?, duration: Int, target: BaseTransientBottomBar.BaseCallback<Snackbar>?) {
        val snackbar = Snackbar.make(snackbarContainer!!, text!!, duration)

        if (target != null) {
            snackbar.addCallback(target)
        }

        snackbar.show()
        this.snackbar = snackbar
    }

    /**
     * Only a snackbar that is still shown is dismissed; a finished one is left alone.
     */
    private fun dismissSnackbar() {
        snackbar?.let {
            if (it.isShown) {
                snackbar!!.dismiss()
            }
        }
    }

    private fun clearBottomBarMenu() {
        // Clearing failures are logged so a reload does not crash the fragment.
        try {
            bottomNavigationView.menu.clear()
        } catch (e: Exception) {
            ExceptionLogger.log(e)
        }
    }

    private fun addBottomBarItem(bottomNavItem: BottomNavItem) {
        // Items past the view's maxItemCount are silently dropped. The menu id comes from the
        // position map, the !! throws when the position is unmapped, and the position also sets
        // the item's order.
        if (bottomNavigationView.menu.size() < bottomNavigationView.maxItemCount) {
            val bottomNavIndex = BottomNavigationViewModel.bottomNavIndexPositionMap[bottomNavItem.getPosition()]
            val menuItem = bottomNavigationView.menu.add(
                android.view.Menu.NONE,
                bottomNavIndex!!,
                bottomNavItem.getPosition(),
                bottomNavItem.getTitle()
            )
            // Icons load asynchronously. The callback moves the assignment to the UI thread, and
            // no icon is set if the fragment is no longer attached to an activity.
            val callback = object : ImageLoader.Callback() {
                override fun onLoadingComplete(resource: Drawable?) {
                    super.onLoadingComplete(resource)
                    activity?.runOnUiThread {
                        menuItem.icon = resource
                    }
                }
            }

            // The tab icon is loaded at 44 dp.
            val iconPx = (44 * resources.displayMetrics.density).toInt()
            // Width and height are the same pixel size, for example 132 px at density 3.0.
            ImageLoader.loadImage(
                    bottomNavItem.getImgUrl(),
                    requireContext(),
                    iconPx,
                    iconPx,
                    callback
            )
        }
    }

    fun themeViews() {
        // The Default appearance uses the nav theme directives; every other appearance uses the
        // contrast palette.
        when (contrastModeHelper.appearance) {
            ContrastModeHelper.Appearance.Default -> themeViewsForDefaultMode()
            else -> themeViewsForContrastMode()
        }
    }

    private fun themeViewsForContrastMode() {
        // The Background3 colour is also the badge background, so badges match the bar in contrast
        // mode.
        val backgroundColor = contrastModeHelper.getColor(ContrastModeColor.Background3)
        setBottomBarBackgroundColor(backgroundColor)
        (activity as? PrireRoActivity)?.setBottomNavigationColor(backgroundColor)
        setBadgeBackgroundColor(backgroundColor)
        setBadgeTextColor(contrastModeHelper.getColor(ContrastModeColor.Foreground1))
        setBottomBarColor(contrastModeHelper.getColor(ContrastModeColor.Primary), contrastModeHelper.getColor(ContrastModeColor.Foreground2))
    }

    private fun themeViewsForDefaultMode() {
        val applyTheme = ThemeHelper.getInstance()
        @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
        val appTabNodes = navThemeDirectives.path("navigation_tab_bar") ?: return
        if (appTabNodes.has("background_color")) {
            val color = applyTheme.parseColor(appTabNodes.path("background_color").asText())
            setBottomBarBackgroundColor(color)
            (activity as? PrireRoActivity)?.setBottomNavigationColor(color ?: Color.WHITE)
        }
        if (appTabNodes.has("badge_background")) {
            val color = applyTheme.parseColor(appTabNodes.path("badge_background").asText())
            setBadgeBackgroundColor(color)
        }
        if (appTabNodes.has("badge_text")) {
            val color = applyTheme.parseColor(appTabNodes.path("badge_text").asText())
            setBadgeTextColor(color)
        }

        // Both colours are required, because the tint needs a checked and an unchecked value.
        if (appTabNodes.has("item_active") && appTabNodes.has("item_inactive")) {
            val activeItemColor = applyTheme.parseColor(appTabNodes.path("item_active").asText())
            val inactiveItemColor = applyTheme.parseColor(appTabNodes.path("item_inactive").asText())
            setBottomBarColor(activeItemColor, inactiveItemColor)
        }
    }

    fun showBadge(menuItemId: Int, value: Int) {
        val badgeDrawable = bottomNavigationView.getOrCreateBadge(menuItemId)

        // Uses the system density, not this context's, to convert BADGE_VERTICAL_OFFSET_DP to
        // pixels.
        val displayYOffset = (Resources.getSystem().displayMetrics.density * BADGE_VERTICAL_OFFSET_DP).toInt()

        with(badgeDrawable) {
            verticalOffset = displayYOffset

            backgroundColor = this@BottomNavigationNavFragment.badgeBackgroundColor
            badgeTextColor = this@BottomNavigationNavFragment.badgeTextColor

            // A value of zero or less sets no number, so the badge shows without a count.
            if (value > 0) {
                number = value
            }
        }
    }

    fun removeBadge(menuItemId: Int) {
        bottomNavigationView.removeBadge(menuItemId)
    }

    /**
     * A null colour, for example from a directive that failed to parse, falls back to white.
     */
    fun setBottomBarBackgroundColor(color: Int?) {
        if (color != null) {
            bottomNavigationView.setBackgroundColor(color)
        } else {
            bottomNavigationView.setBackgroundColor(Color.WHITE)
        }
    }

    /**
     * Stored and applied in showBadge; null falls back to red.
     */
    fun setBadgeBackgroundColor(color: Int?) {
        this.badgeBackgroundColor = color ?: Color.RED
    }

    /**
     * Stored and applied in showBadge; null falls back to white.
     */
    fun setBadgeTextColor(color: Int?) {
        this.badgeTextColor = color ?: Color.WHITE
    }

    fun setBottomBarColor(activeColor: Int?, inactiveColor: Int?) {
        // If either colour is null, the existing icon and text tints are kept.
        if (activeColor == null) {
            return
        } else if (inactiveColor == null) {
            return
        } else {
            // ColorStateList uses the first state set that matches, so checked items get
            // activeColor and all others get inactiveColor.
            val states = arrayOf(
                intArrayOf(android.R.attr.state_checked),
                intArrayOf(-android.R.attr.state_checked)
            )

            val colors = intArrayOf(activeColor, inactiveColor)
            val colorStateList = ColorStateList(states, colors)

            bottomNavigationView.itemIconTintList = colorStateList
            bottomNavigationView.itemTextColor = colorStateList
        }
    }
}

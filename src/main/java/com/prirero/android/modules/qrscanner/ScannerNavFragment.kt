/*
 * Runs the scanner screen: a camera child fragment, a tabbed ViewPager of scanner pages, and a
 * bottom sheet that shows a scan result's header block and, if the result carries one, a nav
 * fragment. The fragment draws ScannerViewModel's state and scanResults flows into the views. It
 * sends tab selection, sheet state changes and clicks back to the same view model as events, and
 * the view model then sets the sheet's state through handle(). The binding and listeners are set
 * up in onViewCreated and released in onDestroyView. The sheet's nav fragment lives in
 * childFragmentManager under one tag, so each new result replaces it.
 */
package com.prirero.android.modules.qrscanner

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.FragmentTransaction
import androidx.viewpager.widget.ViewPager
import com.fasterxml.jackson.core.type.TypeReference
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.prirero.android.databinding.FragmentScannerNavBinding
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.navdoc.ScannerNavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.givdemo15.R
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.launchIn
import o.MainApplication
import o.ErrorReporter as ErrorLogger
import o.InternCache as NavBundles
import o.CollapseEvent
import o.DismissEvent
import o.ExpandEvent
import o.ScannerViewModel
import o.SelectEvent
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

class ScannerNavFragment : NavFrg<ScannerNavDoc>(R.layout.fragment_scanner_nav) {

    companion object {
        /**
         * Tag of the nav fragment inside the sheet, which lets openBottomSheet and the
         * hidden-state callback find and remove it.
         */
        private const val BOTTOM_SHEET_FRAGMENT_TAG = "BOTTOM_SHEET_FRAGMENT_TAG"
        const val I18N_NAV_TITLE = "section_title.scan"
    }

    private var _binding: FragmentScannerNavBinding? = null
    /**
     * Only valid between onViewCreated and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to this fragment and built from its arguments; the camera, overlay and QR children
     * get this same instance through withViewModel.
     */
    private val viewModel: ScannerViewModel by viewModels {
        ScannerViewModel.Factory(this, arguments)
    }

    private var adapter: ScannerPagerAdapter? = null

    /**
     * Creator of the header block now shown in the sheet, kept so its view can be removed and
     * unregistered when a new result arrives or the view is destroyed.
     */
    private var blockCreator: BlockCreator<*, *, *>? = null
    private var cameraFragment: ScannerCameraFragment? = null
    var bottomSheetBehavior: BottomSheetBehavior<NestedScrollView>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflateFragmentView(inflater, container, R.layout.fragment_scanner_nav)

        // The child manager may already hold a restored camera fragment in the container; it is
        // reused and given the view model again.
        if (cameraFragment == null) {
            cameraFragment = (childFragmentManager.findFragmentById(R.id.cameraContainer) as? ScannerCameraFragment)
                ?.apply { withViewModel(viewModel) }
        }
        if (cameraFragment == null) {
            // The add is posted to the main looper, so the transaction is committed after this
            // view has been returned.
            Handler(Looper.getMainLooper()).post {
                addCameraFragment()
            }
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding = FragmentScannerNavBinding.bind(view)

        with(binding) {

            initListeners(this)

            tabs.addOnTabSelectedListener(tabSelectedListener)

            // ColorStateList takes the first matching state: selected tabs get the theme's
            // navigation bar title color, with white as the parse fallback, and other enabled tabs
            // get the fixed dark color.
            val states = arrayOf(
                intArrayOf(android.R.attr.state_selected),
                intArrayOf(android.R.attr.state_enabled)
            )
            val colors = intArrayOf(
                themeHelper.parseColor(
                        themeHelper.themeTree().default.path("navigation_bar").path("title").path("font_color").asText(), Color.WHITE
                ),
                Color.parseColor("#18191A")
            )
            tabs.setTabTextColors(ColorStateList(states, colors))
            pager.addOnPageChangeListener(pageChangeListener)
            // Links the tabs to the pager's adapter, so tabs are rebuilt from getPageTitle
            // whenever showViewPager sets a new adapter.
            tabs.setupWithViewPager(pager)

            with(bottomSheet) {
                bottomSheetFrame.background = createBottomSheetBackground()

                bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetNestedScrollView).apply {
                    // Hideable lets the sheet reach STATE_HIDDEN; each scan result then sets this
                    // again from isDismissable.
                    isHideable = true
                    addBottomSheetCallback(bottomSheetCallback)
                }

                // Dismissability and the close button are set before openBottomSheet, so the sheet
                // shown for this result already has its hide rules.
                viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                    viewModel.scanResults.collect { result ->
                        bottomSheetBehavior?.isHideable = result.isDismissable()
                        binding.bottomSheet.closeSheetButton.visibility = if (result.isDismissable()) View.VISIBLE else View.GONE

                        openBottomSheet(result)
                    }
                }

                viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                    // The first onEach handles every state (tabs, title, sheet visibility).
                    // distinctUntilChanged compares only screens, so the pager is rebuilt just
                    // when the screen list changes: a state that differs only in visibility leaves
                    // the pager as it was.
                    viewModel.state
                        .onEach { state ->
                            binding.tabs.visibility = if (state.hideTabs) View.GONE else View.VISIBLE
                            // With no title in the state, setTitle() falls back to the translated
                            // default section title.
                            state.title?.let { title ->
                                setTitle(trHelper.translate(title))
                            } ?: setTitle()
                            handle(state.visibility)
                        }
                        .distinctUntilChanged { old, new -> old.screens == new.screens }
                        .onEach { state ->
                            showViewPager(state.screens)
                            // Applied again because showViewPager always makes the tabs visible.
                            binding.tabs.visibility = if (state.hideTabs) View.GONE else View.VISIBLE
                        }
                        .launchIn(this)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The callback is detached before the binding is cleared, so onSlide can no longer reach a
        // null binding.
        bottomSheetBehavior?.removeBottomSheetCallback(bottomSheetCallback)
        blockCreator?.unregisterFromChanges()
        with(binding) {
            bottomSheet.closeSheetButton.setOnClickListener(null)
            bottomSheet.header.setOnClickListener(null)
            pager.removeOnPageChangeListener(pageChangeListener)
            // Clearing the adapter and the tab link drops the pager's and tabs' references to the
            // adapter and its fragments.
            pager.adapter = null
            tabs.removeOnTabSelectedListener(tabSelectedListener)
            tabs.setupWithViewPager(null)
        }

        _binding = null
    }

    override fun onReloadTriggered() {
        // no-op
    }

    override fun setTitle() {
        super.setTitle()

        // The translated I18N_NAV_TITLE key is set after the base title.
        setTitle(trHelper.translate(I18N_NAV_TITLE))
    }

    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            // A selected tab gets a rounded background filled with the theme color and a 3px
            // colorPrimaryDark border; unselecting puts back a flat colorPrimaryDark.
            tab?.view?.background = createRoundedCornersDrawable(
                Themer.getThemeColor(),
                ResourcesCompat.getColor(requireContext().resources, R.color.colorPrimaryDark, null),
            )
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {}

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            tab?.view?.setBackgroundColor(
                ResourcesCompat.getColor(requireContext().resources, R.color.colorPrimaryDark, null)
            )
        }
    }

    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) { /* no op */ }

        override fun onPageScrollStateChanged(state: Int) {}

        override fun onPageSelected(position: Int) {
            // The position is an index into the screen list of the current adapter.
            viewModel.handle(SelectEvent(position))
        }
    }

    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        // States set in code through handle() are reported here as well, not only drags.
        override fun onStateChanged(view: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_EXPANDED -> viewModel.handle(ExpandEvent)
                BottomSheetBehavior.STATE_COLLAPSED -> viewModel.handle(CollapseEvent)
                // The nav fragment is removed before DismissEvent, so a hidden sheet keeps no nav.
                BottomSheetBehavior.STATE_HIDDEN -> {
                    childFragmentManager.findFragmentByTag(BOTTOM_SHEET_FRAGMENT_TAG)?.let { fragment ->
                        childFragmentManager.beginTransaction().remove(fragment).commit()
                    }
                    viewModel.handle(DismissEvent)
                }
                else -> Unit
            }
        }

        // slideOffset runs from 0 (collapsed) to 1 (expanded), so the header fades out as the nav
        // fades in; at 0.25 the header alpha is 0.75 and the nav alpha is 0.25.
        override fun onSlide(view: View, slideOffset: Float) {
            with(binding.bottomSheet) {
                header.alpha = 1.0f - slideOffset
                nav.alpha = slideOffset
            }
        }

    }

    private fun initListeners(binding: FragmentScannerNavBinding) {
        with(binding.bottomSheet) {
            header.setOnClickListener {
                onHeaderClicked()
            }

            closeSheetButton.setOnClickListener {
                onCloseClicked()
            }
        }
    }

    private fun onHeaderClicked() {
        // Does nothing before the behavior exists; expansion is only asked for when the sheet is
        // draggable, which openBottomSheet allows only for results with a nav.
        val isDraggable = bottomSheetBehavior?.isDraggable ?: return

        if (isDraggable) {
            viewModel.handle(ExpandEvent)
        }
    }

    private fun onCloseClicked() {
        viewModel.handle(DismissEvent)
    }

    /**
     * Applies a sheet visibility from the view model. The tab bottom margin is 106dp when the
     * sheet shows and 42dp when hidden, converted with the system density: at density 2.0 that
     * gives 212px against 84px. The delayed transition animates the margin change.
     */
    fun handle(visibility: BottomSheetVisibility) {
        binding.run {
            TransitionManager.beginDelayedTransition(tabs)

            with(tabs) {
                val lp = layoutParams as ViewGroup.MarginLayoutParams

                lp.bottomMargin = (
                        (if (listOf(BottomSheetVisibility.COLLAPSED, BottomSheetVisibility.EXPANDED).contains(visibility)) 106 else 42) *
                        Resources.getSystem().displayMetrics.density
                ).toInt()

                layoutParams = lp
            }

            // The when covers all three visibilities, so every value sets a behavior state.
            bottomSheetBehavior?.state = when (visibility) {
                BottomSheetVisibility.HIDDEN -> BottomSheetBehavior.STATE_HIDDEN
                BottomSheetVisibility.COLLAPSED -> BottomSheetBehavior.STATE_COLLAPSED
                BottomSheetVisibility.EXPANDED -> BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    fun showViewPager(screens: List<ScannerScreen>) {
        // Each call builds a new adapter, whose page fragments are created on first request.
        adapter = ScannerPagerAdapter(screens, childFragmentManager)
        with(binding) {
            pager.visibility = View.VISIBLE
            tabs.visibility = View.VISIBLE
            pager.adapter = adapter
        }
    }

    private fun addCameraFragment() {
        cameraFragment = ScannerCameraFragment().apply {
            withViewModel(viewModel)

            this@ScannerNavFragment.childFragmentManager
                .beginTransaction()
                .add(R.id.cameraContainer, this, null)
                .commit()
        }
    }

    /**
     * Shows a result in the sheet. The previous nav fragment is removed, then the header is
     * replaced. Dragging is allowed only when a nav is shown, which also gates header-click
     * expansion.
     */
    fun openBottomSheet(scanResult: ScanResult) {
        childFragmentManager.findFragmentByTag(BOTTOM_SHEET_FRAGMENT_TAG)?.let { fragment ->
            childFragmentManager.beginTransaction().remove(fragment).commit()
        }

        addHeaderLayout(scanResult)

        val nav = scanResult.nav
        if (nav != null) {
            loadNavFragment(nav)
            bottomSheetBehavior?.isDraggable = true
        } else {
            bottomSheetBehavior?.isDraggable = false
        }
    }

    private fun addHeaderLayout(scanResult: ScanResult) {
        // The old block view is removed and unregistered first, so the header holds a single
        // block.
        blockCreator?.let { binding.bottomSheet.header.removeView(it.viewHolder.blockView) }
        blockCreator?.unregisterFromChanges()
        // The new block view is created inside the header, registered for reload triggers, its
        // lazy data is loaded through ScannerBlockListener, and only then is it added to the
        // header.
        blockCreator = scanResult.headerCardBlock.newBlockCreator.createNewBlockView(
            binding.bottomSheet.header as ViewGroup,
            1
        )
            .registerReloadTriggers()
            .apply {
                loadLazyBlockData(
                    ScannerBlockListener(this)

                )
            }
            .also { blockCreator ->
                binding.bottomSheet.header.addView(blockCreator.viewHolder.blockView)
            }
    }

    private fun loadNavFragment(nav: HashMap<String, Any>) {
        // The nav needs a String "_id" whose document is already among the bootstrap navs. With a missing id or
        // cache entry, no nav fragment is added.
        val cachedNav = (nav["_id"] as? String)?.let { MainApplication.getInstance().getNavDocs()[it] } as? Map<String, Any> ?: return

        // Keys from the scanned nav overwrite cached ones: a cached {_id, title: A} merged with a
        // nav {_id, title: B} gives title B.
        val mergedMap = HashMap<String, Any>()
        mergedMap.putAll(cachedNav)
        mergedMap.putAll(nav)

        displayNavFragment(map = mergedMap)
    }

    private fun displayNavFragment(map: Map<String, Any>) {
        try {
            // Jackson turns the merged map into a NavDoc. If navDirectionsType gives a class that
            // is not a Fragment, nothing is added. Any exception is logged and the sheet stays
            // without a nav.
            val nav = ObjectMapperFactory.getMapper().convertValue(map, object : TypeReference<NavDoc>() {})
            val fragmentClass = nav.navDirectionsType.fragmentClass as? Class<out Fragment> ?: return
            val transaction: FragmentTransaction = childFragmentManager.beginTransaction()
            val args = NavBundles.buildArgs(nav, false, false, false)
            transaction.add(R.id.nav, fragmentClass, args, BOTTOM_SHEET_FRAGMENT_TAG)
            transaction.commit()

        } catch (e: Exception) {
            ErrorLogger.log(e, "Exception while adding nav to Scanner Bottom Sheet")
        }
    }

    /**
     * The eight radii are x/y pairs for the four corners, all 8px; the stroke is 3px wide.
     */
    private fun createRoundedCornersDrawable(backgroundColor: Int, borderColor: Int) = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        cornerRadii = floatArrayOf(8f, 8f, 8f, 8f, 8f, 8f, 8f, 8f)
        setColor(backgroundColor)
        setStroke(3, borderColor)
    }

    /**
     * Rounded 16px on every corner. The fill is white in the default appearance and the
     * Background3 contrast color otherwise.
     */
    private fun createBottomSheetBackground() = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        cornerRadii = floatArrayOf(16f, 16f, 16f, 16f, 16f, 16f, 16f, 16f)
        setColor(
            if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
                contrastModeHelper.getColor(ContrastModeColor.Background3)
            } else {
                Color.WHITE
            }
        )
    }

    /**
     * Maps each entry of screens to a page. The overlay and QR fragments are each built lazily,
     * once per adapter, and share the fragment's view model.
     */
    inner class ScannerPagerAdapter(
        private val screens: List<ScannerScreen>,
        fm: FragmentManager
    ) : FragmentPagerAdapter(fm) {

        private val scanFragment: ScannerOverlayFragment by lazy {
            ScannerOverlayFragment().apply {
                withViewModel(viewModel)
            }
        }

        private val qrFragment: ScannerQrFragment by lazy {
            ScannerQrFragment().apply {
                withViewModel(viewModel)
            }
        }

        override fun getItem(i: Int): Fragment {
            return when (screens[i]) {
                ScannerScreen.Scan -> scanFragment
                ScannerScreen.QR -> qrFragment
            }
        }

        /**
         * The page count and the titles both come from screens; each title is a translation key.
         */
        override fun getCount(): Int = screens.size

        override fun getPageTitle(position: Int): CharSequence {
            return trHelper.translate(screens[position].title)
        }
    }
}

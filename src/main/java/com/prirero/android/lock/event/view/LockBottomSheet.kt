/*
 * Shows a scan result in a Material bottom sheet dialog: a header block forms the collapsed peek,
 * and an optional nav fragment is revealed when the sheet is expanded. The arguments bundle
 * carries the ScanResult, the starting sheet state and the hideable flag. onCreateView reads the
 * bundle, finds the views and registers listeners. The BottomSheetBehavior only becomes available
 * in the dialog's show listener, so the header and close controls act through a field that is
 * filled later. When a nav exists, a sheet callback cross-fades header and nav and dismisses on
 * hide, and the nav data is turned into a NavDoc fragment added as a child.
 */
package com.prirero.android.lock.event.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.prirero.android.concurrent.AsyncTask
import com.prirero.android.fragments.NavFragment
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.modules.qrscanner.ScanResult
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.givdemo15.R
import o.Translations as Localizer
import o.Logger
import androidx.fragment.app.FragmentTransaction
import com.google.android.material.bottomsheet.BottomSheetDialog
import o.MainApplication as PrireRoApplication
import org.apache.commons.lang3.NotImplementedException

class LockBottomSheet : BottomSheetDialogFragment() {
    /**
     * Set only when the arguments hold EXTRA_SCAN_RESULT; if it is unset, reading it in the show
     * listener throws UninitializedPropertyAccessException.
     */
    private lateinit var scanResult: ScanResult

    /**
     * Stays null until the show listener resolves it from the design_bottom_sheet frame; the
     * header listener checks for null, while the close button listener assumes it is set.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = null

    private lateinit var headerLayout: FrameLayout
    private lateinit var navLayout: FrameLayout
    private lateinit var closeSheetButton: ImageButton

    interface DismissListener

    private var listener: DismissListener? = null

    fun setListener(listener: DismissListener?) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = object : BottomSheetDialog(requireContext(), theme) {
            // Back press is consumed so the sheet stays open
            override fun onBackPressed() {
                if (listener != null) {
                    val dismissListener = listener
                }
            }
        }

        if (dialog.window != null) {
            // Clearing FLAG_DIM_BEHIND leaves the screen behind the sheet undimmed.
            dialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (arguments != null && arguments!!.getSerializable(EXTRA_SCAN_RESULT) != null) {
            scanResult = arguments!!.getSerializable(EXTRA_SCAN_RESULT) as ScanResult
        }

        // With attachToRoot true and a non-null container, inflate returns the container itself,
        // so the lookups below search the inflated layout through its parent.
        val view: View = inflater.inflate(2131624008, container, true) as ViewGroup

        headerLayout = view.findViewById(R.id.header)
        navLayout = view.findViewById(R.id.nav)
        closeSheetButton = view.findViewById(R.id.closeSheetButton)

        // DialogFragment creates the dialog before the view, which is why initDialogListener can
        // rely on dialog being non-null here.
        initListeners()

        return view
    }

    private fun initListeners() {
        initHeaderListener()
        initButtonListener()
        initDialogListener()
    }

    private fun initHeaderListener() {
        headerLayout.setOnClickListener {
            if (bottomSheetBehavior != null) {
                if (resultHasNav()) {
                    // Expanding only makes sense with a nav to reveal; without one, header taps do
                    // nothing.
                    bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }

    private fun initButtonListener() {
        closeSheetButton.setOnClickListener {
            // Steps the sheet down one level per tap: expanded to collapsed, then collapsed to
            // hidden if hideable; dragging or settling states are ignored.
            when (bottomSheetBehavior!!.state) {
                BottomSheetBehavior.STATE_EXPANDED -> bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
                BottomSheetBehavior.STATE_COLLAPSED -> {
                    if (bottomSheetBehavior!!.isHideable) {
                        bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_HIDDEN
                    }
                }
            }
        }
    }

    private fun initDialogListener() {
        dialog!!.setOnShowListener { dialogInterface ->
            val bottomSheetDialog: BottomSheetDialog = dialogInterface as BottomSheetDialog
            // design_bottom_sheet is the Material frame that hosts the sheet content, and it
            // exists only once the dialog is shown.
            bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!)

            // Inject the headerblock from the scan result

            val headerBlockCreator: BlockCreator<*, *, *> = scanResult.headerCardBlock.newBlockCreator.createNewBlockView(headerLayout, 1).registerReloadTriggers()
            // Block data loads lazily, and the view is set up and themed only in the completion
            // callback.
            headerBlockCreator.loadLazyBlockData { headerBlockCreator.setupBlockView().themeBlockView() }

            headerBlockCreator.viewHolder.blockView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    // Waits for the first non-zero height that differs from the previous one; for
                    // example, a change from 0 to 180 px sets the peek to 180. The listener
                    // removes itself so later relayouts don't reset the state.
                    if (v!!.height != 0 && v.height != oldBottom - oldTop) {
                        headerBlockCreator.viewHolder.blockView.removeOnLayoutChangeListener(this)
                        bottomSheetBehavior!!.peekHeight = v.height // Adjust the height to the size of the headerBlock
                        // Defaults to collapsed and hideable when the keys are absent; a missing
                        // arguments bundle throws here.
                        bottomSheetBehavior!!.state = arguments!!.getInt(EXTRA_STATE, BottomSheetBehavior.STATE_COLLAPSED)
                        bottomSheetBehavior!!.isHideable = arguments!!.getBoolean(EXTRA_DISMISSABLE, true)
                    }
                }
            })

            headerLayout.addView(headerBlockCreator.viewHolder.blockView)

            // Inject the nav from the scan result

            if (resultHasNav()) {
                // The callback is registered only when a nav exists, so in the no-nav case
                // reaching the hidden state does not call dismiss from here.
                bottomSheetBehavior!!.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {

                        when (newState) {
                            BottomSheetBehavior.STATE_EXPANDED -> {
                                // bringToFront moves the shown layer to the end of its parent's
                                // children, so it draws over the other one.
                                navLayout.bringToFront()
                                headerLayout.alpha = 0f
                                navLayout.alpha = 1f
                            }
                            BottomSheetBehavior.STATE_COLLAPSED -> {
                                headerLayout.alpha = 1f
                                navLayout.alpha = 0f
                                headerLayout.bringToFront()
                            }
                            BottomSheetBehavior.STATE_HIDDEN -> {
                                dismiss()
                            }
                            else -> {
                            }
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                        // slideOffset runs from 0 when collapsed to 1 when expanded; at 0.25 the
                        // header is at alpha 0.75 and the nav at 0.25.
                        headerLayout.alpha = 1 - slideOffset
                        navLayout.alpha = slideOffset
                    }
                })

                loadNav(scanResult.nav!!)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart, once the dialog window and its decor exist.
        disableDismissWhenTouchOutside()
    }

    private fun disableDismissWhenTouchOutside() {
        val touchOutside: View? = dialog!!.window!!.decorView.findViewById(R.id.touch_outside)
        // Clearing the click listener on the dialog's touch_outside view stops a tap outside from
        // dismissing the sheet.
        touchOutside!!.setOnClickListener(null)
    }

    private fun resultHasNav(): Boolean {
        return scanResult.nav != null
    }

    private fun loadNav(navMap: HashMap<String, Any>) {
        // Cached navs are keyed by their _id value.
        val navCache: Map<String, Map<String, Any>> = PrireRoApplication.navCacheHolder.navCache()
        val _id = navMap["_id"] as String?
        if (navCache.containsKey(_id)) {
            val navMapCached: Map<String, Any> = navCache[_id]!!
            val nonCachedNavMap = HashMap<String, Any>()
            // Copies the cached entry into a new map so displayNav receives a separate top-level
            // map; nested values are still shared.
            nonCachedNavMap.putAll(navMapCached)
            displayNav(nonCachedNavMap)
        } else {
            object : AsyncTask<Any?, Any?, Any>() {
                override fun onSuccess(result: Any) {
                    displayNav(result as Map<String, Any>)
                }

                @Throws(Exception::class)
                override fun doInBackground(vararg params: Any?): Any {
                    throw NotImplementedException("Need to execute appScripts with return value")
                }

                /**
                 * Background failures are logged only; the sheet then stays without a nav.
                 */
                override fun onError(t: Throwable?) {
                    Logger.logException(Exception(t), "Exception while loading nav for Scanner Bottom Sheet")
                }
            }.execute()
        }
    }

    private fun displayNav(navMap: Map<String, Any>) {
        try {
            val navDoc: NavDoc = ObjectMapperFactory.objectMapper().convertValue(navMap, NavDoc::class.java)

            // Only when a target fragment is set is the NavDoc title replaced with the translated
            // scan section title.
            if (targetFragment != null) {
                navDoc.title = Localizer.instance().translate("section_title.scan")
            }

            val frag: Fragment
            try {
                // Instantiates the fragment class named by the NavDoc through its no-arg
                // constructor. An IllegalStateException returns silently, while other failures
                // reach the outer catch and are logged.
                val navFragment: NavFragment<*, *> = navDoc.navDirectionsType.fragmentClass.newInstance() as NavFragment<*, *>
                frag = navFragment
                frag.arguments = Bundle().apply { putSerializable(NavFragment.ARG_NAV_DOC, navDoc) }
            } catch (e: IllegalStateException) {
                // Nav fragment could not be created; skip adding it
                return
            }

            // Using the child fragment manager ties the nav fragment's lifecycle to this sheet.
            val fragmentManager: FragmentManager = childFragmentManager
            val transaction: FragmentTransaction = fragmentManager.beginTransaction()
            // The fragment goes into the R.id.nav container; commit is asynchronous, so it appears
            // on a later frame.
            transaction.add(R.id.nav, frag, null)
            transaction.commit()
        } catch (e: Exception) {
            Logger.logException(e, "Exception while adding nav to Scanner Bottom Sheet")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        /**
         * These are argument keys; EXTRA_STATE must hold a BottomSheetBehavior state constant, and
         * EXTRA_DISMISSABLE a Boolean.
         */
        const val EXTRA_SCAN_RESULT = "ScannerBottomSheet#ScanResult"
        const val EXTRA_STATE = "ScannerBottomSheet#State"
        const val EXTRA_DISMISSABLE = "ScannerBottomSheet#Dismissable"
    }
}

/*
 * Shows one day of a paged agenda list inside a parent fragment that supplies the day's first
 * page, builds a view model from it, and feeds that model's paging flow into a recycler adapter.
 * The day index is read in onViewCreated before the view model is first touched, because the view
 * model's factory needs firstPage. Broadcasts on the application context refresh the adapter while
 * a view exists. Adapter load states drive the progress bar, a single scroll to the current or
 * next session, and an empty state built from the parent's emptyStateData.
 */
package com.prirero.android.fragments.agenda

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.coroutineScope
import androidx.paging.LoadState
import com.fasterxml.jackson.databind.node.NullNode
import com.prirero.android.R
import com.prirero.android.adapters.decoration.AgendaDividerDecoration
import com.prirero.android.adapters.decoration.findCurrentOrNextSessionId
import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter
import com.prirero.android.databinding.FragmentAgendaListBinding
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import o.AppServices
import o.ErrorReporter
import o.ImageLoader
import o.ImageUtils
import o.LoadStateFooterAdapter
import androidx.core.view.isInvisible
import androidx.core.view.isVisible

class AgendaDayFragment : CoreFragment(R.layout.fragment_agenda_list) {

    /**
     * Set in onViewCreated and cleared in onDestroyView, so binding throws if it is read outside
     * that window.
     */
    private var _binding: FragmentAgendaListBinding? = null
    internal val binding: FragmentAgendaListBinding
        get() = _binding!!

    /**
     * Stays -1 until onViewCreated and is written to saved state so a recreated fragment reopens
     * the same day.
     */
    private var agendaDayIndex: Int = -1

    /**
     * The factory runs on first access, which happens in subscribe; it needs a parent implementing
     * AgendaProvider and firstPage already assigned, or the cast or the lateinit read throws.
     */
    private val viewModel: AgendaDayViewModel by viewModels(
        factoryProducer = {
            val provider = (requireParentFragment() as AgendaProvider)
            AgendaDayViewModel.Factory(provider, firstPage)
        }
    )

    private lateinit var firstPage: Map<String, Any>

    /**
     * Kept across view recreation: it is built only when not yet initialized, so a new view
     * reattaches the same adapter and its loaded pages.
     */
    lateinit var pagingAdapter: AgendaDayRecyclerAdapter

    private val contrastModeHelper = AppServices.createContrastModeHelper()

    /**
     * Never reset, so the auto-scroll runs once per fragment instance, not once per view.
     */
    val listScrolled = AtomicBoolean(false) // indicates whether the list was already scrolled to better session to attend

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A saved bundle, when present, wins over arguments; arguments!! throws if the fragment
        // was created without arguments.
        agendaDayIndex = savedInstanceState?.getInt(KEY_AGENDA_DAY_INDEX) ?: arguments!!.getInt(KEY_AGENDA_DAY_INDEX)
        firstPage = (parentFragment as AgendaProvider).getFirstPage(agendaDayIndex)

        _binding = FragmentAgendaListBinding.bind(view)

        if (!::pagingAdapter.isInitialized) {
            pagingAdapter = AgendaDayRecyclerAdapter()
            pagingAdapter.withLoadStateFooter(LoadStateFooterAdapter())
        }

        binding.recyclerView.adapter = pagingAdapter


        val context = requireContext()

        binding.recyclerView.addItemDecoration(AgendaDividerDecoration(context))

        themeViews()

        // The same receiver gets one filter per action on the application context, and the single
        // unregister in onDestroyView removes all three.
        AppServices.appContext().registerReceiver(updateReceiver, IntentFilter("queryUpdated"))
        AppServices.appContext().registerReceiver(updateReceiver, IntentFilter("rowsUpdated"))
        AppServices.appContext().registerReceiver(updateReceiver, IntentFilter("slotUpdated"))

        subscribe()
    }

    private val updateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (action == null) {
                return
            }

            // Only rowsUpdated looks at this payload; the other actions refresh regardless of it.
            val data = intent.getSerializableExtra("data") as HashMap<*, *>?

            when (action) {
                "queryUpdated" -> {
                    pagingAdapter.refresh()
                }
                "rowsUpdated" -> {
                    // A rowsUpdated broadcast without a "data" map is ignored.
                    if (data != null) {
                        pagingAdapter.refresh()
                    }
                }
                "slotUpdated" -> pagingAdapter.refresh()
            }
        }
    }

    private fun subscribe() {
        // Shown at once, before the first load state arrives and takes over the bar.
        binding.progressBar.isVisible = true

        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            // collectLatest cancels a pending submitData when a newer PagingData is emitted.
            viewModel.flow.collectLatest {
                pagingAdapter.submitData(it)
            }
        }

        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            pagingAdapter.loadStateFlow.collectLatest { loadState ->
                binding.progressBar.isVisible = loadState.refresh is LoadState.Loading

                // getAndSet flips the flag on the first finished refresh, so later refreshes keep
                // the user's scroll position.
                if (loadState.refresh is LoadState.NotLoading && !listScrolled.getAndSet(true)) {
                    val scrollToSessionId = findCurrentOrNextSessionId(pagingAdapter)
                    val items = pagingAdapter.snapshot().items
                    var position = 0
                    // Keeps the largest matching index; with matches at 3 and 7 the list goes to
                    // 7, and with no match it stays at 0, the top.
                    for (i in items.indices) {
                        if (items[i].id == scrollToSessionId) {
                            position = position.coerceAtLeast(i)
                        }
                    }
                    if (context != null) {
                        // The scroll then moves up by 16 dp in system-density pixels, e.g. 16 ×
                        // 2.75 = 44 px.
                        binding.recyclerView.scrollToPosition(position)
                        // display a little bit above
                        binding.recyclerView.scrollBy(0, -(16f * Resources.getSystem().displayMetrics.density).toInt())
                    }
                }

                // Any refresh error shows the empty state; loading and success both hide it.
                if (loadState.refresh is LoadState.Error) {
                    showNoData()
                } else {
                    hideNoData()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        val parent = parentFragment

        // Padding is only adjusted under AgendaNavFragment; other parents leave it unchanged.
        if (parent !is AgendaNavFragment) return

        parent.apply {
            if (isFilterChipVisible()) {
                // 80 dp of bottom padding while the filter chip is visible, 8 dp otherwise, both
                // scaled by system density.
                binding.recyclerView.setPadding(0, 0, 0, (80F * Resources.getSystem().displayMetrics.density).toInt())
            } else {
                binding.recyclerView.setPadding(0, 0, 0, (8F * Resources.getSystem().displayMetrics.density).toInt())
            }
        }
    }

    private fun themeViews() {
        val navThemeDirectives = navThemeDirectives

        binding.apply {
            noDataDescription.setTypeface(Typeface.DEFAULT, Typeface.BOLD)

            Themer.themeView<View>("list", recyclerView, navThemeDirectives, ContrastModeColor.Background3)
            Themer.themeTint("navigation_bar", progressBar, navThemeDirectives)
        }
    }

    internal fun showNoData() {
        // Returns only when there is no parent; a parent that is not an AgendaProvider makes the
        // cast throw, and a null emptyStateData throws below.
        val parent = parentFragment as AgendaProvider? ?: return

        parent.emptyStateData!!.apply {
            icon?.let {
                val imagePath = try {
                    // Icons containing "://" or starting with '/' are used as is, others are
                    // appended to the event's nodeUrl. An empty icon makes it[0] throw, which is
                    // reported and returns early, leaving the list visible and the label
                    // untouched.
                    if (it.contains("://") || it[0] == '/') {
                        it
                    } else {
                        AppServices.appSession().event.nodeUrl + "/" + it
                    }
                } catch (e: Exception) {
                    ErrorReporter.report(e)
                    return
                }

                // The image is shown only after loading succeeds and is tinted with Foreground2 in
                // any non-default contrast appearance.
                ImageLoader.load(imagePath, binding.noDataImage, object : ImageLoader.LoadListener() {
                    override fun onLoadingFailed(e: Exception?) {
                        binding.noDataImage.isInvisible = true
                    }

                    override fun onLoadingComplete(resource: Drawable?) {
                        binding.noDataImage.isVisible = true
                        binding.noDataImage.setImageBitmap(ImageUtils.toBitmap(resource))
                        if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
                            binding.noDataImage.imageTintList = (ColorStateList.valueOf(contrastModeHelper.getColor(ContrastModeColor.Foreground2)))
                        }
                    }
                })
            } ?: run { binding.noDataImage.isInvisible = true }

            // A null or empty label hides the description instead of showing blank text.
            label?.let {
                if (it.isNotEmpty()) {
                    Themer.themeText(
                        null,
                        binding.noDataDescription,
                        NullNode.instance,
                        ContrastModeColor.Foreground1
                    )
                    binding.noDataDescription.isVisible = true
                    binding.noDataDescription.text = AppServices.textFormatter().format(parent.emptyStateData!!.label)
                } else {
                    binding.noDataDescription.isInvisible = true
                }
            } ?: run { binding.noDataDescription.isInvisible = true }
        }

        // Not reached on the early return above, so the list stays visible in that case.
        binding.recyclerView.isInvisible = true
    }

    /**
     * Shows the list and hides both empty-state views, whatever the parent's data.
     */
    internal fun hideNoData() {
        binding.recyclerView.isVisible = true
        binding.noDataImage.isInvisible = true
        binding.noDataDescription.isInvisible = true
    }


    companion object {
        /**
         * Used as the key both in newInstance arguments and in saved state.
         */
        const val KEY_AGENDA_DAY_INDEX = "AgendaDayFragment#AgendaDayIndex"

        @JvmStatic
        fun newInstance(dayIndex: Int) = AgendaDayFragment().apply {
            // Besides the day index, sets "with_toolbar" to false.
            arguments = bundleOf(
                KEY_AGENDA_DAY_INDEX to dayIndex,
                "with_toolbar" to false,
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_AGENDA_DAY_INDEX, agendaDayIndex)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Must match the registration in onViewCreated; detaching the adapter lets the retained
        // pagingAdapter outlive this view's RecyclerView.
        AppServices.appContext().unregisterReceiver(updateReceiver)
        binding.recyclerView.adapter = null
        _binding = null
    }

    /**
     * Left empty so this fragment sets no title.
     */
    override fun setTitle() = Unit
}

package com.prirero.android.fragments.utils

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.prirero.android.appreload.BaseAppReloadReceiver
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.fragments.NavFragment
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.models.actions.NavigationBarAction
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ReloadTriggers
import kotlinx.coroutines.Job
import o.AnalyticsTracker
import o.AppServices
import o.DelayedReloadHandler
import o.JsonEOFException
import o.NavDocViewEvent
import o.NavigationEvent
import o.NavigationActionClickListener

/**
 * A screen that shows the NavDoc of its "nav_doc" argument, with [layoutId] as its content. Its
 * toolbar menu carries the doc's "nav_bar_actions"; while started it reloads on the app's reload
 * broadcasts that match [getReloadTriggers]. [sourceLoaderJob] is the load of the doc's data, which
 * ends with the view.
 */
abstract class NavFrg<ND : NavDoc>(layoutId: Int = 0) : CoreFragment(layoutId) {

    @Suppress("UNCHECKED_CAST")
    val navDoc: ND by lazy {
        requireArguments().getSerializable(NavFragment.ARG_NAV_DOC) as ND
    }

    val contrastModeHelper: ContrastModeHelper
        get() = AppServices.contrastModeHelper()

    /** The running load of the doc's data source, if any. */
    var sourceLoaderJob: Job? = null

    private var appReloadReceiver: BaseAppReloadReceiver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        arguments?.let {
            hasToolbar = it.getBoolean(NavFragment.ARG_WITH_TOOLBAR, hasToolbar)
            hasNavIcon = it.getBoolean(NavFragment.ARG_SHOW_NAV_BACK, hasNavIcon)
            isHome = it.getBoolean(NavFragment.ARG_IS_HOME, isHome)
        }
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(providesOptionsMenu() || navDoc.navigationBarActions.isNotEmpty())
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        for (action in navDoc.navigationBarActions) {
            menu.add(action.title ?: "")
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_IF_ROOM)
                .setOnMenuItemClickListener(NavigationActionClickListener(this, action))
        }
    }

    override fun onStart() {
        super.onStart()
        // every nav is tracked: the screen's nav event and the view of its doc
        NavigationEvent(this)
        AnalyticsTracker.getInstance().track(NavDocViewEvent(navDoc))
        appReloadReceiver = getAppReloadReceiver().also {
            it.reloadTriggers = getReloadTriggers()
            LocalBroadcastManager.getInstance(requireContext())
                .registerReceiver(it, BaseAppReloadReceiver.getIntentFilter())
        }
    }

    override fun onStop() {
        appReloadReceiver?.let {
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(it)
            (it as? JsonEOFException)?.cancelUpdateDelay()
        }
        appReloadReceiver = null
        super.onStop()
    }

    override fun onDestroyView() {
        sourceLoaderJob?.cancel()
        sourceLoaderJob = null
        super.onDestroyView()
    }

    /** The doc's title in the toolbar. */
    override fun setTitle() {
        setTitle(navDoc.title)
    }

    /** The triggers of the doc's data source. */
    open fun getReloadTriggers(): ReloadTriggers = ReloadTriggers().apply {
        addAll(navDoc.dataSource?.reloadTriggers)
    }

    /** By default each reload broadcast that concerns the screen reloads it. */
    open fun getAppReloadReceiver(): BaseAppReloadReceiver = object : DelayedReloadHandler() {
        override fun onReloadTriggered() {
            this@NavFrg.onReloadTriggered()
        }
    }

    /** Reloads the screen's data; screens without a reload leave it as it is. */
    open fun onReloadTriggered() {}

    /** True when the screen puts its own items in the toolbar menu. */
    open fun providesOptionsMenu(): Boolean = false

    /** A tap on one of the doc's "nav_bar_actions": runs its app script. */
    fun handleNavigationAction(action: NavigationBarAction) {
        if (action.isExecuting) return
        action.isExecuting = true
        AppServices.appScriptsExecutor().executeAppScript(action).invokeOnCompletion {
            action.isExecuting = false
        }
    }
}

package com.prirero.android.fragments;

import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.prirero.android.appreload.BaseAppReloadReceiver;
import com.prirero.android.models.AppScriptInfo;
import com.prirero.android.models.DataSource;
import com.prirero.android.models.actions.NavigationBarAction;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.utils.ReloadTriggers;

import java.util.HashMap;
import java.util.Map;

import kotlinx.coroutines.Job;
import o.AppServices;
import o.DelayedReloadHandler;
import o.JsonEOFException;
import o.AnalyticsTracker;
import o.NavDocViewEvent;
import o.NavigationEvent;

/**
 * A screen that shows a server-sent NavDoc. The doc comes as the "nav_doc" argument (with
 * "with_toolbar", "show_nav_back" and "is_home"); the screen builds its view object (a nav view,
 * presenter or binder, {@link #navView}) in onCreateView. While started it listens for the app's
 * reload broadcasts that match {@link #getReloadTriggers()} and reloads through
 * {@link #onReloadTriggered()}.
 *
 * @param <ND> the kind of NavDoc shown
 * @param <V>  the kind of view object
 */
public abstract class NavFragment<ND extends NavDoc, V> extends CoreFragment {

    public static final String ARG_NAV_DOC = "nav_doc";
    public static final String ARG_WITH_TOOLBAR = "with_toolbar";
    public static final String ARG_SHOW_NAV_BACK = "show_nav_back";
    public static final String ARG_IS_HOME = "is_home";
    public static final String ARG_IS_SPOTMAN = "is_spotman";

    /** How the rows of a list screen are grouped. */
    public enum DecorationType {
        PlainDecoration,
        IndexedDecoration,
        GroupedDecoration
    }

    protected ND navDoc;
    protected V navView;

    /** The running load of the doc's data source, if any; it ends with the view. */
    protected Job sourceLoaderJob;

    private BaseAppReloadReceiver appReloadReceiver;

    public NavFragment() {
    }

    public NavFragment(int layoutId) {
        super(layoutId);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (navDoc == null) {
                navDoc = (ND) arguments.getSerializable(ARG_NAV_DOC);
            }
            hasToolbar = arguments.getBoolean(ARG_WITH_TOOLBAR, hasToolbar);
            hasNavIcon = arguments.getBoolean(ARG_SHOW_NAV_BACK, hasNavIcon);
            isHome = arguments.getBoolean(ARG_IS_HOME, isHome);
            isSpotmanFragment = arguments.getBoolean(ARG_IS_SPOTMAN, isSpotmanFragment);
        }
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(providesOptionsMenu());
    }

    @Override
    public void onStart() {
        super.onStart();
        // every nav is tracked: the screen's nav event and the view of its doc
        new NavigationEvent(this);
        if (navDoc != null) {
            AnalyticsTracker.getInstance().track(new NavDocViewEvent(navDoc));
        }
        appReloadReceiver = getAppReloadReceiver();
        if (appReloadReceiver != null) {
            appReloadReceiver.setReloadTriggers(getReloadTriggers());
            LocalBroadcastManager.getInstance(requireContext())
                    .registerReceiver(appReloadReceiver, BaseAppReloadReceiver.getIntentFilter());
        }
    }

    @Override
    public void onStop() {
        if (appReloadReceiver != null) {
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(appReloadReceiver);
            if (appReloadReceiver instanceof JsonEOFException) {
                ((JsonEOFException) appReloadReceiver).cancelUpdateDelay();
            }
            appReloadReceiver = null;
        }
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        if (sourceLoaderJob != null) {
            sourceLoaderJob.cancel(null);
            sourceLoaderJob = null;
        }
        super.onDestroyView();
    }

    public ND getNavDoc() {
        return navDoc;
    }

    public void setNavDoc(ND navDoc) {
        this.navDoc = navDoc;
    }

    /** Puts the doc in the arguments too, where the screen's view models read it. */
    public void setArgumentsNavDoc(ND navDoc) {
        Bundle arguments = getArguments();
        if (arguments == null) {
            arguments = new Bundle();
            arguments.putSerializable(ARG_NAV_DOC, navDoc);
            setArguments(arguments);
        } else {
            arguments.putSerializable(ARG_NAV_DOC, navDoc);
        }
    }

    public V getNavView() {
        return navView;
    }

    /** Called by the view object as it is built. */
    @SuppressWarnings("unchecked")
    public void setNavView(Object navView) {
        this.navView = (V) navView;
    }

    /** The doc's title in the toolbar. */
    @Override
    public void setTitle() {
        setTitle(navDoc == null ? "" : navDoc.getTitle());
    }

    /** The triggers of the doc's data source; screens with more sources add theirs. */
    public ReloadTriggers getReloadTriggers() {
        ReloadTriggers reloadTriggers = new ReloadTriggers();
        DataSource dataSource = navDoc == null ? null : navDoc.getDataSource();
        if (dataSource != null) {
            reloadTriggers.addAll(dataSource.getReloadTriggers());
        }
        return reloadTriggers;
    }

    /** The receiver of the reload broadcasts; by default each one that concerns the screen reloads it. */
    public BaseAppReloadReceiver getAppReloadReceiver() {
        return new DelayedReloadHandler() {
            @Override
            protected void onReloadTriggered() {
                NavFragment.this.onReloadTriggered();
            }
        };
    }

    protected abstract void onReloadTriggered();

    /** True when the screen puts its own items in the toolbar menu. */
    public boolean providesOptionsMenu() {
        return false;
    }

    /** A tap on one of the doc's "nav_bar_actions": runs its app script with the screen's params added. */
    public void handleNavigationAction(final NavigationBarAction action) {
        if (action == null || action.isExecuting()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        if (action.getParams() != null) {
            params.putAll(action.getParams());
        }
        addParamsToNavigationAction(action.getActionKey() == null ? "" : action.getActionKey(), params);
        action.setExecuting(true);
        AppServices.appScriptsExecutor().executeAppScript(new AppScriptInfo(action.getPath(), params), null)
                .invokeOnCompletion(cause -> {
                    action.setExecuting(false);
                    return kotlin.Unit.INSTANCE;
                });
    }

    /** Screens add their own values to the params of the nav-bar action [actionKey]. */
    protected void addParamsToNavigationAction(String actionKey, Map<String, Object> params) {
    }
}

/*
 * Binds app-wide services to a lifecycle owner's start and stop. onStart registers a connectivity
 * receiver, starts the foreground worker, attaches analytics, observes the repository's event
 * LiveData and connects the live connection. onStop undoes these steps, also pausing the setup
 * repository, resetting the app lock and flushing analytics. The receiver reconnects the live
 * connection whenever the network comes back. Each registration made in onStart has a matching
 * removal in onStop, so the two must stay paired.
 */
package com.prirero.android.di

import android.content.IntentFilter
import android.net.ConnectivityManager

import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.utils.RenderValues

import o.AnalyticsTracker
import androidx.lifecycle.DefaultLifecycleObserver as AppLifecycleCallbacks
import o.AppLockManager
import o.MainApplication as ContextProvider
import support.DSForegroundLifecycleObserver
import support.DataSourceRepository
import support.EventObserver
import support.ForegroundTasks
import support.ForegroundWorker
import androidx.lifecycle.LifecycleOwner
import core.SignalClient as LiveConnection
import support.NetworkChangeReceiver
import support.PreferenceStore
import o.AppServices as ServiceLocator
import support.SessionTimer
import o.LivePlayerRepository as SetupRepository

/**
 * The no-argument constructor fills these four dependencies from ServiceLocator.
 */
class ComponentManager private constructor(
    private val appScriptsExecutor: AppScriptsExecutor,
    private val utf: DataSourceRepository,
    private val segment: ForegroundWorker,
    private val cachable: LiveConnection
) :
    AppLifecycleCallbacks {

    constructor() : this(
        ServiceLocator.appScriptsExecutor(),
        ServiceLocator.dataSourceRepository(),
        ServiceLocator.foregroundWorker(),
        ServiceLocator.liveConnection()
    )

    /**
     * One observer instance is kept so that removeObserver in onStop removes the same instance
     * observeForever added.
     */
    private val eventObserver = EventObserver(this)

    private val receiver = NetworkChangeReceiver(object : NetworkChangeReceiver.Listener {
        override fun onIpAddress(ipAddress: String) {
            // Stores the current IP under "ip_address" in RenderValues.
            RenderValues.write("ip_address", ipAddress)
        }

        // Repeats the connect steps from onStart: shouldReconnect is set only if a webSocket
        // exists after connect.
        override fun onConnected() {
            cachable.connect(null)
            if (cachable.webSocket != null) {
                cachable.shouldReconnect = true
            }
        }

        override fun onDisconnected() {
            // Not interested
        }

        override fun onNetworkChanged() {
            // Not interested
        }
    })

    override fun onStart(owner: LifecycleOwner) {
        // Android's unregisterReceiver throws IllegalArgumentException for a receiver that was
        // never registered, so onStop depends on this registration.
        ContextProvider.instance.get()
            .registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        segment.start()
        // the analytics services start with the app in the foreground; onStop flushes and stops them
        AnalyticsTracker.getInstance().attach(ContextProvider.instance.get())
        // Runs on both start and stop, unregistering only when an event exists, the observer is
        // registered and analytics is not running.
        unregisterDSForegroundLifecycleObserver()
        // observeForever is not tied to a lifecycle, so the removeObserver call in onStop is the
        // only thing that detaches it.
        utf.eventLiveData.observeForever(eventObserver)
        ForegroundTasks.run()
        cachable.connect(null)
        if (cachable.webSocket != null) {
            cachable.shouldReconnect = true
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        // onResume and onPause both touch the session timer.
        SessionTimer.lazyInstance().value.touch()
    }

    override fun onPause(owner: LifecycleOwner) {
        SessionTimer.lazyInstance().value.touch()
    }

    override fun onCreate(owner: LifecycleOwner) {

    }

    override fun onDestroy(owner: LifecycleOwner) {

    }

    override fun onStop(owner: LifecycleOwner) {
        ContextProvider.instance.get().unregisterReceiver(receiver)
        utf.eventLiveData.removeObserver(eventObserver)
        // Throws if the setup repository was never set up, which skips every stop step after this
        // one.
        val setupRepository = SetupRepository.instanceOrNull()
            ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
        setupRepository.pause()
        segment.stop()
        val appLock = AppLockManager.getInstance()
        // Removing appLockTime and clearing unlocked resets the app lock on every stop.
        PreferenceStore.remove("appLockTime")
        appLock.unlocked = false
        unregisterDSForegroundLifecycleObserver()
        // Analytics load paths and their executor are cleared before the final flush.
        AnalyticsTracker.getInstance().run {
            mLoadPaths.clear()
            mLoadPathsExecutor = null
        }
        cachable.disconnect("going in background!")
        AnalyticsTracker.getInstance().flush()
    }

    private fun unregisterDSForegroundLifecycleObserver() {
        if (utf.prireRoEvent != null) {
            val observer = DSForegroundLifecycleObserver()
            if (AnalyticsTracker.getInstance()
                    .isRegistered(observer) && !AnalyticsTracker.isRunning()
            ) {
                AnalyticsTracker.getInstance().unregister(observer)
            }
        }
    }

    companion object {

        /**
         * JvmStatic exposes this as a static method to Java callers, and it reaches the private
         * executor on the given manager.
         */
        @JvmStatic
        fun executeOnShowAppScripts(manager: ComponentManager) {
            manager.appScriptsExecutor.executeOnShowAppScripts()
        }
    }
}

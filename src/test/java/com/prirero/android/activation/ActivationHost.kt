package com.prirero.android.activation

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.FragmentNavigator
import com.prirero.android.PrireRoNavHostFragment
import com.prirero.givdemo15.R
import com.prirero.standin.ActivationPaths
import com.prirero.standin.HostStart
import com.prirero.standin.StandInBackend
import o.AccountApi
import o.ActivationInfoStore
import o.AppComponents
import o.ServerConfig
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.net.URI

/**
 * The app's navigation graph in its own nav host (PrireRoNavHostFragment) in an activity, with the stand-in backend
 * as the brand server (PrireRoActivity itself stops at its integrity check). The activation screens are opened by
 * their destination ids, as the landing page and the activation list open them.
 */
class ActivationHost : AutoCloseable {
    var backend = StandInBackend()
        private set
    val activity: FragmentActivity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val host = PrireRoNavHostFragment().apply {
        arguments = bundleOf("android-support-nav:fragment:graphId" to R.navigation.nav_graph)
    }

    /** Errors thrown on the main thread, in order (the integrity checks' among them). */
    val errors: MutableList<Throwable> = java.util.Collections.synchronizedList(mutableListOf())

    private val mainThread = Thread.currentThread()
    private val uncaught = mainThread.uncaughtExceptionHandler
    private val uncaughtElsewhere = Thread.getDefaultUncaughtExceptionHandler()

    init {
        // errors of coroutines (LiveData builders, on the main thread or the IO threads) are kept too
        mainThread.setUncaughtExceptionHandler { _, e -> errors += e }
        Thread.setDefaultUncaughtExceptionHandler { _, e -> synchronized(errors) { errors += e } }
        ServerConfig.overrideDsUrl = backend.url()
        // AccountApi fixes its URLs once a sandbox: an earlier test may have fixed another port, so serve on that one
        val port = URI(AccountApi.signIn()).port
        if (port != URI(backend.url()).port) {
            backend.close()
            backend = StandInBackend(port)
            ServerConfig.overrideDsUrl = backend.url()
        }
        // the device's key store and init providers, then the app's services (database, encrypted preferences)
        HostStart.run(activity.application)
        AppComponents.initialize(activity.application)
        // the device is online
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        ActivationInfoStore.current = shared.ActivationHelper.loadActivationInfo()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host)
            .setPrimaryNavigationFragment(host).commitNow()
    }

    val paths: ActivationPaths get() = backend.paths(ActivationPaths::class.java)

    val destination: Int get() = host.navController.currentDestination!!.id

    val screen: Fragment get() = host.childFragmentManager.primaryNavigationFragment!!

    fun open(destination: Int, arguments: Bundle? = null): Fragment {
        host.navController.navigate(destination, arguments)
        await { true }
        return screen
    }

    fun <T : View> view(id: Int): T = screen.requireView().findViewById(id)

    fun type(tag: Any, text: String) = screen.requireView().findViewWithTag<TextView>(tag).setText(text)

    fun click(id: Int) {
        try {
            view<View>(id).performClick()
        } catch (e: Throwable) {
            errors += e
        }
        await { true }
    }

    /** Runs the main thread until [done] holds (answers come from the stand-in on other threads), at most 10 s. */
    fun await(done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            try {
                shadowOf(Looper.getMainLooper()).idle()
            } catch (e: Throwable) {
                errors += e
            }
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    /** The class the graph names for [destination]. */
    fun className(destination: Int) =
        (host.navController.graph.findNode(destination) as FragmentNavigator.Destination).className

    /** Whether [error] was thrown in [owner] (an integrity check over its hidden strings). */
    fun thrownIn(error: Throwable, owner: String) =
        generateSequence(error) { it.cause }.any { c -> c.stackTrace.any { it.className.startsWith(owner) } }

    /** Whether an error of the main thread was thrown in [owner]. */
    fun stoppedIn(owner: String) = errors.toList().any { thrownIn(it, owner) }

    override fun close() {
        mainThread.uncaughtExceptionHandler = uncaught
        Thread.setDefaultUncaughtExceptionHandler(uncaughtElsewhere)
        backend.close()
        ServerConfig.overrideDsUrl = null
        ActivationInfoStore.current = null
    }
}

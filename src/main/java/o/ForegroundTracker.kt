package o

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * Counts started and resumed activities. onForeground fires when the started count goes from 0 to
 * 1; onBackground fires when it returns to 0 with nothing resumed.
 */
class ForegroundTracker(private val callbacks: Callbacks) : Application.ActivityLifecycleCallbacks {

    private val resumedCount = AtomicInteger(0)

    private val startedCount = AtomicInteger(0)

    private val noResumedActivity = AtomicBoolean(true)
    /**
     * Both flags start true, so the first started activity reports foreground. readyForForeground
     * blocks a repeat onForeground until onBackground resets it.
     */
    private val readyForForeground = AtomicBoolean(true)

    override fun onActivityPaused(activity: Activity) {
        // decrementAndGet returns the count after the decrement, so 0 means the last resumed
        // activity just paused.
        val prev = resumedCount.decrementAndGet()
        // If there are no more resumed activities, set the flag to true to indicate that we're
        // likely going to background.
        if (prev == 0) {
            noResumedActivity.getAndSet(true)
        }
    }

    override fun onActivityStarted(activity: Activity) {
        val prev = startedCount.incrementAndGet()
        // getAndSet(false) being true means that the app is not in foreground. This is being
        // invoked as the first activity started, so we know that we're going to foreground.
        if (prev == 1 && readyForForeground.getAndSet(false)) {
            callbacks.onForeground()
        }
    }

    override fun onActivityStopped(activity: Activity) {
        val prev = startedCount.decrementAndGet()
        // Since this is being called as the last activity started is going to stop, that means
        // the app is going to background. That being said, there can be other stopped activities
        // being started at the same time. In order to rule that out, we also check if there are
        // any resumed activities left.
        if (prev == 0 && noResumedActivity.get()) {
            callbacks.onBackground()
            // Set this flag to true after informing the caller that the app is going to background.
            readyForForeground.set(true)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        val prev = resumedCount.incrementAndGet()
        if (prev == 1) {
            // We set "going to background" to false because if there is ever a new "started"
            // activity, it cannot be in a background state.
            noResumedActivity.getAndSet(false)
        }
    }

    /**
     * Creation, destruction and state saving change neither count.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    interface Callbacks {
        fun onForeground()
        fun onBackground()
    }
}

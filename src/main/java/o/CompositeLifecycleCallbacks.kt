/*
 * Passes Android activity lifecycle events on to two trackers: one built with an activity filter,
 * and one built with support and framework fragment filters. Each of the six overridden callbacks
 * first runs the base class handler, then ActivityViewTracker, then FragmentViewTracker, so
 * whatever the base class does is already done when the trackers see the event. Instances can be
 * built only through the public no-argument constructor, which chains through two private
 * constructors to supply default filters.
 */
package o

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Both trackers are fixed for the object's lifetime, and they alone decide its equality and hash.
 */
class CompositeLifecycleCallbacks private constructor(
    private val appLifecycleCallbacks: ActivityViewTracker,
    private val activityCallbacks: FragmentViewTracker
) : BaseLifecycleCallbacks(), StrategyTypes.ViewStrategy {

    /**
     * Creates fresh default filters for activities, support fragments and framework fragments for
     * each instance.
     */
    constructor() : this(
        true,
        DefaultActivityFilter(),
        DefaultSupportFragmentFilter(),
        DefaultFragmentFilter()
    )

    // The flag is not used: both trackers are always created with true.
    private constructor(
        enabled: Boolean,
        supportAnimationCallbacks: ComponentFilter<Activity>,
        androidSupportAnimationCallbacks: ComponentFilter<Fragment>,
        androidAnimationCallbacks: ComponentFilter<android.app.Fragment>
    ) : this(
        ActivityViewTracker(true, supportAnimationCallbacks),
        FragmentViewTracker(
            true,
            androidSupportAnimationCallbacks,
            androidAnimationCallbacks
        )
    )

    /**
     * Stop follows the same order as every other callback here (base, activity tracker, fragment
     * tracker), and reordering would change which handler sees the event first.
     */
    override fun onActivityStopped(activity: Activity) {
        super.onActivityStopped(activity)
        appLifecycleCallbacks.onActivityStopped(activity)
        activityCallbacks.onActivityStopped(activity)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        super.onActivityCreated(activity, savedInstanceState)
        appLifecycleCallbacks.onActivityCreated(activity, savedInstanceState)
        activityCallbacks.onActivityCreated(activity, savedInstanceState)
    }

    override fun onActivityPaused(activity: Activity) {
        super.onActivityPaused(activity)
        appLifecycleCallbacks.onActivityPaused(activity)
        activityCallbacks.onActivityPaused(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        super.onActivityDestroyed(activity)
        appLifecycleCallbacks.onActivityDestroyed(activity)
        activityCallbacks.onActivityDestroyed(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        super.onActivityStarted(activity)
        appLifecycleCallbacks.onActivityStarted(activity)
        activityCallbacks.onActivityStarted(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        appLifecycleCallbacks.onActivityResumed(activity)
        activityCallbacks.onActivityResumed(activity)
    }

    /**
     * Equality needs the exact same runtime class, so an instance of a subclass is never equal to
     * this one; after that, both trackers must be equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CompositeLifecycleCallbacks

        if (appLifecycleCallbacks != other.appLifecycleCallbacks) return false
        if (activityCallbacks != other.activityCallbacks) return false

        return true
    }

    /**
     * Combines the tracker hashes as 31 times the first plus the second, so hashes 2 and 5 give
     * 67; it uses the same fields that equals compares.
     */
    override fun hashCode(): Int {
        var result = appLifecycleCallbacks.hashCode()
        result = 31 * result + activityCallbacks.hashCode()
        return result
    }
}

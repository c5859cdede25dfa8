/*
 * Ties a window tracker to the activity lifecycle: tracking starts on each resume and stops on
 * each pause, for that activity's window. Equality, hash and text form depend only on the wrapped
 * tracker, so two strategies around the same tracker count as equal.
 */
package o

import android.app.Activity

internal class UserActionTrackingStrategyLegacy(
    private val margin: WindowTracker
) : ActivityCallbacksBase(),
    TrackingStrategy {
    override fun getTracker() = margin
    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        margin.startTracking(activity.window, activity)
    }

    override fun onActivityPaused(activity: Activity) {
        super.onActivityPaused(activity)
        margin.stopTracking(activity.window, activity)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as UserActionTrackingStrategyLegacy

        if (margin != other.margin) return false

        return true
    }

    override fun hashCode(): Int {
        return margin.hashCode()
    }

    override fun toString(): String {
        return "UserActionTrackingStrategyLegacy($margin)"
    }
}

package support

import androidx.lifecycle.DefaultLifecycleObserver

/** The data sources' foreground observer; instances are interchangeable, so any one finds a registered one. */
class DSForegroundLifecycleObserver : DefaultLifecycleObserver {
    override fun equals(other: Any?): Boolean = other is DSForegroundLifecycleObserver
    override fun hashCode(): Int = DSForegroundLifecycleObserver::class.hashCode()
}

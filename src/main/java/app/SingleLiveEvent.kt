/*
 * Delivers each value set through setValue or call at most once, to whichever wrapped observer
 * sees it first.
 */
package app


import o.Logger as AppLog
import androidx.lifecycle.LifecycleOwner as LiveValueOwner
import androidx.lifecycle.MutableLiveData as MutableLiveValue
import androidx.lifecycle.Observer as LiveValueObserver
import java.util.concurrent.atomic.AtomicBoolean

// Hands each new value to a single observer, once.
class SingleLiveEvent<T> : MutableLiveValue<T>() {
    private val pending = AtomicBoolean(false)

    override fun observe(owner: LiveValueOwner, observer: LiveValueObserver<in T>) {
        if (hasActiveObservers()) {
            AppLog.warn("Multiple observers registered but only one will be notified of changes.")
        }
        // The wrapper clears pending atomically, so with several observers only the first one
        // notified receives the value.
        super.observe(owner, LiveValueObserver<T> { value ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        })
    }

    override fun setValue(value: T?) {
        // Setting pending before super.setValue makes the flag visible to the dispatch that
        // follows.
        pending.set(true)
        super.setValue(value)
    }

    fun call() {
        pending.set(true)
        super.setValue(null)
    }
}

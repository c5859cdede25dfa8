/*
 * Runs the password check for a locked event: it reads the stored lock through EventLockStore,
 * counts failed attempts in default shared preferences under one key, and tells the view to hide,
 * show an error or return to the event list. A saved value of -1 means no count is stored.
 * FlingConsumer is a separate nested-scroll helper that takes leftover scroll and fling on chosen
 * axes.
 */
package o


import o.AppServices as AppContainer
import o.MainApplication as AppContextHolder
import o.EventLockManager as EventLockStore

import android.preference.PreferenceManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.lock.data.LockProperties
import kotlinx.coroutines.launch

class EventLockPresenter constructor(
        private val store: EventLockStore,
        private val event: PrireRoEvent,
        private val view: EventLockContract.View) : EventLockContract.Presenter {

    /**
     * Taken from the event in init; the !! throws if the event has no lock properties.
     */
    private var lockProperties: LockProperties
    /**
     * loadAttempts must fill this first, since at 0 a single wrong password drops it to -1 and
     * triggers the reset.
     */
    private var remainingAttempts: Int = 0

    init {
        LockInitializer.instance.init()
        lockProperties = event.eventLockProperties!!
    }

    override fun onResume() {
        val storedLock = EventLockStore.readStoredLock()
        // Fingerprint is offered only when the lock allows it and a stored lock exists;
        // otherwise it is turned off.
        if (lockProperties.isFingerprintAllowed && storedLock != null) {
            view.showFingerprintDialogOnResume(storedLock.useFingerprint)
        } else {
            view.disableFingerprintAuth()
        }
    }

    override fun loadAttempts() {
        // Example: with nothing saved, the -1 default makes the count maxFailedAttempts, say 3;
        // after one wrong entry, 2 is saved and read back here.
        remainingAttempts = if (PreferenceManager.getDefaultSharedPreferences(AppContextHolder.context)
                        .getInt(PREF_LEFT_ATTEMPTS, -1) == -1) {
            lockProperties.maxFailedAttempts
        } else {
            PreferenceManager.getDefaultSharedPreferences(AppContextHolder.context).getInt(PREF_LEFT_ATTEMPTS, -1)
        }
    }

    override fun onPasswordEntered(password: String) {
        // Without a stored lock, the entered password is ignored and nothing changes.
        val storedLock = EventLockStore.readStoredLock()
        if (storedLock != null) {
            // A match clears fingerprint use on the stored lock and resets the counter to -1, so
            // the next lock screen starts from the maximum again.
            if (storedLock.lockPassword == password) {
                val current = EventLockStore.readStoredLock()
                if (current != null) {
                    current.useFingerprint = false
                    EventLockStore.writeStoredLock(current)
                }
                PreferenceManager.getDefaultSharedPreferences(AppContextHolder.context).edit().putInt(PREF_LEFT_ATTEMPTS, -1).apply()
                view.hideView()
            } else {
                // Each miss is saved at once, so the count survives leaving the screen; with 3
                // allowed it goes 2, then 1, then 0, which resets.
                remainingAttempts -= 1
                PreferenceManager.getDefaultSharedPreferences(AppContextHolder.context).edit().putInt(PREF_LEFT_ATTEMPTS, remainingAttempts).apply()
                if (remainingAttempts <= 0) {
                    PreferenceManager.getDefaultSharedPreferences(AppContextHolder.context).edit().putInt(PREF_LEFT_ATTEMPTS, -1).apply()
                    // On exhaustion, the event's key is removed from the secure preferences and
                    // the event is saved before the view returns to the list, all inside appScope.
                    AppContainer.appScope.launch {
                        // Clear event secure storage
                        AppContainer.getPreferences("event_lock_user_data_secure_preferences")
                                .edit().remove(EventLockStore.eventKey(event)).apply()
                        AppContainer.eventRepository().save(event)

                        view.showEventList()
                    }
                } else {
                    view.showError(AppContainer.strings().format("event_lock.error.password_wrong", remainingAttempts))
                }
            }
        }
    }

    /**
     * Takes nothing in the pre-phases, so the child scrolls first, then claims leftover user-input
     * scroll and any leftover fling on the enabled axes, keeping it from the parent.
     */
    class FlingConsumer(private val consumeHorizontal: Boolean, private val consumeVertical: Boolean) : NestedScrollConnection {

        override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
            return Offset.Zero
        }

        override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
            return if (source == NestedScrollSource.UserInput) {
                Offset(if (consumeHorizontal) available.x else 0f, if (consumeVertical) available.y else 0f)
            } else {
                Offset.Zero
            }
        }

        override suspend fun onPreFling(available: Velocity): Velocity {
            return Velocity.Zero
        }

        override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
            return Velocity(
                    if (consumeHorizontal) available.x else 0f,
                    if (consumeVertical) available.y else 0f
            )
        }
    }

    companion object {
        private const val PREF_LEFT_ATTEMPTS = "eventLeftAttempts"
    }
}

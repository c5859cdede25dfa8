/*
 * Decides when the event lock dialog must appear and stores lock data for each event.
 * showLockIfNeeded launches on the app scope and runs isLockEnabled and hasStoredLock on the IO
 * dispatcher. It then asks showLockFragment for the lock screen when stored data exists, or for
 * the set-lock screen when it does not. writeStoredLock and readStoredLock keep an EventLock as
 * JSON in the secure preferences, under eventKey of the current event. hasStoredLock tests for
 * that same key.
 */
package o

import o.ErrorReporter as ErrorLogger
import o.AppServices as AppState

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.lock.data.LockCommand
import com.prirero.android.lock.event.set.SetLockFragment
import com.prirero.android.lock.event.show.ShowLockFragment
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch

object EventLockManager {

    const val SECURE_PREFERENCES_EVENT_LOCK_USER_DATA_NAME = "event_lock_user_data_secure_preferences"

    private const val FRAGMENT_TAG = "event_lock_fragment"

    private val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * Acts only when the event holder is initialized, the event has lock properties with the lock
     * enabled, and AppLockManager reports no lock showing. Any other command is only logged.
     */
    fun showLockFragment(command: LockCommand, manager: FragmentManager) {
        if (AppState.eventHolder().isEventInitialized) {
            val lockProperties = AppState.eventHolder().event.eventLockProperties
            if (lockProperties != null && lockProperties.isLockEnabled) {
                if (!AppLockManager.isLockShowing()) {
                    when (command) {
                        LockCommand.SHOW_SET_LOCK -> show(manager, SetLockFragment.newInstance())
                        LockCommand.SHOW_LOCK -> return show(manager, ShowLockFragment.newInstance())
                        else -> ErrorLogger.log("Lock command unknown!")
                    }
                }
            }
        }
    }

    /**
     * The tag lookup stops a second dialog from being added while one tagged FRAGMENT_TAG is still
     * in the manager.
     */
    private fun show(manager: FragmentManager, fragment: DialogFragment) {
        if (manager.findFragmentByTag(FRAGMENT_TAG) == null) {
            ActivityHelper.prepareForDialog(fragment.activity)
            fragment.show(manager, FRAGMENT_TAG)
        }
    }

    /**
     * withContext moves the check onto the IO dispatcher, so callers on the main thread suspend
     * instead of blocking.
     */
    suspend fun isLockEnabled(): Boolean {
        return withContext(dispatcher) {
            LockEnabledCheck.check()
        }
    }

    suspend fun hasStoredLock(): Boolean {
        return withContext(dispatcher) {
            LockInitializer.check()
        }
    }

    /**
     * Returns at once, because the work runs in AppState.appScope. hasStoredLock is consulted only
     * after isLockEnabled returns true.
     */
    @JvmStatic
    fun showLockIfNeeded(manager: FragmentManager) {
        AppState.appScope.launch {
            if (isLockEnabled()) {
                if (hasStoredLock()) {
                    showLockFragment(LockCommand.SHOW_LOCK, manager)
                } else {
                    showLockFragment(LockCommand.SHOW_SET_LOCK, manager)
                }
            }
        }
    }

    /**
     * Any failure while getting the preferences, serializing or editing is logged and reported as
     * false. The key comes from the current event, so each event keeps its own entry.
     */
    fun writeStoredLock(lock: EventLock): Boolean {
        return try {
            val preferences = AppState.getPreferences(SECURE_PREFERENCES_EVENT_LOCK_USER_DATA_NAME)
            val lockJson = ObjectMapperFactory.mapper().writeValueAsString(lock)
            preferences.edit().putString(eventKey(AppState.eventHolder().event), lockJson).apply()
            true
        } catch (e: Exception) {
            ErrorLogger.log(e)
            false
        }
    }

    /**
     * Any exception during lookup or JSON parsing is logged and turned into null, so callers must
     * handle a missing lock.
     */
    fun readStoredLock(): EventLock? {
        return try {
            val json = AppState
                .getPreferences(SECURE_PREFERENCES_EVENT_LOCK_USER_DATA_NAME)
                .getString(eventKey(AppState.eventHolder().event), "")

            ObjectMapperFactory.mapper().readValue(json, EventLock::class.java)
        } catch (e: Exception) {
            ErrorLogger.log(e)
            null
        }
    }

    // Preferences key under which the lock data of an event is stored.
    fun eventKey(event: PrireRoEvent): String {
        // The two ids are joined with no separator. For example, eid "12" with pid "7" gives the
        // key "127".
        return event.eid + event.pid
    }
}

package o

import com.prirero.android.lock.data.LockProperties

/** The app lock's store as the lock presenter uses it: the lock properties, and the user's new code saved. */
class LockInteractor(private val repository: LockRepository = AppServices.lockRepository()) {

    interface PropertiesCallback {
        fun onPropertiesLoaded(lockProperties: LockProperties)
    }

    interface SaveCallback {
        fun onSaved()
    }

    fun loadProperties(callback: PropertiesCallback) = repository.loadLockProperties(object : LockRepository.Callback<LockProperties> {
        override fun onLoaded(value: LockProperties) = callback.onPropertiesLoaded(value)
    })

    /** Saves [credential] as the user's lock (fingerprint off). */
    fun saveCredential(credential: LockCredential, callback: SaveCallback) =
        repository.saveLockData(LockData(credential.password, false), object : LockRepository.Callback<LockData> {
            override fun onComplete() = callback.onSaved()
        })
}

/** A lock code the user chose. */
class LockCredential(val password: String)

/** What runs once the set-lock screen closed after a save ([source] saved it): AppLockManager's listener is told. */
class LockDismissAction(private val source: Any) : Runnable {
    override fun run() = AppLockManager.getInstance().release()
}

/** The app lock's preferences file ("appLockPreferences"). */
class LockPreferences private constructor() {
    val preferences get() = AppServices.getPreferences("appLockPreferences")

    object Factory {
        @JvmStatic
        fun create() = LockPreferences()
    }
}

/** The lock presenter's scheduler holder (one for the app). */
class SchedulerProvider private constructor() {
    companion object {
        private val instance = SchedulerProvider()

        @JvmStatic
        fun getInstance() = instance
    }
}

/*
 * Runs AppLockPresenter over LockInteractor with a repository that loads the shipped lock
 * properties but records saves instead of storing them. The view logs each call it receives as a
 * string. Every step goes through run, which clears the log, invokes the presenter and pumps the
 * main looper until something is logged. Each asserted list is therefore the view calls made by
 * that one step, in order.
 */
package o

import android.os.Looper
import com.prirero.android.lock.data.LockFieldType
import com.prirero.android.lock.data.LockProperties
import com.prirero.android.lock.data.LockType
import org.junit.Assert.assertEquals
import com.prirero.standin.AndroidKeyStoreStandIn
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Setting the app lock: o.AppLockPresenter reads the shipped lock properties (assets/app_lock.json) and refuses
 * a code shorter than their minimum or unlike its confirmation; a valid code is saved and the screen closes.
 */
@RunWith(RobolectricTestRunner::class)
class AppLockPresenterTest {
    /**
     * Passwords handed to saveLockData, in call order.
     */
    private val saved = mutableListOf<String>()

    init {
        // Init blocks and property initialisers run in declaration order, so this install happens
        // before PrefsLockRepository is built in the repository below.
        AndroidKeyStoreStandIn.install() // the encrypted preferences' key store
    }

    private val shown = mutableListOf<String>()
    private val repository = object : LockRepository {
        private val shipped = PrefsLockRepository()
        override fun loadLockProperties(callback: LockRepository.Callback<LockProperties>) = shipped.loadLockProperties(callback)
        // Reports that no lock is set yet.
        override fun getLockData(): LockData? = null
        override fun saveLockData(lockData: LockData, callback: LockRepository.Callback<LockData>) {
            saved += lockData.lockPassword
            // Calls back at once, with no error.
            callback.onComplete()
        }
    }
    private val view = object : LockContract.View {
        override fun clearErrors() {}
        override fun showError(field: LockFieldType, message: String) { shown += "$field:$message" }
        override fun showToastMessage(message: String) { shown += "toast:$message" }
        override fun dismiss(action: LockDismissAction) { shown += "dismissed" }
        override fun showKeyboard(type: LockType?) { shown += "keyboard:$type" }
        override fun showTitleText(text: String) { shown += "title:$text" }
        override fun showSubtitleText(text: String) {}
        override fun showPasswordHint(text: String) {}
        override fun showPasswordConfirmHint(text: String) {}
    }

    /**
     * Waits at most 10 seconds, idling the looper every 20 ms, and stops as soon as the log is
     * non-empty. A step that logs several entries relies on them all arriving in the same idle
     * pass; a step that logs nothing returns an empty list after the full timeout.
     */
    private fun run(action: () -> Unit): List<String> {
        shown.clear()
        action()
        val deadline = System.currentTimeMillis() + 10_000
        while (shown.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return shown.toList()
    }

    @Test
    fun shortOrUnconfirmedCodesAreRefusedAndAValidOneSaved() {
        val presenter = AppLockPresenter(LockInteractor(repository), view)

        assertEquals(listOf("keyboard:NUMERIC", "title:app_lock.label.title"), run { presenter.start() })
        // A two-digit code is refused on the PASSWORD field. A four-digit code that differs from
        // its confirmation passes the length check and is refused on CONFIRM_PASSWORD.
        assertEquals(listOf("PASSWORD:app_lock.error.password_length"), run { presenter.savePassword("12", "12") })
        assertEquals(listOf("CONFIRM_PASSWORD:app_lock.error.password_different"), run { presenter.savePassword("1234", "1243") })
        // Neither refused code reached the repository.
        assertEquals(emptyList<String>(), saved)
        val done = run { presenter.savePassword("1234", "1234") }
        assertEquals(listOf("1234"), saved)
        assertEquals(listOf("toast:app_lock.message.code_saved", "dismissed"), done)
    }
}

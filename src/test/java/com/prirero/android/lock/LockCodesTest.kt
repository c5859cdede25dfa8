/*
 * Exercises the app lock and the event lock through their fragments and dialogs on a plain
 * AppCompatActivity. AndroidKeyStoreStandIn is installed in init, which runs before the activity
 * property is built because of declaration order. Asynchronous work is awaited with the same
 * looper-pumping waitFor loop. The app lock manager's properties are awaited by polling until
 * reading them no longer throws. tearDown uses reflection to null the current event in AppServices
 * and the manager's cached properties, so each test starts with no event and uninitialised
 * properties.
 */
package com.prirero.android.lock

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.data.model.User
import com.prirero.android.intents.PrireRoIntent
import com.prirero.android.intents.ResetAppLockIntent
import com.prirero.android.lock.app.set.SetLockFragment
import com.prirero.android.lock.app.show.ShowLockFragment
import com.prirero.android.lock.event.edit.EditLockCodeDialog
import com.prirero.givdemo15.R
import com.prirero.standin.EventListPaths
import com.prirero.standin.StandInBackend
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import o.AppLockManager
import o.AppServices
import o.EventLock
import o.EventLockManager
import o.ServerConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.prirero.standin.AndroidKeyStoreStandIn
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The app lock's forgotten code asks the brand server for a reset mail and keeps the reset code,
 * whose link (`resetAppLock?token=`) opens the set-lock screen (another token does not); the event lock's code changes
 * only when the old code is the stored one. The app lock's code is kept hashed and unlocks, a wrong one does not.
 */
@RunWith(RobolectricTestRunner::class)
class LockCodesTest {
    private val backend = StandInBackend()

    init {
        AndroidKeyStoreStandIn.install() // the encrypted preferences' key store
    }

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().start().resume().get().apply {
        setContentView(FrameLayout(this).apply { id = R.id.activity_container })
    }

    @After
    fun tearDown() {
        ServerConfig.overrideDsUrl = null
        // Neither static field has a reset call in reach. Without this, the next test would
        // inherit the event set by the event-lock test or properties loaded from this test's
        // backend.
        AppServices::class.java.getDeclaredField("event").apply { isAccessible = true }.set(null, null)
        AppLockManager::class.java.getDeclaredField("properties").apply { isAccessible = true }.set(AppLockManager.getInstance(), null)
        backend.close()
    }

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun forgottenAppLockCodeMailsAResetLinkThatOpensTheSetLockScreen() {
        // Only this test routes requests to the backend, because the reset-mail request must reach
        // it.
        ServerConfig.overrideDsUrl = backend.url()
        AppLockManager.getInstance().initProperties()
        // Reading properties throws until initProperties has finished, and runCatching turns that
        // into a readiness check.
        waitFor { runCatching { AppLockManager.getInstance().properties }.isSuccess }
        val lock = ShowLockFragment.newInstance()
        lock.show(activity.supportFragmentManager, "app_lock_fragment")
        shadowOf(Looper.getMainLooper()).idle()

        lock.sendResetEmailTap()
        // The backend records each reset code it mails, and single() asserts that exactly one was
        // requested.
        waitFor { backend.paths(EventListPaths::class.java).appLockResets.isNotEmpty() }
        val code = backend.paths(EventListPaths::class.java).appLockResets.single()
        val link = { token: String -> Intent(Intent.ACTION_VIEW, Uri.parse("prirero://resetAppLock?token=$token")) }
        assertEquals(PrireRoIntent.PrireRoIntentType.RESET_APP_LOCK, PrireRoIntent(link(code)).type)

        // A token that differs from the kept reset code leaves the show-lock fragment in place.
        AppLockManager.getInstance().handleReset(ResetAppLockIntent(link("another")), activity.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("app_lock_fragment") is ShowLockFragment)

        AppLockManager.getInstance().handleReset(ResetAppLockIntent(link(code)), activity.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("app_lock_fragment") is SetLockFragment)
        // After a matching reset, the kept reset code reads back as an empty string, not null.
        assertEquals("", AppServices.preferences("appLockPreferences").getString("resetAppCode", null))
    }

    @Test
    fun appLockCodeIsKeptHashedAndOnlyItUnlocks() {
        AppLockManager.getInstance().initProperties()
        waitFor { runCatching { AppLockManager.getInstance().properties }.isSuccess }
        // Types a code into a field and fires IME_ACTION_DONE, the path a keyboard submit takes.
        fun enter(fragment: androidx.fragment.app.Fragment, id: Int, code: String) =
            fragment.requireView().findViewById<EditText>(id).apply { setText(code); onEditorAction(EditorInfo.IME_ACTION_DONE) }
        val set = SetLockFragment.newInstance()
        set.show(activity.supportFragmentManager, "app_lock_fragment")
        shadowOf(Looper.getMainLooper()).idle()
        enter(set, R.id.password, "1234")
        enter(set, R.id.password_confirm, "1234")
        val prefs = AppServices.getPreferences("appLockPreferences")
        // Saving is awaited by waiting for the set-lock fragment to leave the fragment manager.
        waitFor { !set.isAdded }
        val kept = prefs.getString("appLockUserData", "")!!
        // The kept value must end with ";false" and must not start with the typed code, so the
        // code is stored in a transformed form followed by a flag. The kept value doubles as the
        // failure message.
        assertTrue(kept, kept.endsWith(";false") && !kept.startsWith("1234"))

        val lock = ShowLockFragment.newInstance()
        lock.show(activity.supportFragmentManager, "app_lock_fragment")
        shadowOf(Looper.getMainLooper()).idle()
        enter(lock, R.id.password, "4321")
        shadowOf(Looper.getMainLooper()).idle()
        // A wrong code shows the alert view and keeps the lock fragment added.
        assertEquals(View.VISIBLE, lock.requireView().findViewById<View>(R.id.alert).visibility)
        assertTrue(lock.isAdded)
        enter(lock, R.id.password, "1234")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(!lock.isAdded)
    }

    @Test
    fun eventLockCodeChangesOnlyWithTheRightOldCode() {
        // Sets a current event before the dialog is shown, and tearDown clears it again.
        AppServices.event = PrireRoEvent("e1", "p1", "e1-p1", "ACT1", "key", "", languages = listOf("en"), mixPanelPID = "",
            activationUUID = "", privateKey = "", manifest = mapOf(), nodeUrl = "", parentEvent = "", categoryId = "",
            eventDescription = mapOf(), eventSettings = mapOf(), eventConfig = mapOf(), i18n = mapOf(), user = User(),
            timeZoneName = "UTC", stage = "live", streamID3Enabled = mapOf(), anonymizedPid = "")
        // Starts with a stored code of 1111 and fingerprint use on. The last assertion can then
        // check that the flag survives a code change.
        EventLockManager.writeStoredLock(EventLock("1111", true))
        val dialog = EditLockCodeDialog()
        dialog.show(activity.supportFragmentManager, "event_lock_settings")
        shadowOf(Looper.getMainLooper()).idle()
        val shown = dialog.dialog as AlertDialog
        // Fills the old, new and confirmation fields, with the confirmation equal to the new code.
        // It then presses the positive button and idles the looper.
        fun enter(old: String, new: String) {
            shown.findViewById<TextInputEditText>(R.id.oldPasswordTextInputEditText)!!.setText(old)
            shown.findViewById<TextInputEditText>(R.id.newPasswordTextInputEditText)!!.setText(new)
            shown.findViewById<TextInputEditText>(R.id.newPasswordConfirmTextInputEditText)!!.setText(new)
            shown.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }

        enter("2222", "3333")
        // A wrong old code sets an error on the old-code field and leaves 1111 stored.
        assertEquals("event_lock.error.old_code_wrong",
            shown.findViewById<TextInputLayout>(R.id.oldPasswordTextInputLayout)!!.error)
        assertEquals("1111", EventLockManager.readStoredLock()!!.lockPassword)

        enter("1111", "3333")
        assertEquals("3333", EventLockManager.readStoredLock()!!.lockPassword)
        assertEquals(true, EventLockManager.readStoredLock()!!.useFingerprint)
    }
}

/*
 * Drives PasswordFieldValidator through a fake LockFormView that records which field each error
 * names and whether the form was hidden. setUp opens an event whose event_lock settings set
 * min_length to 4, the length rule the validator applies, and tearDown clears that app-wide event
 * through reflection. Each assertion expects only the latest call's errors, so the test relies on
 * validate clearing earlier errors first.
 */
package o

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.data.model.User
import com.prirero.android.lock.data.LockFieldType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The rules for a new event lock code (lock.event.set.SetLockFragment runs them through
 * PasswordFieldValidator): at least the event's min_length, the same code twice; only a valid code closes the form.
 */
@RunWith(RobolectricTestRunner::class)
class PasswordFieldValidatorTest {

    /**
     * Records state instead of drawing anything; only errors and hidden are inspected, and toast
     * messages are ignored.
     */
    private class FormView : LockFormView {
        val errors = mutableListOf<LockFieldType?>()
        var hidden = false
        override fun clearErrors() = errors.clear()
        override fun showError(field: LockFieldType?, message: String?) { errors.add(field) }
        override fun showToastMessage(message: String?) {}
        override fun hideView() { hidden = true }
    }

    @Before
    fun setUp() {
        val lock = mapOf(
            "enabled" to true, "lock_type" to "numeric", "title" to "t", "subtitle" to "s", "min_length" to 4,
            "max_failed_attempts" to 3, "expiration_time" to 5, "fingerprint" to false
        )
        AppServices.event = PrireRoEvent(
            eid = "e1", pid = "p1", appEIDPID = "e1-p1", actCode = "", authKey = "", imgUrl = "",
            languages = emptyList(), mixPanelPID = "", activationUUID = "", privateKey = "", manifest = emptyMap(),
            nodeUrl = "", parentEvent = "", categoryId = "",
            eventDescription = emptyMap(), eventSettings = mapOf("event_lock" to lock), eventConfig = emptyMap(), i18n = emptyMap(),
            user = User(), timeZoneName = "", stage = "", streamID3Enabled = emptyMap(), anonymizedPid = ""
        )
    }

    @After
    fun tearDown() {
        // the open event is app-wide state: leave none behind for the next test
        AppServices::class.java.getDeclaredField("event").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun codeMustBeLongEnoughAndConfirmed() {
        val view = FormView()
        val validator = PasswordFieldValidator(view)

        // Three digits is below min_length 4, so only the password field is flagged even though
        // both entries match.
        validator.validate("123", "123")
        assertEquals(listOf<LockFieldType?>(LockFieldType.PASSWORD), view.errors)
        assertFalse(view.hidden)

        // The code is long enough but the two entries differ, so only the confirm field is flagged
        // and the form stays open.
        validator.validate("1234", "1243")
        assertEquals(listOf<LockFieldType?>(LockFieldType.CONFIRM_PASSWORD), view.errors)
        assertFalse(view.hidden)

        validator.validate("1234", "1234")
        assertTrue(view.errors.isEmpty())
        // Hiding the view is the form's close signal, and it happens only after a fully valid
        // pair.
        assertTrue(view.hidden)
    }
}

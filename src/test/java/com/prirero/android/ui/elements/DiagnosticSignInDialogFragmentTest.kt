/*
 * Drives the diagnostics sign-in dialog twice on one activity, first with a wrong password and
 * then with the right one. Each attempt shows a new dialog fragment and idles the main looper so
 * the dialog is built. It then finds the text field by walking the view tree, types the password,
 * clicks OK and idles again so the click's work runs. The wrong attempt must start no activity and
 * leave DiagnosticMode off; the right one must start DiagnosticsActivity and turn the mode on.
 */
package com.prirero.android.ui.elements

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import o.DiagnosticMode
import o.DiagnosticsActivity
import o.MultiTouchFrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The diagnostics password dialog lets nobody in with a wrong password; the right one unlocks diagnostics. */
@RunWith(RobolectricTestRunner::class)
class DiagnosticSignInDialogFragmentTest {

    /**
     * Depth-first search that returns the first EditText it meets, visiting children in index
     * order; it returns null for a tree with none, which the caller's !! turns into a test
     * failure.
     */
    private fun editTextIn(view: View): EditText? = when (view) {
        is EditText -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { editTextIn(view.getChildAt(it)) }
        else -> null
    }

    /** Shows the dialog over [activity] for the gesture's frame, types [password] and presses OK. */
    private fun signIn(activity: FragmentActivity, password: String) {
        val dialogFragment = DiagnosticSignInDialogFragment.newInstance(MultiTouchFrameLayout(activity))
        dialogFragment.show(activity.supportFragmentManager, "diagnostic_sign_in_dialog")
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = dialogFragment.dialog as AlertDialog
        editTextIn(dialog.window!!.decorView)!!.setText(password)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun wrongPasswordDoesNotOpenDiagnosticsTheRightOneUnlocksIt() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        signIn(activity, "guess")
        // Robolectric's nextStartedActivity removes the intent it returns, so the later check sees
        // only what the second sign-in starts.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(DiagnosticMode.isEnabled)

        signIn(activity, "<diagnostic-password-1>")
        assertEquals(DiagnosticsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(DiagnosticMode.isEnabled)
    }
}

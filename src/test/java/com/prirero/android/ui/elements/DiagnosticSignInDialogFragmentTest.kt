package com.prirero.android.ui.elements

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 58: the diagnostics password dialog lets nobody in with a wrong password. */
@RunWith(RobolectricTestRunner::class)
class DiagnosticSignInDialogFragmentTest {

    private fun editTextIn(view: View): EditText? = when (view) {
        is EditText -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { editTextIn(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun wrongPasswordDoesNotOpenDiagnostics() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var opened = 0
        val dialogFragment = DiagnosticSignInDialogFragment.newInstance { opened++ }
        dialogFragment.show(activity.supportFragmentManager, "diagnostics_sign_in")
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = dialogFragment.dialog as AlertDialog
        editTextIn(dialog.window!!.decorView)!!.setText("guess")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(0, opened)
    }
}

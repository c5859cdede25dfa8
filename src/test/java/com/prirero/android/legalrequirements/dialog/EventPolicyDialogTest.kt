/*
 * Checks that the event policy dialog still reaches its page after the activity is recreated. Page
 * overrides installEvent to record codes in a companion list instead of installing them. The test
 * shows the dialog from the page and recreates the activity so that the fragment manager restores
 * both fragments. It then finds the dialog by its tag and clicks OK.
 */
package com.prirero.android.legalrequirements.dialog

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.givdemo15.R
import com.prirero.standin.HostStart
import o.AppComponents
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** An activation page's event legal requirements dialog: OK installs the typed code's event. */
@RunWith(RobolectricTestRunner::class)
class EventPolicyDialogTest {

    /**
     * Returns a bare FrameLayout, so the page needs no layout. Because installed sits in the
     * companion, instances restored on recreation write to the same list.
     */
    class Page : ActivationPageFragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context)

        override fun installEvent(activationCode: String) {
            installed += activationCode
        }
    }

    @Test
    fun okInADialogRecreatedWithItsPageInstallsTheEvent() {
        // installed is static and outlives tests, so it is emptied first.
        installed.clear()
        HostStart.run(RuntimeEnvironment.getApplication())
        AppComponents.initialize(RuntimeEnvironment.getApplication())
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val page = Page()
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, page, "page").commitNow()
        page.showEventPolicyDialog("EVT", arrayListOf())
        shadowOf(Looper.getMainLooper()).idle()

        // The restored page and dialog are new instances, and the click must reach the new page.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = controller.get().supportFragmentManager.findFragmentByTag("event_policy_dialog") as DialogFragment
        dialog.requireView().findViewById<View>(R.id.ok_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("EVT"), installed)
    }

    companion object {
        val installed = mutableListOf<String>()
    }
}

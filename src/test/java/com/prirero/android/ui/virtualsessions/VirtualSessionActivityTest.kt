package com.prirero.android.ui.virtualsessions

import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.prirero.android.functions.PictureInPictureFunction
import com.prirero.android.di.PictureInPictureActivities
import o.AppServices
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A virtual session screen closes when the app closes its picture-in-picture screens, and only then. It
 * is restored from a saved state: a new one stops in CoreFragment's integrity check before its session shows.
 */
@RunWith(RobolectricTestRunner::class)
class VirtualSessionActivityTest {

    @Test
    fun closesWithThePictureInPictureScreens() {
        val activity = Robolectric.buildActivity(VirtualSessionActivity::class.java).create(Bundle()).start().resume().get()

        AppServices.pictureInPictureManager().closeActivities(arrayOf(PictureInPictureActivities.VideoCall))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)

        AppServices.pictureInPictureManager().closeActivities(arrayOf(PictureInPictureActivities.VirtualSession))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aLiveStreamOpensTheVirtualSessionActivityWhoseScreenStopsInTheCheck() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment().also { host.supportFragmentManager.beginTransaction().add(it, "f").commitNow() }

        // prirero://startPictureInPicturePreview after its (hidden) parameter name: the stream's own activity
        PictureInPictureFunction().launchVirtualSession(fragment, "L7")

        val intent = shadowOf(host).nextStartedActivity
        assertEquals(VirtualSessionActivity::class.java.name, intent.component?.className)
        assertEquals("L7", intent.getStringExtra(VirtualSessionFragment.LIVE_STREAM_ID_KEY))
        // its VirtualSessionFragment stops in CoreFragment.onCreate (its decoders have no table) before the view model
        val stop = assertThrows(ArrayIndexOutOfBoundsException::class.java) {
            Robolectric.buildActivity(VirtualSessionActivity::class.java, intent).create()
        }
        assertTrue(stop.stackTrace.any { it.className.endsWith("CoreFragment") && it.methodName == "onCreate" })
    }
}

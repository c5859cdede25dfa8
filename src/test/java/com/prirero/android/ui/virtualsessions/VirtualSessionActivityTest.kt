package com.prirero.android.ui.virtualsessions

import android.os.Bundle
import android.os.Looper
import com.prirero.android.di.PictureInPictureActivities
import o.AppServices
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 41: a virtual session screen closes when the app closes its picture-in-picture screens, and only then. It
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
}

package com.prirero.android

import androidx.activity.contextaware.ContextAwareHelper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.savedstate.SavedStateRegistryController
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers

/**
 * PrireRoActivity's lifecycle. onCreate stops at the integrity check under Robolectric, so the activity is
 * constructed (not created) and the steps under test are driven on it directly.
 */
@RunWith(RobolectricTestRunner::class)
class PrireRoActivityTest {

    private fun galleryReceivers(): Int {
        val actions = ReflectionHelpers.getField<HashMap<String, ArrayList<*>>>(
            LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()), "mActions")
        return actions["PrireRoActivity#PickFromGallery"]?.size ?: 0
    }

    /** A rotation stops the activity while it changes configuration; its gallery receiver must not stay registered. */
    @Test
    fun stopForRotationUnregistersTheGalleryReceiver() {
        val before = galleryReceivers()
        val controller = Robolectric.buildActivity(PrireRoActivity::class.java)
        // what super.onCreate would do before the fragments can start: restore no state, attach the fragment host
        ReflectionHelpers.getField<SavedStateRegistryController>(controller.get(), "savedStateRegistryController").performRestore(null)
        ReflectionHelpers.getField<ContextAwareHelper>(controller.get(), "contextAwareHelper").dispatchOnContextAvailable(controller.get())
        controller.start()
        assertEquals(before + 1, galleryReceivers())

        ReflectionHelpers.setField(controller.get(), "mChangingConfigurations", true)
        controller.stop()

        assertEquals(before, galleryReceivers())
    }
}

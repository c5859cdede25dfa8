package com.prirero.android

import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.Button
import androidx.core.view.allViews
import androidx.core.view.children
import com.prirero.android.activation.ActivationHost
import com.prirero.android.attributions.OpenSourceDialog
import com.prirero.givdemo15.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/**
 * The screens a user reaches by touch from the start on a 360 x 740 dp phone, drawn with native graphics: the
 * landing page (the start's route when no event is activated), the activation list and each sign-in page it opens.
 * On each, every control shown has a size, lies on the screen once
 * scrolled to, and is the view that a touch at its centre presses.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhoneScreensWalkTest {

    private val app = ActivationHost()

    @After
    fun tearDown() = app.close()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Presses [view] by a touch at its centre, through the window, and lets go ([click]) or cancels. */
    private fun touch(view: View, click: Boolean) {
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        idle()
        val root = view.rootView
        val screen = Rect(0, 0, root.width, root.height)
        val place = IntArray(2).also { view.getLocationInWindow(it) }
        val name = "$view on ${app.screen.javaClass.simpleName}"
        assertTrue("0 px: $name", view.width > 0 && view.height > 0)
        assertTrue("off the screen: $name", screen.contains(Rect(place[0], place[1], place[0] + view.width, place[1] + view.height)))
        val x = place[0] + view.width / 2f
        val y = place[1] + view.height / 2f
        val time = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getTapTimeout() + 10L))
        val pressed = view.isPressed
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 150,
            if (click) MotionEvent.ACTION_UP else MotionEvent.ACTION_CANCEL, x, y, 0))
        app.await { true }
        assertTrue("not reached by a touch: $name", pressed)
    }

    /** Every control shown and enabled in [root]: clickable views, text fields among them. */
    private fun checkControls(root: View) {
        val controls = root.allViews.filter { it.isShown && it.isClickable && it.isEnabled }.toList()
        assertTrue("no control on ${app.screen.javaClass.simpleName}", controls.isNotEmpty())
        controls.forEach { touch(it, click = false) }
    }

    private fun shownButtons() = (app.screen.requireView() as ViewGroup).children
        .filter { it is Button && it.isShown }.toList()

    @Test
    fun fromTheStartEachSignInScreensControlsAreOnThePhoneScreenAndReachedByATouch() {
        app.open(R.id.to_fragment_landing)
        assertTrue(app.await { app.view<View>(R.id.button).isShown })
        checkControls(app.screen.requireView())

        // the licences footer opens OpenSourceDialog, whose integrity check stops it in onCreate
        touch(app.view(R.id.activationListFooter), click = true)
        assertTrue(app.stoppedIn(OpenSourceDialog::class.java.name))

        touch(app.view(R.id.button), click = true)
        assertEquals(R.id.fragment_activation_list, app.destination)
        checkControls(app.screen.requireView())
        val pages = shownButtons().size
        assertEquals(6, pages)
        for (page in 0 until pages) {
            touch(shownButtons()[page], click = true)
            assertNotEquals(R.id.fragment_activation_list, app.destination)
            checkControls(app.screen.requireView())
            app.activity.onBackPressedDispatcher.onBackPressed()
            app.await { app.destination == R.id.fragment_activation_list }
        }
    }
}

/*
 * Covers the diagnostics screen in three places. Its composed content is shown in a host activity
 * and read back as semantics text. DiagnosticsViewModel events are checked to write to the default
 * shared preferences and to change ServerConfig. MultiTouchFrameLayout's two-finger-tap gesture is
 * checked to start DiagnosticsActivity. tearDown clears ServerConfig.overrideDsUrl so that the
 * override set through the view model does not reach later tests.
 */
package o

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.runtime.Composer
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import com.prirero.android.ui.diagnostics.DiagnosticsKey
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The diagnostics screen lists the view model's rows, its switches reach the default preferences, and the
 *  gesture opens it. */
@RunWith(RobolectricTestRunner::class)
class DiagnosticsScreenTest {

    @After
    fun tearDown() {
        ServerConfig.overrideDsUrl = null
    }

    /**
     * Collects text depth first, the node's own text before that of its children.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    /**
     * Depth-first search of the view tree for the first view that is a Compose root.
     */
    private fun composeRoot(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun screenShowsTheRowsAndSwitchesAreStoredWhereTheirReadersLook() {
        // onCreate stops at the screen's integrity checks (their tables are not in the source); the try begins behind
        // them: the content onCreate sets next (the themed ScreenContent of the screen), shown in a host activity.
        assertThrows(Throwable::class.java) { Robolectric.buildActivity(DiagnosticsActivity::class.java).create() }
        // The activity is built but not created; only its instance is handed to ScreenContent.
        val screen = Robolectric.buildActivity(DiagnosticsActivity::class.java).get()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // ScreenContent(screen) is wrapped in AppTheme.render and set as the host activity's
        // content.
        ActivityContent.setContent(activity, ComposeSupport.composableLambdaInstance(-985533213, true) { composer: Composer, _: Int ->
            AppTheme.render(false, ComposeSupport.composableLambda(composer, -819895503, ScreenContent(screen)), composer, 48, 1)
        })
        // Idling lets the composition run before its semantics are read.
        shadowOf(Looper.getMainLooper()).idle()
        val shown = texts(composeRoot(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)
        // On failure, the message lists every text that was found.
        assertTrue(shown.toString(), shown.containsAll(listOf("Diagnostics", "App", "Version", "2.12.2+1", "Data server",
            "Disable app lock")))

        val viewModel = DiagnosticsViewModel(RuntimeEnvironment.getApplication())
        viewModel.onEvent(ToggleChangedEvent(DiagnosticsKey.DisableAppLock, true))
        val prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
        // The toggle is stored under the key's name, DisableAppLock.
        assertTrue(prefs.getBoolean("DisableAppLock", false))
        // entryState holds sections of rows; the toggled row must now read as checked.
        val row = viewModel.entryState.value.flatMap { it.rows }.first { it.key == DiagnosticsKey.DisableAppLock }
        assertTrue((row as DiagnosticsRow.CheckableRow).checked)

        // The data server override: the URL counts only while the switch is on.
        viewModel.onEvent(TextChangedEvent(DiagnosticsKey.DsUrl, "http://127.0.0.1:9"))
        // Setting the URL alone leaves baseUrl at its default.
        assertEquals(ServerConfig.DEFAULT_BASE_URL, ServerConfig.baseUrl())
        viewModel.onEvent(ToggleChangedEvent(DiagnosticsKey.OverrideDsUrlEnabled, true))
        assertEquals("http://127.0.0.1:9", ServerConfig.baseUrl())
    }

    private fun twoFingerTap(view: MultiTouchFrameLayout) {
        val now = SystemClock.uptimeMillis()
        // Two pointers, ids 0 and 1, at x 10 and x 60.
        val properties = Array(2) { MotionEvent.PointerProperties().apply { id = it } }
        val coords = Array(2) { MotionEvent.PointerCoords().apply { x = 10f + it * 50; y = 10f } }
        // A single ACTION_POINTER_UP with a pointer count of two is fed straight to
        // onInterceptTouchEvent, with no dispatch through the view tree.
        val up = MotionEvent.obtain(now, now, MotionEvent.ACTION_POINTER_UP, 2, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0)
        view.onInterceptTouchEvent(up)
        up.recycle()
    }

    @Test
    fun thirdTwoFingerTapOpensTheScreenOnceUnlockedAndSlowTapsDoNot() {
        // The gesture is expected to open the screen only with diagnostic mode on.
        DiagnosticMode.isEnabled = true
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val frame = MultiTouchFrameLayout(activity)

        twoFingerTap(frame)
        twoFingerTap(frame)
        // 200 ms without a tap resets the count.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250))
        twoFingerTap(frame)
        // Two taps, a pause of over 200 ms, then one more tap: the count restarted, so nothing was
        // started.
        assertEquals(null, shadowOf(activity).nextStartedActivity)

        twoFingerTap(frame)
        twoFingerTap(frame)
        // Three taps with no pause between them start DiagnosticsActivity.
        assertEquals(DiagnosticsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}

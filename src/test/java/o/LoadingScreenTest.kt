package o

import android.graphics.Point
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.databinding.FragmentSyncBinding
import com.prirero.android.fragments.sync.SyncFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The sync screen's loading splash shows the instantiation nav's sponsor images in turn, sized from the
 * shorter side of the display. The sync fragment stops at CoreFragment.onCreate's integrity check here; it is
 * attached to its activity by then, which is all the loading screen reads from it.
 */
@RunWith(RobolectricTestRunner::class)
class LoadingScreenTest {

    @Test
    fun sponsorImagesShowInTurnAtTheBottom() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = SyncFragment()
        runCatching { activity.supportFragmentManager.beginTransaction().add(fragment, null).commitNow() }
        val binding = FragmentSyncBinding.inflate(LayoutInflater.from(activity))
        val screen = LoadingScreen(fragment, binding.root)
        val nav = ObjectMapper().readTree("""{"sponsors": {"images": ["sponsor_a.png", "sponsor_b.png"]}}""")
        val loader = SponsorLoader(screen, nav)

        loader.run()
        shadowOf(Looper.getMainLooper()).idle()
        val sponsors = screen.viewHolder.sponsors
        val first = sponsors.drawable
        assertEquals(View.VISIBLE, sponsors.visibility)
        val size = Point().also { activity.windowManager.defaultDisplay.getSize(it) }
        val width = Math.round(minOf(size.x, size.y) * 0.8).toInt()
        val params = sponsors.layoutParams as RelativeLayout.LayoutParams
        assertEquals(width, params.width)
        assertEquals(Math.round(width * 10f / 16f), params.height)
        assertEquals(maxOf(size.x, size.y) - params.height, params.topMargin)

        loader.run()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotSame(first, sponsors.drawable)
        loader.run()
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(first, sponsors.drawable)
    }
}

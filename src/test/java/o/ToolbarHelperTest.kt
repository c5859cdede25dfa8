/*
 * Renders a blocks_nav document's two toolbar items, a button and a segmented control, into a
 * plain LinearLayout through ToolbarHelper.render, then taps each. The fragment is added to a real
 * FragmentActivity first, because render receives it. The ACTION_VIEW intent a tap starts is read
 * back from the activity's shadow. The title and target are templates filled from the RenderValues
 * map.
 */
package o

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.RenderValues
import com.prirero.givdemo15.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A NavDoc's toolbar items become the screen's toolbar: a button runs its tap targets, rendered with the
 * screen's values; a segmented control selects the tapped segment.
 */
@RunWith(RobolectricTestRunner::class)
class ToolbarHelperTest {

    @Test
    fun toolbarItemsRunTheirTapTargets() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment()
        // commitNow attaches the fragment synchronously, so it already belongs to the activity
        // when render gets it.
        activity.supportFragmentManager.beginTransaction().add(fragment, "host").commitNow()
        val page = Uri.parse("https://example.org/agenda/day2")
        val app = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "other"; name = "other.Main" } }
        // The registered ResolveInfo makes an ACTION_VIEW intent for the page URL resolve to
        // another app's activity.
        shadowOf(activity.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, page), app)
        val doc = ObjectMapperFactory.getObjectMapper().readValue("""{"_id":"agenda","navtype":"blocks_nav",
            "toolbar":[{"type":"button","title":"{{label}}","on":[{"event":"tap","target":"https://example.org/agenda/{{day}}"}]},
                       {"type":"segmented_control","elements":[{"title":"Mine"},{"title":"All"}]}]}""", NavDoc::class.java)
        val toolbar = LinearLayout(activity)

        // day2 fills the target's {{day}} to give the registered page URL, and Day 2 fills the
        // button's {{label}}.
        ToolbarHelper.render(doc, RenderValues(mapOf("label" to "Day 2", "day" to "day2")), toolbar, fragment)

        assertEquals(2, toolbar.childCount)
        // Each item is its own child view, in toolbar order, and the button sits inside the first
        // child under R.id.button.
        val button = toolbar.getChildAt(0).findViewById<Button>(R.id.button)
        assertEquals("Day 2", button.text.toString())
        button.performClick()
        assertEquals(page, shadowOf(activity).nextStartedActivity.data)
        val control = toolbar.getChildAt(1) as SegmentedControlView
        // The first segment starts selected; tapping the second moves the selection, so only one
        // is selected at a time.
        assertTrue(control.segments[0].isSelected)
        control.segments[1].performClick()
        assertFalse(control.segments[0].isSelected)
        assertTrue(control.segments[1].isSelected)
    }
}

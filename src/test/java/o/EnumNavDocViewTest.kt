package o

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.prirero.android.fragments.EnumNavFragment
import com.prirero.android.models.navdoc.EnumNavDoc
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.givdemo15.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The enum nav's rows (job 29) and the spot-man menu's banner layout over them (job 24). */
@RunWith(RobolectricTestRunner::class)
class EnumNavDocViewTest {

    private fun show(json: String): Pair<EnumNavDoc, LinearLayout> {
        val doc = ObjectMapperFactory.getObjectMapper().readValue(json, NavDoc::class.java) as EnumNavDoc
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val root = LayoutInflater.from(activity).inflate(R.layout.reload_triggers_scrollview, null)
        EnumNavDocView(EnumNavFragment(), doc, root).populate()
        return doc to root.findViewById(R.id.content)
    }

    /** Job 29: header rows, then the rows, leaving out those shown in the bottom bar. */
    @Test
    fun headersAndRowsShowButNotBottomBarRows() {
        val (_, content) = show("""{"_id":"menu","navtype":"enum_nav","use_banner_layout":false,
            "header":[{"_id":"h","render":{"navtype":"spotman_header_row"}}],
            "el":[{"_id":"a","render":{"navtype":"spotman_item_row"}},
                  {"_id":"b","in_nav_bar":true,"render":{"navtype":"spotman_item_row"}},
                  {"_id":"c","render":{"navtype":"spotman_item_row"}}]}""")
        assertEquals(3, content.childCount)
    }

    /** Job 24: in banner layout (the default) the one profile row is drawn as the new profile row. */
    @Test
    fun bannerLayoutTurnsTheProfileRowIntoTheNewProfileRow() {
        val (doc, content) = show("""{"_id":"spotman","navtype":"enum_nav",
            "el":[{"_id":"me","render":{"navtype":"profilerow_nav"}},
                  {"_id":"events","render":{"navtype":"spotman_item_row"}}]}""")
        assertEquals("profile_new_row_nav", doc.elements[0].renderInfo.rowNavRenderType)
        assertEquals("spotman_item_row", doc.elements[1].renderInfo.rowNavRenderType)
        assertEquals(2, content.childCount)
    }
}

/*
 * Parses enum-nav JSON with the app's ObjectMapper, lets EnumNavDocView fill an inflated scroll
 * layout, and counts or inspects the rows placed in its content LinearLayout. Every test goes
 * through show. It also returns the parsed document, so a test can see how populate rewrote the
 * render types. The last test sets Providers.apiClient before show and then waits, since that
 * row's item appears only after later main-looper work.
 */
package o

import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.prirero.android.fragments.EnumNavFragment
import com.prirero.android.models.navdoc.EnumNavDoc
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.givdemo15.R
import core.ApiClient
import kotlinx.coroutines.flow.emptyFlow
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The enum nav's rows and the spot-man menu's banner layout over them. */
@RunWith(RobolectricTestRunner::class)
class EnumNavDocViewTest {

    private fun show(json: String): Pair<EnumNavDoc, LinearLayout> {
        // The cast throws ClassCastException if the JSON's navtype yields a different NavDoc
        // subtype.
        val doc = ObjectMapperFactory.getObjectMapper().readValue(json, NavDoc::class.java) as EnumNavDoc
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Inflated with no parent; R.id.content inside it is the LinearLayout that receives the
        // rows.
        val root = LayoutInflater.from(activity).inflate(R.layout.reload_triggers_scrollview, null)
        EnumNavDocView(EnumNavFragment(), doc, root).populate()
        return doc to root.findViewById(R.id.content)
    }

    /** Header rows, then the rows, leaving out those shown in the bottom bar. */
    @Test
    fun headersAndRowsShowButNotBottomBarRows() {
        val (_, content) = show("""{"_id":"menu","navtype":"enum_nav","use_banner_layout":false,
            "header":[{"_id":"h","render":{"navtype":"spotman_header_row"}}],
            "el":[{"_id":"a","render":{"navtype":"spotman_item_row"}},
                  {"_id":"b","in_nav_bar":true,"render":{"navtype":"spotman_item_row"}},
                  {"_id":"c","render":{"navtype":"spotman_item_row"}}]}""")
        // One header row plus a and c; b has in_nav_bar true and is left out, so 1 + 2 = 3.
        assertEquals(3, content.childCount)
    }

    /** In banner layout (the default) the one profile row is drawn as the new profile row. */
    @Test
    fun bannerLayoutTurnsTheProfileRowIntoTheNewProfileRow() {
        val (doc, content) = show("""{"_id":"spotman","navtype":"enum_nav",
            "el":[{"_id":"me","render":{"navtype":"profilerow_nav"}},
                  {"_id":"events","render":{"navtype":"spotman_item_row"}}]}""")
        // use_banner_layout is absent, so the default banner layout applies and populate rewrites
        // the profile row's render type in the parsed document itself.
        assertEquals("profile_new_row_nav", doc.elements[0].renderInfo.rowNavRenderType)
        assertEquals("spotman_item_row", doc.elements[1].renderInfo.rowNavRenderType)
        // Both rows still appear; only the first one's type has changed.
        assertEquals(2, content.childCount)
    }

    /** A row fed by an inline (Enum) source shows its mapped title, "" for no subtitle, and taps. */
    @Test
    fun rowFromAnInlineSourceShowsItsMappedTitleAndTaps() {
        // It is set before show, so it is already in place when the row's data source starts.
        Providers.apiClient = ApiClient(OkHttpClient(), object : ApiClient.ResponseStore {
            override fun getResponses(endPoint: String?, paramsHash: Int, appEIDPID: String?) = emptyFlow<CachedResponse?>()
            override suspend fun insertResponse(response: CachedResponse) {}
        })
        val (_, content) = show("""{"_id":"menu","navtype":"enum_nav","use_banner_layout":false,
            "el":[{"_id":"agenda","render":{"navtype":"spotman_item_row","mapping":{"title":"{{name}} ({{count}})"}},
                   "ds":{"type":"Enum","source":{"name":"Agenda","count":3}},
                   "on":[{"target":"prirero://opennav?{\"nav_id\":\"agenda\"}"}]}]}""")
        val row = content.getChildAt(0) as ViewGroup
        val deadline = System.currentTimeMillis() + 10_000
        // The row is placed at once, but its item is added later, so the loop idles the main
        // looper every 20 ms until the row has a child or 10 s pass.
        while (row.childCount == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val item = row.getChildAt(0)
        // The mapping fills {{name}} with Agenda and {{count}} with 3, which gives Agenda (3).
        assertEquals("Agenda (3)", item.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("", item.findViewById<TextView>(R.id.subtitle).text.toString())
        assertTrue(item.hasOnClickListeners())
    }
}

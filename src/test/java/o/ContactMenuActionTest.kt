package o

import android.os.Looper
import android.view.View
import android.widget.PopupMenu
import androidx.appcompat.app.AppCompatActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.givdemo15.R
import com.prirero.standin.StandInBackend
import core.ApiClient
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu

/**
 * Contact actions of a call's participant: the contact menu offers a business-card request while the node
 * reports none pending for the peer; choosing it asks the node, which then reports it pending, and the next menu
 * leaves the item out. A node that cannot tell the state leaves it out too.
 */
@RunWith(RobolectricTestRunner::class)
class ContactMenuActionTest {

    private val backend = StandInBackend()

    @After
    fun tearDown() {
        backend.close()
        AppServices::class.java.getDeclaredField("event").apply { isAccessible = true }.set(null, null)
    }

    private fun menuFor(peer: String, viewModel: ConversationNavViewModel, anchor: View): PopupMenu {
        runBlocking { ContactMenuAction(peer, viewModel, "Bob", anchor).run() }
        return ShadowPopupMenu.getLatestPopupMenu()
    }

    @Test
    fun businessCardIsOfferedUntilRequested() {
        backend.addEvent(StandInBackend.Event("e1", "p1", "CODE1", mapOf()))
        val event = PrireRoEvent(eid = "e1", pid = "p1", nodeUrl = backend.url())
        Providers.apiClient = ApiClient(OkHttpClient(), object : ApiClient.ResponseStore {
            override fun getResponses(endPoint: String?, paramsHash: Int, appEIDPID: String?) = emptyFlow<CachedResponse?>()
            override suspend fun insertResponse(response: CachedResponse) {}
        })
        Providers.apiClient.event = event
        // the renderer's do-not-render values are made before an event opens, as in a process that rendered before
        TemplateRenderer.render("", com.prirero.android.utils.DoNotRenderValues.INSTANCE)
        AppServices.event = event
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar) }.setup().get()
        val anchor = View(activity).also { activity.setContentView(it) }
        val viewModel = ConversationNavViewModel()

        val menu = menuFor("p2", viewModel, anchor)
        val card = menu.menu.findItem(R.id.business_cards)
        assertTrue(card.isVisible)
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(card)
        // the request goes out on the app scripts' scope; the node's request-states tells when it arrived
        val deadline = System.currentTimeMillis() + 10_000
        var offered = true
        while (offered && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            offered = menuFor("p2", viewModel, anchor).menu.findItem(R.id.business_cards).isVisible
        }
        assertFalse(offered)
        assertTrue(menuFor("p4", viewModel, anchor).menu.findItem(R.id.business_cards).isVisible)

        backend.close()
        assertFalse(menuFor("p3", viewModel, anchor).menu.findItem(R.id.business_cards).isVisible)
    }
}

package com.prirero.android.fragments

import android.graphics.Bitmap
import android.os.Looper
import android.view.LayoutInflater
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.block.common.AttachmentBlockCreator
import com.prirero.android.models.block.common.HintEditTextBlockCreator
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.ui.views.BlocksFragmentView
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.givdemo15.R
import com.prirero.standin.StandInBackend
import core.ApiClient
import java.io.File
import java.time.Duration
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import o.AppServices
import o.CachedResponse
import o.Providers
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock

/**
 * A post form (blocks_nav with a text and a photo block and the feed-ui/create-post action) sends the
 * text and the photo with the post script to the node. The fragment is attached but not created (CoreFragment.onCreate
 * stops at its integrity check); its view is built as onCreateView builds it.
 */
@RunWith(RobolectricTestRunner::class)
class BlocksNavFragmentTest {

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** No event stays open for the tests after this one. */
    @After
    fun closeEvent() {
        AppServices::class.java.getDeclaredField("event").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun postSendsTheTextAndThePhoto() = runBlocking {
        StandInBackend().use { backend ->
            backend.addEvent(StandInBackend.Event("ev1", "p1", "CODE", emptyMap()))
            Providers.apiClient = ApiClient(OkHttpClient(), object : ApiClient.ResponseStore {
                override fun getResponses(endPoint: String?, paramsHash: Int, appEIDPID: String?) = emptyFlow<CachedResponse?>()
                override suspend fun insertResponse(response: CachedResponse) {}
            })
            val doc = ObjectMapperFactory.getObjectMapper().readValue("""{"_id":"compose","navtype":"blocks_nav",
                "nav_bar_actions":[{"path":"feed-ui/create-post","title":"Post","params":{"topic":"t1"}}],
                "ds":{"type":"Enum","source":[
                  {"id":"msg","type":"block_common_edit_text","data":{"input_key":"message","content":{"hint":"Write"}}},
                  {"id":"pic","type":"block_common_attach_image_preview","data":{"input_key":"photo","content":{}}}]}}""",
                NavDoc::class.java)
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            val fragment = BlocksNavFragment()
            fragment.setNavDoc(doc)
            activity.supportFragmentManager.beginTransaction().add(fragment, "compose")
                .setMaxLifecycle(fragment, Lifecycle.State.INITIALIZED).commitNow()
            val root = LayoutInflater.from(activity).inflate(R.layout.fragment_blocks_nav, null)
            BlocksFragmentView(fragment, doc, root)
            fragment.blocks = doc.sourceLoader!!.load<List<BlockInfo<*, *>>>().first()

            val text = fragment.blockCreators.filterIsInstance<HintEditTextBlockCreator>().single()
            text.viewHolder.editText.setText("Hello")
            val photo = File(RuntimeEnvironment.getApplication().cacheDir, "pick.jpg")
            photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
            val attachment = fragment.blockCreators.filterIsInstance<AttachmentBlockCreator>().single()
            // The picked photo, compressed and saved, shown as the preview (the gallery result's last step).
            AttachmentBlockCreator::class.java.getDeclaredMethod("placePreviewImage", String::class.java)
                .apply { isAccessible = true }.invoke(attachment, photo.path)

            // Set only now: with an event open, RenderValues (and so every source loader) stops at its hidden check.
            AppServices.event = PrireRoEvent(eid = "ev1", pid = "p1", nodeUrl = backend.url(), authKey = "key")
            ShadowSystemClock.advanceBy(Duration.ofSeconds(5)) // past the button's 4 s tap throttle, as on a device
            root.findViewById<Button>(R.id.post_button).performClick()
            waitFor { backend.scriptCalls("feed-ui/create-post").isNotEmpty() }

            val post = backend.scriptCalls("feed-ui/create-post").single()
            assertEquals("t1", post["topic"])
            assertEquals("Hello", post["message"])
            val image = post["photo"] as Map<*, *>
            assertEquals("image/jpeg", image["contentType"])
            assertTrue(File(image["data"] as String).exists())
        }
    }
}

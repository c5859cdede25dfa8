/*
 * A minimal HLS playlist is served from a local HttpServer, and a MediaNavFragment is built from a
 * media_nav doc whose url mapping points at that server. The fragment is held at INITIALIZED and
 * onCreateView is called directly to check the title view. The test then pumps the main looper
 * while polling the queue the server handler fills, until a request path arrives or ten seconds
 * pass.
 */
package com.prirero.android.fragments

import android.os.Looper
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import com.prirero.android.models.navdoc.MediaNavDoc
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.givdemo15.R
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * The media screen shows the doc's title and plays the URL its "url" mapping renders. The fragment is
 * attached but not created (CoreFragment.onCreate stops at its integrity check); its view is built by onCreateView.
 */
@RunWith(RobolectricTestRunner::class)
class MediaNavFragmentTest {

    /**
     * Port 0 lets the system pick a free port, read back through server.address.port; tearDown
     * stops the server with no delay.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    @After
    fun tearDown() = server.stop(0)

    @Test
    fun screenShowsTheTitleAndPlaysTheDocsUrl() {
        val received = ArrayBlockingQueue<String>(8)
        // The handler runs on the server's thread and records each request path in the queue that
        // the test polls.
        server.createContext("/") { exchange ->
            received.add(exchange.requestURI.path)
            // The playlist holds only a target duration and an end tag, and is sent with the HLS
            // media type and its exact length.
            val answer = "#EXTM3U\n#EXT-X-TARGETDURATION:4\n#EXT-X-ENDLIST\n".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/vnd.apple.mpegurl")
            exchange.sendResponseHeaders(200, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        server.start()
        val doc = ObjectMapperFactory.getObjectMapper().readValue("""{"_id":"talk","navtype":"media_nav",
            "title":"Keynote","render":{"mapping":{"url":"http://127.0.0.1:${server.address.port}/media/talk.m3u8"}}}""",
            NavDoc::class.java) as MediaNavDoc
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar) }
            .setup().get()
        val fragment = MediaNavFragment()
        fragment.setNavDoc(doc)
        activity.supportFragmentManager.beginTransaction().add(fragment, null)
            .setMaxLifecycle(fragment, Lifecycle.State.INITIALIZED).commitNow()
        val view = fragment.onCreateView(LayoutInflater.from(activity), null, null)!!
        assertEquals("Keynote", view.findViewById<TextView>(R.id.media_title).text.toString())

        var path: String? = null
        val deadline = System.currentTimeMillis() + 10_000
        // Each round idles the main looper, then waits up to 50 ms for a path. path stays null if
        // nothing arrives before the deadline.
        while (path == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            path = received.poll(50, TimeUnit.MILLISECONDS)
        }
        // onDestroyView runs before the assertion, so the view is torn down even when the
        // assertion fails.
        fragment.onDestroyView()
        assertEquals("/media/talk.m3u8", path)
    }
}

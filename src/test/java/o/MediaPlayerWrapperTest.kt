/*
 * Serves a minimal HLS playlist from an HttpServer on a free loopback port and records each
 * request while MediaPlayerWrapper loads URLs from it. Both tests poll the queue in 50 ms steps
 * for up to 10 s, idle the main looper between polls, and take the first request that arrives.
 * tearDown releases the player, if a test made one, and stops the server.
 */
package o

import android.os.Looper
import com.sun.net.httpserver.HttpServer
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.TimeUnit

/** Loading an HLS media URL makes the player fetch its playlist with the given headers. */
@RunWith(RobolectricTestRunner::class)
class MediaPlayerWrapperTest {

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    /**
     * Set as soon as a player exists, so tearDown can release it even when an assertion fails.
     */
    private var wrapper: MediaPlayerWrapper? = null

    @After
    fun tearDown() {
        wrapper?.releasePlayer()
        server.stop(0)
    }

    @Test
    fun loadFetchesThePlaylist() {
        val received = ArrayBlockingQueue<Pair<String, String?>>(8)
        server.createContext("/") { exchange ->
            received.add(exchange.requestURI.path to exchange.requestHeaders.getFirst("X-Token"))
            // A playlist with a target duration and an end tag but no segments.
            val answer = "#EXTM3U\n#EXT-X-TARGETDURATION:4\n#EXT-X-ENDLIST\n".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/vnd.apple.mpegurl")
            exchange.sendResponseHeaders(200, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        server.start()

        val player = MediaPlayerWrapper(RuntimeEnvironment.getApplication(), null, OkHttpClient())
        wrapper = player
        // The header map is expected back on the playlist request as X-Token t9.
        player.load("http://127.0.0.1:${server.address.port}/live/master.m3u8", headers = mapOf("X-Token" to "t9"))

        var request: Pair<String, String?>? = null
        val deadline = System.currentTimeMillis() + 10_000
        while (request == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            request = received.poll(50, TimeUnit.MILLISECONDS)
        }
        assertEquals("/live/master.m3u8" to "t9", request)
    }

    @Test
    fun aReleasedPlayerLoadsTheSameUrlAgain() {
        val received = ArrayBlockingQueue<String>(8)
        server.createContext("/") { exchange ->
            received.add(exchange.requestURI.path)
            val answer = "#EXTM3U\n#EXT-X-TARGETDURATION:4\n#EXT-X-ENDLIST\n".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/vnd.apple.mpegurl")
            exchange.sendResponseHeaders(200, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        server.start()
        val url = "http://127.0.0.1:${server.address.port}/live/master.m3u8"
        val player = MediaPlayerWrapper(RuntimeEnvironment.getApplication(), null, OkHttpClient())
        wrapper = player
        // Returns the next recorded path, or null after 10 s without a request.
        val next = {
            var path: String? = null
            val deadline = System.currentTimeMillis() + 10_000
            while (path == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                path = received.poll(50, TimeUnit.MILLISECONDS)
            }
            path
        }

        player.load(url)
        assertEquals("/live/master.m3u8", next())
        player.releasePlayer()
        // Drops any further requests the first load made, so next() sees only those from the
        // reload.
        received.clear()
        player.load(url)

        // A second request shows that the released player fetched the same URL again instead of
        // keeping the earlier load.
        assertEquals("/live/master.m3u8", next())
    }
}

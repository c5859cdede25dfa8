/*
 * Drives the signalhandler function over real WebSockets. The app's signal client socket and a
 * second client socket both connect to the backend's signals server. The page registers a listener
 * for chat/room1, and the test waits until both connections carry that type. A message from the
 * second client must arrive as a webview:notify local broadcast with the listener id, and the
 * page's sendSignal must reach the second client.
 */
package com.prirero.android.functions

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.standin.LiveStreamPaths
import com.prirero.standin.StandInBackend
import o.AppServices
import o.PrireRoUri
import o.SignalClientProvider
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * A web page's signalhandler listener gets the signals another device sends on its topic, and the page's
 * own sendSignal reaches that device, through the stand-in node's socket (opened here as SignalClient.connect would
 * open it: the socket URL builder is hidden).
 */
@RunWith(RobolectricTestRunner::class)
class SignalFunctionTest {

    /**
     * JUnit makes a new instance per test, so each test gets its own backend, which tearDown
     * closes.
     */
    private val backend = StandInBackend()
    /**
     * The test puts its own socket into this provided client below, instead of having the client
     * connect.
     */
    private val signals = SignalClientProvider.provide()

    @After
    fun tearDown() {
        // The client disconnects before the backend closes, so its socket is closed from the
        // client side.
        signals.disconnect("done")
        backend.close()
        // the open event is app-wide state: leave none behind for the next test
        AppServices::class.java.getDeclaredField("event").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Each call parses the JSON params into a signalhandler command and executes it on a detached
     * Fragment.
     */
    private fun run(params: String) = PrireRoUri.parse("prirero://signalhandler?$params").toFunction().execute(Fragment())

    @Test
    fun pageListenerGetsAnotherDevicesSignalAndItsOwnSignalGoesOut() {
        // The authKey k1 matches the x-auth-token header sent on the socket below.
        AppServices.event = PrireRoEvent(eid = "e1", pid = "p1", authKey = "k1", nodeUrl = backend.url())
        val url = backend.paths(LiveStreamPaths::class.java).signals().url()
        // The socket is given the client's own SocketListener, so its messages go through the
        // client's handling.
        signals.webSocket = AppServices.httpClient()
            .newWebSocket(Request.Builder().url(url).addHeader("x-auth-token", "k1").build(), signals.SocketListener())
        val pageData = mutableListOf<Map<*, *>>()
        // Data for the page comes as a webview:notify local broadcast with the payload under
        // webview:data; this receiver plays the page's part.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                pageData += intent.getSerializableExtra("webview:data") as Map<*, *>
            }
        }, IntentFilter("webview:notify"))
        // Raw text frames that the second client receives, read with a timeout at the end.
        val otherDevice = LinkedBlockingQueue<String>()
        val other = AppServices.httpClient().newWebSocket(Request.Builder().url(url).build(), object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                // The second client registers for the same signal type by itself, without the
                // app's client.
                webSocket.send("""{"type":"register","signalType":"chat/room1"}""")
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                otherDevice += text
            }
        })

        run("""{"name":"addSignalListener","type":"chat/room1","listenerId":"page1"}""")
        val server = backend.paths(LiveStreamPaths::class.java).signals()
        // One eight-second deadline covers both wait loops below.
        val end = System.currentTimeMillis() + 8000
        // Both sockets must be registered for chat/room1 before the send, or the server would not
        // yet forward the signal to the app.
        while (server.connections().count { "chat/room1" in it.signalTypes } < 2) {
            assertTrue(System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
        other.send("""{"type":"sendSignal","signal":{"type":"chat/room1","text":"hello"}}""")
        // The broadcast is delivered through the main looper, so each turn idles it.
        while (pageData.isEmpty()) {
            assertTrue(System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("page1", pageData[0]["listenerId"])
        assertEquals("hello", (pageData[0]["signal"] as Map<*, *>)["text"])

        run("""{"name":"sendSignal","signal":{"type":"chat/room1","text":"hi back"}}""")
        // The second client gets only the signal wrapper, without the command's name field.
        assertEquals("""{"signal":{"type":"chat/room1","text":"hi back"}}""", otherDevice.poll(8, TimeUnit.SECONDS))
        // 1000 is the WebSocket normal-closure code.
        other.close(1000, null)
    }
}

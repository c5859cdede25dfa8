package core

import okhttp3.Request
import okhttp3.WebSocket
import okio.ByteString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The signal client's registrations, message routing and Primus heartbeat. */
@RunWith(RobolectricTestRunner::class)
class SignalClientTest {

    /** A socket that keeps what is sent on it. */
    private class RecordingSocket : WebSocket {
        val sent = mutableListOf<String>()
        override fun request(): Request = Request.Builder().url("http://127.0.0.1/").build()
        override fun queueSize(): Long = 0L
        override fun send(text: String): Boolean = sent.add(text)
        override fun send(bytes: ByteString): Boolean = true
        override fun close(code: Int, reason: String?): Boolean = true
        override fun cancel() {}
    }

    @Test
    fun signalsReachTheListenersOfTheirTypeAndPingsArePonged() {
        val client = SignalClient()
        val socket = RecordingSocket()
        client.webSocket = socket
        val received = mutableListOf<Map<String, Any>>()
        client.addListener(object : SignalClient.SignalListener("q1", "liveStream/s1/questions") {
            override fun onSignalReceived(signal: Map<String, Any>) {
                received.add(signal)
            }
        })
        // The first listener of a type registers the type with the server.
        assertEquals(1, socket.sent.size)
        assertTrue(socket.sent[0].contains("\"signalType\":\"liveStream/s1/questions\""))

        val messages = client.SocketListener()
        messages.onMessage(socket, """{"signal":{"type":"liveStream/s1/questions","questions":[]}}""")
        messages.onMessage(socket, """{"signal":{"type":"liveStream/s2/questions"}}""")
        assertEquals(1, received.size)
        assertEquals("liveStream/s1/questions", received[0]["type"])

        messages.onMessage(socket, "primus::ping::42")
        assertEquals("primus::pong::42", socket.sent.last())

        // Another instance with the same ids removes the listener; the last one out unregisters the type.
        client.removeListener(SignalClient.SignalListener("q1", "liveStream/s1/questions"))
        assertTrue(socket.sent.last().contains("\"type\":\"unregister\""))
    }
}

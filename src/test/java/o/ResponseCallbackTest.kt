/*
 * Serves one two-byte reply from a JDK HttpServer on a free port and enqueues an OkHttp call with
 * ResponseCallback wrapping a result callback. Once either outcome counts down the latch, it
 * checks the client's pool. Total connections minus idle ones must be zero, which holds only if
 * the response body was closed.
 */
package o

import com.sun.net.httpserver.HttpServer
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.IOException
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** A reply handed to ResponseCallback gives its connection back once the result is told. */
class ResponseCallbackTest {

    @Test
    fun aReplyReleasesItsConnection() {
        // Port 0 asks the system for any free port, which is read back from server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            exchange.sendResponseHeaders(200, 2)
            exchange.responseBody.write("ok".toByteArray())
            exchange.close()
        }
        server.start()
        try {
            val client = OkHttpClient()
            val done = CountDownLatch(1)
            client.newCall(Request.Builder().url("http://127.0.0.1:${server.address.port}/").build())
                .enqueue(ResponseCallback(object : ApiCallbacks.ResultCallback {
                    override fun onFailure(error: IOException?) = done.countDown()
                    override fun onSuccess() = done.countDown()
                }))
            assertTrue(done.await(10, TimeUnit.SECONDS))

            val pool = client.connectionPool
            assertEquals("connections still in use", 0, pool.connectionCount() - pool.idleConnectionCount())
        } finally {
            // The server is stopped in finally so that a failed assertion does not leave it bound.
            server.stop(0)
        }
    }
}

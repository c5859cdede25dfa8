/*
 * Checks that AccountDataModel.signIn posts email, password, branding and scheme as JSON to
 * /account/signin and turns the answer into a Success holding its token. A local HttpServer
 * records each request's path and body. ServerConfig.overrideDsUrl points the app at that server,
 * and tearDown stops the server and clears the override. The test idles the main looper until a
 * result other than Loading arrives or ten seconds pass.
 */
package com.prirero.android.activation.account

import android.os.Looper
import androidx.lifecycle.Observer
import com.prirero.android.models.result.NetworkResult
import com.sun.net.httpserver.HttpServer
import o.AccountApi
import o.ServerConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.net.URI

/**
 * Account login. The account data model signs in at the brand server's /account/signin with the
 * email, password, branding and scheme, and hands back the token of the answer.
 */
@RunWith(RobolectricTestRunner::class)
class AccountSignInTest {

    /**
     * Kept in a field so tearDown can stop whichever server the test ended with, including one
     * rebuilt on another port.
     */
    private var server: HttpServer? = null

    @After
    fun tearDown() {
        server?.stop(0)
        ServerConfig.overrideDsUrl = null
    }

    /**
     * Answers every path with 200 and a fixed token after recording the path and decoded body. The
     * port is a parameter so the server can be rebuilt on a given port.
     */
    private fun serve(port: Int, seen: MutableList<Pair<String, String>>): HttpServer =
        HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
            createContext("/") { exchange ->
                seen += exchange.requestURI.path to exchange.requestBody.readBytes().decodeToString()
                val answer = """{"token":"tok-1"}""".toByteArray()
                exchange.sendResponseHeaders(200, answer.size.toLong())
                exchange.responseBody.use { it.write(answer) }
            }
            start()
        }

    @Test
    fun signInPostsTheCredentialsAndGivesBackTheToken() {
        val seen = mutableListOf<Pair<String, String>>()
        server = serve(0, seen)
        ServerConfig.overrideDsUrl = "http://127.0.0.1:${server!!.address.port}"
        // an earlier test in the sandbox may have fixed AccountApi's URLs: serve on that port then
        val port = URI(AccountApi.signIn()).port
        if (port != server!!.address.port) {
            server!!.stop(0)
            server = serve(port, seen)
        }

        val results = mutableListOf<NetworkResult<DsInvitationTokenResponse>>()
        AccountDataModel(AccountNetworkDataSource()).signIn("ann@example.org", "secret", "brandX", "schemeY")
            .observeForever(Observer<NetworkResult<DsInvitationTokenResponse>> { results += it })
        val deadline = System.currentTimeMillis() + 10_000
        // LiveData values are posted to the main looper, which Robolectric only runs when idled.
        // Loading entries are skipped until a final result arrives.
        while (results.none { it !is NetworkResult.Loading } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val result = results.last()
        assertTrue(result.toString(), result is NetworkResult.Success)
        assertEquals("tok-1", (result as NetworkResult.Success).data.token)
        // single also asserts that the model sent exactly one request.
        val (path, body) = seen.single()
        assertEquals("/account/signin", path)
        // The body is parsed into a map, so key order and spacing in the JSON don't matter.
        assertEquals(
            mapOf("email" to "ann@example.org", "password" to "secret", "branding" to "brandX", "scheme" to "schemeY"),
            com.prirero.android.utils.ObjectMapperFactory.getObjectMapper().readValue(body, Map::class.java)
        )
    }
}

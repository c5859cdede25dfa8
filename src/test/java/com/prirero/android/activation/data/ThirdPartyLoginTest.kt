/*
 * Checks that ActivationDataModel.activateViaThirdPartyLogin posts the form fields to the given
 * relative path under the server base and maps the answer to a TplInvitationResponse. A local
 * HttpServer records each request's path, four headers and body, and answers with one account and
 * one invitation. The test idles the main looper until a result other than Loading arrives, then
 * checks both the parsed answer and what was sent. tearDown stops the server and clears
 * ServerConfig.overrideDsUrl.
 */
package com.prirero.android.activation.data

import android.content.Context
import android.os.Looper
import androidx.lifecycle.Observer
import org.robolectric.RuntimeEnvironment
import com.prirero.android.models.result.NetworkResult
import com.sun.net.httpserver.HttpServer
import o.ActivationRepository
import o.LoginDataSource
import o.ServerConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress

/**
 * Third-party login. The activation type's endpoint (relative: joined to the brand server's base)
 * gets the form fields and the local IP as JSON, with the branding, scheme, language and device id headers,
 * and the answer's account name (account_name, as the app mapper names fields) and invitations come back.
 */
@RunWith(RobolectricTestRunner::class)
class ThirdPartyLoginTest {

    private var server: HttpServer? = null

    @After
    fun tearDown() {
        server?.stop(0)
        ServerConfig.overrideDsUrl = null
    }

    @Test
    fun postsTheFormAndReadsTheAccount() {
        val seen = mutableListOf<Triple<String, Map<String, String?>, String>>()
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { exchange ->
                val headers = listOf("branding", "scheme", "language", "deviceId")
                    .associateWith { exchange.requestHeaders.getFirst(it) }
                seen += Triple(exchange.requestURI.path, headers, exchange.requestBody.readBytes().decodeToString())
                // Field names are in snake case, as the app's mapper reads them: account_name
                // arrives as accountName, and actcode as each invitation's actcode.
                val answer = """{"account_name":"ann","url":"","invitations":[{"actcode":"EV1"}]}""".toByteArray()
                exchange.sendResponseHeaders(200, answer.size.toLong())
                exchange.responseBody.use { it.write(answer) }
            }
            start()
        }
        ServerConfig.overrideDsUrl = "http://127.0.0.1:${server!!.address.port}"
        val context = RuntimeEnvironment.getApplication()
        // A preferences file of its own keeps this model's stored state apart from other tests.
        val model = ActivationDataModel(
            LoginDataSource(), context.getSharedPreferences("tpl-test", Context.MODE_PRIVATE), ActivationRepository()
        )

        val results = mutableListOf<NetworkResult<TplInvitationResponse>>()
        // The path is relative, so the request must arrive at /tpl/login under the overridden
        // base, with brandX as its branding header.
        model.activateViaThirdPartyLogin("/tpl/login", "brandX", mapOf("user" to "ann", "pin" to "42"))
            .observeForever(Observer<NetworkResult<TplInvitationResponse>> { results += it })
        val deadline = System.currentTimeMillis() + 10_000
        // Same wait as in the sign-in test: idle the main looper until a result other than Loading
        // arrives, for at most ten seconds.
        while (results.none { it !is NetworkResult.Loading } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val result = results.last()
        assertTrue(result.toString(), result is NetworkResult.Success)
        val response = (result as NetworkResult.Success).data
        assertEquals("ann", response.accountName)
        assertEquals("EV1", response.invitations!!.single().actcode)
        val (path, headers, body) = seen.single()
        assertEquals("/tpl/login", path)
        assertEquals("brandX", headers["branding"])
        assertTrue(headers.toString(), headers.values.all { it != null })
        val sent = com.prirero.android.utils.ObjectMapperFactory.getObjectMapper().readValue(body, Map::class.java)
        assertEquals("ann", sent["user"])
        assertEquals("42", sent["pin"])
        // localip is added alongside the form fields. Its value depends on the machine, so only
        // its presence is checked.
        assertTrue(sent.toString(), sent.containsKey("localip"))
    }
}

/*
 * Runs PasswordResetPresenterImpl against a local JDK HttpServer and checks both the request it
 * sends and the view callback it makes. The test starts the server on a free port, points
 * ServerConfig.overrideDsUrl at it and, when AccountApi's URL names another port, restarts the
 * server there. ResetView records only the two outcome callbacks, and the main looper is idled
 * until one arrives. tearDown stops the server and clears the override so no later test inherits
 * either.
 */
package app

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.sun.net.httpserver.HttpServer
import o.AccountApi
import o.ServerConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.net.URI

/**
 * Setting a new password from the reset link. The presenter posts the link's token and
 * the typed password to /account/password/change and opens the account login on {"ok":true}.
 * (AccountApi fixes its URLs from ServerConfig when it first loads: the server takes that port.)
 */
@RunWith(RobolectricTestRunner::class)
class PasswordResetPresenterImplTest {

    /**
     * Held so tearDown can stop whichever server the test ended up using; it stays null if the
     * test never got that far.
     */
    private var server: HttpServer? = null

    @After
    fun tearDown() {
        // A delay of 0 closes the server at once without waiting for open exchanges.
        server?.stop(0)
        ServerConfig.overrideDsUrl = null
    }

    /**
     * The view is its own LifecycleOwner, so the presenter's lifecycleOwner is this object.
     */
    private class ResetView : PasswordResetContract.View, LifecycleOwner {
        /**
         * createUnsafe skips LifecycleRegistry's main-thread checks, so the state can be set from
         * init.
         */
        private val registry = LifecycleRegistry.createUnsafe(this)
        override val lifecycle: Lifecycle get() = registry
        override val lifecycleOwner: LifecycleOwner get() = this
        /**
         * Moved straight to RESUMED so observers registered against this owner are active and get
         * values at once.
         */
        init { registry.currentState = Lifecycle.State.RESUMED }
        /**
         * Only showAccountLoginFragment and showErrorDialog add to this list; the test waits for
         * it to become non-empty.
         */
        val events = mutableListOf<String>()
        /**
         * Password and confirmation are equal, so the presenter sees a matching pair.
         */
        override val passwordInputValue = "n3w-Secret"
        override val passwordConfirmationInputValue = "n3w-Secret"
        override fun showProgressBar() {}
        override fun hideProgressBar() {}
        override fun displayTitleText(text: String) {}
        override fun displayDescriptionText(text: String) {}
        override fun displayPasswordInputHint(hint: String) {}
        override fun displayPasswordConfirmationInputHint(hint: String) {}
        override fun displayPasswordConfirmMatch(text: String) {}
        override fun displayPasswordConfirmNotMatch(text: String) {}
        override fun displayButtonText(text: String) {}
        override fun showButton() {}
        override fun hideButton() {}
        override fun enableButton() {}
        override fun disableButton() {}
        override fun showAccountLoginFragment() { events += "account login" }
        override fun showErrorDialog(title: String, message: String, positiveButtonLabel: String) { events += "error" }
    }

    /**
     * The "/" context takes every path; each request's path and body go into seen, and each is
     * answered 200 with {"ok":true}.
     */
    private fun serve(port: Int, seen: MutableList<Pair<String, String>>): HttpServer =
        HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
            createContext("/") { exchange ->
                seen += exchange.requestURI.path to exchange.requestBody.readBytes().decodeToString()
                val answer = """{"ok":true}""".toByteArray()
                // The exact body length is sent before the body; closing the stream through use
                // ends the exchange.
                exchange.sendResponseHeaders(200, answer.size.toLong())
                exchange.responseBody.use { it.write(answer) }
            }
            start()
        }

    @Test
    fun submitChangesThePasswordAndOpensTheAccountLogin() {
        val seen = mutableListOf<Pair<String, String>>()
        // Port 0 lets the OS pick any free port.
        var running = serve(0, seen)
        ServerConfig.overrideDsUrl = "http://127.0.0.1:${running.address.port}"
        // AccountApi's URL may still carry a port fixed by an earlier test in this sandbox, so the
        // server moves to that port when the two differ.
        val port = URI(AccountApi.passwordChange()).port
        if (port != running.address.port) {
            running.stop(0)
            running = serve(port, seen)
        }
        server = running

        val view = ResetView()
        PasswordResetPresenterImpl("reset-token", view).submitPassword()
        val deadline = System.currentTimeMillis() + 10_000
        while (view.events.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals(listOf("account login"), view.events)
        // single() also checks that exactly one request reached the server.
        val (path, body) = seen.single()
        assertEquals("/account/password/change", path)
        // The body is read as JSON into a map to check the token and new password fields.
        val sent = com.prirero.android.utils.ObjectMapperFactory.getObjectMapper().readValue(body, Map::class.java)
        assertEquals("reset-token", sent["token"])
        assertEquals("n3w-Secret", sent["newPassword"])
    }
}

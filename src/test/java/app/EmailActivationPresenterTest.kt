/*
 * Runs EmailActivationPresenter against a local HTTP server that records each request's path and
 * body and answers every request with a 400 error body. The test points ServerConfig at that
 * server and seeds ActivationInfoStore with one standard page and an invalid-PIN text. The
 * presenter then loads the email and PIN token from its arguments and takes an entered PIN, while
 * the main looper is polled until the request arrives. Both globals are reset after the test, so
 * later tests do not inherit them.
 */
package app

import android.os.Bundle
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.prirero.android.models.ActivationInfo
import com.sun.net.httpserver.HttpServer
import o.AccountApi
import o.ActivationInfoStore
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
 * Email login. The PIN typed on the confirmation screen is sent for validation to the brand server's
 * /tokens/invitations/validate with the mailed PIN token and the page. (The answer's handling tracks the
 * login through AnalyticsTracker, whose integrity check fails here, so the test stops at the request.)
 */
@RunWith(RobolectricTestRunner::class)
class EmailActivationPresenterTest {

    /**
     * Nullable and reassignable because the test may stop the first server and start another on a
     * different port; tearDown stops whichever one is current.
     */
    private var server: HttpServer? = null

    @After
    fun tearDown() {
        server?.stop(0)
        ServerConfig.overrideDsUrl = null
        ActivationInfoStore.current = null
    }

    /**
     * Port 0 lets the system pick a free port; the test passes a non-zero port only to match the
     * port the request URLs already use.
     */
    private fun serve(port: Int, seen: MutableList<Pair<String, String>>): HttpServer =
        HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
            createContext("/") { exchange ->
                seen += exchange.requestURI.path to exchange.requestBody.readBytes().decodeToString()
                // Every request gets the same 400 answer carrying an error code, so the presenter
                // never reaches a successful login; the test asserts only on what was sent.
                val answer = """{"error_code":1161,"error_text":"invalid pin"}""".toByteArray()
                exchange.sendResponseHeaders(400, answer.size.toLong())
                exchange.responseBody.use { it.write(answer) }
            }
            start()
        }

    /**
     * Implements both view contracts. It records a string in events for the PIN layout, offline
     * dialog, event list, invalid-code layout, field clearing, invalid-code text and back-end
     * error calls, and ignores every other call.
     */
    private class PinView : EmailActivationContract.View, ActivationContract.View {
        val events = mutableListOf<String>()
        override val lifecycleOwner: LifecycleOwner = object : LifecycleOwner {
            // The lifecycle starts in RESUMED, so anything the presenter ties to this owner is
            // active from the start.
            private val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
            override val lifecycle: Lifecycle get() = registry
        }
        override fun showPinLayout() { events += "pin layout" }
        override fun displayTitleText(title: String) {}
        override fun displayDescriptionText(description: String) {}
        override fun displayQuestionText(text: String) {}
        override fun displayOpenEmailText(text: String) {}
        override fun displayResendText(text: String?) {}
        override fun showResendText() {}
        override fun hideResendText() {}
        override fun showProgressBar() {}
        override fun hideProgressBar() {}
        override fun showNoInternetDialog() { events += "offline" }
        override fun showToastMessage(message: String) {}
        override fun openEmailApp() {}
        override fun showEventListFragment(email: String) { events += "event list $email" }
        override fun showInvalidCodeLayout() { events += "invalid layout" }
        override fun clearPinFields(delayMillis: Long) { events += "clear $delayMillis" }
        override fun displayInvalidCodeText(text: String) { events += "text $text" }
        override fun startResendCountDown(resendText: String?, seconds: Int) {}
        override fun show(title: String, message: String, positiveButtonLabel: String, negativeButtonLabel: String?) {}
        override fun showBackEndErrorDialog(errorCode: Int, i18nKey: String?) { events += "error $errorCode" }
    }

    @Test
    fun theEnteredPinIsValidatedWithTheMailedToken() {
        val seen = mutableListOf<Pair<String, String>>()
        server = serve(0, seen)
        ServerConfig.overrideDsUrl = "http://127.0.0.1:${server!!.address.port}"
        // an earlier test in the sandbox may have fixed AccountApi's URLs: serve on that port then
        val port = URI(AccountApi.tokenValidate()).port
        if (port != server!!.address.port) {
            server!!.stop(0)
            server = serve(port, seen)
        }
        ActivationInfoStore.current = ActivationInfo().apply {
            pages = listOf(ActivationInfo.ActivationType().apply { type = ActivationInfo.Type.Standard.id })
            i18n = mapOf("activation" to mapOf("email_login_screen" to mapOf("invalid_pin_code" to "Wrong PIN")))
        }
        val view = PinView()
        val arguments = Bundle().apply {
            putString("user_email", "ann@example.org")
            putString("temporary_pin_token", "pin-token-1")
        }
        val presenter = EmailActivationPresenter("", arguments, view)

        presenter.loadArguments()
        presenter.onPinEntered("123456")
        // Polls for up to 10 s and stops as soon as one request is recorded; idling the main
        // looper each round lets work the presenter posts there run.
        val deadline = System.currentTimeMillis() + 10_000
        while (seen.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        // Only the first event is checked, which must be the PIN layout shown while the arguments
        // load.
        assertEquals(listOf("pin layout"), view.events.take(1))
        // single() also fails if the presenter sent more than one request.
        val (path, body) = seen.single()
        assertEquals("/tokens/invitations/validate", path)
        val sent = com.prirero.android.utils.ObjectMapperFactory.getObjectMapper().readValue(body, Map::class.java)
        assertEquals("123456", sent["code"])
        assertTrue(sent.toString(), sent["token"] == "pin-token-1")
        // The page sent is 0 for the one standard page seeded above.
        assertEquals(0, sent["page"])
    }
}

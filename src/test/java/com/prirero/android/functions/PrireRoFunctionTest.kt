/*
 * Covers several prirero functions one at a time. It checks parsing into a function class with its
 * parameters, and httpreq and runscript against a local HttpServer that queues what it receives.
 * It also checks vibrate through the shadow Vibrator, alert through the child fragment manager,
 * addParam on a raw action map and saveattach's failure log. Tests that set AppServices.event
 * clear that static field by reflection afterwards.
 */
package com.prirero.android.functions

import android.content.Context
import android.os.Looper
import android.os.Vibrator
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.prirero.android.fragments.AlertDialogFragment
import com.prirero.android.domain.data.model.PrireRoEvent
import com.sun.net.httpserver.HttpServer
import o.AppServices
import o.PrireRoUri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.net.InetSocketAddress
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PrireRoFunctionTest {

    /**
     * Same helper as in the other function tests: an attached view-less fragment in a set-up
     * activity.
     */
    private fun hostedFragment(): Pair<FragmentActivity, Fragment> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "host").commitNow()
        return activity to fragment
    }

    /** A prirero:// target picks its function by action and hands it the JSON params. */
    @Test
    fun priReRoTargetPicksTheFunctionOfItsAction() {
        val function = PrireRoUri.parse("prirero://opennav?{\"nav_id\":\"agenda\"}").toFunction()
        // The class name is the assertion message, so a failure shows which function was picked
        // instead.
        assertTrue(function.javaClass.name, function is OpenNavFunction)
        // parameters holds the JSON object after the ?, keyed by its field names.
        assertEquals("agenda", function.parameters["nav_id"])
        // An unknown action does not throw; it maps to EmptyFunction.
        assertTrue(PrireRoUri.parse("prirero://nosuchthing").toFunction() is EmptyFunction)
    }

    /** httpreq POSTs the body with the given headers to the url. */
    @Test
    fun httpReqPostsTheBody() {
        // A capacity of 2 leaves room for an unexpected second request without blocking the server
        // thread; only the first request is checked.
        val received = ArrayBlockingQueue<List<String?>>(2)
        // Port 0 makes the system pick a free port, read back from server.address below. A backlog
        // of 0 means the system default.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            received.add(listOf(exchange.requestMethod, exchange.requestURI.path,
                exchange.requestHeaders.getFirst("X-Auth"), exchange.requestBody.readBytes().decodeToString()))
            // A length of -1 sends the status with no response body; the exchange is then closed.
            exchange.sendResponseHeaders(201, -1)
            exchange.close()
        }
        server.start()
        try {
            val url = "http://127.0.0.1:${server.address.port}/dbnode-ev-e1/doc1"
            // The body is a JSON string inside the JSON params, so its quotes are escaped twice,
            // once for Kotlin and once for JSON.
            PrireRoUri.parse(
                "prirero://httpreq?{\"url\":\"$url\",\"method\":\"POST\",\"body\":\"{\\\"a\\\":1}\",\"headers\":{\"X-Auth\":\"k1\"}}"
            ).toFunction().execute(Fragment())

            // The request arrives on the server's thread, so poll waits up to ten seconds. On
            // timeout it returns null and the comparison fails.
            val request = received.poll(10, TimeUnit.SECONDS)
            assertEquals(listOf("POST", "/dbnode-ev-e1/doc1", "k1", "{\"a\":1}"), request)
        } finally {
            server.stop(0)
        }
    }

    /** vibrate buzzes the device for one second. */
    @Test
    fun vibrateBuzzesOneSecond() {
        PrireRoUri.parse("prirero://vibrate").toFunction().execute(Fragment())
        val vibrator = RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        assertTrue(shadowOf(vibrator).isVibrating)
        // 1000 ms is the one-second duration that vibrate asks for.
        assertEquals(1000L, shadowOf(vibrator).milliseconds)
    }

    /** alert shows its dialog over the calling screen. */
    @Test
    fun alertShowsItsDialog() {
        val (_, fragment) = hostedFragment()
        PrireRoUri.parse(
            "prirero://alert?{\"title\":\"Hello\",\"message\":\"Sure?\",\"buttons\":[{\"title\":\"OK\",\"onTap\":[{\"fn\":\"ok\"}]}]}"
        ).toFunction().execute(fragment)
        // The main looper is idled before the dialog is looked up, so posted fragment work has
        // run.
        shadowOf(Looper.getMainLooper()).idle()

        // The dialog must be added to the calling fragment's child manager under the tag
        // alert_dialog.
        assertTrue(fragment.childFragmentManager.findFragmentByTag("alert_dialog") is AlertDialogFragment)
    }

    /** runscript posts the script's params to the open event's scripts endpoint. */
    @Test
    fun runScriptPostsToTheEventScript() {
        val received = ArrayBlockingQueue<Pair<String, String>>(2)
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            received.add(exchange.requestURI.path to exchange.requestBody.readBytes().decodeToString())
            // A 200 with a JSON response object, so the script call gets a successful answer.
            val answer = "{\"response\":{}}".toByteArray()
            exchange.sendResponseHeaders(200, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        server.start()
        try {
            // The event's nodeUrl decides where runscript posts. Its eid gives the
            // /api/v1/eid/e1/scripts/ prefix checked below.
            AppServices.event = PrireRoEvent(eid = "e1", pid = "p1", nodeUrl = "http://127.0.0.1:${server.address.port}")
            PrireRoUri.parse("prirero://runscript?{\"path\":\"actions/open-document\",\"params\":{\"id\":\"d1\"}}")
                .toFunction().execute(Fragment())
            shadowOf(Looper.getMainLooper()).idle()

            val (path, body) = received.poll(10, TimeUnit.SECONDS)!!
            assertEquals("/api/v1/eid/e1/scripts/actions/open-document", path)
            // Only checks that the params' id is inside the body, not the exact JSON shape.
            assertTrue(body, body.contains("\"id\":\"d1\""))
        } finally {
            server.stop(0)
            // Setting the static field to null by reflection leaves no open event behind for later
            // tests.
            AppServices::class.java.getDeclaredField("event").apply { isAccessible = true }.set(null, null)
        }
    }

    /** Job 23: a tab's runscript action without params of its own gets the tab id among its script params. */
    @Test
    fun addParamGivesARunScriptActionWithoutParamsItsScriptParams() {
        // A HashMap, because addParam changes the given action map in place.
        val action = hashMapOf<String, Any>("method" to "runscript", "path" to "actions/tab")
        PrireRoFunction.addParam(action, androidx.core.util.Pair("_tab_id", "2"))
        // With no params key present, addParam creates one that holds the pair as a one-entry map.
        assertEquals(mapOf("params" to mapOf("_tab_id" to "2")), action["params"])
    }

    /** saveattach without an "on" list reports a failed save without throwing. */
    @Test
    fun saveAttachWithoutEventsFailsQuietly() {
        // Clears earlier log lines, so the loop below sees only this run's.
        ShadowLog.clear()
        // The command has a url but no on list of events.
        PrireRoUri.parse("prirero://saveattach?{\"url\":\"http://127.0.0.1:1/db/doc1\"}").toFunction().execute(Fragment())

        // Polls for up to ten seconds and idles the main looper each turn, since the failure is
        // logged after work off the test thread.
        val deadline = System.currentTimeMillis() + 10_000
        while (ShadowLog.getLogsForTag("SaveAttachFunction").isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // single also fails if the tag logged more than one line.
        assertEquals("Unable to save attachment", ShadowLog.getLogsForTag("SaveAttachFunction").single().msg)
    }
}

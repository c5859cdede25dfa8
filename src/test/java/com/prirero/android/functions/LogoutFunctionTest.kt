package com.prirero.android.functions

import app.EventRepository
import com.prirero.android.activation.ActivationHost
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.data.model.User
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.givdemo15.R
import com.prirero.standin.EventListPaths
import com.prirero.standin.StandInBackend
import kotlinx.coroutines.runBlocking
import o.PrireRoUri
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * On the stand-in: prirero://logout revokes the invitation token of the account that was invited to the open
 * event, then the event's activation on its node, forgets the event and shows the event list (whose rows then stop at
 * EventListAdapter.java:133's hidden names).
 */
@RunWith(RobolectricTestRunner::class)
class LogoutFunctionTest {

    @Test
    fun logoutRevokesTheInvitationAndTheActivationThenShowsTheEventList() {
        // use closes the host, and with it the backend, even when an assertion fails.
        ActivationHost().use { h ->
            val backend = h.backend
            // The backend knows event e1 of p1 under the activation code ACT1, which the token
            // request below quotes.
            backend.addEvent(StandInBackend.Event("e1", "p1", "ACT1", mapOf()))
            // key-1 is the auth key sent as X-Auth-Key on the session call and expected back in
            // the revoke path as e1/key-1. nodeUrl points the event at the backend.
            val event = PrireRoEvent("e1", "p1", "e1-p1", "ACT1", "key-1", "", languages = listOf("en"),
                mixPanelPID = "", activationUUID = "", privateKey = "", manifest = mapOf(), nodeUrl = backend.url(),
                parentEvent = "", categoryId = "", eventDescription = mapOf(), eventSettings = mapOf(), eventConfig = mapOf(),
                i18n = mapOf(), user = User(), timeZoneName = "UTC", stage = "live", streamID3Enabled = mapOf(), anonymizedPid = "")
            val http = OkHttpClient()
            // Local helper that POSTs a JSON body to a backend path and returns the open Response.
            // Each caller closes it through use.
            fun post(path: String, json: String) = http.newCall(Request.Builder().url(backend.url() + path)
                .post(json.toRequestBody("application/json".toMediaType())).build()).execute()
            // the activation's node session, and an invitation token for the event's code
            http.newCall(Request.Builder().url(backend.url() + "/api/v1/eid/e1/session").header("X-Auth-Key", "key-1").build()).execute().close()
            // A regex pulls the value of the first "token" field out of the JSON answer. If the
            // field is missing, the test fails at the !!.
            val token = post("/tokens/invitations/validate", """{"code":"ACT1"}""")
                .use { Regex("\"token\":\"([^\"]+)").find(it.body!!.string())!!.groupValues[1] }
            val db = EventRepository.instance.database
            // The DAO calls are run inside runBlocking, so both rows are stored before the screen
            // opens.
            runBlocking {
                db.prireRoDao().insertEvent(event)
                db.prireRoDao().insertAccount(DBAccount("ada@example.org", DBAccount.Type.Email, identifier = "ada@example.org", token = token))
            }
            // Setting the repository's current event makes e1 the open event that logout acts on.
            EventRepository.instance.event = event
            val screen = h.open(R.id.fragment_landing)

            PrireRoUri.parse("prirero://logout").toFunction().execute(screen)
            // Nothing is checked until the host has reached the event list destination, or until
            // await gives up.
            h.await { h.destination == R.id.fragment_event_list }

            assertEquals(R.id.fragment_event_list, h.destination)
            // Exactly one revoke, recorded as eid/authKey, must be seen; a second revoke or none
            // fails the test.
            assertEquals(listOf("e1/key-1"), backend.paths(EventListPaths::class.java).revokes)
            // The filter keeps only e1, so other rows in the shared database do not matter; the
            // event itself must be gone.
            assertEquals(emptyList<String>(), runBlocking { db.prireRoDao().getEvents() }.map { it.eid }.filter { it == "e1" })
            // A 401 for the old token on the invitation endpoint shows that the backend has
            // revoked it, not just that the app dropped it.
            assertEquals(401, post("/tokens/invitations", """{"params":{"token":"$token"}}""").use { it.code })
        }
    }
}

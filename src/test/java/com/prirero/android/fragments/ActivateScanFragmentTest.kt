/*
 * Records how runScanEvents interprets scanned strings. Recorder overrides both scan callbacks to
 * append tagged strings in call order, so one list assertion checks each outcome and their
 * sequence. The cases are the app-scheme query form, a code query parameter, a raw string, a full
 * invite, and an invite whose missing token makes it fall back to a code.
 */
package com.prirero.android.fragments

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A scanned string becomes an invitation (token, email) or an activation code. */
@RunWith(RobolectricTestRunner::class)
class ActivateScanFragmentTest {

    /**
     * Subclassing exposes runScanEvents and captures the callbacks without UI; "code:" and
     * "invite:" tags separate the two paths.
     */
    private class Recorder : ActivateScanFragment() {
        val seen = mutableListOf<String>()
        override fun onActivationCodeScanned(code: String) { seen += "code:$code" }
        override fun onInvitationEmailScanned(invitationToken: String, email: String) { seen += "invite:$invitationToken/$email" }
        fun scan(content: String) = runScanEvents(content)
    }

    @Test
    fun scannedContentIsParsedIntoACodeOrAnInvitation() {
        val fragment = Recorder()
        // For the app scheme, the whole query after "?" is taken as the code.
        fragment.scan("givdemo15://act?ABC123")
        // Only the code parameter is used; x=1 is ignored.
        fragment.scan("https://example.org/start?x=1&code=XYZ")
        fragment.scan("RAWCODE")
        fragment.scan("https://example.org/invite?email=a@b.c&invitationToken=t1")
        // An invite lacking its token falls through with the raw content.
        fragment.scan("https://example.org/invite?email=a@b.c")
        assertEquals(listOf("code:ABC123", "code:XYZ", "code:RAWCODE", "invite:t1/a@b.c",
            "code:https://example.org/invite?email=a@b.c"), fragment.seen)
    }
}

/*
 * Calls the job service's start method with a hand-built JobParameters whose extras describe one
 * notification, then reads Robolectric's notification manager to see what was posted.
 * JobParameters has no public constructor, so the helper picks its 13-argument constructor by
 * reflection, with job id 7. A false return from onStartJob means the job's work is finished by
 * the time it returns. The test then expects exactly one notification, carrying the extras' title
 * and subtitle.
 */
package com.prirero.android.services.job

import android.app.NotificationManager
import android.app.job.JobParameters
import android.os.Bundle
import android.os.PersistableBundle
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A notification job, with the extras NotificationScheduler writes, posts its notification when it runs. */
@RunWith(RobolectricTestRunner::class)
class PrireRoJobServiceTest {

    // The system builds JobParameters (hidden constructor: callback, namespace, jobId, extras, transientExtras, ...)
    private fun params(extras: PersistableBundle) = JobParameters::class.java.constructors
        .first { it.parameterCount == 13 }
        .newInstance(null, null, 7, extras, Bundle(), null, 0, false, false, false, null, null, null) as JobParameters

    @Test
    fun notificationJobPostsTheScheduledNotification() {
        // The flags are ints set to 1 and the URL's query is JSON text; only the title and
        // subtitle are checked afterwards.
        val extras = PersistableBundle().apply {
            putString("eid", "e1"); putString("pid", "p1")
            putString("title", "Keynote"); putString("subtitle", "Starts in 5 minutes")
            putInt("sound", 1); putInt("vibrate", 1); putInt("status", 1); putInt("led", 1)
            putStringArray("urls", arrayOf("prirero://opensession?{\"id\":\"s1\"}"))
            // JOB_KIND carries the enum's numeric value, which is what selects the notification
            // kind of job.
            putInt("JOB_KIND", JobKindType.NOTIFICATION.value)
        }
        val service = Robolectric.buildService(PrireRoJobService::class.java).create().get()

        assertFalse(service.onStartJob(params(extras)))

        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        val posted = shadowOf(manager).allNotifications
        assertEquals(1, posted.size)
        assertEquals("Keynote", shadowOf(posted[0]).contentTitle)
        assertEquals("Starts in 5 minutes", shadowOf(posted[0]).contentText)
    }
}

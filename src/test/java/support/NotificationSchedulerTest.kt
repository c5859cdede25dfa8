package support

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.os.Looper
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.services.job.PrireRoJobService
import com.prirero.standin.CommunicationPaths
import com.prirero.standin.StandInBackend
import o.AppServices
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Fetching the scheduled notifications asks the node for the future ones too and replaces the old
 * schedule: the jobs scheduled before are cancelled, a notification whose time has passed is skipped, and one that
 * is not to be scheduled (delivery_mode other than "schedule") is left out.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationSchedulerTest {

    private val backend = StandInBackend()

    @After
    fun tearDown() {
        backend.close()
        AppServices::class.java.getDeclaredField("event").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun refetchReplacesTheSchedule() {
        val context = RuntimeEnvironment.getApplication()
        val scheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        scheduler.schedule(
            JobInfo.Builder(99, ComponentName(context, PrireRoJobService::class.java)).setMinimumLatency(60_000).build()
        )
        backend.addEvent(StandInBackend.Event("e1", "p1", "CODE1", mapOf()))
        val now = System.currentTimeMillis() / 1000
        val paths = backend.paths(CommunicationPaths::class.java)
        paths.addNotification("e1", mapOf("delivery_mode" to "schedule", "timestamp" to now - 60, "title" to "Past"))
        paths.addNotification("e1", mapOf("delivery_mode" to "push", "timestamp" to now + 600, "title" to "Pushed"))
        AppServices.event = PrireRoEvent(eid = "e1", pid = "p1", nodeUrl = backend.url())

        NotificationScheduler.instance.fetchAndSchedule()

        val deadline = System.currentTimeMillis() + 10_000
        while (scheduler.allPendingJobs.isNotEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(scheduler.allPendingJobs.isEmpty())
    }
}

/*
 * Fetches notifications through an app script and turns each one with delivery_mode "schedule"
 * into a JobScheduler job for PrireRoJobService. fetchAndSchedule runs in a coroutine and takes
 * the script's first result. It filters that result, cancels every job the app has scheduled and
 * passes the list to scheduleNotifications, which unpacks LocalNotification entries.
 * scheduleNotification drops undated or past entries, stamps the event's eid and pid, renders the
 * templates and queues a job carrying the payload in its extras.
 */
package support


import o.AppServices as AppContainer
import o.AppServices as EventState
import o.MainApplication as ContextProvider
import o.TemplateRenderer
import o.ErrorToken
import o.NotificationPayload
import o.Logger as AppLogger
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.os.PersistableBundle
import com.prirero.android.api.PrireRoApi
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.helpers.CouchTyper
import com.prirero.android.helpers.NotificationHelper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.services.job.JobKindType
import com.prirero.android.services.job.PrireRoJobService
import com.prirero.android.utils.RenderValues
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.firstOrNull

/**
 * Turns each future notification whose delivery_mode is "schedule" into a JobScheduler job that
 * runs PrireRoJobService near its timestamp.
 */
class NotificationScheduler private constructor(private val eventState: EventState,
                            private val scope: CoroutineScope,
                            val executor: AppScriptsExecutor,
                            private val errorToken: ErrorToken)
{

    /**
     * Pulls every dependency from AppContainer; the companion's lazy instance is built through
     * this constructor.
     */
    constructor() : this(AppContainer.eventState(), AppContainer.scope, AppContainer.scriptsExecutor(), AppContainer.errorToken)

    companion object{
        private val instanceLazy: Lazy<NotificationScheduler> = lazy { NotificationScheduler() }
        // Exposes the Lazy itself, so callers can check isInitialized without creating the
        // scheduler; instance creates it on first access.
        val lazyInstance get() = instanceLazy
        val instance get() = instanceLazy.value

        // Removes every job this app has scheduled, whether it is a notification job or not.
        fun cancelAllJobs(context: Context) {
            val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            jobScheduler.cancelAll()
        }

        fun logMessage(text: String) {
            AppLogger.log(text)
        }
    }

    val notificationHelper: NotificationHelper = NotificationHelper.Holder.getInstance()

    /**
     * Job ids start at 1 in each process and rise by one per scheduled job; JobScheduler replaces
     * a pending job that has the same id.
     */
    private var jobIdCounter = 1

    fun fetchAndSchedule() {
        if (eventState.hasEvent() && errorToken.isEnabled()) {
            scope.launch {
                // The map becomes the script's argument. firstOrNull takes the flow's first
                // emission, and a null result leaves existing jobs untouched.
                val res = mapOf("includeFutureNotifications" to true).run {
                    executor.executeAppScriptFlow<List<Map<String, Any>>>(AppScriptInfo("notifications/get-all-notifications", this)).firstOrNull()
                }

                res?.filter { it["delivery_mode"] == "schedule" }?.let { notifs ->
                    val notifications = if (Build.MANUFACTURER.equals("samsung", ignoreCase = true) && notifs.size > 400) {
                        notifs.subList(0, 400)
                    } else notifs

                    // Cancelling first keeps jobs from an earlier run from firing alongside the
                    // new ones.
                    cancelAllJobs(ContextProvider.context)
                    scheduleNotifications(ContextProvider.context, notifications)
                }
            }
        }
    }

    fun scheduleNotifications(context: Context, notifications: List<Map<String, Any>>) {
        // An entry holding the LocalNotification key is replaced by its value. A list of maps is
        // scheduled item by item, any other non-null value as one map, and a null value schedules
        // nothing.
        notifications.forEach { notification ->
            if (notification.containsKey(PrireRoApi.FpType.LocalNotification.key)) {
                (notification[PrireRoApi.FpType.LocalNotification.key] as? List<MutableMap<String, Any>> ?: listOfNotNull(notification[PrireRoApi.FpType.LocalNotification.key])).forEach { notif ->
                    scheduleNotification(context, notif as MutableMap<String, Any>)
                }
            } else {
                // toMutableMap copies the entry, so the fields added later leave the caller's map
                // unchanged.
                scheduleNotification(context, notification.toMutableMap())
            }
        }
    }

    private fun scheduleNotification(context: Context, notification: MutableMap<String, Any>) {
        val systemTime = System.currentTimeMillis()

        val timestamp = CouchTyper.toLongOrNull(notification["timestamp"])
        if (timestamp == null) {
            logMessage("Unable to schedule notifications with no notify_date")
            return
        }

        // timestamp is in seconds. For one an hour ahead, the delay below is 3,600,000 ms and the
        // deadline is 3,660,000 ms.
        val scheduledTime = TimeUnit.SECONDS.toMillis(timestamp.toInt().toLong())
        // Skip notifications whose time has already passed
        if (systemTime > scheduledTime) {
            logMessage("Notification expired or no information available, skipping ... ")
            return
        }

        // Without a current event, the notification is dropped without a log message.
        if (AppContainer.eventState().hasEvent()) {
            val event = AppContainer.eventState().event
            notification["eid"] = event.eid.orEmpty()
            notification["pid"] = event.pid.orEmpty()

            // Apply template
            val renderValues = RenderValues()
            // The title is rendered in place. The subtitle is rendered from the first of subtitle,
            // body or text that is present, and is always stored under subtitle.
            notification["title"]?.let { title -> notification["title"] = TemplateRenderer.render(title as String, renderValues) }
            (
                    notification["subtitle"] ?:
                    notification["body"] ?:
                    notification["text"]
                    )?.let { s -> notification["subtitle"] = TemplateRenderer.render(s as String, renderValues) }

            val notif = NotificationPayload(notification.toMap())
            val delay = scheduledTime - systemTime

            // ========== Create notification ========================
            val componentName = ComponentName(context, PrireRoJobService::class.java)

            val builder = JobInfo.Builder(jobIdCounter++, componentName)

            // Extras bundle
            val bundle = PersistableBundle()
            bundle.putString("status", notif.status)
            bundle.putString("eid", notif.eid)
            bundle.putString("pid", notif.pid)
            bundle.putString("title", notif.title)
            bundle.putString("subtitle", notif.message)
            bundle.putInt("sound", 1)
            bundle.putInt("vibrate", 1)
            bundle.putInt("status", 1)
            bundle.putInt("led", 1)
            bundle.putStringArray("urls", notif.urls)
            notif.timestamp?.let { bundle.putInt("timestamp", it.toInt()) }

            // JOB_KIND lets PrireRoJobService tell notification jobs from other job kinds.
            bundle.putInt("JOB_KIND", JobKindType.NOTIFICATION.value)

            // The minimum latency keeps the job from running before the scheduled time, and the
            // override deadline makes it run at most one minute after that.
            val builderFinal = builder
                    .setExtras(bundle)
                    .setMinimumLatency(delay)
                    .setOverrideDeadline(delay + 60 * 1000)

            (context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler).apply {
                schedule(builderFinal.build())
            }
        }
    }
}

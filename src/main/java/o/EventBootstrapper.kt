package o

import app.EventRepository
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.data.model.User
import com.prirero.android.models.result.NetworkResult
import java.util.concurrent.atomic.AtomicBoolean

/**
 * What the node bootstrap (SessionBootstrapLambda) works with: the three node GETs (session, user, bootstrap data;
 * their URLs are built by the hidden node-URL helper inside the ReflectiveRequestTask classes), the store of the event,
 * the analytics and error-reporting settings the bootstrap data switches, and the steps that make the event current.
 */
class EventBootstrapper(private val connector: EventConnector) {

    private val reported = AtomicBoolean(false)

    /** Set once the first failed request was reported, so one bootstrap reports one error. */
    fun errorReported(): AtomicBoolean = reported

    fun eventValidator(): EventValidator = EventValidator

    @Suppress("UNCHECKED_CAST")
    suspend fun fetchSession(nodeUrl: String?, eid: String?, headers: Map<String, Any>): NetworkResult<*> =
        ReflectiveRequestTaskC(nodeUrl.orEmpty(), eid.orEmpty(), connector, headers).execute() as NetworkResult<*>

    suspend fun fetchUser(nodeUrl: String?, eid: String?, pid: String?, headers: Map<String, Any>): NetworkResult<*> =
        ReflectiveRequestTaskB(nodeUrl.orEmpty(), eid.orEmpty(), pid.orEmpty(), connector, headers).execute() as NetworkResult<*>

    suspend fun fetchBootstrapData(nodeUrl: String?, eid: String?, headers: Map<String, Any>): NetworkResult<*> =
        ReflectiveRequestTaskA(nodeUrl.orEmpty(), eid.orEmpty(), connector, headers).execute() as NetworkResult<*>

    fun eventRepository(): EventStore = EventStore(connector.eventStorage())

    fun analyticsSettings(): AnalyticsSettings = AnalyticsSettings.instance

    fun errorReporter(): ErrorReporting = ErrorReporting

    fun bootstrapStore(): BootstrapStore = BootstrapStore

    /** The event config's nav override (a map naming the nav it changes under "nav_id"), or null. */
    fun loadNavOverrides(event: PrireRoEvent, eventConfig: Map<String, Any>?): Map<String, Any>? =
        eventConfig?.takeIf { it["nav_id"] is String }

    /** Refuses an event that names no node to bootstrap from. */
    object EventValidator {
        fun validate(event: PrireRoEvent, onRejected: () -> Unit) {
            if (event.nodeUrl.isNullOrEmpty() || event.eid.isNullOrEmpty()) {
                onRejected()
            }
        }
    }

    class EventStore(private val repository: EventRepository) {
        suspend fun save(event: PrireRoEvent) = repository.storeEvent(event)
    }

    /** Crash reporting as the bootstrap data's "error_reporting" switch asks. */
    object ErrorReporting {
        fun setEnabled(enabled: Boolean) {
            try {
                FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(enabled)
            } catch (e: IllegalStateException) {
                // no FirebaseApp (e.g. in tests): nothing to switch
            }
        }
    }

    /** The bootstrap data of the open event and its config map. */
    object BootstrapStore {
        @Volatile
        var data: Map<String, Any> = emptyMap()
            private set

        @Volatile
        var config: Map<String, Any> = emptyMap()
            internal set

        fun update(bootstrapData: Map<String, Any>) {
            data = bootstrapData
        }
    }

    companion object {
        @JvmStatic
        fun applyUser(event: PrireRoEvent, user: User) {
            event.user = user
        }

        /** Makes [event] the active event of the app database (the previous one is deactivated). */
        @JvmStatic
        suspend fun registerEvent(event: PrireRoEvent) {
            EventRepository.instance.activate(event)
        }

        @JvmStatic
        fun applyConfig(config: Map<String, Any>?) {
            BootstrapStore.config = config ?: emptyMap()
        }

        /**
         * The event is the app's open event from now on, for the screens and for the data loaders' client: what
         * waited for it runs (a notification's app script, a pushed live script), its push token is registered where
         * it has none, and its scheduled notifications are fetched.
         */
        @JvmStatic
        fun onEventReady(event: PrireRoEvent) {
            AppServices.event = event
            Providers.apiClient.event = event
            NotificationHandler.activeEvents().onEventActive(event)
            PushRegistration.registerIfNeeded()
            support.NotificationScheduler.instance.fetchAndSchedule()
        }
    }
}

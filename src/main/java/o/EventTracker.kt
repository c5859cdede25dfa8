/*
 * Filters analytics events and, for the ones it accepts, sends them to a server in the background.
 * An event is accepted only when sessionStore has a current event, AnalyticsTracker has a
 * non-empty trackingId, and the event is a PrireRoAnalyticsEvent without doNotTrack. An accepted
 * event is sent on the injected scope and dispatcher after its jitter delay, as a generic map. The
 * nested TimeConfig is a separate shared holder.
 */
package o


import o.AppServices as AppContainer
import android.content.Context
import android.net.Uri
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.analytics.events.PrireRoAnalyticsEvent
import java.util.TimeZone
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class EventTracker private constructor(
    @JvmField val sessionStore: AppContainer,
    @JvmField val eventSender: EventSender,
    @JvmField val mapper: ObjectMapper,
    private val scope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher
) : TrackingFilter {

    constructor() : this(
        AppContainer,
        EventSender(),
        ObjectMapperFactory.mapper(),
        AppContainer.scope,
        Dispatchers.IO
    )

    /**
     * Returns true as soon as the send is launched, before it runs. Otherwise it returns false and
     * nothing is launched.
     */
    override fun shouldTrack(event: AnalyticsEvent): Boolean {
        val endpoint = AnalyticsTracker.current().trackingId
        return if (sessionStore.currentEvent() != null &&
            !endpoint.isNullOrEmpty() &&
            event is PrireRoAnalyticsEvent &&
            !event.doNotTrack
        ) {
            scope.launch(dispatcher) {
                // Waits event.jitter milliseconds before doing any work.
                delay(event.jitter)

                // Reads currentEvent again after the delay because it may have become null in the
                // meantime. If it has, the send is silently dropped.
                val nodeUrl = (sessionStore.currentEvent() ?: return@launch).nodeUrl
                // The node URL and tracking id are joined with no separator, and platform=android
                // is then added as a query parameter.
                val url = Uri.parse(nodeUrl + endpoint).buildUpon()
                    .appendQueryParameter("platform", "android")
                    .build()
                    .toString()

                // Jackson turns the event into a generic map.
                val map = mapper.convertValue(event,
                    object : TypeReference<Map<String, Any>>() {})
                eventSender.send(url, map)
            }
            true
        } else false
    }

    /**
     * Always ready, with no condition checked.
     */
    override fun isReady(): Boolean {
        return true
    }

    /**
     * Enabled for every context; the context is not read.
     */
    override fun isEnabled(context: Context): Boolean {
        return true
    }

    /**
     * A single shared mutable instance whose millis and zone both start null.
     */
    class TimeConfig private constructor(
        @JvmField var millis: Long?,
        @JvmField var zone: TimeZone?
    ) {
        companion object {
            @JvmField
            val instance = TimeConfig(null, null)
        }
    }

}

/*
 * Sends the app's analytics events to Mixpanel. start resolves a token, gets a MixpanelAPI
 * instance and marks the service started. track then sends each event to a type-specific builder,
 * which turns its payload into a JSONObject. trackWithCommonProps adds the shared keys, and
 * trackWithMixpanelApi resolves the token again and sends the event. The token and the anonymity
 * flag are read from the current event in AppComponents.eventHolder() each time, so the target
 * project can change between events without a restart. A JSONException in any builder drops that
 * one event and returns false, and an ignored navigation payload returns true without sending
 * anything.
 */
package o


import o.Logger as AppLogger
import android.content.Context
import android.text.TextUtils
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.prirero.android.utils.analytics.events.PictureInPictureEvent
import com.prirero.android.utils.analytics.properties.LoginProperty
import com.prirero.android.utils.analytics.properties.NavProperty
import org.json.JSONException
import org.json.JSONObject
import o.EventParams as SharedDocumentProperty
import o.FilterBuilder as AgendaFiltersProperty
import o.FiltersAppliedEvent as FilterEvent
import o.LoginEvent as ActivationEvent
import o.NavigationEvent as NavEvent
import o.OpenSourceInfoEvent as OpenSourceEvent
import o.ShareDocumentEvent as SharedDocumentEvent
import o.TimedAnalyticsEvent as UsageEvent
import o.TimingParams as UsageProperty

class MixpanelAnalyticsService : AnalyticsService {

    /**
     * Assigned at the start of start, before isStarted can become true, so trackWithMixpanelApi
     * never reads it uninitialised.
     */
    private lateinit var context: Context
    /**
     * Null until start finds a non-empty token, then replaced with a fresh getInstance result on
     * every event that is sent.
     */
    private var mixpanel: MixpanelAPI? = null

    /**
     * Never reassigned in this class, so mixpanelToken always compares the DEFAULT environment's
     * envName().
     */
    private var buildEnvironment: BuildEnvironment = BuildEnvironment.DEFAULT

    /**
     * Gates trackWithMixpanelApi. start sets it whenever the token is non-empty, and stop clears
     * it.
     */
    private var isStarted = false

    /**
     * Get Mixpanel token
     */
    private fun mixpanelToken(): String {
        //Special case for dev or testlio builds: always use same mixpanel project, instead of PrireRoEvent's
        val defaultMixpanelToken = when {
            // The names are compared case-insensitively, so "DEV" or "Testlio" also select
            // MIXPANEL_DEV_TOKEN, and this check is made before any event token.
            buildEnvironment.envName().equals("dev", ignoreCase = true) -> MIXPANEL_DEV_TOKEN
            buildEnvironment.envName().equals("testlio", ignoreCase = true) -> MIXPANEL_DEV_TOKEN
            // Outside those environments, the current event's own token wins. With no event, the
            // fallback is MIXPANEL_TOKEN. The holder is read twice, and the !! relies on the event
            // still being present at the second read.
            AppComponents.eventHolder().event != null -> AppComponents.eventHolder().event!!.mixpanelToken
            else -> MIXPANEL_TOKEN
        }

        return defaultMixpanelToken
    }

    /**
     * Start Mixpanel analytics service
     */
    override fun start(context: Context): Boolean {
        // Kept for the later getInstance calls made in trackWithMixpanelApi for each event.
        this.context = context

        //Get Mixpanel token
        val token = mixpanelToken()
        // With an empty token, no instance is created, isStarted stays false and start returns
        // false.
        if (token.isNotEmpty()) {
            mixpanel = MixpanelAPI.getInstance(this.context, token, false)
            AppLogger.debug("set Mixpanel token with: %s", token)

            // This is set as soon as the token is non-empty, whatever the null check below finds.
            // That check only decides the return value.
            isStarted = true
            if (mixpanel != null) {
                AppLogger.debug("Mixpanel service started")
                return true
            }
        }

        // Reached when the token is empty or getInstance gave null.
        return false
    }

    /**
     * Will stop the Mixpanel service.
     */
    override fun stop(): Boolean {
        // With no instance, stop returns false and leaves isStarted unchanged. Otherwise it clears
        // isStarted and flushes queued events, but keeps the instance, so start can be called
        // again.
        mixpanel?.let {
            isStarted = false
            it.flush()
            AppLogger.debug("Mixpanel service stopped")
        } ?: return false

        return true
    }

    /**
     * Track analytics event to Mixpanel
     */
    override fun track(event: AnalyticsEvent?): Boolean {
        // A null event is rejected without logging.
        event ?: return false

        // Branches are tested in order. Any other event type is still sent, with only the common
        // properties. PropertiesEvent sends event.write as its base properties.
        return when(event) {
            is UsageEvent                 -> trackUsageEvent(event)
            is NavEvent           -> trackNavEvent(event)
            is SimpleNavEvent           -> trackNavEventSimple(event)
            is ActivationEvent                -> trackActivationEvent(event)
            is LegacyActivationEvent                 -> trackActivationEventLegacy(event)
            is SharedDocumentEvent             -> trackSharedDocumentEvent(event)
            is PropertiesEvent              -> trackWithCommonProps(event, event.write)
            is FilterEvent              -> trackFilterEvent(event)
            is SearchEvent               -> trackSearchEvent(event)
            is OpenSourceEvent         -> trackOpenSourceEvent(event)
            is LegalRequirementEvent            -> trackLegalRequirementEvent(event)
            is AgendaFilterEvent         -> trackAgendaFiltersEvent(event)
            is PictureInPictureEvent                -> trackPictureInPictureEvent(event)
            is UrlEvent                          -> trackUrlEvent(event)
            else                          -> trackWithCommonProps(event, JSONObject())
        }
    }

    /**
     * The payload must be a UsageProperty. Any other type throws ClassCastException, which the
     * JSONException catch does not handle.
     */
    private fun trackUsageEvent(event: UsageEvent):Boolean {
        val propsJson = JSONObject()
        try {
            with(propsJson) {
                put("duration", (event.payload as UsageProperty).duration)
            }
        } catch (e: JSONException) {
            // A failure to build the properties drops the event. The common properties are never
            // added, and nothing reaches Mixpanel.
            AppLogger.error("trackUsageEvent propsJson exception: " + e.toString())
            return false
        }

        return trackWithCommonProps(event, propsJson)
    }
    private fun trackNavEvent(event: NavEvent): Boolean {
        // Ignored navigations count as tracked: true is returned although nothing is sent.
        if ((event.payload as NavProperty).isIgnored) return true
        val propsJson = JSONObject()
        try {
            val payload = event.payload as NavProperty
            with(propsJson) {
                put("duration", payload.duration)
                put("id", payload.navId)
                put("document_id", payload.documentId)
                put("document_type", payload.analyticDocumentType)
                put("connection_status", payload.connectionMode)

                // TextUtils.isEmpty is true for both null and "", so each of these three keys is
                // left out unless it has content.
                if (!TextUtils.isEmpty(payload.dsType)) {
                    put("ds_type", payload.dsType)
                }
                if(!TextUtils.isEmpty(payload.asPath)){
                    put("as_path",payload.asPath)
                }
                if(!TextUtils.isEmpty(payload.requestUrl)){
                    put("request_url",payload.requestUrl)
                }
            }
        } catch (e: JSONException) {
            AppLogger.error("trackNavEvent propsJson exception: " + e.toString())
            return false
        }

        return trackWithCommonProps(event, propsJson)
    }
    /**
     * Same five keys as trackNavEvent but without the optional ds_type, as_path and request_url.
     * Its error log carries the trackNavEvent name.
     */
    private fun trackNavEventSimple(event: SimpleNavEvent): Boolean {
        if ((event.payload as NavProperty).isIgnored) return true
        val propsJson = JSONObject()
        try {
            with(propsJson) {
                put("duration", (event.payload as NavProperty).duration)
                put("id", (event.payload as NavProperty).navId)
                put("document_id", (event.payload as NavProperty).documentId)
                put("document_type", (event.payload as NavProperty).analyticDocumentType)
                put("connection_status", (event.payload as NavProperty).connectionMode)
            }
        } catch (e: JSONException) {
            AppLogger.error("trackNavEvent propsJson exception: " + e.toString())
            return false
        }

        return trackWithCommonProps(event, propsJson)
    }

    private fun trackActivationEvent(event: ActivationEvent): Boolean {
        val propsJson = JSONObject()
        try {
            with(propsJson) {
                // The payload must be a LoginProperty. The type is sent by its id and the state by
                // its value, not as the objects themselves.
                put("type", (event.payload as LoginProperty).type.id)
                put("state", (event.payload as LoginProperty).state.value)
                //error code is only sent when present
                if ((event.payload as LoginProperty).code != null) {
                    put("error_code", (event.payload as LoginProperty).code)
                }
            }

        } catch (e: JSONException) {
            AppLogger.error("trackActivationEvent propsJson exception: " + e.toString())
            return false
        }

        return trackWithCommonProps(event, propsJson)
    }
    /**
     * Builds the same properties as trackActivationEvent. It differs only in logging the
     * JSONException through AppLogger.exception.
     */
    private fun trackActivationEventLegacy(event: LegacyActivationEvent): Boolean {
        val propsJson = JSONObject()
        try {
            with(propsJson) {
                put("type", (event.payload as LoginProperty).type.id)
                put("state", (event.payload as LoginProperty).state.value)
                //error code is only sent when present
                if ((event.payload as LoginProperty).code != null
                    ) {
                    put("error_code", (event.payload as LoginProperty).code)
                }
            }

        } catch (e: JSONException) {
            AppLogger.exception(e)
            return false
        }

        return trackWithCommonProps(event, propsJson)
    }

    private fun trackSharedDocumentEvent(event: SharedDocumentEvent): Boolean {
        val propsJson = JSONObject()
        try {
            with(propsJson) {
                // This event carries its data in params, not payload, and that value must be an
                // EventParams.
                put("document_id", (event.params as SharedDocumentProperty).documentId)
            }
        } catch (e: JSONException) {
            AppLogger.error("trackSharedDocumentEvent propsJson exception: " + e.toString())
            return false
        }

        return trackWithCommonProps(event, propsJson)
    }

    private fun trackFilterEvent(event: FilterEvent): Boolean {
        val propsJson = JSONObject()
        try {
            with(propsJson) {
                // The payload must be a FilterProperty. Both of its flags are sent as they are.
                put("is_old_agenda", (event.payload as FilterProperty).isOldAgenda)
                put("filters_applied_or_changed", (event.payload as FilterProperty).filtersAppliedOrChanged)
            }
        } catch (e: JSONException) {
            AppLogger.error("trackFilterEvent propsJson exception: " + e.toString())
            return false
        }

        return trackWithCommonProps(event, propsJson)
    }

    /**
     * The event's own fields are not read here. Only the fixed is_old_agenda flag plus the common
     * properties are sent.
     */
    private fun trackSearchEvent(event: SearchEvent): Boolean {
        val propsJson = JSONObject()
        try {
            propsJson.put("is_old_agenda", false) //always false for search events
        } catch (e: JSONException) {
            AppLogger.error("trackSearchEvent propsJson exception: " + e.toString())
            return false
        }

        return trackWithCommonProps(event, propsJson)
    }

    private fun trackOpenSourceEvent(event: OpenSourceEvent): Boolean {
        // Uses NavProperty like navigation events and honours isIgnored, but sends only duration,
        // id and document_id.
        if ((event.payload as NavProperty).isIgnored) return true
        val propsJson = JSONObject()
        try {
            with(propsJson) {
                put("duration", (event.payload as NavProperty).duration)
                put("id", (event.payload as NavProperty).navId)
                put("document_id", (event.payload as NavProperty).documentId)
            }
        } catch (e: JSONException) {
            AppLogger.error("trackOpenSourceEvent propsJson exception: " + e.toString())
            return false
        }

        return trackWithCommonProps(event, propsJson)
    }

    private fun trackLegalRequirementEvent(event: LegalRequirementEvent): Boolean {
        val propsJson = JSONObject()
        try {
            with(propsJson) {
                // The payload must be a LegalRequirementProperty.
                put("is_from_class", (event.payload as LegalRequirementProperty).isFromClass)
            }
        } catch (e: JSONException) {
            AppLogger.error("trackLegalRequirementEvent propsJson exception: " + e.toString())
            return false
        }

        return trackWithCommonProps(event, propsJson)
    }

    private fun trackAgendaFiltersEvent(event: AgendaFilterEvent): Boolean {
        val propsJson = JSONObject()
        try {
            with(propsJson) {
                // The payload must be a FilterBuilder, imported here as AgendaFiltersProperty. Its
                // value field is sent under the key "query".
                put("list_id", (event.payload as AgendaFiltersProperty).listId)
                put("apply", (event.payload as AgendaFiltersProperty).applied)
                put("filters", (event.payload as AgendaFiltersProperty).filters)
                put("query", (event.payload as AgendaFiltersProperty).value)
            }
        } catch (e: JSONException) {
            AppLogger.error("trackAgendaFiltersEvent propsJson exception: " + e.toString())
            return false
        }

        return trackWithCommonProps(event, propsJson)
    }

    private fun trackPictureInPictureEvent(event: PictureInPictureEvent): Boolean {
        val propsJson = JSONObject()
        try {
            // The state comes from a nested payload inside the PictureInPictureProperty, while
            // duration and extras sit on the outer object.
            val payload = event.payload as PictureInPictureProperty
            with(propsJson) {
                put("state", payload.payload.state)
                put("duration", payload.duration)

                // Extras are copied after state and duration, so an extras key with either name
                // replaces them. For example, extras {"state": "x"} sends "x". Null extras add
                // nothing.
                payload.extras?.keys?.forEach {
                    put(it, payload.extras!![it])
                }
            }
        } catch (e: JSONException) {
            AppLogger.error("trackPictureInPictureEvent propsJson exception: " + e.toString())
            return false
        }

        return trackWithCommonProps(event, propsJson)
    }

    private fun trackUrlEvent(event: UrlEvent): Boolean {
        val propsJson = JSONObject()
        try {
            with(propsJson) {
                // The payload must be a UrlProperty. A JSONException is logged through
                // AppLogger.exception.
                put("url", (event.payload as UrlProperty).url)
            }
        } catch (e: JSONException) {
            AppLogger.exception(e)
            return false
        }

        return trackWithCommonProps(event, propsJson)
    }

    /**
     * Adds env, eid, an optional pid and branding, then sends under the event's eventName. These
     * keys overwrite same-named ones set by the specific tracker.
     */
    private fun trackWithCommonProps(event: AnalyticsEvent, propsJson: JSONObject): Boolean {
        // The builder's JSONObject is changed in place and then sent as-is.
        try {
            with(propsJson) {
                put("env", event.commonProperties().env())
                put("eid", event.commonProperties().eid())

                //pid is only sent when analytics are not anonymous
                val anonymousAnalytics: Boolean = when {
                    // With no current event, analytics count as not anonymous, so pid is included.
                    AppComponents.eventHolder().event != null -> AppComponents.eventHolder().event!!.isAnonymousAnalytics
                    else -> false
                }
                if (!anonymousAnalytics) {
                    put("pid", event.commonProperties().pid())
                }

                put("branding", event.commonProperties().branding())
            }
        } catch (e: JSONException) {
            AppLogger.error("track propsJson exception: " + e.toString())

            return false
        }

        // The event is sent under event.eventName, whichever builder produced the properties.
        return trackWithMixpanelApi(event.eventName, propsJson)
    }

    /**
     * Returns true only when the service is started and a non-empty token resolves. Otherwise the
     * event is dropped and false is returned.
     */
    private fun trackWithMixpanelApi(eventName: String, propsJson: JSONObject): Boolean {
        //track only when the service is started
        //and token is available
        if (isStarted) {
            // Resolved again on every event rather than reusing the token from start, so a change
            // of event in eventHolder redirects later events.
            val mixpanelToken = mixpanelToken()
            if (mixpanelToken.isNotEmpty()) {
                // a non-default token gets its own instance
                if (!mixpanelToken.equals(MIXPANEL_TOKEN, ignoreCase = true)) {
                    // This runs on every tracked event. With the default token, the default
                    // instance is used again.
                    mixpanel = MixpanelAPI.getInstance(context, mixpanelToken, false)
                    // Only a non-default token is logged. Both branches make the same getInstance
                    // call with the same arguments.
                    AppLogger.debug("set Mixpanel token with: %s", mixpanelToken)
                } else {
                    mixpanel = MixpanelAPI.getInstance(context, mixpanelToken, false)
                }

                //log and send event
                mixpanel!!.track(eventName, propsJson)
                // The debug log includes the full property set, including pid when it is sent.
                AppLogger.debug("trackWithMixpanelAPI - message: " + eventName + " and properties: " + propsJson.toString())

                return true
            }
            // Reached only while started. An unstarted service returns false silently.
            AppLogger.errorTagged(TAG, "Mixpanel token is empty, could not track!")
        }
        return false
    }

    companion object {
        private const val TAG = "MixpanelAnalyticsService"
        /**
         * The token used when no dev or testlio environment and no event applies. A resolved token
         * is compared to it case-insensitively to decide whether to log the switch.
         */
        private const val MIXPANEL_TOKEN = "YOUR_MIXPANEL_TOKEN"
        /**
         * Used for the dev and testlio environments, ahead of any event token.
         */
        private const val MIXPANEL_DEV_TOKEN = "YOUR_MIXPANEL_DEV_TOKEN"
    }

}

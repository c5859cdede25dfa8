/*
 * Delivers an in-app notification two ways from the parsed parameters. An InAppNotificationEvent
 * is emitted on the shared InAppNotificationBus, and an InAppNotificationIntent is sent through
 * the local broadcast manager. If the parameters cannot be read, nothing is sent.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment

import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.appreload.intents.InAppNotificationIntent

import o.InAppNotificationBus
import core.InAppNotificationEvent
import androidx.localbroadcastmanager.content.LocalBroadcastManager as LocalBroadcaster
import o.MainApplication

internal class PostInAppNotificationFunction : UIPrireRoFunction() {

    companion object {
        private const val TAG = "PostInAppNotificationFunction"
    }

    override fun execute(fragment: Fragment) {
        val params = getParameters(InAppNotificationParams::class.java) ?: return

        val name = params.name
        val data = params.notificationData

        // name!! throws if the parameters lack a name. A missing data map becomes an empty map for
        // the event, but the broadcast receives it as null.
        InAppNotificationBus.instance.events.tryEmit(InAppNotificationEvent(name!!, data ?: mapOf<String, Any>()))

        LocalBroadcaster.getInstance(MainApplication.context)
            .sendBroadcast(InAppNotificationIntent(name, data))
    }

    /**
     * Jackson fills the fields from the "name" and "data" keys; the data key maps to
     * notificationData.
     */
    class InAppNotificationParams {
        @field:JsonProperty("name")
        var name: String? = null

        @field:JsonProperty("data")
        var notificationData: LinkedHashMap<String, Any?>? = null
    }

}

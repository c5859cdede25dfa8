package o

import com.prirero.android.domain.data.model.PrireRoEvent

/**
 * The activation API's URLs (postPrireRoEvent, getNodeInfo). The source hides their paths; these are chosen: the
 * code is posted to `<server>/activation/events` on the brand server ([server] is o.ServerConfig's base), and the
 * node info is read from the event's node, `nodeUrl/api/v1/eid/<eid>/node-info`.
 */
object ActivationPaths {

    fun eventUrl(server: String): String = server.trimEnd('/') + "/activation/events"

    fun nodeInfoUrl(event: PrireRoEvent): String = createNodeUrl(event.nodeUrl, event.eid) + "/node-info"
}

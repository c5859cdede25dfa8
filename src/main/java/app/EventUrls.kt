package app

/**
 * The node URLs of an installed event that the event list shows. The list passes the node's API base
 * (`nodeUrl/api/v1/`) and the event's eid; the node's event paths sit under `eid/<eid>/` as the other node calls
 * show (live stream, renew-session, pdf-annotations).
 */
object EventUrls {

    @JvmStatic
    fun iconUrl(apiBase: String, eid: String?): String = apiBase + "eid/" + eid + "/icon"
}

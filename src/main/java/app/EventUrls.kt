package app

/**
 * The node URLs of an installed event that the event list shows. The list passes the node's API base
 * (`nodeUrl/api/v1/`) and the event's eid; the node's event paths sit under `eid/<eid>/` as the other node calls
 * show (live stream, renew-session, pdf-annotations).
 */
object EventUrls {

    /** The brand server's invitation lookup for an account's token (a sibling of `tokens/invitations/validate`). */
    @JvmStatic
    fun invitations(): String = o.ServerConfig.baseUrl() + "/tokens/invitations"

    @JvmStatic
    fun iconUrl(apiBase: String, eid: String?): String = apiBase + "eid/" + eid + "/icon"
}

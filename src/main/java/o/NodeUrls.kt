package o

/** The base of an event's node API: nodeUrl/api/v1/eid/<eid> (the live-stream, script and PDF paths hang below it). */
fun createNodeUrl(nodeUrl: String?, eid: String?): String = "$nodeUrl/api/v1/eid/$eid"

package o

/**
 * The analytics settings of the open event, set from its bootstrap data: the node's analytics endpoint (the
 * tracking id) and the id of this app session.
 */
class AnalyticsSettings {
    @Volatile
    var endpoint: String? = null

    @Volatile
    var sessionId: String? = null

    val trackingId: String? get() = endpoint

    companion object {
        @JvmStatic
        val instance = AnalyticsSettings()
    }
}

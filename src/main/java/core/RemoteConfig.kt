package core

/** The server-side settings of the app and its manifest (RemoteConfigStore keeps them). */
interface RemoteConfig {
    fun update(map: Map<String, Any?>)
    fun refreshThrottle(): Int
    fun loadDelayMillis(): Long
    fun isFeedVersionSupported(): Boolean
    fun isNotificationsVersionOutdated(): Boolean
}

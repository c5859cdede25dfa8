package o

/**
 * The app's built-in feature switches: running live app scripts at once for the active event,
 * letting a message's handler script replace the standard notification, and handing a scheduled
 * notification's URLs off instead of showing it.
 */
object FeatureFlags {

    @JvmStatic var liveScriptsEnabled: Boolean = true
    @JvmStatic var messageScriptsEnabled: Boolean = true
    @JvmStatic var jobsUrlsEnabled: Boolean = false

    @JvmStatic fun isLiveScriptsEnabled(): Boolean = liveScriptsEnabled
    @JvmStatic fun isEnabled(): Boolean = messageScriptsEnabled
    @JvmStatic fun isJobsUrlsEnabled(): Boolean = jobsUrlsEnabled
}

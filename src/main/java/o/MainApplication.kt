package o

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.os.Build

/**
 * The application class (manifest android:name="o.MainApplication"). It sets the static singletons
 * the code reads (MainApplication / App / BaseApplication / AppContext / AppContextHolder /
 * ContextHolder all name this class) and makes the default notification channel.
 */
class MainApplication : Application() {

    companion object {
        const val DEFAULT_CHANNEL_ID = "default"

        /** Java reads the field MainApplication.instance. */
        @get:JvmName("instanceValue")
        lateinit var instance: MainApplication

        /** Java reads the field MainApplication.context: the application context. */
        @get:JvmName("contextValue")
        lateinit var context: MainApplication

        val appContext: Context get() = context

        fun getInstance() = instance
        fun instance() = instance
        fun get() = context
        fun getContext() = context
        fun context() = context

        /** The holder of the open event's bootstrap navs (navCache()). */
        @JvmStatic
        val navCacheHolder: AppEnvironment get() = AppEnvironment

        @JvmStatic
        fun contrastModeHelper() = com.prirero.android.helpers.ContrastModeHelper.instance
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        context = this
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager::class.java).createNotificationChannel(
                NotificationChannel(DEFAULT_CHANNEL_ID, applicationInfo.loadLabel(packageManager), NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
    }

    fun getDefaultChannelId() = DEFAULT_CHANNEL_ID

    /** The application context, for callers that read it from the holder's instance. */
    fun get(): Context = this

    /** The open event's bootstrap navs by nav id (set when the event's bootstrap arrives). */
    fun getNavDocs(): Map<String, Map<String, Any>> = AppEnvironment.getNavDocs()

    /** The brand key the app runs as. */
    fun branding(): String = AppEnvironment.branding()

    fun brandingName(): String = AppEnvironment.branding()

    /** The app's own deep-link scheme. */
    fun scheme(): String = AppEnvironment.scheme()

    fun getAppScheme(): String = AppEnvironment.scheme()

    /** The server base URL used when none is stored. */
    fun getDefaultBaseUrl(): String = ServerConfig.getBaseUrl()

    /** Sends [intent] to the app's own receivers (a local broadcast; the activity listens for its actions). */
    fun dispatchIntent(intent: Intent) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }
}

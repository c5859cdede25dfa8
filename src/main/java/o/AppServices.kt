package o

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import okhttp3.OkHttpClient

/**
 * The app-wide services the screens take (ServiceLocator, Injector, AppContainer ... name this one):
 * the shared HTTP client, the app-script runner, contrast mode, theme, texts, the application scope
 * and the open event.
 */
object AppServices {

    /** The event that is open, set when an event is opened; reading it before then throws. */
    @JvmStatic
    lateinit var event: PrireRoEvent

    @JvmStatic fun currentEvent(): PrireRoEvent? = if (::event.isInitialized) event else null
    @JvmStatic val activeEvent: PrireRoEvent get() = event
    @JvmStatic fun hasActiveEvent() = ::event.isInitialized
    @JvmStatic fun hasEvent() = ::event.isInitialized
    @JvmStatic fun isInitialized() = ::event.isInitialized

    /** Whether the scheduled notifications may be fetched (support.NotificationScheduler): o.NotificationGate. */
    @JvmStatic val errorToken: ErrorToken get() = NotificationGate

    /** The open-event holder, as the callers name it. */
    @JvmStatic fun eventSession() = this
    @JvmStatic fun getEventSession() = this
    @JvmStatic fun appSession() = this
    @JvmStatic fun eventHolder() = this
    @JvmStatic fun provideEventHolder() = this
    @JvmStatic fun eventState() = this

    /** Lives as long as the app; a failed child does not cancel the others. */
    @JvmStatic
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    @JvmStatic val appScope get() = scope
    @JvmStatic val applicationScope get() = scope
    @JvmStatic val mainScope get() = scope

    @JvmStatic fun appContext(): Context = MainApplication.context

    private val client by lazy { OkHttpClient() }
    @JvmStatic fun httpClient(): OkHttpClient = client
    @JvmStatic fun getHttpClient(): OkHttpClient = client

    private val scripts by lazy { AppScriptsExecutor(client, { currentEvent() }, scope) }
    @JvmStatic fun appScriptsExecutor() = scripts
    @JvmStatic fun getAppScriptsExecutor() = scripts
    @JvmStatic fun scriptsExecutor() = scripts
    @JvmStatic fun getAppScriptRunner() = scripts

    // The app-wide services ComponentManager starts and stops with the foreground
    private val dataSources by lazy { support.DataSourceRepository() }
    @JvmStatic fun dataSourceRepository() = dataSources
    private val foreground by lazy { support.ForegroundWorker() }
    @JvmStatic fun foregroundWorker() = foreground
    /** The live (signal) connection: the app's one core.SignalClient. */
    @JvmStatic fun liveConnection() = SignalClientProvider.provide()
    /** The live signals as the web nav's view model takes them (o.SignalDispatcher over the one signal client). */
    private val signals by lazy { SignalDispatcher(SignalClientProvider.provide()) }
    @JvmStatic fun signalDispatcher() = signals
    /** The preload delay settings (o.ConfigurationManager), as the web nav's view model names them. */
    @JvmStatic val sessionToken get() = Providers.app.configurationManager()
    @JvmStatic fun provideAppScriptsExecutor() = scripts
    @JvmStatic fun provideExecutor() = scripts
    @JvmStatic fun getExecutor() = scripts
    @JvmStatic fun executor() = scripts
    @JvmStatic fun scriptScope() = scripts

    @JvmStatic fun contrastModeHelper() = ContrastModeHelper.instance
    @JvmStatic fun getContrastModeHelper() = ContrastModeHelper.instance
    @JvmStatic fun createContrastModeHelper() = ContrastModeHelper.instance
    @JvmStatic fun provideContrastModeHelper() = ContrastModeHelper.instance

    @JvmStatic fun themeHelper() = ThemeHelper.instance
    @JvmStatic fun valueResolver() = ValueResolver

    /** The preferences file [fileName], encrypted (AES256) under a master key of the same name. */
    @JvmStatic
    fun encryptedPrefs(fileName: String): SharedPreferences {
        val context = MainApplication.context
        // The master key alias is the file name, so each preferences file gets its own key.
        val key = MasterKey.Builder(context, fileName)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()
        return EncryptedSharedPreferences.create(
            context,
            fileName,
            key,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    @JvmStatic fun preferences(fileName: String) = encryptedPrefs(fileName)
    @JvmStatic fun getPreferences(fileName: String) = encryptedPrefs(fileName)
    /** The server settings (getBaseUrl()). */
    @JvmStatic fun preferences(): ServerConfig.Companion = ServerConfig

    /** The app lock's stored settings and user data (AppLockManager, the lock screens). */
    private val locks by lazy { PrefsLockRepository() }
    @JvmStatic fun lockRepository(): LockRepository = locks
    @JvmStatic fun getSharedPreferences(fileName: String) = encryptedPrefs(fileName)

    @JvmStatic fun textFormatter() = TextFormatter
    @JvmStatic fun pictureInPictureManager() = shared.PictureInPictureManager.instance
    @JvmStatic fun getInAppNotificationBus() = InAppNotificationBus.instance
    @JvmStatic fun inAppNotificationBus() = InAppNotificationBus.instance
    @JvmStatic fun tokenRefresher() = TokenRefresher.instance

    /** The call's tiles: who tells them their participant's state, and who animates the active speaker. */
    private val participantStates by lazy { ParticipantStateNotifier() }
    @JvmStatic fun participantStateNotifier() = participantStates
    private val tiles by lazy { TileAnimator() }
    @JvmStatic fun tileAnimator() = tiles

    @JvmStatic fun translator() = Translations
    @JvmStatic fun getTranslator() = Translations
    @JvmStatic fun translations() = Translations
    @JvmStatic fun getTranslations() = Translations
    @JvmStatic fun localizer() = Translations
    @JvmStatic fun strings() = Translations
    @JvmStatic val strings get() = Translations
    @JvmStatic fun stringProvider() = Translations
    @JvmStatic fun translationHelper() = Translations
    @JvmStatic fun getTrHelper() = Translations

    /** The colours of the Compose screens, following contrast mode. */
    @JvmStatic fun themeColors(): ThemeColors = AppTheme.colors
    /** The brand, scheme, device id and user agent the app runs with. */
    @JvmStatic fun environment() = AppEnvironment
}

package o

import android.content.Context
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

    /** The event that is open, set when an event is opened and cleared when it is left. */
    @JvmStatic
    var event: PrireRoEvent? = null

    @JvmStatic fun currentEvent() = event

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

    private val executor by lazy { AppScriptsExecutor(client, { event }, scope) }
    @JvmStatic fun appScriptsExecutor() = executor
    @JvmStatic fun getAppScriptsExecutor() = executor
    @JvmStatic fun scriptsExecutor() = executor
    @JvmStatic fun getAppScriptRunner() = executor
    @JvmStatic fun provideAppScriptsExecutor() = executor
    @JvmStatic fun provideExecutor() = executor

    @JvmStatic fun contrastModeHelper() = ContrastModeHelper.instance
    @JvmStatic fun getContrastModeHelper() = ContrastModeHelper.instance
    @JvmStatic fun createContrastModeHelper() = ContrastModeHelper.instance
    @JvmStatic fun provideContrastModeHelper() = ContrastModeHelper.instance

    @JvmStatic fun themeHelper() = ThemeHelper.instance

    @JvmStatic fun translator() = Translations
    @JvmStatic fun getTranslator() = Translations
    @JvmStatic fun translations() = Translations
    @JvmStatic fun getTranslations() = Translations
    @JvmStatic fun localizer() = Translations
    @JvmStatic fun strings() = Translations
    @JvmStatic fun stringProvider() = Translations
    @JvmStatic fun translationHelper() = Translations
    @JvmStatic fun getTrHelper() = Translations
}

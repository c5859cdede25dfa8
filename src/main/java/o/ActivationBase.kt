package o

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The names the activation and account presenters give their one base, app.BaseActivationPresenter. */
typealias BasePresenter = app.BaseActivationPresenter
typealias BaseActivationPresenter = app.BaseActivationPresenter
@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias ActivationPresenter<V> = app.BaseActivationPresenter
@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias BaseActivationPagePresenter<V> = app.BaseActivationPresenter

/** What a presenter is built with besides its view: the dispatcher its results are handled on. */
class PresenterConfig(val dispatcher: CoroutineDispatcher = Dispatchers.Main)

typealias BufferSize = PresenterConfig

/** The default presenter configuration. */
object PresenterConfigs {
    @JvmStatic
    fun defaultSize(): PresenterConfig = PresenterConfig()

    @JvmStatic
    fun acquire(): PresenterConfig = PresenterConfig()
}

typealias BufferPool = PresenterConfigs

/** Whether the device is online (common.NetworkUtils). */
object ConnectivityChecker {
    @JvmStatic
    fun isConnected(): Boolean = common.NetworkUtils.isOnline()
}

/** A text of the activation list: a translation key, or the text itself when no translation exists. */
object TextResource {
    @JvmStatic
    fun resolve(text: String): String = Translations.localize(text, ActivationInfoStore.current?.i18n)
}

package o

import core.ApiClient
import kotlinx.coroutines.CoroutineScope

/** Where the data loaders get their shared objects; [apiClient] is set when the app opens its database. */
object Providers {
    lateinit var apiClient: ApiClient

    @JvmStatic
    fun repository() = Repository(apiClient)

    @JvmField
    val app = App()

    class App {
        private val configuration = ConfigurationManager()

        fun defaultScope(): CoroutineScope = AppServices.scope
        fun configurationManager() = configuration
    }
}

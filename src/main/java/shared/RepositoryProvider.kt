package shared

import core.ApiClient
import o.Providers

/** The app's API client, for loaders that take it as a default argument. */
object RepositoryProvider {
    @JvmStatic
    fun defaultRepository(): ApiClient = Providers.apiClient
}

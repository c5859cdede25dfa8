package o

/**
 * The brand ("DS") server's base URL. Diagnostics can point it elsewhere (OverrideDsUrlEnabled +
 * DsUrl) through [overrideDsUrl]; with no override the default base is used.
 */
class ServerConfig {
    companion object {
        const val DEFAULT_BASE_URL = "https://www.eventapp.example"

        /** The diagnostics DS URL while OverrideDsUrlEnabled is on, else null. */
        @JvmStatic
        @Volatile
        var overrideDsUrl: String? = null

        @JvmStatic
        fun baseUrl(): String = (overrideDsUrl?.takeIf { it.isNotBlank() } ?: DEFAULT_BASE_URL).trimEnd('/')

        @JvmStatic
        fun get(): String = baseUrl()

        /** The base with a trailing slash, for paths given without a leading one. */
        @JvmStatic
        fun getBaseUrl(): String = baseUrl() + "/"
    }
}

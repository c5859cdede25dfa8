package shared

/** The server addresses built from a server base URL. */
object ApiUrls {
    /** The activation (login) configuration of the server at [serverUrl]. */
    @JvmStatic
    fun loginConfig(serverUrl: String): String = serverUrl.trimEnd('/') + "/login_conf"
}

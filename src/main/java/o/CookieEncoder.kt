package o

import java.net.URLEncoder

/** Makes the stream's cookies safe to send in a Cookie header: each value URL-encoded (UTF-8). */
object CookieEncoder {
    @JvmStatic
    fun encodeCookies(cookies: Map<String, String>?): Map<String, String>? =
        cookies?.mapValues { (_, value) -> URLEncoder.encode(value, "UTF-8") }
}

/*
 * Record pairing a cached response JSON with its endpoint, appEIDPID and parameter hash.
 */
package o

data class DBCachedResponse(
    var endPoint: String = "",
    var appEIDPID: String = "",
    val paramsHash: Int = 0,
    val responseJson: String? = null
)

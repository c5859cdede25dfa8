/*
 * Holds resource-load timings as start and duration pairs for DNS, connect, SSL, first byte and
 * download, all defaulting to zero.
 */
package o

data class ResourceTiming constructor(
    val dnsStart: Long = 0,
    val dnsDuration: Long = 0,
    val connectStart: Long = 0,
    val connectDuration: Long = 0,
    val sslStart: Long = 0,
    val sslDuration: Long = 0,
    val firstByteStart: Long = 0,
    val firstByteDuration: Long = 0,
    val downloadStart: Long = 0,
    val downloadDuration: Long = 0
)

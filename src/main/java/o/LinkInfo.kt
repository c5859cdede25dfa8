/*
 * Pairs a URL with start and end indexes, compared by value.
 */
package o

internal data class LinkInfo(val url: String, val start: Int, val end: Int)

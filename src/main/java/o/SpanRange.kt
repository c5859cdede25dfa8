/*
 * Data class recording a span object together with its start and end positions.
 */
package o

internal data class SpanRange(
    val span: Any,
    val start: Int,
    val end: Int
)

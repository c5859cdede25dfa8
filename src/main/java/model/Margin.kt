package model

/** Space around an element, in dp. */
data class Margin(
    val top: Int = 0,
    val bottom: Int = 0,
    val start: Int = 0,
    val end: Int = 0
)

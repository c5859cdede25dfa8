/*
 * Int-backed event type with seven named constants, Unknown through Scroll, numbered 0 to 6.
 */
package o

/**
 * The type of a pointer event.
 */
@Suppress("INLINE_CLASS_DEPRECATED")
@kotlin.jvm.JvmInline
internal value class PointerEventType(private val value: Int) {
    companion object {
        val Unknown = PointerEventType(0)

        val Press = PointerEventType(1)

        val Release = PointerEventType(2)

        val Move = PointerEventType(3)

        val Enter = PointerEventType(4)

        val Exit = PointerEventType(5)

        val Scroll = PointerEventType(6)
    }

    /**
     * Any value outside 1..6, including 0, prints "Unknown"; for example PointerEventType(9)
     * prints "Unknown".
     */
    override fun toString(): String {
        return when (value) {
            1 -> "Press"
            2 -> "Release"
            3 -> "Move"
            4 -> "Enter"
            5 -> "Exit"
            6 -> "Scroll"
            else -> "Unknown"
        }
    }
}

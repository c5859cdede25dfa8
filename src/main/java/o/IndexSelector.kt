/*
 * Declares a selector that runs a block with a Candidate receiver for a given index, plus a
 * Direction value class that wraps an Int code from 1 to 6.
 */
package o

interface IndexSelector {
    fun <T> select(index: Int, block: Candidate.() -> T): T

    interface Candidate {
        fun matches(): Boolean
    }

    @JvmInline
    value class Direction(private val value: Int) {
        override fun toString(): String {
            // Matches the companion constants by their wrapped value, so any code outside 1 to 6
            // falls through to the else branch.
            return when (this) {
                Before -> "Before"
                After -> "After"
                Left -> "Left"
                Right -> "Right"
                Above -> "Above"
                Below -> "Below"
                else -> "invalid LayoutDirection"
            }
        }

        companion object {
            val Before = Direction(1)
            val After = Direction(2)
            val Left = Direction(3)
            val Right = Direction(4)
            val Above = Direction(5)
            val Below = Direction(6)
        }
    }
}

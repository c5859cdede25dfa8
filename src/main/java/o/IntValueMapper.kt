package o

/**
 * Returns the given value unchanged.
 */
object IntValueMapper : (Int) -> Int {

    /**
     * Passed to slideIn in Poll. Every input, negatives included, comes back unchanged.
     */
    override fun invoke(value: Int): Int = value
}

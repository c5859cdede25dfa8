package o

/**
 * Returns the given value unchanged.
 */
object IntValueMapperAlt : (Int) -> Int {

    /**
     * Same identity as IntValueMapper, but passed to slideOut.
     */
    override fun invoke(value: Int): Int = value
}

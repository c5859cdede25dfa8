package app

/** Turns one value into another. */
fun interface ValueConverter {
    fun convert(o: Any?): Any?
}

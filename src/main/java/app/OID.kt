package app

/** A pair of long values. */
interface OID {
    fun first(): Long
    fun second(): Long
}

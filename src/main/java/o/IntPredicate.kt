/*
 * Single-method interface for testing an int, usable as a lambda.
 */
package o

fun interface IntPredicate {
    fun test(value: Int): Boolean
}

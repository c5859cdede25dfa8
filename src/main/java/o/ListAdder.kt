/*
 * Accumulator that casts the container to MutableList and appends the value.
 */
package o

class ListAdder : Accumulator<Any?, Any?> {
    override fun write(
        acc: Any?,
        selectedValue: Any?
    ) {
        (acc as MutableList<Any?>).add(selectedValue)
    }
}

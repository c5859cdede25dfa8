/*
 * Keeps intervals laid end to end and a running total of their lengths as the size.
 */
package o

/** A simple [IntervalList] that appends intervals one after another. */
class EmitEnterList<T> : IntervalList<T> {
    private var count = 0
    private val items = mutableListOf<Interval<T>>()

    override fun intervals(): List<Interval<T>> = items

    override fun size(): Int = count

    fun addInterval(elementsInserted: Int, insertedCount: T) {
        if (elementsInserted == 0) return
        // Adding 3 and then 2 stores intervals starting at 0 and 3, and size becomes 5.
        items += Interval(count, elementsInserted, insertedCount)
        count += elementsInserted
    }
}

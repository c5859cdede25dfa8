/*
 * Looks up items[index] and passes it to mapper; out-of-range indexes throw.
 */
package o

class IndexedItemMapper(private val items: List<Any>, private val mapper: (Any?) -> Any?) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return mapper(items[index])
    }
}

/*
 * Maps a list index to itemKey applied to the question at that index.
 */
package o

class ItemMapper(
    private val itemKey: (Any?) -> Any?,
    private val questions: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = itemKey.invoke(questions[index])
}

/*
 * Maps a list index to keySelector applied to the question at that index.
 */
package o

class KeyMapper(
    private val keySelector: (Any?) -> Any?,
    private val questions: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = keySelector.invoke(questions[index])
}

/*
 * Returns null for every item and ignores the argument; QuestionListBuilder uses it as each item's
 * content type.
 */
package o

object NullItemKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}

/*
 * Keeps only PostLink values and is used to select the inline links.
 */
package o

object UnexpectedValueFilter : Function1<Any?, Boolean> {
    override fun invoke(p1: Any?): Boolean {
        return p1 is PostLink
    }
}

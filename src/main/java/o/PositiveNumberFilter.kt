/*
 * Keeps only PostAuthor values and is used to find a post's author.
 */
package o

object PositiveNumberFilter : Function1<Any?, Boolean> {
    override fun invoke(p1: Any?): Boolean {
        return p1 is PostAuthor
    }
}

/*
 * Keeps only PostBody values and is used to find a post's body.
 */
package o

object NonStdTokenFilter : Function1<Any?, Boolean> {
    override fun invoke(p1: Any?): Boolean {
        return p1 is PostBody
    }
}

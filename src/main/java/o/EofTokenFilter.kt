/*
 * Keeps only PostButton values and is used to select a post's action buttons.
 */
package o

object EofTokenFilter : Function1<Any?, Boolean> {
    override fun invoke(p1: Any?): Boolean {
        return p1 is PostButton
    }
}

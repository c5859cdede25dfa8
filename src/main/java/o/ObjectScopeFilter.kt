/*
 * Keeps only PostFooterLink values and is used to find the footer link.
 */
package o

object ObjectScopeFilter : Function1<Any?, Boolean> {
    override fun invoke(p1: Any?): Boolean {
        return p1 is PostFooterLink
    }
}

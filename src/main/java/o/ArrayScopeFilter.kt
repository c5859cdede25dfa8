/*
 * Keeps only FeedPost values and is used to select nested replies.
 */
package o

object ArrayScopeFilter : Function1<Any?, Boolean> {
    override fun invoke(p1: Any?): Boolean {
        return p1 is FeedPost
    }
}

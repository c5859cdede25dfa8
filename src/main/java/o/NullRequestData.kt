/*
 * Singleton marker object whose only behavior is a fixed toString name.
 */
package o

object NullRequestData {
    override fun toString(): String {
        return "coil.request.NullRequestData"
    }
}

/*
 * Runs ContentHost.loadContent() and passes its Boolean result back to the caller.
 */
package o

internal class ContentLoadAction(private val content: ContentHost) {
    fun run(): Boolean {
        return ContentHost.loadContent()
    }
}

/*
 * Runs the optional action when invoked; a null action does nothing.
 */
package o

class SessionPage(private val action: (() -> Unit)?) : Function0<Unit> {

    override fun invoke() {
        action?.invoke()
    }
}

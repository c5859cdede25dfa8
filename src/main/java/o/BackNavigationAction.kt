/*
 * Finishes the diagnostics activity when invoked, closing the screen.
 */
package o

internal class BackNavigationAction(private val activity: DiagnosticsActivity) : Function0<kotlin.Unit> {
    override fun invoke() {
        activity.finish()
    }

}

/*
 * Error callback that shows the throwable's message, which may be null, in the error view.
 */
package o

class ShowErrorHandler(private val errorView: ErrorView) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        errorView.showError(error.message)
    }
}

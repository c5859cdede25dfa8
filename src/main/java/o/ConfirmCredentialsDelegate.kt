package o

interface ConfirmCredentialsDelegate {
    /**
     * content has the same (ContentScope, Int) shape as the skip lambdas.
     */
    fun show(content: (ContentScope, Int) -> Unit)
}

package o

import androidx.compose.runtime.Composer

interface ConfirmCredentialsDelegate {
    /**
     * content has the same (Composer, Int) shape as the skip lambdas.
     */
    fun show(content: (Composer, Int) -> Unit)
}

package o

import java.io.IOException
import kotlin.jvm.internal.Ref

class UnauthorizedCallbackA(
    private val onError: (t: Throwable, code: Int) -> Unit,
    private val loggedIn: Ref.BooleanRef
) : () -> Unit {

    override fun invoke() {
        // reports the failure with code 401 and clears the flag
        val error = IOException("{}")
        onError(error, 401)
        // The flag is cleared only after onError returns, so that callback still sees the old
        // value.
        loggedIn.element = false
    }

}

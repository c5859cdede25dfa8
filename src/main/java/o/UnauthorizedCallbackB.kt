package o

import java.io.IOException
import kotlin.jvm.internal.Ref

class UnauthorizedCallbackB(
    private val onError: (t: Throwable, code: Int) -> Unit,
    private val loggedIn: Ref.BooleanRef
) : () -> Unit {

    override fun invoke() {
        // reports the failure with code 401 and clears the flag
        val error = IOException("{}")
        onError(error, 401)
        loggedIn.element = false
    }

}

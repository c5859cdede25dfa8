/*
 * Declares a contract for a channel backed by a ByteBuffer that can write all bytes or a given
 * count, expose a nullable pending result, and report whether it is full or empty. Two nested
 * contracts add result callbacks and the methods a login screen view must provide.
 */
package o

import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.legalrequirements.data.LegalRequirement
import java.nio.ByteBuffer

interface BufferChannel {

    fun write()

    /**
     * byteCount is a Long, so counts beyond the Int range can be passed, and the contract states
     * no bound on it.
     */
    fun write(byteCount: Long)

    fun byteBuffer(): ByteBuffer

    /**
     * The return type is nullable, so callers must handle the case where there is no pending
     * result.
     */
    fun listener(): PendingResult<Void>?

    fun isFull(): Boolean

    fun isEmpty(): Boolean

    interface Callbacks: BaseContract.Listener {

        fun onResult(result: String)

        fun onComplete()

        fun onError()

        fun onError(message: String)
    }

    interface LoginView: BaseContract.View {

        fun showReopenEventDialog(
            activationCode: String,
            title: String,
            message: String
        )

        fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)

        fun showNoticesHtml(html: String)

        fun getEmailInputValue(): String

        fun getPasswordInputValue(): String

        fun displayEmailInputHint(emailInputHint: String)

        fun displayPasswordInputHint(passwordInputHint: String)

        fun activateWithActivationPlus(
            activationCode: String,
            activationPlus: NodeInfo.ActivationPlus
        )
    }
}

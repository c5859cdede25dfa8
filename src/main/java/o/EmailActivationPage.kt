package o

import android.os.Bundle
import android.text.Spanned
import androidx.core.text.HtmlCompat
import com.prirero.android.legalrequirements.LegalRequirementsManager
import com.prirero.android.legalrequirements.data.LegalRequirement
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.IOException

/** The email activation page: the email (or short code) entry that requests the PIN mail. */
interface EmailActivationContract {

    interface View : BaseContract.View, app.ActivationContract.View {
        fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)
        fun displayEmailInputHint(hint: String?)
        fun displayEmailInputDescription(description: String?)
        fun displayButtonText(text: String)
        fun showButton()
        fun hideButton()
        fun enableButton()
        fun disableButton()
        fun showNoticesHtml(html: CharSequence)
        fun getEmailInputValue(): String
        fun showErrorOnTextInputField(error: String)

        /** The PIN mail was sent: shows the confirmation (PIN) screen with these arguments. */
        fun showActivationSuccess(bundle: Bundle)

        /** The activation asks for a form first: shows it with these arguments. */
        fun showActivationForm(arguments: Bundle)
    }

    interface Presenter {
        /** Run first by setUp; the email page has nothing of its own to prepare. */
        fun preparePage() {}
        fun setUp()
        fun refresh()
        fun onEmailInputChanged(shortCode: String)
        fun onContinueClicked()
    }
}

/**
 * The brand server's email activation request (o.EmailActivationTask posts the JSON body through it): POST
 * [baseUrl]/tokens/email, answered with the temporary PIN token (the path is not in the source: chosen beside the
 * server's /tokens/invitations requests). A transport failure throws the IOException the task reports.
 */
class ActivationClient(private val baseUrl: String) {
    @Throws(IOException::class)
    fun post(body: ByteArray): Response = AppServices.httpClient().newCall(
        Request.Builder()
            .url(baseUrl.trimEnd('/') + EMAIL_ACTIVATION_PATH)
            .header("Accept", "application/json")
            .post(body.toRequestBody("application/json".toMediaType()))
            .build()
    ).execute()

    companion object {
        const val EMAIL_ACTIVATION_PATH = "/tokens/email"
    }
}

/** The activation pages' small text helpers. */
object StringUtils {
    @JvmStatic
    fun toHtml(html: String): Spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)

    /** A code typed instead of an email, as the legal requirements lookup takes it (common.CodeUtils). */
    @JvmStatic
    fun toShortCode(code: String): String = common.CodeUtils.normalize(code)

    @JvmStatic
    fun translate(key: String): String? = Translations.translate(key)
}

/** The public-app code / activation requests of the activation pages. */
fun AppServices.activationRepository(): ActivationRepository = ActivationDependencies.repository()

fun AppServices.legalRequirementsManager(): LegalRequirementsManager = AppComponents.legalRequirementsManager

/** The brand whose legal requirements an activation page asks for. */
@Suppress("UnusedReceiverParameter")
fun app.BaseActivationPresenter.from(): String = AppEnvironment.branding()

/** The i18n key a backend error carries (BackEndException.message, the field). */
val com.prirero.android.tasks.BackEndTask.BackEndException.detail: String? get() = message

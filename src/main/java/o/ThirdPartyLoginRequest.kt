/*
 * Function-reference wrapper that lets LoginContext.parseTplInvitationResponse serve as a
 * (ResponseBody) -> Any? parser, for example PublicLoginFlow's parse. Invoke forwards the body
 * unchanged.
 */
package o

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl
import okhttp3.ResponseBody
import com.prirero.android.activation.data.TplInvitationResponse

class ThirdPartyLoginRequest(receiver: Any?) :
    FunctionReferenceImpl(1, receiver, LoginContext::class.java, "parseTplInvitationResponse", "parseTplInvitationResponse(Lokhttp3/ResponseBody;)Lcom/prirero/android/activation/data/TplInvitationResponse;", 0),
    Function1<ResponseBody, Any?> {
    override operator fun invoke(body: ResponseBody): TplInvitationResponse {
        return LoginContext.parseTplInvitationResponse((body))
    }
}

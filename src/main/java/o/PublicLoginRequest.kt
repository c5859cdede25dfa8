/*
 * Function-reference wrapper that lets LoginContext.parseDsPublicLoginExtraResponse be passed
 * where a (ResponseBody) -> Any? is expected, such as PublicLoginFlow's parse. Invoke just
 * forwards the body.
 */
package o

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl
import okhttp3.ResponseBody
import com.prirero.android.activation.data.DsPublicLoginExtraResponse

class PublicLoginRequest(receiver: Any?) :
    FunctionReferenceImpl(1, receiver, LoginContext::class.java, "parseDsPublicLoginExtraResponse", "parseDsPublicLoginExtraResponse(Lokhttp3/ResponseBody;)Lcom/prirero/android/activation/data/DsPublicLoginExtraResponse;", 0),
    Function1<ResponseBody, Any?> {
    override operator fun invoke(body: ResponseBody): DsPublicLoginExtraResponse {
        return LoginContext.parseDsPublicLoginExtraResponse((body))
    }
}

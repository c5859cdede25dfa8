/*
 * AccountApi subclass whose companion gives the login flows static helpers. These helpers reach
 * the inherited IO dispatcher, read two response types from a body stream with the shared object
 * mapper, and resolve URLs against the configured server base. A nested Runnable hands a stored
 * list to a dispatcher's listener.
 */
package o

import com.prirero.android.activation.data.DsPublicLoginExtraResponse
import com.prirero.android.activation.data.TplInvitationResponse
import com.prirero.android.utils.ObjectMapperFactory
import java.net.URI
import kotlinx.coroutines.CoroutineDispatcher
import okhttp3.ResponseBody

class LoginContext : AccountApi() {

    /**
     * Runnable that passes its list to preferences.listener.onValue when run. Its lateinit fields
     * are set only through the public constructor.
     */
    class ListDeliveryTask private constructor() : Runnable {
        private lateinit var preferences: ValueDispatcher
        private lateinit var list: List<*>

        constructor(preferences: ValueDispatcher, list: List<*>) : this() {
            this.preferences = preferences
            this.list = list
        }

        override fun run() {
            preferences.listener.onValue(list)
        }
    }

    companion object {
        // Gives code outside this class access to the inherited IO dispatcher
        @JvmStatic
        fun ioDispatcher(context: LoginContext): CoroutineDispatcher = context.ioDispatcher

        @JvmStatic
        fun parseDsPublicLoginExtraResponse(body: ResponseBody): DsPublicLoginExtraResponse =
            ObjectMapperFactory.objectMapper().readValue(body.byteStream(), DsPublicLoginExtraResponse::class.java)

        @JvmStatic
        fun parseTplInvitationResponse(body: ResponseBody): TplInvitationResponse =
            ObjectMapperFactory.objectMapper().readValue(body.byteStream(), TplInvitationResponse::class.java)

        @JvmStatic
        fun normalizeUrl(url: String): String {
            val fullUrl =
                if (!url.startsWith("http://") && !url.startsWith("https://")) ServerConfig.baseUrl() + url else url
            return URI(fullUrl).normalize().toString()
        }
    }
}

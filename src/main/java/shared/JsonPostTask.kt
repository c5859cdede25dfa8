/*
 * Builds a JSON background request to the backend. Construction fills the header map and turns the
 * endpoint into an absolute, normalized URI. doInBackground then passes both to HttpRequest, along
 * with the caller's post map and a map holding the local IP.
 */
package shared

import com.prirero.android.tasks.BackEndTask
import common.LocaleUtils
import common.NetworkUtils
import o.AppEnvironment
import o.ServerConfig

import java.net.URI
import java.util.HashMap

abstract class JsonPostTask(private var endpoint: String, private val post: Map<String, String>) : BackEndTask<Any, Any, Any>() {

    /**
     * headers lives in the companion object, so every instance writes into one shared map and each
     * construction overwrites the values set by the previous one.
     */
    init {
        headers["Accept"] = "application/json"
        headers["Content-Type"] = "application/json"
        headers["branding"] = AppEnvironment.shared.current().branding()
        headers["scheme"] = AppEnvironment.shared.current().scheme()
        headers["language"] = LocaleUtils.getLanguage()
        headers["deviceId"] = AppEnvironment.shared.current().deviceId()
        // Relative endpoints are resolved against the server base URL
        endpoint = if (!endpoint.startsWith("http://") && !endpoint.startsWith("https://"))
            ServerConfig.baseUrl() + endpoint
        else
            endpoint
        endpoint = URI(endpoint).normalize().toString()
    }

    override fun doInBackground(vararg params: Any): Any {
        val http = HttpRequest(endpoint, headers)
        val additionalDataParams = post
        val params = HashMap<String, String>()
        // The local IP is sent in a separate map from the caller's post data.
        params["localip"] = NetworkUtils.localIpAddress()
        return http.execute(additionalDataParams, params)
    }

    companion object {
        private val headers = HashMap<String, String>()
    }
}

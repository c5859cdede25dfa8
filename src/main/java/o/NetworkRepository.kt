package o

import android.content.Context
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient
import o.MediaPlayerWrapper as ResourceLoader

class NetworkRepository(okHttpClient: OkHttpClient, scope: CoroutineScope, context: Context) {
    val defaultLoader = ResourceLoader(context, scope, okHttpClient)

    private val loaders = HashMap<String, ResourceLoader>()

    /**
     * Each player's current url is cleared before it is released (it is built again on its next
     * load). The default player is reset first.
     */
    fun reset() {
        defaultLoader.currentUrl = null
        defaultLoader.releasePlayer()
        loaders.values.forEach { loader ->
            loader.currentUrl = null
            loader.releasePlayer()
        }
    }

    companion object {

        /**
         * The mapper is created on the first access to value.
         */
        val objectMapper = lazy { jacksonObjectMapper() }

        /**
         * Throws IllegalStateException until instance has been assigned.
         */
        @JvmStatic
        fun defaultLoader(): ResourceLoader =
                (instance
                        ?: error("You have to setup the repository before accessing it using setup(context) method.")).defaultLoader

        var instance: NetworkRepository? = null
    }
}

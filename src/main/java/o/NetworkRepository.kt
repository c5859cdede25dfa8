package o

import android.content.Context
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient

class NetworkRepository(okHttpClient: OkHttpClient, scope: CoroutineScope, context: Context) {
    val defaultLoader = ResourceLoader(context, scope, okHttpClient)

    private val loaders = HashMap<String, ResourceLoader>()

    /**
     * Each loader's cachedValue is cleared before its load runs again. The default loader is reset
     * first.
     */
    fun reset() {
        defaultLoader.cachedValue = null
        defaultLoader.load()
        loaders.values.forEach { loader ->
            loader.cachedValue = null
            loader.load()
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

package app

import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import o.AppEnvironment
import o.AppServices
import o.BrandingConfig

/**
 * Rebranding: loads a brand key's app data (the branding GET of o.BrandingConfig) and
 * stores the key once it loaded. Callbacks run on the main thread.
 */
open class RebrandingRepository {

    interface Callback {
        fun onSuccess()
        fun onError()
    }

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    open fun loadBrand(key: String, callback: Callback) {
        scope.launch {
            if (BrandingConfig(key).fetch() is NetworkResult.Success<*>) callback.onSuccess() else callback.onError()
        }
    }

    open fun saveBrand(key: String) {
        AppEnvironment.setBranding(key)
    }

    companion object {
        @JvmStatic
        val instance: RebrandingRepository by lazy { RebrandingRepository() }
    }
}

/** The app's one RebrandingRepository (RebrandingPresenter's default). */
fun AppServices.rebrandingRepository(): RebrandingRepository = RebrandingRepository.instance

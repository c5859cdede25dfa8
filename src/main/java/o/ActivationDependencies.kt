package o

import android.content.SharedPreferences

/** What ActivationDataModel is built with: its (encrypted) preferences and the public-app code repository. */
object ActivationDependencies {

    private val repository by lazy { ActivationRepository() }

    @JvmStatic
    fun sharedPreferences(name: String): SharedPreferences = AppServices.getPreferences(name)

    @JvmStatic
    fun repository(): ActivationRepository = repository
}

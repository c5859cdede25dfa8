package o

import android.content.Context
import android.content.SharedPreferences

/** What ActivationDataModel is built with: its preferences and the public-app code repository. */
object ActivationDependencies {

    private val repository by lazy { ActivationRepository() }

    /** The app's preferences file of [name] (the public-app code it caches is no secret). */
    @JvmStatic
    fun sharedPreferences(name: String): SharedPreferences =
        MainApplication.context.getSharedPreferences(name, Context.MODE_PRIVATE)

    @JvmStatic
    fun repository(): ActivationRepository = repository
}

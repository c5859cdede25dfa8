package o

import android.content.Context

/**
 * The app's settings holder (AppComponents sets it up with the application context): the screen
 * settings the views read. Java reads AppConfig.INSTANCE, Kotlin AppConfig.instance.current().
 */
object AppConfig {

    /** The settings of this build. */
    class Settings(
        private val keepsCurrentOrientation: Boolean = false,
        private val bottomNavigationDisabled: Boolean = false
    ) {
        /** The scanner keeps the device's orientation instead of turning to portrait. */
        fun keepsCurrentOrientation(): Boolean = keepsCurrentOrientation

        fun isBottomNavigationDisabled(): Boolean = bottomNavigationDisabled

        fun branding(): String = AppEnvironment.branding()

        fun scheme(): String = AppEnvironment.scheme()

        fun deviceId(): String = AppEnvironment.deviceId()
    }

    private var settings = Settings()

    @JvmStatic
    val instance: AppConfig get() = this

    @JvmStatic
    fun getInstance(context: Context): AppConfig = this

    fun current(): Settings = settings

    fun settings(): Settings = settings

    fun isBottomNavigationDisabled(): Boolean = settings.isBottomNavigationDisabled()
}

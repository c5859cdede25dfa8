package o

import com.prirero.android.helpers.ContrastModeHelper

/** The app's contrast mode colours as a Compose screen provides them (LocalContrastModeColor). */
object AppReactiveColors {
    @JvmStatic
    val current: ContrastModeHelper get() = AppServices.contrastModeHelper()
}

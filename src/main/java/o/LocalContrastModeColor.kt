package o

import androidx.compose.runtime.staticCompositionLocalOf
import com.prirero.android.helpers.ContrastModeHelper

/** The contrast mode colours for the screen being composed (the app's ContrastModeHelper). */
val LocalContrastModeColor = staticCompositionLocalOf<ContrastModeHelper> { ContrastModeHelper.instance }

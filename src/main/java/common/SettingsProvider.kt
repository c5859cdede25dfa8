package common

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The app's feature switches as they stand now. Compose blocks (the Compose home feed for
 * "blocks_list_nav") are off until a setting turns them on.
 */
object SettingsProvider {

    class Settings(private val composeBlocksEnabled: Boolean = false) {
        fun isComposeBlocksEnabled(): Boolean = composeBlocksEnabled
    }

    @JvmStatic
    val settings: MutableStateFlow<Settings> = MutableStateFlow(Settings())
}

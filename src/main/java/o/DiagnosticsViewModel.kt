/*
 * Holds the diagnostics screen's sections in a state flow and turns row events into preference
 * writes, data server override changes and one-time screen events. Construction first applies the
 * stored override and then builds the sections. Every event handled by onEvent writes what it
 * needs and then rebuilds all sections through refresh, so each row reads its value back from the
 * preferences. Screen events go through a buffered channel exposed with receiveAsFlow, so each
 * event reaches one collector once.
 */
package o

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.preference.PreferenceManager
import app.AppLog
import com.prirero.android.ui.diagnostics.DiagnosticsKey
import common.BuildInfo
import core.AppInfo
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import o.DiagnosticsSection as DiagnosticsEntry

/**
 * The diagnostics screen's state: the sections of rows o.DiagnosticsActivity lists, the switches kept in the
 * default preferences under their key names (where AppLockManager reads DisableAppLock and AppLog its debugging flag),
 * the data server override (o.ServerConfig.overrideDsUrl) and the one-time screen events.
 */
class DiagnosticsViewModel(application: Application) : AndroidViewModel(application), DiagnosticsSource {

    /**
     * The switches are stored under the DiagnosticsKey enum name, so renaming a key stops its
     * stored value from being read.
     */
    private val prefs = PreferenceManager.getDefaultSharedPreferences(application)

    /**
     * Empty only until the refresh in init replaces it.
     */
    private val state = MutableStateFlow<List<DiagnosticsEntry>>(emptyList())

    /** The sections shown (built by [refresh]). */
    val entryState: StateFlow<List<DiagnosticsEntry>> get() = state

    /**
     * trySend never suspends. If this buffer is full, the send fails and that event is not
     * delivered.
     */
    private val eventChannel = Channel<StatusEvent>(Channel.BUFFERED)

    /** Events the screen handles once each (snackbar messages, screens to open, device status, notifications). */
    val events: Flow<StatusEvent> = eventChannel.receiveAsFlow()

    init {
        // Runs before refresh so ServerConfig already carries the stored override when the data
        // server row is built.
        applyDsOverride()
        refresh()
    }

    override fun entries(): StateFlow<List<DiagnosticsEntry>> = state

    /**
     * A default that is not a Boolean, such as null, falls back to false.
     */
    override fun isEnabled(key: DiagnosticsKey, default: Any?): Boolean = prefs.getBoolean(key.name, default as? Boolean ?: false)

    override fun refresh() {
        val build = BuildInfo.instance
        val app = listOf(
            DiagnosticsRow.DataRow(DiagnosticsKey.AppVersion, "Version", build.fullVersion()),
            DiagnosticsRow.DataRow(DiagnosticsKey.AppBranding, "Branding", AppEnvironment.branding()),
            DiagnosticsRow.DataRow(DiagnosticsKey.AppId, "App id", AppInfo.instance.getAppId()),
        )
        // The default URL always comes first. A stored DsUrl is added only when it is non-null and
        // differs from the default, so a stored value equal to the default gives a one-item list.
        val dsUrls = listOf(ServerConfig.DEFAULT_BASE_URL) +
            listOfNotNull(prefs.getString(DiagnosticsKey.DsUrl.name, null)).filter { it != ServerConfig.DEFAULT_BASE_URL }
        val server = listOf(
            toggle(DiagnosticsKey.OverrideDsUrlEnabled, "Override data server URL"),
            DiagnosticsRow.DropdownRow(DiagnosticsKey.DsUrl, "Data server", ServerConfig.baseUrl(), dsUrls),
        )
        val debugging = listOf(
            toggle(DiagnosticsKey.ShowScan, "Show scan"),
            toggle(DiagnosticsKey.AdminMode, "Admin mode"),
            toggle(DiagnosticsKey.DisableAppLock, "Disable app lock"),
            toggle(DiagnosticsKey.EnableDebugging, "Enable debugging"),
        )
        val actions = listOf(
            DiagnosticsRow.ClickableRow(DiagnosticsKey.AppSettings, "App settings"),
            DiagnosticsRow.ClickableRow(DiagnosticsKey.ReloadNotifications, "Reload notifications"),
            DiagnosticsRow.ClickableRow(DiagnosticsKey.CreateDeviceStatusDoc, "Send device status"),
        )
        // The order of this list is the order of the sections on screen.
        state.value = listOf(
            DiagnosticsEntry("App", app),
            DiagnosticsEntry("Data server", server),
            DiagnosticsEntry("Debugging", debugging),
            DiagnosticsEntry("Actions", actions),
        )
    }

    /** A row's event (BooleanBinder, ContentTypeBinder, ConverterBinder). */
    fun onEvent(event: DiagnosticsEvent) {
        when (event) {
            is ToggleChangedEvent -> {
                // apply() writes to disk later but updates the in-memory preferences at once, so
                // applyDsOverride and refresh below already read the new value.
                prefs.edit().putBoolean(event.key.name, event.enabled).apply()
                if (event.key == DiagnosticsKey.OverrideDsUrlEnabled) applyDsOverride()
                if (event.key == DiagnosticsKey.EnableDebugging) AppLog.loadFlag()
            }
            is TextChangedEvent -> if (event.key == DiagnosticsKey.DsUrl) {
                // Storing the URL changes ServerConfig only while OverrideDsUrlEnabled is on, so
                // the snackbar shows the base URL actually in effect.
                prefs.edit().putString(DiagnosticsKey.DsUrl.name, event.text).apply()
                applyDsOverride()
                eventChannel.trySend(ValueEvent("Data server: " + ServerConfig.baseUrl()))
            }
            is KeySelectedEvent -> when (event.key) {
                // Opens the system details page for this app's own package.
                DiagnosticsKey.AppSettings -> eventChannel.trySend(ErrorEvent(
                    Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                        Uri.fromParts("package", getApplication<Application>().packageName, null))))
                DiagnosticsKey.ReloadNotifications -> eventChannel.trySend(ResetEvent)
                DiagnosticsKey.CreateDeviceStatusDoc -> eventChannel.trySend(DeviceStatusEvent)
                else -> {}
            }
        }
        // Runs after every event, even one that matched no branch, so all rows are rebuilt from
        // the preferences.
        refresh()
    }

    /**
     * The row's checked state comes from the stored preference, with false when none is stored.
     */
    private fun toggle(key: DiagnosticsKey, title: String) = DiagnosticsRow.CheckableRow(key, title, isEnabled(key, false))

    /** OverrideDsUrlEnabled + DsUrl -> ServerConfig.overrideDsUrl (null: the default base URL). */
    private fun applyDsOverride() {
        // Null whenever the toggle is off, even if a URL is stored. It is also null when the
        // toggle is on but no DsUrl was ever stored.
        ServerConfig.overrideDsUrl =
            if (isEnabled(DiagnosticsKey.OverrideDsUrlEnabled, false)) prefs.getString(DiagnosticsKey.DsUrl.name, null) else null
    }
}

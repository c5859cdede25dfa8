package o

import android.content.Intent
import com.prirero.android.ui.diagnostics.DiagnosticsKey

/** What the diagnostics rows report to o.DiagnosticsViewModel.onEvent (BooleanBinder, ContentTypeBinder, ConverterBinder). */
sealed class DiagnosticsEvent(val key: DiagnosticsKey)

/** A toggle row (DiagnosticsRow.CheckableRow) was switched. */
class ToggleChangedEvent(key: DiagnosticsKey, val enabled: Boolean) : DiagnosticsEvent(key)

/** A value was picked or typed for a row (DiagnosticsRow.DropdownRow). */
class TextChangedEvent(key: DiagnosticsKey, val text: String) : DiagnosticsEvent(key)

/** A link row (DiagnosticsRow.ClickableRow) was clicked. */
class KeySelectedEvent(key: DiagnosticsKey) : DiagnosticsEvent(key)

/** What the view model asks the screen to do, once each (DeviceStatusCollector). */
sealed class StatusEvent

/** Show [message] in the screen's snackbar. */
class ValueEvent(val message: String) : StatusEvent()

/** Open another screen: [data] is the intent the activity starts (app settings, the latest app build). */
class ErrorEvent(val data: Intent) : StatusEvent()

/** Send the device status document (models.DeviceStatus). */
object DeviceStatusEvent : StatusEvent()

/** Reload the scheduled local notifications (ResetManager). */
object ResetEvent : StatusEvent()

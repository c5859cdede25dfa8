package o

import app.EventRepository
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.lock.data.LockFieldType

/** The form that sets an event lock code (lock.event.set.SetLockFragment), as o.PasswordFieldValidator drives it. */
interface LockFormView {
    fun clearErrors()

    fun showError(field: LockFieldType?, message: String?)

    fun showToastMessage(message: String?)

    /** The code passed every check: it is saved and the form closes. */
    fun hideView()
}

/** Checks a new lock code and its confirmation (o.PasswordFieldValidator). */
interface LockPresenter {
    fun validate(password: String, confirmation: String)
}

/** A translation with format arguments, e.g. "%d attempts left". */
fun Translations.getFormattedString(key: String, vararg args: Any?): String = String.format(translate(key), *args)

fun Translations.format(key: String, vararg args: Any?): String = getFormattedString(key, *args)

/** The holder of the open event (AppServices.event, as eventHolder()). */
fun AppServices.currentSession(): AppServices = this

fun AppServices.eventRepository(): EventRepository = EventRepository.instance

/** Stores the event row again (insert or replace). */
suspend fun EventRepository.save(event: PrireRoEvent) = storeEvent(event)

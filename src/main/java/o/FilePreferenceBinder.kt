/*
 * Specializes PreferenceBinder around one file: the constructor builds the superclass's
 * orchestrator, mapper and host from its own arguments, and createDialogClosed threads that file
 * into the dialog-closed action.
 */
package o

import android.content.Context
import java.io.File
import java.util.concurrent.ExecutorService

class FilePreferenceBinder constructor(preference: PreferenceTarget, context: Context,
                                                          screen: ScreenHolder<Any>,
                                                          service: ExecutorService,
                                                          services: SharedServices,
                                                          private val file: File)
    : PreferenceBinder<Any>(FeatureStorageOrchestrator(preference, context, "rum", service, services), service,
        ScreenDataMapper(screen, DefaultDataMapper(0.toByte())), ListPreferenceHost.defaults(), services) {

    /**
     * Wraps a DialogClosedAction in BoundDialogResult; the cast throws if dialog() returns
     * anything that is not a StorageHandler.
     */
    override fun createDialogClosed(orchestrator: StorageOrchestrator, service: ExecutorService, mapper: DataMapper<Any>, host: ListPreferenceHost, services: SharedServices): DialogCloseResult<Any> {
        return BoundDialogResult(DialogClosedAction(
                orchestrator, mapper, host, dialog() as StorageHandler, services, file
        ), service, services)
    }
}

/*
 * Sends each serialized RUM event down one path chosen by its type. View events are written to the
 * file given at construction. Action, resource, error and long-task events are not written here;
 * instead they are reported to the current RUM monitor, but only when that monitor is an
 * EventAwareRumMonitor. Any other event type is ignored.
 */
package o

import com.datadog.android.rum.internal.monitor.EventType
import com.datadog.android.rum.model.ActionEvent
import com.datadog.android.rum.model.ErrorEvent
import com.datadog.android.rum.model.LongTaskEvent
import com.datadog.android.rum.model.ResourceEvent
import com.datadog.android.rum.model.ViewEvent
import java.io.File

class RumEventWriter(
    writeStrategy: WriteStrategy,
    reader: LogReader<Any>,
    networkInfoSource: NetworkInfoSource,
    logger: WriterLogger,
    settings: WriterSettings,
    private val file: File
) : RumEventWriterBase<Any>(writeStrategy, reader, networkInfoSource, logger, settings) {

    /**
     * byteArray is used only in the view branch; the other branches pass a field of the event to
     * onEvent.
     */
    override fun writeEvent(event: Any, byteArray: ByteArray) {
        when (event) {
            // VIEW: persisted to the file
            is ViewEvent -> {
                writer().write(file, byteArray, false, null)
            }
            // ACTION
            is ActionEvent -> {
                (RumMonitorHolder.current() as? EventAwareRumMonitor)?.onEvent(event.RatingCompat_2.read, EventType.ACTION)
            }
            // RESOURCE
            is ResourceEvent -> {
                (RumMonitorHolder.current() as? EventAwareRumMonitor)?.onEvent(event.MediaMetadataCompat_2.RemoteActionCompatParcelizer, EventType.RESOURCE)
            }
            // ERROR
            is ErrorEvent -> {
                // An error is skipped only when this flag is exactly true; false or null is still
                // reported, because the check is `!= true`.
                if (event.AudioAttributesImplBaseParcelizer_2.read != true) {
                    (RumMonitorHolder.current() as? EventAwareRumMonitor)?.onEvent(event.RatingCompat_2.AudioAttributesCompatParcelizer, EventType.ERROR)
                }
            }
            // LONG_TASK
            is LongTaskEvent -> {
                // The same value is reported either way. It goes as FROZEN_FRAME when the flag is
                // true, and as LONG_TASK when it is false or null.
                if (event.`MediaBrowserCompat$CustomActionResultReceiver`.RemoteActionCompatParcelizer == true) (RumMonitorHolder.current() as? EventAwareRumMonitor)?.onEvent(event.MediaMetadataCompat.write, EventType.FROZEN_FRAME)
                else (RumMonitorHolder.current() as? EventAwareRumMonitor)?.onEvent(event.MediaMetadataCompat.write, EventType.LONG_TASK)
            }
        }
    }
}

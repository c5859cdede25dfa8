/*
 * Filters log events through a wrapped mapper, keeping only events returned as the very same
 * object and logging each drop. ViewTagUpdater is a Runnable that stamps views with
 * System.nanoTime under one tag id, then clears a second tag id, skipping either step whose id is
 * View.NO_ID. LogStorage passes this wrapper and a LogEventSerializer into a persistence strategy
 * whose file orchestrator is given "logs".
 */
package app

import android.content.Context
import android.view.View
import com.datadog.android.log.model.LogEvent
import java.util.Locale
import java.util.concurrent.ExecutorService

// Passes events through the wrapped mapper and drops any event it returns as null or as a different instance.
class LogEventMapperWrapper(
    private val wrappedEventMapper: EventMapper<LogEvent>
) : EventMapper<LogEvent> {

    override fun map(value: LogEvent): LogEvent? {
        val mappedEvent = wrappedEventMapper.map(value)
        if (mappedEvent == null) {
            InternalLogger.log(
                Loggers.devLogger(),
                String.format(
                    Locale.US,
                    "LogEventMapper: the returned mapped object was null. This event will be dropped: %s",
                    value
                ),
                null,
                null,
                6
            )
            return null
        } else if (mappedEvent !== value) {
            // Compares by reference with !==, not equals, so a mapper that returns an equal copy
            // still gets the event dropped; the message prints the original event, not the copy.
            InternalLogger.log(
                Loggers.devLogger(),
                String.format(
                    Locale.US,
                    "LogEventMapper: the returned mapped object was not the same instance as the original object. This event will be dropped: %s",
                    value
                ),
                null,
                null,
                6
            )
            return null
        } else {
            return mappedEvent
        }
    }

    // Stamps each view with the current time under one tag id and clears a second tag id.
    class ViewTagUpdater constructor(
        @JvmField var config: ViewTagConfig,
        @JvmField var views: Array<View>
    ) : Runnable {

        override fun run() {
            // Reads both fields once into locals so the two loops use one config and one array
            // even if the public vars are reassigned during the run.
            val data = views
            val config = config
            if (config.timestampTagId != View.NO_ID) {
                for (view in data) {
                    view.setTag(config.timestampTagId, System.nanoTime())
                }
            }
            // Runs after stamping, so if both ids are equal the tag ends up null rather than
            // holding the timestamp.
            if (config.clearedTagId != View.NO_ID) {
                val length = data.size
                var i = 0
                while (i < length) {
                    data[i].setTag(config.clearedTagId, null)
                    ++i
                }
            }
        }
    }

    class LogStorage(storageConfig: StorageConfig,
                context: Context,
                executorService: ExecutorService,
                internalLogger: InternalLogger,
                logEventMapper: EventMapper<LogEvent>) : PersistenceStrategy<LogEvent>(

        FeatureFileOrchestrator(storageConfig, context, "logs", executorService, internalLogger), executorService, MapperSerializer(
                LogEventMapperWrapper(logEventMapper),
                LogEventSerializer()), BatchFormat.defaultFormat(), Loggers.sdkLogger())
}

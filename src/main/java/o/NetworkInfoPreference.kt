package o

import android.content.Context
import com.datadog.android.core.model.NetworkInfo
import java.io.File
import java.util.concurrent.ExecutorService

/**
 * Keeps [NetworkInfo] in the `network_information` files of the NDK crash report directories.
 */
class NetworkInfoPreference(
    context: Context,
    systemInfo: SystemInfoSource,
    executor: ExecutorService,
    preferenceManager: PreferenceStore,
    internalLogger: InternalLogger
) : ItemFileWriter<NetworkInfo>(
    NetworkInfoFilter(
        systemInfo,
        FileTargets.SingleFile(
            File(
                File(context.filesDir, "ndk_crash_reports_intermediary"),
                "network_information"
            )
        ),
        FileTargets.SingleFile(
            File(
                File(context.filesDir, "ndk_crash_reports"),
                "network_information"
            )
        ),
        DataMigrator(
            preferenceManager,
            executor,
            internalLogger
        )
    ),
    NetworkInfoSerializer(),
    preferenceManager,
    internalLogger
)

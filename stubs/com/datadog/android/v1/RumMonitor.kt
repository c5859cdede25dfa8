// Stand-in for the Datadog SDK 1.x RUM feature and monitor (RumFeature, RumMonitor.Builder, NoOpRumMonitor,
// DatadogRumMonitor, GlobalRum) that o/RumInitializer uses under the app's names in package o; the served 3.x has
// another API. The monitor keeps its session settings and writes RUM events to the feature's in-memory batch.
package o

import android.os.Handler
import com.datadog.android.plugin.Feature
import java.util.concurrent.atomic.AtomicBoolean

/** The RUM feature: whether it is started and what its monitors use. */
object RumFeatureState {
    val initialized = AtomicBoolean(false)
    private var settings: Map<String, Any?> = emptyMap()

    /** The batch RUM events are written to (the SDK's dd-rum-v1 files). */
    val persistenceStrategy = Persistence()

    class Persistence {
        private val events = java.util.Collections.synchronizedList(ArrayList<Any>())
        fun getWriter(): (Any) -> Unit = { events.add(it) }
        fun written(): List<Any> = ArrayList(events)
    }

    /** A measured value (CPU ticks, memory, frame rate) and its latest reading. */
    class VitalMonitor {
        @Volatile
        var lastValue: Double = Double.NaN
    }

    private val cpu = VitalMonitor()
    private val memory = VitalMonitor()
    private val frameRate = VitalMonitor()

    fun initialize(configuration: RumConfiguration) {
        val rum = configuration.features[Feature.RUM] ?: return
        settings = rum
        initialized.set(true)
    }

    fun cpuVitalMonitor() = cpu
    fun memoryVitalMonitor() = memory
    fun frameRateVitalMonitor() = frameRate

    /** Whether events are tracked while no activity is shown. */
    fun backgroundEventTracking(): Boolean = settings["trackBackgroundEvents"] == true
}

/** What RUM events go to. */
interface SessionMonitor {
    /** The settings of a new monitor: the share of sessions kept (percent) and who hears of new sessions. */
    class ConfigBuilder {
        var sampleRate: Float = 100f
        var listener: ((String) -> Unit)? = null
    }
}

/** The monitor while RUM is off: it keeps nothing. */
class NoOpSessionMonitor : SessionMonitor

/** The monitor of a started RUM feature, over [writer], with its callbacks on [handler]. */
class DefaultSessionMonitor(
    val applicationId: String,
    val sampleRate: Float,
    val backgroundEventTracking: Boolean,
    val writer: (Any) -> Unit,
    val handler: Handler,
    val hostDetector: (String) -> Boolean,
    val cpuVitalMonitor: RumFeatureState.VitalMonitor,
    val memoryVitalMonitor: RumFeatureState.VitalMonitor,
    val frameRateVitalMonitor: RumFeatureState.VitalMonitor,
    val timeProvider: () -> Long,
    val listener: ((String) -> Unit)?,
) : SessionMonitor

/** The app's one monitor. */
object GlobalRum {
    @Volatile
    var monitor: SessionMonitor = NoOpSessionMonitor()
        private set
    private val registered = AtomicBoolean(false)

    /** Makes [monitor] the app's monitor unless one is registered already; true when it was. */
    fun registerIfAbsent(monitor: SessionMonitor): Boolean {
        if (!registered.compareAndSet(false, true)) return false
        this.monitor = monitor
        return true
    }
}

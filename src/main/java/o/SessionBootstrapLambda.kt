/*
 * Loads one event on a coroutine scope. It validates the event, fetches session, user and
 * bootstrap data at the same time with one shared header map, then applies each result to the
 * event and to app-wide state before calling onSuccess. A failed fetch ends the run, and onError
 * fires only while the errorReported flag from requestParams is still unset. The companion
 * rebuilds strings from its class tables through helpers found by reflection, and those strings
 * are the map keys used in the nav override and config steps.
 */
package o

import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import o.ClassResolver as ClassLookup
import com.prirero.android.domain.data.model.Session
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.data.model.User
import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.models.DeviceStatus
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import java.util.LinkedHashMap
import java.util.UUID

/**
 * onError receives the failure and, for network errors, the HTTP code (null for validation
 * failures); onSuccess receives the same event object after all state has been applied.
 */
class SessionBootstrapLambda(
    private val event: PrireRoEvent,
    private val nodeInfo: NodeInfo,
    private val requestParams: EventBootstrapper,
    private val onError: Function2<Throwable, Int?, Unit>,
    private val onSuccess: Function1<PrireRoEvent, Unit>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // The node info is set before validation, so the validator sees it.
        this.event.nodeInfo = this.nodeInfo
        var proceed = true
        // The validator calls back when the event must not be loaded.
        requestParams.eventValidator().validate(this.event) {
            // The run stops here only if the validator calls this lambda before validate returns.
            proceed = false
            this.onError.invoke(IllegalStateException(), null)
        }
        if (!proceed) {
            return
        }
        val string = this.event.nodeUrl
        val eId = this.event.eid
        val PID = this.event.pid
        val linkedHashMap = LinkedHashMap<String, Any>()
        // Server auth headers go in first, so the User-Agent and jailbroken entries below replace
        // any server entries with the same names.
        linkedHashMap.putAll(this.event.serverAuthHeaders)
        linkedHashMap["User-Agent"] = AppEnvironment.instance().userAgent()
        linkedHashMap["jailbroken"] = AppEnvironment.isJailbroken()
        DeviceStatus.updateDeviceStatusDocument()
        // All three requests start before any await, so they run at once inside the scope and
        // share the header map, which invoke does not change afterwards.
        val async = coroutineScope.async { requestParams.fetchSession(string, eId, linkedHashMap) }
        val async2 = coroutineScope.async { requestParams.fetchUser(string, eId, PID, linkedHashMap) }
        val async3 = coroutineScope.async { requestParams.fetchBootstrapData(string, eId, linkedHashMap) }
        val networkResultSession = async.await()
        val networkResultUser = async2.await()
        val networkResultErrorCountThresholds = async3.await()
        // A session or user result that is neither Success nor Error lets the run go on; only
        // Error stops it.
        if (networkResultSession is NetworkResult.Success<*>) {
            this.event.sessionData = networkResultSession.data as Session
        }
        if (networkResultSession is NetworkResult.Error) {
            val exception = networkResultSession.exception
            val httpCode = networkResultSession.httpCode
            // getAndSet(true) returns the earlier value, so onError fires only for the first
            // failure reported through this flag, but the method returns either way.
            val custom = this.requestParams.errorReported()
            if (!custom.getAndSet(true)) {
                this.onError.invoke(exception, httpCode)
            }
            return
        }
        if (networkResultUser is NetworkResult.Success<*>) {
            val user = networkResultUser.data as User
            this.event.user = user
            EventBootstrapper.applyUser(this.event, user)
        }
        if (networkResultUser is NetworkResult.Error) {
            val exception2 = networkResultUser.exception
            val httpCode2 = networkResultUser.httpCode
            val custom2 = this.requestParams.errorReported()
            if (!custom2.getAndSet(true)) {
                this.onError.invoke(exception2, httpCode2)
            }
            return
        }
        // The bootstrap result is stricter: anything but Success ends the run, though only an
        // Error calls onError.
        if (networkResultErrorCountThresholds !is NetworkResult.Success<*>) {
            if (networkResultErrorCountThresholds is NetworkResult.Error) {
                val exception3 = networkResultErrorCountThresholds.exception
                val httpCode3 = networkResultErrorCountThresholds.httpCode
                val custom3 = this.requestParams.errorReported()
                if (!custom3.getAndSet(true)) {
                    this.onError.invoke(exception3, httpCode3)
                }
            }
            return
        }
        // The cast is unchecked, so the key and value types are not verified until entries are
        // read.
        @Suppress("UNCHECKED_CAST")
        val bootstrapData = networkResultErrorCountThresholds.data as Map<String, Any>
        this.event.bootstrapData = bootstrapData
        // The event is saved with its bootstrap data before analytics and navs are set up.
        requestParams.eventRepository().save(this.event)
        val analytics = requestParams.analyticsSettings()
        // A missing or non-String endpoint becomes null, and a missing or non-Boolean
        // error_reporting value turns reporting off.
        analytics.endpoint = bootstrapData["analytics_endpoint"] as? String
        // Each run gets a fresh random analytics session id.
        analytics.sessionId = UUID.randomUUID().toString()
        requestParams.errorReporter().setEnabled((bootstrapData["error_reporting"] as? Boolean) ?: false)
        @Suppress("UNCHECKED_CAST")
        val map = bootstrapData["navs"] as MutableMap<String, Map<String, Any>>
        val eventConfig = this.event.eventConfig
        val wrapper = requestParams.loadNavOverrides(this.event, eventConfig)

        if (wrapper != null) {
            // The override's id is read from the empty-string key first and then from nav_id, and
            // it must be a String or the override is skipped.
            var navId = wrapper[""]
            if (navId == null) {
                navId = wrapper["nav_id"]
            }
            val id = navId as? String
            if (id != null) {
                // The existing nav for that id is copied and the override entries win. For
                // example, nav {a:1, b:2} with override {b:3, nav_id:"x"} gives {a:1, b:3,
                // nav_id:"x"}. With no nav for the id, the merge starts from an empty map.
                val mutableMap = map[id]?.toMutableMap() ?: LinkedHashMap()
                mutableMap.putAll(wrapper)
                // These values, built from platform calls, are the arguments decodeString needs to
                // rebuild the key under which the merged map is stored; that key need not equal
                // id.
                val seed = ((ViewConfiguration.getLongPressTimeout() shr 16) + 99).toShort()
                val offset = -1051969538 - Color.red(0)
                val mask = View.MeasureSpec.getSize(0).toByte()
                val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val lengthKey = -40 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1)
                val maxVolume = AudioTrack.getMaxVolume()
                val stepKey = -1714681258 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)
                val decoded = arrayOfNulls<Any>(1)
                decodeString(seed, offset, mask, lengthKey, stepKey, decoded)
                map[(decoded[0] as String).intern()] = mutableMap
            }
        }
        // The bootstrap store is updated before the navs reach the environment and before the
        // event is registered.
        requestParams.bootstrapStore().update(bootstrapData)
        AppEnvironment.instance().updateNavs(map)
        EventBootstrapper.registerEvent(this.event)
        // A second decoded key selects the bootstrap entry that goes to applyConfig; that entry
        // must be a map or the cast fails.
        val seed = (Process.getGidForName("") - 67).toShort()
        val uptime = SystemClock.elapsedRealtime()
        val offset = -1051969529 - (if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1)
        val complex = TypedValue.complexToFloat(0)
        val mask = (if (complex > 0.0f) 1 else if (complex == 0.0f) 0 else -1).toByte()
        val lengthKey = MotionEvent.axisFromString("") - 39
        val stepKey = Gravity.getAbsoluteGravity(0, 0) - 1714681253
        val decoded = arrayOfNulls<Any>(1)
        decodeString(seed, offset, mask, lengthKey, stepKey, decoded)
        @Suppress("UNCHECKED_CAST")
        EventBootstrapper.applyConfig(bootstrapData[(decoded[0] as String).intern()] as Map<String, Any>)
        // The event is marked ready and refreshed before onSuccess, so callers get it fully set
        // up.
        EventBootstrapper.onEventReady(this.event)
        EventRefresher.instance.refresh()
        this.onSuccess.invoke(this.event)
    }

    companion object {
        @JvmField
        val nameBytes: ByteArray = byteArrayOf()
        const val NAME_SEED = 3
        /**
         * The tables and keys below are the shared inputs of decodeString; byteTable takes
         * priority over shortTable whenever it is not null.
         */
        private var shortTable: ShortArray? = null
        private var tableOffsetKey = -1700116909
        private var builderKey = -1037404088
        private var byteTable: ByteArray? = byteArrayOf()
        private var baseKey = -1541829002

        // Rebuilds a string from the class tables; the arguments pick the entry and its length.
        private fun decodeString(seed: Short, offset: Int, mask: Byte, lengthKey: Int, stepKey: Int, out: Array<Any?>) {
            // The state carries the read index, loop position and the previous and current
            // characters between this method and the reflective append helper.
            val state = CipherState()
            val builder = StringBuilder()
            val ratingKey = baseKey
            var length = try {
                val args = arrayOf<Any?>(lengthKey, ratingKey)
                val classId = -16776718 - Color.rgb(0, 0, 0)
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                // The class found here supplies a static two-int method that gives the string
                // length; a result of -1 means the length must be read from a table.
                val cls = ClassLookup.find(
                    classId,
                    (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 3,
                    (TextUtils.lastIndexOf("", '0', 0, 0) + 1).toChar()
                ) as Class<*>
                val first = (NAME_SEED - 4).toByte()
                val second = (-first).toByte()
                cls.getMethod(
                    decodeMethodName(first, second.toShort(), (second - 1).toByte().toInt()),
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType
                ).invoke(null, *args) as Int
            } catch (e: Throwable) {
                // Reflective calls wrap failures in InvocationTargetException, so rethrowing the
                // cause surfaces the helper's own exception.
                throw e.cause ?: e
            }
            val fromTable = if (length == -1) 1 else 0
            // This branch runs only for the -1 length marker; otherwise the helper's value is used
            // as is.
            if (fromTable != 0) {
                var table = byteTable
                if (table != null) {
                    val size = table.size
                    val copy = ByteArray(size)
                    var index = 0
                    while (index < size) {
                        val value = table[index]
                        val converted = try {
                            val args = arrayOf<Any?>(value.toInt())
                            val classId = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 1064
                            val variant = 19 - View.MeasureSpec.getMode(0)
                            val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
                            (ClassLookup.find(
                                classId, variant,
                                (34529 - (if (timeout < 0L) -1 else if (timeout == 0L) 0 else 1)).toChar()
                            ) as Class<*>).getMethod("", Int::class.javaPrimitiveType).invoke(null, *args) as Byte
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        copy[index] = converted
                        index++
                    }
                    table = copy
                }
                if (table != null) {
                    val bytes = byteTable
                    val offsetKey = tableOffsetKey
                    // The helper turns offset and tableOffsetKey into the index of the stored
                    // length byte.
                    val position = try {
                        val args = arrayOf<Any?>(offset, offsetKey)
                        val cls = ClassLookup.find(
                            498 - (ViewConfiguration.getLongPressTimeout() shr 16),
                            (Process.myPid() shr 22) + 3,
                            ((Process.getThreadPriority(0) + 20) shr 6).toChar()
                        ) as Class<*>
                        val first = (NAME_SEED - 4).toByte()
                        val second = (-first).toByte()
                        cls.getMethod(
                            decodeMethodName(first, second.toShort(), (second - 1).toByte().toInt()),
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType
                        ).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // The length is the stored byte, unmasked with the shared constant, plus the
                    // unmasked baseKey, cut to a byte, so it lies between -128 and 127.
                    length = ((bytes!![position].toLong() xor 0x697ff95a4198e51L).toInt().toByte()
                            + (baseKey.toLong() xor 0x697ff95a4198e51L).toInt()).toByte().toInt()
                } else {
                    // Without a byte table, the length comes from shortTable at offset plus the
                    // unmasked tableOffsetKey and is cut to a short.
                    length = ((shortTable!![offset + (tableOffsetKey.toLong() xor 0x697ff95a4198e51L).toInt()]
                            .toLong() xor 0x697ff95a4198e51L).toInt().toShort()
                            + (baseKey.toLong() xor 0x697ff95a4198e51L).toInt()).toShort().toInt()
                }
            }
            // A length of zero or less skips decoding and yields an empty string.
            if (length > 0) {
                val start = offset + length - 2 + (tableOffsetKey.toLong() xor 0x697ff95a4198e51L).toInt()
                val extra = if (fromTable != 0) 1 else 0
                // Reading starts near the end of the entry and moves down; table lengths add one
                // more step.
                state.index = start + extra
                val appendKey = builderKey
                val result = try {
                    // The helper gets the state, stepKey, builderKey and builder, and its result
                    // must be a StringBuilder; state.current is then appended as the first
                    // character.
                    val args = arrayOf<Any?>(state, stepKey, appendKey, builder)
                    val classId = TextUtils.lastIndexOf("", '0', 0) + 436
                    val cpuTime = Process.getElapsedCpuTime()
                    val cls = ClassLookup.find(
                        classId,
                        (if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1) + 16,
                        Gravity.getAbsoluteGravity(0, 0).toChar()
                    ) as Class<*>
                    val first = (NAME_SEED - 4).toByte()
                    val second = (first + 1).toByte()
                    cls.getMethod(
                        decodeMethodName(first, second.toShort(), second.toInt()),
                        Any::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Any::class.java
                    ).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (result as StringBuilder).append(state.current)
                state.previous = state.current
                var table = byteTable
                if (table != null) {
                    val size = table.size
                    val copy = ByteArray(size)
                    for (index in 0 until size) {
                        copy[index] = (table[index].toLong() xor 0x697ff95a4198e51L).toInt().toByte()
                    }
                    table = copy
                }
                val hasTable = if (table != null) 1 else 0
                // Position counts from 1, so length characters are produced in total, including
                // the first.
                state.position = 1
                while (state.position < length) {
                    if (hasTable != 0) {
                        val bytes = byteTable
                        val value = (bytes!![state.index--].toLong() xor 0x697ff95a4198e51L).toInt().toByte()
                        // Each character is the previous code plus ((value + seed) cut to a byte,
                        // xor mask). For example, previous 65, value 1, seed 2 and mask 0 give 68.
                        state.current = (state.previous.code + ((value + seed).toByte().toInt() xor mask.toInt())).toChar()
                    } else {
                        val value = (shortTable!![state.index--].toLong() xor 0x697ff95a4198e51L).toInt().toShort()
                        state.current = (state.previous.code + ((value + seed).toShort().toInt() xor mask.toInt())).toChar()
                    }
                    builder.append(state.current)
                    state.previous = state.current
                    state.position++
                }
            }
            // The result goes out through the one-slot array instead of a return value.
            out[0] = builder.toString()
        }

        /**
         * Builds length count*3+1: the first byte is 99 - 2*base, and each later byte adds the
         * next nameBytes entry to the running value. With count 0 the result has one byte and
         * returns before nameBytes is read.
         */
        private fun decodeMethodName(start: Byte, base: Short, count: Int): String {
            var position = start + 4
            var value = 99 - base * 2
            val size = count * 3 + 1
            val bytes: ByteArray? = nameBytes
            val out = ByteArray(size)
            val last = size - 1
            var index = 0
            if (bytes == null) {
                // With no table, the first byte becomes position + last instead.
                value = position + last
            }
            while (true) {
                position++
                out[index] = value.toByte()
                val next = index + 1
                if (index == last) {
                    // ISO-8859-1 maps each byte to the char with the same code, so no byte is
                    // lost.
                    return String(out, Charsets.ISO_8859_1)
                }
                val b = bytes!![position]
                index = next
                value = b + value
            }
        }
    }
}

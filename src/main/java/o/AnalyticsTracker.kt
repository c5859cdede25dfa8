/*
 * Routes analytics events through one shared tracker. attach() puts a fixed default listener next
 * to any others and attaches them all to a context. register() validates an event, drops it when
 * the current user opted out, and hands it to the event queue or the listeners. Timed events go
 * through onEvent, which treats the first and second call with the same hash code as a start and
 * end pair and measures the gap with EventTimer. Listeners exist only between attach and flush;
 * flush empties the list, so attach must run again before listeners see events.
 */
package o

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.SparseArray
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.core.content.PermissionChecker
import com.prirero.android.utils.analytics.events.PrireRoAnalyticsEvent
import o.Logger as AnalyticsLogger

/**
 * Analytics router.
 *
 * Dispatches events to the event queue and the registered listeners.
 */
class AnalyticsTracker private constructor() {
    /**
     * Set to true by attach, then ANDed with each listener's attach result; flush leaves it
     * unchanged, and isRunning reports it.
     */
    private var allowed: Boolean = false
    var label: String? = null
    var category: String? = null
    /**
     * attach adds the default listener here once, and flush stops the listeners and empties the
     * list.
     */
    private val listeners: ArrayList<AnalyticsListener> = ArrayList()

    private val defaultListener = MixpanelAnalyticsService()
    /**
     * Receives PrireRoAnalyticsEvent instances and the wrapped payloads of convertible events;
     * plain events never reach it.
     */
    private val itemHandler = EventQueue()

    /**
     * Last event used for tracking events with a sense of time.
     */
    var lastEvent: MarkerEvent? = null

    /**
     * Pending events mapped by the hash code of the event starter.
     */
    var pending: SparseArray<TimedEvent> = SparseArray()

    /** The pending timed events and the last marker under the names ComponentManager clears them by (app to background). */
    val mLoadPaths: SparseArray<TimedEvent> get() = pending
    /**
     * Setting this to null drops the marker, so the next begin event in onEvent closes no earlier
     * timing.
     */
    var mLoadPathsExecutor: MarkerEvent?
        get() = lastEvent
        set(value) { lastEvent = value }

    /** Lifecycle observers tied to the tracker (ComponentManager: the data sources' foreground observer). */
    private val observers = mutableSetOf<Any>()

    /**
     * Checks membership in observers only; the tracker itself never calls into the set.
     */
    fun isRegistered(observer: Any): Boolean = observers.contains(observer)

    fun unregister(observer: Any) {
        observers.remove(observer)
    }

    /**
     * Attach event listener
     * @param context context passed to the listeners.
     * @return true if ALL sub-listeners attached correctly.
     */
    fun attach(context: Context?): Boolean {
        // A null context returns false before allowed or the listener list changes.
        if (context == null) {
            return false
        }

        allowed = true

        // The contains check keeps the default listener from being added twice when attach runs
        // again.
        if (!listeners.contains(defaultListener)) {
            listeners.add(defaultListener)
        }

        for (listener in listeners) {
            // && short-circuits, so once a listener fails, later listeners are not attached at
            // all; with listeners [A, B] and A failing, B.attach never runs and the result is
            // false.
            allowed = allowed && listener.attach(context)
        }

        return allowed
    }

    /**
     * Flush and Stop event listeners
     */
    fun flush(): Boolean {
        var result = true
        for (listener in listeners) {
            // The same short-circuit applies to stop(), but clear() still removes every listener,
            // stopped or not.
            result = result && listener.stop()
        }
        listeners.clear()
        return result
    }

    /**
     * Validates and dispatches an event unless the user opted out of tracking.
     * @param event analytics event.
     */
    fun register(event: AnalyticsEvent?): Boolean {
        // validate runs the integrity step first, so this call can throw as well as return false.
        if (!validate(event)) {
            return false
        }

        if (doNotTrack()) {
            return false
        }

        // validate has already returned false for null, so the event is non-null here.
        dispatch(event!!)
        return true
    }

    /**
     * Resolves the time part of a timed event.
     *
     * The first call for an event closes the timing of the last event, stores the event
     * as pending and starts its timer. The second call removes it from the pending events
     * and dispatches it with the elapsed time in seconds.
     */
    fun onEvent(event: TimedAnalyticsEvent) {
        // The pair is found by hashCode, so the start and end calls must pass events with equal
        // hash codes; two unrelated events that collide would be paired.
        val key: Int = event.hashCode()
        if (pending.indexOfKey(key) < 0) {
            // This is a begin event.
            val reference: AnalyticsEvent? = lastEvent
            if (reference != null) {
                // Compute time up to this point.
                val timespan: Long = EventTimer
                    .elapsed(reference.hashCode().toString()) / 1000L
                if (reference.params != null && timespan != 0L) {
                    (reference.params as TimingParams).duration = timespan
                    dispatch(reference)
                }

                // The marker is cleared whether or not it was dispatched.
                lastEvent = null
            }

            pending.put(key, event)
            // The timer key is the same hash-code string that elapsed() reads on the end call.
            EventTimer.start(key.toString())

            return
        }

        // end event
        val pendingEvent = pending.get(key)
        // Removing the key before dispatching means a third call with the same event starts a new
        // pair.
        pending.delete(key)

        val startEvent: AnalyticsEvent = pendingEvent as TimedAnalyticsEvent
        val timespan: Long = EventTimer.elapsed(startEvent.hashCode().toString()) / 1000L
        if (startEvent.params != null && timespan != 0L) {
            // Set event timing to timespan
            (startEvent.params as TimingParams).duration = timespan
            dispatch(startEvent)
        }
    }

    /**
     * trackEvent, track, isTrackable and shouldTrack are other names for register and for its two
     * checks without dispatching.
     */
    fun trackEvent(event: AnalyticsEvent?): Boolean = register(event)
    fun track(event: AnalyticsEvent?): Boolean = register(event)
    fun isTrackable(event: AnalyticsEvent?): Boolean = validate(event) && !doNotTrack()
    fun shouldTrack(event: AnalyticsEvent?): Boolean = isTrackable(event)

    /** Whether the app still lacks the permission [request] names (the request is then tracked and asked). */
    fun needsPermission(request: ContactsPermissionRequest): Boolean {
        // The result is kept in the companion field granted, which isGranted returns.
        granted = PermissionChecker.checkSelfPermission(MainApplication.context, request.permission) ==
                PermissionChecker.PERMISSION_GRANTED
        return !granted
    }

    /**
     * Notes that [request] was not granted. The tracker has no screen to ask from, and the contacts app's insert
     * screen the caller opens needs no permission of the app.
     */
    fun requestPermission(request: ContactsPermissionRequest) {
        // Only logs; nothing is requested or tracked here.
        AnalyticsLogger.info("Permission not granted: ${request.permission}")
    }

    /**
     * Publishes an event.
     */
    fun dispatch(event: AnalyticsEvent) {
        // PrireRoAnalyticsEvent instances go only to the queue, and no listener sees them.
        if (event is PrireRoAnalyticsEvent) {
            itemHandler.enqueue(event)
            return
        }

        // Convertible events reach both the queue (as a wrapped payload) and, below, every
        // listener.
        if (event is ConvertibleEvent) {
            itemHandler.enqueue(
                ConvertedEvent(
                    event.payload
                )
            )
        }

        for (listener in listeners) {
            listener.track(event)
        }
    }

    /**
     * @return true if event is passed validation.
     */
    fun validate(event: AnalyticsEvent?): Boolean {
        // Runtime integrity check: the computed values are cached with a timestamp and
        // recomputed once the timestamp is stale; differing values throw.
        run integrityCheck@{
            // Reads a stored timestamp through reflection; -1 marks it as never set, and otherwise
            // the value counts as stale once the result of a reflective clock call exceeds it by
            // more than 1905; any exception here becomes a bare RuntimeException.
            val stale: Boolean = try {
                val checkedAt = (ClassResolver.loadClass(
                    (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 111,
                    MotionEvent.axisFromString("") + 17,
                    (KeyEvent.getMaxKeyCode() shr 16).toChar()
                ) as Class<*>).getField(decodeFieldName(fieldNameKey[32], fieldNameKey[25], fieldNameKey[32]))
                    .getLong(null)
                if (checkedAt == -1L) {
                    true
                } else {
                    val clockClassName = arrayOfNulls<Any>(1)
                    decodeChars(charArrayOf(), ExpandableListView.getPackedPositionChild(0L) + 23, clockClassName)
                    val clockClass = Class.forName(clockClassName[0] as String)
                    val clockMethodName = arrayOfNulls<Any>(1)
                    decodeChars(charArrayOf(), 15 - (ViewConfiguration.getLongPressTimeout() shr 16), clockMethodName)
                    checkedAt + 1905L < clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
                }
            } catch (e: Exception) {
                throw RuntimeException()
            }

            val table: Array<*>
            // Fresh case: reuses the table already stored in a static field.
            if (!stale) {
                val tableHolder = ClassResolver.loadClass(
                    110 - KeyEvent.getModifierMetaStateMask().toByte(),
                    (ViewConfiguration.getTapTimeout() shr 16) + 16,
                    TextUtils.getTrimmedLength("").toChar()
                ) as Class<*>
                val key = fieldNameKey
                table = tableHolder.getField(decodeFieldName(key[25], key[32], key[25])).get(null) as Array<*>
            } else {
                // Stale case: gets a Context from a reflective static call and moves to its
                // application context; if there is none, the whole check is skipped and only the
                // event checks below run.
                val contextClassName = arrayOfNulls<Any>(1)
                decodeChars(charArrayOf(), 26 - TextUtils.indexOf("", "", 0), contextClassName)
                val contextClass = Class.forName(contextClassName[0] as String)
                val contextMethodName = arrayOfNulls<Any>(1)
                decodeChars(charArrayOf(), View.resolveSizeAndState(0, 0, 0) + 18, contextMethodName)
                var context = contextClass.getMethod(contextMethodName[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@integrityCheck
                }

                // Computes an int from this tracker through a reflective static call; on failure
                // the cause is rethrown, so callers see the called method's own exception rather
                // than the reflection wrapper.
                val checksum: Int = try {
                    val args = arrayOf<Any?>(this)
                    val classSeed = (stringSeed and 0x2f).toByte()
                    val classOffset = stringKey[25]
                    val classLength = stringKey[9]
                    val className = arrayOfNulls<Any>(1)
                    decodeString(classSeed, classOffset.toInt(), classLength.toShort(), className)
                    val checksumClass = Class.forName(className[0] as String)
                    val methodSeed = (-stringKey[35]).toByte()
                    val methodOffset = stringKey[9]
                    val methodName = arrayOfNulls<Any>(1)
                    decodeString(methodSeed, methodOffset.toInt(), methodOffset.toShort(), methodName)
                    checksumClass.getMethod(methodName[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }

                // Builds the table from the context, the checksum and the constant 4 through
                // another reflective static call, again rethrowing the cause on failure.
                table = try {
                    val args = arrayOf<Any?>(context, checksum, 4)
                    val classSeed = (classNameSeed and 3).toByte()
                    val classIndex = classNameKey[17]
                    val targetClass = Class.forName(decodeName(classSeed, classIndex, (classIndex + 1).toByte().toShort()))
                    val methodIndex = classNameKey[17]
                    val methodName = decodeName(methodIndex, (methodIndex + 1).toByte(), classNameKey[17].toShort())
                    val parameterTypes = arrayOfNulls<Class<*>>(3)
                    val typeSeed = stringKey[25]
                    val typeOffset = (-stringKey[32]).toByte()
                    val typeLength = stringKey[25]
                    val typeName = arrayOfNulls<Any>(1)
                    decodeString(typeSeed, typeOffset.toInt(), typeLength.toShort(), typeName)
                    parameterTypes[0] = Class.forName(typeName[0] as String)
                    parameterTypes[1] = Int::class.javaPrimitiveType
                    parameterTypes[2] = Int::class.javaPrimitiveType
                    targetClass.getMethod(methodName, *parameterTypes).invoke(null, *args) as Array<*>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }

                val tableHolder = ClassResolver.loadClass(
                    -16777105 - Color.rgb(0, 0, 0),
                    15 - android.os.Process.getGidForName(""),
                    AndroidCharacter.getMirror('0') - 48
                ) as Class<*>
                val key = fieldNameKey
                // Stores the new table so later calls within the fresh window take the cheaper
                // path above.
                tableHolder.getField(decodeFieldName(key[25], key[32], key[25])).set(null, table)

                // Records the current clock value as the new timestamp; this must follow the table
                // store so the next call finds both.
                val checkedAt: Long = try {
                    val clockClassName = arrayOfNulls<Any>(1)
                    decodeChars(charArrayOf(), 22 - (KeyEvent.getMaxKeyCode() shr 16), clockClassName)
                    val clockClass = Class.forName(clockClassName[0] as String)
                    val clockMethodName = arrayOfNulls<Any>(1)
                    decodeChars(charArrayOf(), View.MeasureSpec.makeMeasureSpec(0, 0) + 15, clockMethodName)
                    clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val timeHolder = ClassResolver.loadClass(
                    159 - AndroidCharacter.getMirror('0').code,
                    15 - ImageFormat.getBitsPerPixel(0),
                    (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar()
                ) as Class<*>
                val timeKey = fieldNameKey
                timeHolder.getField(decodeFieldName(timeKey[32], timeKey[25], timeKey[32])).set(null, checkedAt)
            }

            // Both table entries must be IntArray, and only their first elements are compared.
            val expected = (table[1] as IntArray)[0]
            val actual = (table[0] as IntArray)[0]
            // On a mismatch, two reflective calls receive the table, and then a RuntimeException
            // carrying the actual value is thrown, so validate never returns normally in this
            // case.
            if (actual != expected) {
                val results = ArrayList<Any?>()
                val first: Any? = try {
                    val args = arrayOf<Any?>(table)
                    (ClassResolver.loadClass(
                        (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 1172,
                        22 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                        KeyEvent.keyCodeFromString("").toChar()
                    ) as Class<*>).getMethod("AudioAttributesCompatParcelizer", Array<Any>::class.java)
                        .invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                results.add(first)
                val second: Any? = try {
                    val args = arrayOf<Any?>(table)
                    (ClassResolver.loadClass(
                        1172 - KeyEvent.normalizeMetaState(0),
                        22 - TextUtils.getOffsetBefore("", 0),
                        (KeyEvent.getModifierMetaStateMask().toByte() + 1).toChar()
                    ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java)
                        .invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                results.add(second)
                throw RuntimeException(actual.toString())
            }
        }

        // These event checks are reached only when the integrity step passed or was skipped.
        if (event == null) {
            AnalyticsLogger
                .log("AnalyticEvent is NULL")

            return false
        } else if (event.eventName.isEmpty()) {
            AnalyticsLogger
                .log("AnalyticEvent Name is empty")

            return false
        }

        return true
    }

    companion object {
        /**
         * Created eagerly; instance, getInstance and defaultInstance all return this one object.
         */
        private val holder = AnalyticsTracker()

        /**
         * decodeChars XORs each key char with this mask, and the result is cut to Int and then
         * Char, so only the low 16 bits of the mask take part.
         */
        private const val CIPHER_MASK: Long = -0x17819436E0A05DABL

        @JvmField val classNameKey = byteArrayOf()
        @JvmField val classNameSeed: Int = 13
        @JvmField val fieldNameKey = byteArrayOf()
        @JvmField val fieldNameSeed: Int = 147
        private var stringKey = byteArrayOf()
        @JvmField val stringSeed: Int = 245
        private var cipherKey1 = '\uf82b'
        private var cipherKey3 = '\u72b6'
        private var cipherKey0 = '\ue0c4'
        private var cipherKey2 = '\u1ebd'

        @JvmStatic
        fun instance(): AnalyticsTracker {
            return holder
        }

        // The names other callers reach the tracker and its settings by
        @JvmStatic fun getInstance(): AnalyticsTracker = holder
        @JvmStatic fun defaultInstance(): AnalyticsTracker = holder
        @JvmStatic fun current(): AnalyticsSettings = AnalyticsSettings.instance
        @JvmStatic fun isDisabled(): Boolean = doNotTrack()
        @JvmStatic fun isSuppressed(): Boolean = doNotTrack()

        /** Whether the tracker is attached and allowed to send (attach() succeeded). */
        @JvmStatic fun isRunning(): Boolean = holder.allowed

        /** Whether the permission last checked by needsPermission was granted. */
        @JvmStatic
        fun isGranted(): Boolean = granted
        /**
         * Changed only by needsPermission, so it stays false until the first permission check.
         */
        private var granted = false

        /**
         * Whether the user of the current event opted out of tracking.
         */
        @JvmStatic
        fun doNotTrack(): Boolean {

            // Returns false when no event is active, when the event has no user, or when the
            // user's flag is null.
            return if (AppServices.hasActiveEvent()) {
                AppServices.event.user?.doNotTrack ?: false
            } else {
                false
            }
        }

        private fun hiByte(bytes: ByteArray): String {
            var chars = CharArray(bytes.size);
            for (i in 0 until chars.size) {
                chars[i] = (0xFF and bytes[i].toInt()).toChar();
            }
            return String(chars);
        }

        /**
         * Works on chars two at a time, so the input length must be even; each pair goes through
         * 16 rounds that subtract a shift-and-XOR mix of the other half and the four key chars,
         * first from the second char and then from the first. The result is written to output[0]
         * as its first size chars.
         */
        private fun decodeChars(input: CharArray, size: Int, output: Array<Any?>) {
            val state = DecodeState()
            val result = CharArray(input.size)
            state.index = 0
            val pair = CharArray(2)
            while (state.index < input.size) {
                pair[0] = input[state.index]
                pair[1] = input[state.index + 1]
                var sum = 58224
                // sum starts at 58224 and drops by 40503 each round; it stays an Int, but only its
                // low 16 bits survive the toChar truncation.
                for (round in 0 until 16) {
                    pair[1] = (pair[1].code - ((pair[0].code + sum) xor
                            ((pair[0].code shl 4) + (cipherKey2.code.toLong() xor CIPHER_MASK).toInt().toChar().code) xor
                            ((pair[0].code ushr 5) + (cipherKey3.code.toLong() xor CIPHER_MASK).toInt().toChar().code))).toChar()
                    pair[0] = (pair[0].code - ((pair[1].code + sum) xor
                            ((pair[1].code shl 4) + (cipherKey0.code.toLong() xor CIPHER_MASK).toInt().toChar().code) xor
                            ((pair[1].code ushr 5) + (cipherKey1.code.toLong() xor CIPHER_MASK).toInt().toChar().code))).toChar()
                    sum -= 40503
                }
                result[state.index] = pair[0]
                result[state.index + 1] = pair[1]
                state.index += 2
            }
            output[0] = String(result, 0, size)
        }

        /**
         * Builds lengthSeed*26+5 bytes (lengthSeed 1 gives 31), starting at 119 - valueSeed*54;
         * each next byte is the previous value plus fieldNameKey[index] plus 2, with index
         * pre-incremented from 7 - indexSeed*4.
         */
        private fun decodeFieldName(lengthSeed: Byte, indexSeed: Byte, valueSeed: Byte): String {
            val keyBytes: ByteArray? = fieldNameKey
            var index = 7 - indexSeed * 4
            var value = 119 - valueSeed * 54
            val length = lengthSeed * 26 + 5
            val bytes = ByteArray(length)
            var pos = -1
            val last = length - 1
            if (keyBytes == null) {
                value = last + index + 2
            }
            while (true) {
                pos++
                index++
                bytes[pos] = value.toByte()
                if (pos == last) {
                    return hiByte(bytes)
                }
                value = value + keyBytes!![index] + 2
            }
        }

        /**
         * Builds 46 - lengthSeed*26 bytes (lengthSeed 1 gives 20), starting at valueSeed*38+73;
         * each next byte is the previous value minus classNameKey[index] minus 13, with index
         * pre-incremented from 48 - indexSeed*45.
         */
        private fun decodeName(indexSeed: Byte, lengthSeed: Byte, valueSeed: Short): String {
            var value = valueSeed * 38 + 73
            val length = 46 - lengthSeed * 26
            val keyBytes: ByteArray? = classNameKey
            var index = 48 - indexSeed * 45
            val bytes = ByteArray(length)
            val last = length - 1
            var pos: Int
            if (keyBytes == null) {
                value = last + -index - 13
                pos = 0
            } else {
                pos = 0
            }
            while (true) {
                bytes[pos] = value.toByte()
                if (pos == last) {
                    return hiByte(bytes)
                }
                index++
                pos++
                value = value + -keyBytes!![index] - 13
            }
        }

        /**
         * Builds 23 - lengthSeed*7 bytes (lengthSeed 2 gives 9), starting at 106 - valueOffset;
         * each next byte subtracts stringKey[index] and 4, reading from indexSeed + 4 upward, and
         * the text goes to output[0].
         */
        private fun decodeString(indexSeed: Byte, valueOffset: Int, lengthSeed: Short, output: Array<Any?>) {
            val length = 23 - lengthSeed * 7
            val keyBytes: ByteArray? = stringKey
            var index = indexSeed + 4
            var value = 106 - valueOffset
            val bytes = ByteArray(length)
            var pos = -1
            val last = length - 1
            if (keyBytes == null) {
                val start = index
                index++
                value = start - last - 4
                pos = -1
            }
            while (true) {
                pos++
                bytes[pos] = value.toByte()
                if (pos == last) {
                    output[0] = hiByte(bytes)
                    return
                }
                val keyByte = keyBytes!![index]
                index++
                value = value - keyByte - 4
            }
        }
    }
}

/*
 * Drives activation. Reading publicAppActivationState first runs an integrity check, then loads
 * activation info online or offline and chains it through the two handler functions with
 * switchMap. The view model's lazily created state and code stores are shared with those handlers,
 * which write to them and return the state store. IntegrityGuard keeps a cached two-slot result
 * and a timestamp in static fields reached through reflection. It recomputes both when the
 * timestamp is -1 or too old, then compares the two slots. Class and member names are rebuilt at
 * run time from encoded tables.
 */
package com.prirero.android.activation

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import com.prirero.android.activation.data.ActivationDataModel
import androidx.lifecycle.ViewModel as BaseViewModel
import o.ClassResolver
import common.NetworkUtils as ConnectivityChecker
import o.DecodeState
import o.DatadogGlideModule as IntegrityFailure
import o.ResultLiveData

public class ActivationViewModel : BaseViewModel() {

    public enum class ActivationState {
        ACTIVATE,
        ALREADY_ACTIVATED,
        FAILED
    }

    // inject data model
    internal val readers: ActivationDataModel by lazy { ActivationDataModelFactory.instance() }

    /**
     * One store for the model's lifetime; both handlers update and return this same instance as
     * their switchMap target.
     */
    internal val activationStateStore: ResultLiveData<ActivationState> by lazy { PublicAppActivationStateFactory.instance() }

    /**
     * The check runs before the chain is built and throws when it fails. Once built, the value is
     * cached, so later reads skip both.
     */
    public val publicAppActivationState: LiveData<ActivationState> by lazy {
        IntegrityGuard.verify()
        public_api()
    }

    /*
        ****************** OUTPUT *******************
     */

    internal val activationCodeStore: ResultLiveData<String> by lazy { ActivationCodeFactory.instance() }
    /**
     * Read-only view of activationCodeStore, filled when public-app activation succeeds.
     */
    public val data: LiveData<String> = activationCodeStore

    /**
     * Connectivity is checked once per call, so the chosen source is not switched later if
     * connectivity changes.
     */
    fun public_api(): LiveData<ActivationState> {
        val activationInfo =
            if (ConnectivityChecker.isOnline())
                readers.loadActivationInfoOnline()
            else readers.loadActivationInfoOffline()

        // Each emission of activation info is mapped by activateWithPublicAppHandler, which may
        // switch to the activation call's LiveData.
        return activationInfo.switchMap(activateWithPublicAppHandler(this))
    }
}

// Compares a stored checksum with a freshly computed one and crashes when they differ.
private object IntegrityGuard {
    /**
     * Every key and every table entry is XORed with this before use, and the result is truncated
     * to Int, Byte or Short as the caller needs.
     */
    private const val XOR_KEY = 0x697ff95a4198e51L

    /**
     * Fallback table for decode, read only when encodedBytes is null.
     */
    private var encodedShorts: ShortArray? = null
    private val nameBytes = byteArrayOf()
    const val SEED = 13
    private var indexKey = 1838635912
    private var charKey = -2042250674
    private var encodedBytes: ByteArray? = byteArrayOf()
    private var lengthKey = -1541829027

    fun verify() {
        var refresh = false
        try {
            // Resolves a holder class from three values computed at run time, then reads its
            // static long timestamp field by a rebuilt name; -1 means no check has been cached
            // yet.
            val holder = ClassResolver.resolve(
                68 - compare(SystemClock.elapsedRealtimeNanos(), 0L),
                Drawable.resolveOpacity(0, 0) + 3,
                (49983 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)).toChar()
            ) as Class<*>
            val first = nameBytes[20]
            val second = (-nameBytes[9]).toByte()
            val checkedAt = holder.getField(buildName(first, second.toInt(), (second - 1).toByte())).getLong(null)
            if (checkedAt == -1L) {
                refresh = true
            } else {
                // The cache expires 1901 clock units after checkedAt. With checkedAt 1000, a clock
                // reading of 2902 forces a refresh, but 2901 does not.
                val expiresAt = checkedAt + 1901L
                // The clock class and method names are rebuilt by decode; the method is invoked
                // statically with no arguments and must return a Long.
                val clockClass = Class.forName(
                    decode(
                        -576467903 - TextUtils.indexOf("", '0'),
                        Gravity.getAbsoluteGravity(0, 0) + 913386023,
                        ExpandableListView.getPackedPositionType(0L).toByte(),
                        (84 - compare(Process.getElapsedCpuTime(), 0L)).toShort(),
                        (ViewConfiguration.getKeyRepeatDelay() shr 16) + 10
                    )
                )
                val clockMethod = decode(
                    ((Process.getThreadPriority(0) + 20) shr 6) - 576467898,
                    913386044 - compare(CdmaCellLocation.convertQuartSecToDecDegrees(0), 0.0),
                    (ViewConfiguration.getTouchSlop() shr 8).toByte(),
                    (-1 - TextUtils.lastIndexOf("", '0', 0)).toShort(),
                    compare(SystemClock.elapsedRealtimeNanos(), 0L) + 2
                )
                if (expiresAt < (clockClass.getDeclaredMethod(clockMethod).invoke(null) as Long)) {
                    refresh = true
                }
            }
        } catch (e: Exception) {
            // Any reflection failure while reading the timestamp or the clock becomes a bare
            // RuntimeException, and the cause is dropped.
            throw RuntimeException()
        }

        val results: Array<*>
        // Within the window, the cached two-slot array is read back from a static field; otherwise
        // a new pair is computed and written to that field.
        if (!refresh) {
            val holder = ClassResolver.resolve(
                66 - TextUtils.indexOf("", '0', 0, 0),
                (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 3,
                (49983 - (ViewConfiguration.getDoubleTapTimeout() shr 16)).toChar()
            ) as Class<*>
            val bytes = nameBytes
            val first = bytes[9]
            results = holder.getField(buildName(first, (first + 1).toByte().toInt(), (-bytes[9]).toByte()))
                .get(null) as Array<*>
        } else {
            // Instantiates a resolved class through its no-argument constructor; this instance is
            // passed to the checksum method below.
            val checker = try {
                (ClassResolver.resolve(
                    compare(ExpandableListView.getPackedPositionForChild(0, 0), 0L) + 128,
                    57 - (ViewConfiguration.getPressedStateDuration() shr 16),
                    (22829 - (ViewConfiguration.getDoubleTapTimeout() shr 16)).toChar()
                ) as Class<*>).getDeclaredConstructor().newInstance()
            } catch (e: Throwable) {
                // Unwraps the cause, so an exception thrown inside the reflected constructor
                // surfaces instead of its reflection wrapper.
                throw e.cause ?: e
            }
            // Calls a static method, found by rebuilt name and one parameter type resolved the
            // same way, with the checker as argument; its Int result becomes slot 1.
            val checksum = try {
                val holder = ClassResolver.resolve(
                    View.resolveSizeAndState(0, 0, 0) + 67,
                    TextUtils.getCapsMode("", 0, 0) + 3,
                    ((ViewConfiguration.getPressedStateDuration() shr 16) + 49983).toChar()
                ) as Class<*>
                val first = nameBytes[20]
                val second = (-nameBytes[9]).toByte()
                holder.getMethod(
                    buildName(first, second.toInt(), (second - 1).toByte()),
                    ClassResolver.resolve(
                        KeyEvent.keyCodeFromString("") + 70,
                        (ViewConfiguration.getTapTimeout() shr 16) + 24,
                        (23015 - (ViewConfiguration.getScrollBarSize() shr 8)).toChar()
                    ) as Class<*>
                ).invoke(null, checker) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Slot 0 holds 0 and slot 1 holds the checksum, each in a one-element IntArray.
            val fresh = arrayOf<Any?>(IntArray(1), IntArray(1))
            (fresh[0] as IntArray)[0] = 0
            (fresh[1] as IntArray)[0] = checksum
            val holder = ClassResolver.resolve(
                67 - (ViewConfiguration.getPressedStateDuration() shr 16),
                3 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                (49983 - Color.argb(0, 0, 0, 0)).toChar()
            ) as Class<*>
            val bytes = nameBytes
            val first = bytes[9]
            // Stores the new pair under the same name arguments that the non-refresh path uses to
            // read it.
            holder.getField(buildName(first, (first + 1).toByte().toInt(), (-bytes[9]).toByte())).set(null, fresh)
            // A failure to read the clock here also becomes a bare RuntimeException.
            val now = try {
                val clockClass = Class.forName(
                    decode(
                        -576467901 - compare(SystemClock.currentThreadTimeMillis(), -1L),
                        (ViewConfiguration.getTouchSlop() shr 8) + 913386023,
                        (compare(ViewConfiguration.getScrollFriction(), 0.0f) - 1).toByte(),
                        (compare(ViewConfiguration.getZoomControlsTimeout(), 0L) + 82).toShort(),
                        (ViewConfiguration.getLongPressTimeout() shr 16) + 10
                    )
                )
                val clockMethod = decode(
                    compare(ViewConfiguration.getGlobalActionKeyTimeout(), 0L) - 576467899,
                    (ViewConfiguration.getPressedStateDuration() shr 16) + 913386044,
                    KeyEvent.keyCodeFromString("").toByte(),
                    TextUtils.indexOf("", "", 0, 0).toShort(),
                    3 - compare(CdmaCellLocation.convertQuartSecToDecDegrees(0), 0.0)
                )
                clockClass.getDeclaredMethod(clockMethod).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val stampHolder = ClassResolver.resolve(
                (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 67,
                compare(AudioTrack.getMaxVolume(), 0.0f) + 2,
                (Color.red(0) + 49983).toChar()
            ) as Class<*>
            val stampBytes = nameBytes
            val stampFirst = stampBytes[20]
            val stampSecond = (-stampBytes[9]).toByte()
            // Writes the clock reading into the field built from the same name arguments as the
            // timestamp read at the start, which restarts the 1901-unit window.
            stampHolder.getField(buildName(stampFirst, stampSecond.toInt(), (stampSecond - 1).toByte()))
                .set(null, now)
            results = fresh
        }

        // Slot 1 is the expected value and slot 0 the actual one. After a refresh the actual value
        // is 0, so the check passes only when the computed checksum is 0.
        val expected = (results[1] as IntArray)[0]
        val actual = (results[0] as IntArray)[0]
        // On mismatch, the toast line forces a null Int, which throws NullPointerException before
        // any toast is shown.
        if (actual != expected) {
            IntegrityFailure(actual, expected, 4096)
            Toast.makeText(null, actual + (null as Int?)!!, Toast.LENGTH_LONG).show()
        }
    }

    // Rebuilds a string from the encoded tables.
    private fun decode(charBase: Int, index: Int, mask: Byte, shift: Short, lengthBase: Int): String {
        val state = DecodeState()
        val builder = StringBuilder()
        // The length is lengthBase plus a decoded key; a result of -1 means the real length is
        // read from the table entry at the decoded index.
        var length = lengthBase + (lengthKey.toLong() xor XOR_KEY).toInt()
        val fromTable = if (length == -1) 1 else 0
        if (fromTable != 0) {
            val table = decodedTable()
            length = if (table != null) {
                ((encodedBytes!![index + (indexKey.toLong() xor XOR_KEY).toInt()].toLong() xor XOR_KEY).toByte() +
                        (lengthKey.toLong() xor XOR_KEY).toInt()).toByte().toInt()
            } else {
                ((encodedShorts!![index + (indexKey.toLong() xor XOR_KEY).toInt()].toLong() xor XOR_KEY).toShort() +
                        (lengthKey.toLong() xor XOR_KEY).toInt()).toShort().toInt()
            }
        }
        // A length of zero or less yields an empty string.
        if (length > 0) {
            // Reading starts near the end of the entry and walks backwards. The start is index
            // plus length minus 2 plus the index key, plus one more when the length came from the
            // table.
            state.index = index + length - 2 + (indexKey.toLong() xor XOR_KEY).toInt() + fromTable
            // The first character comes from charBase and the char key, not from the table.
            state.current = (charBase + (charKey.toLong() xor XOR_KEY).toInt()).toChar()
            builder.append(state.current)
            state.previous = state.current
            val table = decodedTable()
            // The table is chosen once: bytes when encodedBytes is set, otherwise encodedShorts.
            // Byte entries wrap at 8 bits and short entries at 16.
            val fromBytes = if (table != null) 1 else 0
            state.count = 1
            while (state.count < length) {
                if (fromBytes != 0) {
                    val value = (encodedBytes!![state.index--].toLong() xor XOR_KEY).toByte()
                    // Each character is the previous code plus the entry, shifted and XORed with
                    // mask. For example, previous 'a' (97) with a result of 3 gives 'd' (100).
                    state.current = (state.previous.code + ((value + shift).toByte().toInt() xor mask.toInt())).toChar()
                } else {
                    val value = (encodedShorts!![state.index--].toLong() xor XOR_KEY).toShort()
                    state.current = (state.previous.code + ((value + shift).toShort().toInt() xor mask.toInt())).toChar()
                }
                builder.append(state.current)
                state.previous = state.current
                state.count++
            }
        }
        return builder.toString()
    }

    /**
     * Returns a decoded copy of encodedBytes, or null when none is set. decode only tests the copy
     * for null, to pick which table to read.
     */
    private fun decodedTable(): ByteArray? {
        val table = encodedBytes ?: return null
        return ByteArray(table.size) { (table[it].toLong() xor XOR_KEY).toByte() }
    }

    // Builds a member name from the name bytes.
    private fun buildName(start: Byte, lengthFactor: Int, seed: Byte): String {
        val bytes: ByteArray? = nameBytes
        // Lengths step by 16: lengthFactor 1 gives 20 characters, 2 gives 36.
        val length = lengthFactor * 16 + 4
        var position = start + 4
        // The first byte is seed*41+73, truncated to a byte; seed 2 gives 155.
        var value = seed * 41 + 73
        val out = ByteArray(length)
        val last = length - 1
        var index = 0
        if (bytes == null) {
            value = position + last
        }
        // Each later byte is the running value plus the nameBytes entry at the advancing position.
        // Reads start at start+5 and cover length-1 entries.
        while (true) {
            out[index] = value.toByte()
            position++
            if (index == last) {
                // Each byte is taken as unsigned, so characters range from 0 to 255.
                return String(CharArray(out.size) { (out[it].toInt() and 0xff).toChar() })
            }
            index++
            value += bytes!![position]
        }
    }

    /**
     * Three-way comparison returning -1, 0 or 1; callers add the result to constants when building
     * arguments.
     */
    private fun compare(a: Long, b: Long): Int = if (a < b) -1 else if (a == b) 0 else 1

    /**
     * A NaN on either side fails both tests and gives -1, and the same holds for the Float
     * version.
     */
    private fun compare(a: Double, b: Double): Int = if (a > b) 1 else if (a == b) 0 else -1

    private fun compare(a: Float, b: Float): Int = if (a > b) 1 else if (a == b) 0 else -1
}

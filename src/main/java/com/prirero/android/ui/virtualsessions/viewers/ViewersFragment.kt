/*
 * Shows the viewers of one live stream in a RecyclerView, switching to an empty view when the list
 * is empty, and opens a participant document when an item is clicked. Before its normal setup,
 * onCreate runs five checks in order. Each check decodes class and member names with the
 * companion's helpers and reads a stored timestamp through reflection. If the stored result is
 * recent it is reused; otherwise a fresh one is computed reflectively and stored along with the
 * current time. The two int slots of the result are then compared. Only after all checks does
 * onCreate resolve the stream id and the view model, and onViewCreated then binds the view, builds
 * the adapter and starts observing.
 */
package com.prirero.android.ui.virtualsessions.viewers

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Bundle
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.databinding.FragmentWatchersBinding
import com.prirero.givdemo15.R
import kotlin.Pair
import o.ClassResolver
import o.DecodeState
import o.InteractionViewModel
import androidx.core.content.ContextCompat as DrawableResources
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider as ViewModelLocator
import androidx.recyclerview.widget.DividerItemDecoration as DividerDecoration
import common.FragmentContract
import o.DatadogGlideModule as IntegrityFailure
import androidx.core.view.isVisible
import o.VirtualSessionViewModel as ViewersViewModel
import java.util.ArrayList

/**
 * The layout id goes to the Fragment constructor, so the framework inflates fragment_watchers and
 * onViewCreated only binds the view it already has.
 */
class ViewersFragment : Fragment(R.layout.fragment_watchers), FragmentContract {

    companion object {
        /**
         * Serves as both the arguments key written by newInstance and the saved-state key;
         * onCreate reads the saved state first and falls back to the arguments.
         */
        const val LIVE_STREAM_ID_KEY = "QnaFragment.LIVE_STREAM_ID_KEY"
        /**
         * Byte table read by decodeStringD; onCreate reads it at positions 14, 17 and 40 to derive
         * seeds, lengths and offsets for check five.
         */
        @JvmField val encodedStringsD = byteArrayOf()
        @JvmField val decoderSeed = 193
        @JvmField val tableSizeE = 124
        /**
         * Byte table read by decodeStringA; onCreate also reads it at fixed positions (4, 9, 14,
         * 15, 33, 34, 43, 84, 85) to get the seeds, offsets and lengths it passes back into
         * decodeStringA.
         */
        @JvmField val encodedStringsA = byteArrayOf()
        @JvmField val tableSizeB = 68
        /**
         * Byte table read by decodeStringTable; onCreate reads positions 7, 9, 25 and 32 from it
         * to derive offsets, seeds and lengths.
         */
        private var encodedStrings = byteArrayOf()
        /**
         * Starts at 0 from its initializer and is overwritten by initKey in the init block below,
         * so decodeChars sees the set value whenever it is called after the companion has
         * initialized.
         */
        private var charKey = 0

        /**
         * Companion property initializers run before this block, so the tables and charKey exist
         * before initKey assigns the key.
         */
        init {
            initKey()
        }

        /**
         * Puts the stream id into the arguments under LIVE_STREAM_ID_KEY, where onCreate finds it
         * when there is no saved state.
         */
        fun newInstance(liveStreamId: String): ViewersFragment {
            val fragment = ViewersFragment()
            fragment.arguments = bundleOf(Pair(LIVE_STREAM_ID_KEY, liveStreamId))
            return fragment
        }

        // Decodes a string from the character data: shifts each char, rotates the result and optionally reverses it
        private fun decodeChars(reverse: Boolean, source: CharArray, shift: Int, length: Int, offset: Int, result: Array<Any?>) {
            // The holder keeps the loop index, the current char and the shift for this call only;
            // a new one is created on each call.
            val state = DecodeState()
            var chars = CharArray(length)
            state.index = 0
            while (state.index < length) {
                state.current = source[state.index]
                // Each char gets the offset added and then the low 32 bits of charKey xor the
                // constant subtracted; Kotlin Char plus and minus wrap modulo 65536, so no value
                // can overflow the char range.
                chars[state.index] = state.current + offset
                chars[state.index] = chars[state.index] - (charKey.toLong() xor 0x4cc8825d0a2d57b4L).toInt()
                state.index++
            }
            // Rotates left by shift: for "abcde" with shift 2, the first two chars move to the end
            // and the result is "cdeab". A shift of 0 or less skips rotation.
            if (shift > 0) {
                state.shift = shift
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                // shift must not exceed length, or these copies throw IndexOutOfBoundsException; a
                // shift equal to length leaves the array unchanged.
                System.arraycopy(copy, 0, chars, length - state.shift, state.shift)
                System.arraycopy(copy, state.shift, chars, 0, length - state.shift)
            }
            // Reversal runs after rotation, and the order matters: "abcde" with shift 2 becomes
            // "cdeab" and then "baedc".
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    reversed[state.index] = chars[length - state.index - 1]
                    state.index++
                }
                chars = reversed
            }
            // The result goes out through slot 0 of the caller's array instead of a return value,
            // which is why each caller allocates a one-element array and casts slot 0 to String.
            result[0] = String(chars)
        }

        /**
         * Builds a string of length + 4 bytes. The first byte is 119 - seed; each later byte adds
         * the next table entry minus 14, reading from offset + 4 onward. With seed 100 the first
         * byte is 19, and a table entry of 20 makes the next byte 25.
         */
        private fun decodeStringA(seed: Int, offset: Short, length: Short): String {
            // A length of 10 gives 14 bytes and reads 13 table entries, from offset + 4 through
            // offset + 16, so the table must reach that far.
            val size = length + 4
            val table = encodedStringsA
            var value = 119 - seed
            var index = offset + 4
            val bytes = ByteArray(size)
            val last = size - 1
            var position = 0
            if (table == null) {
                value = value + index - 14
                index++
            }
            while (true) {
                // Only the low 8 bits are stored in each byte, while the running sum stays an Int
                // and keeps accumulating without truncation.
                bytes[position] = value.toByte()
                val next = position + 1
                if (position == last) {
                    // The java.lang.String(bytes, hibyte) constructor with hibyte 0 turns each
                    // byte into the char with its unsigned value, so bytes 0 to 255 map directly
                    // to chars 0 to 255.
                    return java.lang.String(bytes, 0).toString()
                }
                value = value + table[index] - 14
                index++
                position = next
            }
        }

        /**
         * Builds a string of length * 26 + 20 bytes. The first byte is 111 - seed * 38; each later
         * byte subtracts the next table entry and 13.
         */
        private fun decodeStringD(seed: Int, length: Short, offset: Short): String {
            // A length of 2 gives 72 bytes. The length must keep the size positive, because the
            // first byte is written before the end test.
            val size = length * 26 + 20
            val table = encodedStringsD
            var value = 111 - seed * 38
            var index = offset + 4
            val bytes = ByteArray(size)
            var position = 0
            if (table == null) {
                value = index + -value - 13
            }
            while (true) {
                bytes[position] = value.toByte()
                // The index moves on before the first read, so the first entry used is at offset +
                // 5, one position past where decodeStringA starts.
                index++
                if (++position == size) {
                    return java.lang.String(bytes, 0).toString()
                }
                // The running value here is decreased by each entry, where decodeStringA increases
                // it, so the same table bytes give different strings in the two decoders.
                value = value + -table[index] - 13
            }
        }

        /**
         * Builds a string of length * 7 + 16 bytes. The first byte is 106 - seed; each later byte
         * subtracts the next table entry plus 4. The string goes into result[0].
         */
        private fun decodeStringTable(offset: Int, seed: Int, length: Short, result: Array<Any?>) {
            var index = offset + 4
            var value = 106 - seed
            val table = encodedStrings
            // A length of 3 gives 37 bytes and reads 36 entries from offset + 5 onward.
            val size = length * 7 + 16
            val bytes = ByteArray(size)
            val last = size - 1
            var position = 0
            if (table == null) {
                value = value - index - 4
            }
            while (true) {
                // The index is advanced before the first read, so the first entry used is at
                // offset + 5.
                index++
                bytes[position] = value.toByte()
                if (position == last) {
                    // Like decodeChars, this hands its string back through the caller's
                    // one-element array.
                    result[0] = java.lang.String(bytes, 0).toString()
                    return
                }
                val step = table[index]
                position++
                value = value - step - 4
            }
        }

        /**
         * Public and static for Java callers; calling it again only writes the same value back
         * into charKey.
         */
        @JvmStatic
        fun initKey() {
            charKey = 170743681
        }
    }

    /**
     * Set in onViewCreated; a new binding replaces the old one each time the view is recreated.
     */
    private lateinit var binding: FragmentWatchersBinding
    /**
     * Obtained in onCreate and read by initUI and subscribe, which therefore depend on onCreate
     * having finished.
     */
    private lateinit var viewModel: ViewersViewModel
    /**
     * Created once by initUI and kept for the fragment's lifetime, so it survives view recreation
     * and is only reattached.
     */
    private lateinit var adapter: ViewersAdapter
    /**
     * Set in onCreate from saved state or arguments, or to an empty string when neither holds it;
     * it is used as the view model key and for opening documents.
     */
    private lateinit var liveStreamId: kotlin.String

    /**
     * All checks run before super.onCreate, so an exception from any of them stops creation before
     * the stream id and the view model are set. Checks two, three and five are wrapped in labelled
     * run blocks so that a missing context skips only that check.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Decodes the class and static method names of the clock that every freshness test and
        // timestamp write uses; both names come back through one-element arrays.
        val timeClassNameResult = arrayOfNulls<Any>(1)
        decodeChars(
            true,
            charArrayOf(),
            15 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
            22 - (ViewConfiguration.getScrollBarSize() shr 8),
            Color.red(0) + 152,
            timeClassNameResult
        )
        val timeClassName = timeClassNameResult[0] as String
        val timeMethodNameResult = arrayOfNulls<Any>(1)
        // Each float or long sign expression maps its value to -1, 0 or 1 before it is added to a
        // base number; here the sign of the fraction adjusts the offset 156.
        val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
        decodeChars(
            true,
            charArrayOf(),
            TextUtils.getOffsetAfter("", 0) + 14,
            TextUtils.lastIndexOf("", '0', 0) + 16,
            156 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1),
            timeMethodNameResult
        )
        val timeMethodName = timeMethodNameResult[0] as String
        // Together with encodedStringsA[9] as length, these two values make decodeStringA produce
        // one name. That name serves as a timestamp field on the cache classes in checks one and
        // three, and as a method name on the compute classes in checks one, two and four.
        val keyA: Byte = 46
        val keyB: Byte = 60

        // Integrity checks: each reuses a stored result while it is recent, otherwise recomputes and stores it;
        // a mismatch between the two stored values makes the app fail
        val firstState: Array<Any?>
        // Any reflective failure while reading the timestamp or the clock is turned into a bare
        // RuntimeException with no cause, unlike the compute paths, which rethrow the underlying
        // cause.
        val firstStateFresh = try {
            val cacheClass = ClassResolver.resolve(
                67 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                TextUtils.indexOf("", "") + 3,
                (ExpandableListView.getPackedPositionType(0L) + 49983).toChar()
            ) as Class<*>
            val storedAt = cacheClass.getField(decodeStringA(keyA.toInt(), keyB.toShort(), encodedStringsA[9].toShort())).getLong(null)
            // A stored time of -1 means nothing is stored yet. Otherwise the result is fresh while
            // stored + 1915 is at least the clock's current value: stored 10000 is fresh at 11000
            // (11915 >= 11000) and stale at 12000.
            storedAt != -1L && storedAt + 1915L >= Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
        } catch (e: Exception) {
            throw RuntimeException()
        }
        // The fresh path only reads the cached state array from a static field whose name is
        // decoded from encodedStringsA[84] and [43]; nothing is recomputed or stored.
        if (firstStateFresh) {
            val cacheClass = ClassResolver.resolve(
                (ViewConfiguration.getScrollDefaultDelay() shr 16) + 67,
                View.resolveSize(0, 0) + 3,
                (49983 - (ViewConfiguration.getPressedStateDuration() shr 16)).toChar()
            ) as Class<*>
            val table = encodedStringsA
            val keyC = table[84]
            val keyD = table[43]
            // The cast fails with ClassCastException if the field holds anything other than an
            // object array.
            firstState = cacheClass.getField(decodeStringA(keyC.toInt(), keyD.toShort(), keyD.toShort())).get(null) as Array<Any?>
        } else {
            // The stale path first creates an instance of the resolved class through its
            // no-argument constructor; it becomes the argument of the next reflective call.
            val instance = try {
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val classOffset = (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 127
                val classLength = KeyEvent.normalizeMetaState(0) + 57
                val complexValue = TypedValue.complexToFloat(0)
                (ClassResolver.resolve(
                    classOffset,
                    classLength,
                    ((if (complexValue > 0.0f) 1 else if (complexValue == 0.0f) 0 else -1) + 22829).toChar()
                ) as Class<*>).getDeclaredConstructor().newInstance()
            } catch (e: Throwable) {
                // Reflective constructor and method calls wrap thrown exceptions, so the cause is
                // rethrown when present to surface the original failure; otherwise the exception
                // itself propagates.
                val cause = e.cause
                if (cause != null) throw cause
                throw e
            }
            // Calls a static method on another resolved class, with the created instance as its
            // one argument; its Int result becomes the expected value of this check.
            val checkValue = try {
                val maxVolume = AudioTrack.getMaxVolume()
                (ClassResolver.resolve(
                    68 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1),
                    3 - TextUtils.indexOf("", "", 0, 0),
                    (TextUtils.getTrimmedLength("") + 49983).toChar()
                ) as Class<*>).getMethod(
                    decodeStringA(keyA.toInt(), keyB.toShort(), encodedStringsA[9].toShort()),
                    ClassResolver.resolve(
                        70 - (ViewConfiguration.getTouchSlop() shr 8),
                        23 - ExpandableListView.getPackedPositionChild(0L),
                        (23015 - (android.os.Process.myTid() shr 22)).toChar()
                    ) as Class<*>
                ).invoke(null, instance) as Int
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) throw cause
                throw e
            }
            // Slot 0 is fixed at 0 and slot 1 holds the computed value, so check one passes only
            // when that value is 0. A result of 0 matches; a result of 7 takes the failure branch.
            firstState = arrayOf<Any?>(IntArray(1), IntArray(1))
            (firstState[0] as IntArray)[0] = 0
            (firstState[1] as IntArray)[0] = checkValue
            val cacheClass = ClassResolver.resolve(
                67 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                3 - KeyEvent.getDeadChar(0, 0),
                (-16727233 - Color.rgb(0, 0, 0)).toChar()
            ) as Class<*>
            val table = encodedStringsA
            val keyC = table[84]
            val keyD = table[43]
            // The state array is stored before the time, so if reading the clock below throws, the
            // old timestamp stays in place and still decides freshness on the next run.
            cacheClass.getField(decodeStringA(keyC.toInt(), keyD.toShort(), keyD.toShort())).set(null, firstState)
            val now = try {
                Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            // The current clock value goes into the timestamp field, starting a new 1915-unit
            // window in which the stored array is reused.
            val scrollFriction = ViewConfiguration.getScrollFriction()
            (ClassResolver.resolve(
                67 - View.MeasureSpec.getSize(0),
                2 - MotionEvent.axisFromString(""),
                ((if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 49982).toChar()
            ) as Class<*>).getField(decodeStringA(keyA.toInt(), keyB.toShort(), encodedStringsA[9].toShort())).set(null, now)
        }
        // Slot 1 holds the expected value and slot 0 the actual one, both in one-element int
        // arrays; checks two to five read the same layout.
        val firstExpected = (firstState[1] as IntArray)[0]
        val firstActual = (firstState[0] as IntArray)[0]
        if (firstActual != firstExpected) {
            IntegrityFailure(firstActual, firstExpected, 4096)
            // The non-null assertion on a null Int throws NullPointerException while the arguments
            // are evaluated, so makeText is never called and creation stops here on a mismatch.
            Toast.makeText(null, firstActual + (null as Int?)!!, 1).show()
        }

        run secondCheck@{
            val secondState: Array<Any?>
            // Same freshness rule as check one, with a window of 2009 units and a timestamp field
            // named from encodedStringsA[43] and [4].
            val secondStateFresh = try {
                val cacheClass = ClassResolver.resolve(
                    94 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                    (ViewConfiguration.getScrollDefaultDelay() shr 16) + 17,
                    View.MeasureSpec.makeMeasureSpec(0, 0).toChar()
                ) as Class<*>
                val keyE = encodedStringsA[43]
                val storedAt = cacheClass.getField(
                    decodeStringA(keyE.toInt(), (keyE.toInt() or 0x4f).toByte().toShort(), encodedStringsA[4].toShort())
                ).getLong(null)
                storedAt != -1L && storedAt + 2009L >= Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            // The fresh path reads the cached array from a field named by decodeStringA with
            // entries 34, 15 and 85 of encodedStringsA, two of them reduced by 1 first.
            if (secondStateFresh) {
                val storedFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val cacheClass = ClassResolver.resolve(
                    94 - (if (storedFraction > 0.0f) 1 else if (storedFraction == 0.0f) 0 else -1),
                    MotionEvent.axisFromString("") + 18,
                    (-1 - ExpandableListView.getPackedPositionChild(0L)).toChar()
                ) as Class<*>
                val table = encodedStringsA
                secondState = cacheClass.getField(
                    decodeStringA((table[34] - 1).toByte().toInt(), table[15].toShort(), (table[85] - 1).toByte().toShort())
                ).get(null) as Array<Any?>
            } else {
                // On the stale path, decodeChars produces a class name and a static method name,
                // and that method supplies the Context the computation needs.
                val pointLength = PointF.length(0.0f, 0.0f)
                val contextClassResult = arrayOfNulls<Any>(1)
                decodeChars(
                    false,
                    charArrayOf(),
                    (ViewConfiguration.getLongPressTimeout() shr 16) + 24,
                    26 - TextUtils.getTrimmedLength(""),
                    152 - (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1),
                    contextClassResult
                )
                val contextClass = Class.forName(contextClassResult[0] as String)
                val contextMethodResult = arrayOfNulls<Any>(1)
                decodeChars(
                    true,
                    charArrayOf(),
                    13 - View.MeasureSpec.makeMeasureSpec(0, 0),
                    (ViewConfiguration.getScrollDefaultDelay() shr 16) + 18,
                    (ViewConfiguration.getKeyRepeatDelay() shr 16) + 159,
                    contextMethodResult
                )
                // The method is called with no receiver or arguments. A non-null result is
                // replaced by its application context before use.
                var context = contextClass.getMethod(contextMethodResult[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                // With no context the labelled return leaves only this block: nothing is computed
                // or stored, no comparison runs, and onCreate goes on to check three.
                if (context == null) {
                    return@secondCheck
                }
                // Two names from decodeStringTable pick a class and a static method that takes one
                // Object. It is called with this fragment, and the Int result is passed to the
                // compute method. Checks three, four and five repeat this sequence.
                val fragmentCode = try {
                    val tableKey = encodedStrings[25]
                    val classNameResult = arrayOfNulls<Any>(1)
                    decodeStringTable(36, tableKey.toInt(), tableKey.toShort(), classNameResult)
                    val codeClass = Class.forName(classNameResult[0] as String)
                    val nameKey = encodedStrings[9]
                    val lengthKey = encodedStrings[25]
                    val methodNameResult = arrayOfNulls<Any>(1)
                    decodeStringTable(21, nameKey.toInt(), lengthKey.toShort(), methodNameResult)
                    codeClass.getMethod(methodNameResult[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) throw cause
                    throw e
                }
                // The compute method takes a Context and an int and must return an object array,
                // or the cast throws ClassCastException.
                secondState = try {
                    (ClassResolver.resolve(
                        94 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                        Drawable.resolveOpacity(0, 0) + 17,
                        (TextUtils.lastIndexOf("", '0', 0, 0) + 1).toChar()
                    ) as Class<*>).getMethod(
                        decodeStringA(keyA.toInt(), keyB.toShort(), encodedStringsA[9].toShort()),
                        Context::class.java,
                        Int::class.javaPrimitiveType
                    ).invoke(null, context, fragmentCode) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) throw cause
                    throw e
                }
                // The new array is stored, and only then the current time, the same order check
                // one uses.
                val packedChild = ExpandableListView.getPackedPositionForChild(0, 0)
                val cacheClass = ClassResolver.resolve(
                    93 - TextUtils.lastIndexOf("", '0', 0),
                    (if (packedChild < 0L) -1 else if (packedChild == 0L) 0 else 1) + 18,
                    View.MeasureSpec.makeMeasureSpec(0, 0).toChar()
                ) as Class<*>
                val table = encodedStringsA
                cacheClass.getField(
                    decodeStringA((table[34] - 1).toByte().toInt(), table[15].toShort(), (table[85] - 1).toByte().toShort())
                ).set(null, secondState)
                val now = try {
                    Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val timeClass = ClassResolver.resolve(
                    94 - (android.os.Process.myTid() shr 22),
                    View.MeasureSpec.makeMeasureSpec(0, 0) + 17,
                    ((if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) - 1).toChar()
                ) as Class<*>
                val keyE = encodedStringsA[43]
                timeClass.getField(
                    decodeStringA(keyE.toInt(), (keyE.toInt() or 0x4f).toByte().toShort(), encodedStringsA[4].toShort())
                ).set(null, now)
            }
            // Unlike the stale path of check one, both slots come from the computed array, so the
            // comparison depends entirely on what the compute method returned.
            val expected = (secondState[1] as IntArray)[0]
            val actual = (secondState[0] as IntArray)[0]
            // A mismatch also ends in the NullPointerException from the non-null assertion, after
            // constructing an IntegrityFailure with 512 as its last argument.
            if (actual != expected) {
                IntegrityFailure(actual, expected, 512)
                Toast.makeText(null, actual + (null as Int?)!!, 1).show()
            }
        }

        run thirdCheck@{
            val thirdState: Array<Any?>
            val thirdStateFresh = try {
                val complexValue = TypedValue.complexToFloat(0)
                val classOffset = 94 - (if (complexValue > 0.0f) 1 else if (complexValue == 0.0f) 0 else -1)
                val classLength = 16 - TextUtils.lastIndexOf("", '0', 0, 0)
                val packedGroup = ExpandableListView.getPackedPositionForGroup(0)
                val storedAt = (ClassResolver.resolve(
                    classOffset,
                    classLength,
                    (if (packedGroup < 0L) -1 else if (packedGroup == 0L) 0 else 1).toChar()
                ) as Class<*>).getField(decodeStringA(keyA.toInt(), keyB.toShort(), encodedStringsA[9].toShort())).getLong(null)
                // The window for check three is 1922 units; its timestamp field shares check one's
                // decoded name but lives on a class resolved from different arguments.
                storedAt != -1L && storedAt + 1922L >= Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            // The fresh path reads a field whose name is decodeStringA(54, 83,
            // encodedStringsA[33]); check five decodes the same name for its state field.
            if (thirdStateFresh) {
                val maxVolume = AudioTrack.getMaxVolume()
                thirdState = (ClassResolver.resolve(
                    (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 93,
                    17 - View.combineMeasuredStates(0, 0),
                    (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar()
                ) as Class<*>).getField(decodeStringA(54, 83, encodedStringsA[33].toShort())).get(null) as Array<Any?>
            } else {
                // The context lookup works as in check two, and a null context skips check three
                // through the labelled return further down.
                val packedGroup = ExpandableListView.getPackedPositionForGroup(0)
                val contextClassResult = arrayOfNulls<Any>(1)
                decodeChars(
                    false,
                    charArrayOf(),
                    24 - (if (packedGroup < 0L) -1 else if (packedGroup == 0L) 0 else 1),
                    25 - ImageFormat.getBitsPerPixel(0),
                    152 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                    contextClassResult
                )
                val contextClass = Class.forName(contextClassResult[0] as String)
                val contextMethodResult = arrayOfNulls<Any>(1)
                decodeChars(
                    true,
                    charArrayOf(),
                    13 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                    ((android.os.Process.getThreadPriority(0) + 20) shr 6) + 18,
                    159 - Color.blue(0),
                    contextMethodResult
                )
                var context = contextClass.getMethod(contextMethodResult[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@thirdCheck
                }
                val fragmentCode = try {
                    val tableKey = encodedStrings[25]
                    val classNameResult = arrayOfNulls<Any>(1)
                    decodeStringTable(36, tableKey.toInt(), tableKey.toShort(), classNameResult)
                    val codeClass = Class.forName(classNameResult[0] as String)
                    val nameKey = encodedStrings[9]
                    val lengthKey = encodedStrings[25]
                    val methodNameResult = arrayOfNulls<Any>(1)
                    decodeStringTable(21, nameKey.toInt(), lengthKey.toShort(), methodNameResult)
                    codeClass.getMethod(methodNameResult[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) throw cause
                    throw e
                }
                // The compute method name here is decoded from encodedStringsA[84] and [43], the
                // same name check one uses for its state field; the method receives the context
                // and the fragment code.
                thirdState = try {
                    val computeClass = ClassResolver.resolve(
                        KeyEvent.normalizeMetaState(0) + 94,
                        17 - View.resolveSizeAndState(0, 0, 0),
                        (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar()
                    ) as Class<*>
                    val keyC = encodedStringsA[84]
                    val keyD = encodedStringsA[43]
                    computeClass.getMethod(
                        decodeStringA(keyC.toInt(), keyD.toShort(), keyD.toShort()),
                        Context::class.java,
                        Int::class.javaPrimitiveType
                    ).invoke(null, context, fragmentCode) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) throw cause
                    throw e
                }
                val classOffset = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 94
                val classLength = ImageFormat.getBitsPerPixel(0) + 18
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                (ClassResolver.resolve(
                    classOffset,
                    classLength,
                    (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1).toChar()
                ) as Class<*>).getField(decodeStringA(54, 83, encodedStringsA[33].toShort())).set(null, thirdState)
                // The array is written before the time here as well, so a failing clock leaves the
                // previous timestamp in force.
                val now = try {
                    Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val complexValue = TypedValue.complexToFloat(0)
                val storedFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                (ClassResolver.resolve(
                    94 - (if (complexValue > 0.0f) 1 else if (complexValue == 0.0f) 0 else -1),
                    (if (storedFraction > 0.0f) 1 else if (storedFraction == 0.0f) 0 else -1) + 17,
                    TextUtils.indexOf("", "").toChar()
                ) as Class<*>).getField(decodeStringA(keyA.toInt(), keyB.toShort(), encodedStringsA[9].toShort())).set(null, now)
            }
            // Both values are read from the computed or cached array at the same positions as in
            // the other checks.
            val expected = (thirdState[1] as IntArray)[0]
            val actual = (thirdState[0] as IntArray)[0]
            if (actual != expected) {
                IntegrityFailure(actual, expected, 4)
                // A negative actual throws NegativeArraySizeException here, and 0 makes marks[-1]
                // below throw; positive values reach the Toast line.
                val marks = IntArray(actual)
                val last = actual - 1
                marks[last] = 1
                // actual * last is a product of two consecutive ints and so always even, even
                // after overflow; % 2 gives 0 and the index is -1. With actual 5: 5 * 4 = 20, 20 %
                // 2 = 0, so marks[-1] throws ArrayIndexOutOfBoundsException.
                Toast.makeText(null, marks[actual * last % 2 - 1], 1).show()
            }
        }

        // Check four has no labelled block because it needs no context and so has no early return.
        val fourthState: Array<Any?>
        val fourthStateFresh = try {
            val classOffset = KeyEvent.getModifierMetaStateMask().toByte() + 95
            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
            val cacheClass = ClassResolver.resolve(
                classOffset,
                18 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1),
                (ViewConfiguration.getJumpTapTimeout() shr 16).toChar()
            ) as Class<*>
            val keyC = encodedStringsA[84]
            val keyD = encodedStringsA[43]
            val storedAt = cacheClass.getField(decodeStringA(keyC.toInt(), keyD.toShort(), keyD.toShort())).getLong(null)
            // The window here is 1904 units, and the timestamp field name is decoded from
            // encodedStringsA[84] and [43].
            storedAt != -1L && storedAt + 1904L >= Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
        } catch (e: Exception) {
            throw RuntimeException()
        }
        // The fresh path reads the array from a field named by decodeStringA(42,
        // encodedStringsA[14] - 1, encodedStringsA[33]).
        if (fourthStateFresh) {
            val classOffset = TextUtils.getTrimmedLength("") + 94
            val classLength = ExpandableListView.getPackedPositionGroup(0L) + 17
            val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
            val cacheClass = ClassResolver.resolve(
                classOffset,
                classLength,
                (1 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)).toChar()
            ) as Class<*>
            val table = encodedStringsA
            fourthState = cacheClass.getField(
                decodeStringA(42, (table[14] - 1).toByte().toShort(), table[33].toShort())
            ).get(null) as Array<Any?>
        } else {
            // The fragment code is computed exactly as in checks two and three.
            val fragmentCode = try {
                val tableKey = encodedStrings[25]
                val classNameResult = arrayOfNulls<Any>(1)
                decodeStringTable(36, tableKey.toInt(), tableKey.toShort(), classNameResult)
                val codeClass = Class.forName(classNameResult[0] as String)
                val nameKey = encodedStrings[9]
                val lengthKey = encodedStrings[25]
                val methodNameResult = arrayOfNulls<Any>(1)
                decodeStringTable(21, nameKey.toInt(), lengthKey.toShort(), methodNameResult)
                codeClass.getMethod(methodNameResult[0] as String, Any::class.java).invoke(null, this) as Int
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) throw cause
                throw e
            }
            // This compute method takes only the fragment code as an int, with no context.
            fourthState = try {
                val classOffset = 93 - TextUtils.indexOf("", '0')
                val classLength = 17 - Color.alpha(0)
                val scrollFriction = ViewConfiguration.getScrollFriction()
                (ClassResolver.resolve(
                    classOffset,
                    classLength,
                    (1 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)).toChar()
                ) as Class<*>).getMethod(
                    decodeStringA(keyA.toInt(), keyB.toShort(), encodedStringsA[9].toShort()),
                    Int::class.javaPrimitiveType
                ).invoke(null, fragmentCode) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) throw cause
                throw e
            }
            // The new array goes to the same field the fresh path reads, and the time follows in
            // the field named from entries 84 and 43.
            val classOffset = 94 - Color.alpha(0)
            val classLength = (ViewConfiguration.getTouchSlop() shr 8) + 17
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val cacheClass = ClassResolver.resolve(
                classOffset,
                classLength,
                (1 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1)).toChar()
            ) as Class<*>
            val table = encodedStringsA
            cacheClass.getField(
                decodeStringA(42, (table[14] - 1).toByte().toShort(), table[33].toShort())
            ).set(null, fourthState)
            val now = try {
                Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val timeClass = ClassResolver.resolve(
                (KeyEvent.getMaxKeyCode() shr 16) + 94,
                16 - TextUtils.lastIndexOf("", '0', 0),
                Color.green(0).toChar()
            ) as Class<*>
            val keyC = encodedStringsA[84]
            val keyD = encodedStringsA[43]
            timeClass.getField(decodeStringA(keyC.toInt(), keyD.toShort(), keyD.toShort())).set(null, now)
        }
        val fourthExpected = (fourthState[1] as IntArray)[0]
        val fourthActual = (fourthState[0] as IntArray)[0]
        // Check four fails by throwing rather than through a Toast call, and the message of the
        // exception is the actual value.
        if (fourthActual != fourthExpected) {
            // The array must hold a String at index 2, or this cast throws ClassCastException
            // before the RuntimeException; the list itself is discarded.
            ArrayList<String>().add(fourthState[2] as String)
            throw RuntimeException(fourthActual.toString())
        }

        run fifthCheck@{
            val fifthState: Array<Any?>
            val fifthStateFresh = try {
                val classOffset = (KeyEvent.getMaxKeyCode() shr 16) + 111
                val classLength = Color.green(0) + 16
                val packedGroup = ExpandableListView.getPackedPositionForGroup(0)
                val cacheClass = ClassResolver.resolve(
                    classOffset,
                    classLength,
                    (if (packedGroup < 0L) -1 else if (packedGroup == 0L) 0 else 1).toChar()
                ) as Class<*>
                val keyE = encodedStringsA[43]
                val storedAt = cacheClass.getField(
                    decodeStringA(keyE.toInt(), (keyE.toInt() or 0x4f).toByte().toShort(), encodedStringsA[4].toShort())
                ).getLong(null)
                // The window for check five is 1952 units, using the same timestamp field name as
                // check two.
                storedAt != -1L && storedAt + 1952L >= Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            if (fifthStateFresh) {
                fifthState = (ClassResolver.resolve(
                    Color.rgb(0, 0, 0) + 16777327,
                    Gravity.getAbsoluteGravity(0, 0) + 16,
                    (TextUtils.indexOf("", '0', 0) + 1).toChar()
                ) as Class<*>).getField(decodeStringA(54, 83, encodedStringsA[33].toShort())).get(null) as Array<Any?>
            } else {
                // The three decodeChars arguments are built with the same sign-and-base pattern as
                // the other checks.
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val shift = 24 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)
                val length = 25 - ImageFormat.getBitsPerPixel(0)
                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                val offset = (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1) + 151
                val contextClassResult = arrayOfNulls<Any>(1)
                decodeChars(false, charArrayOf(), shift, length, offset, contextClassResult)
                val contextClass = Class.forName(contextClassResult[0] as String)
                val contextMethodResult = arrayOfNulls<Any>(1)
                decodeChars(
                    true,
                    charArrayOf(),
                    13 - (android.os.Process.myTid() shr 22),
                    (ViewConfiguration.getKeyRepeatDelay() shr 16) + 18,
                    TextUtils.lastIndexOf("", '0', 0, 0) + 160,
                    contextMethodResult
                )
                // The context is looked up and converted as in checks two and three, and a null
                // context skips check five through the labelled return.
                var context = contextClass.getMethod(contextMethodResult[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@fifthCheck
                }
                val fragmentCode = try {
                    val tableKey = encodedStrings[25]
                    val classNameResult = arrayOfNulls<Any>(1)
                    decodeStringTable(36, tableKey.toInt(), tableKey.toShort(), classNameResult)
                    val codeClass = Class.forName(classNameResult[0] as String)
                    val nameKey = encodedStrings[9]
                    val lengthKey = encodedStrings[25]
                    val methodNameResult = arrayOfNulls<Any>(1)
                    decodeStringTable(21, nameKey.toInt(), lengthKey.toShort(), methodNameResult)
                    codeClass.getMethod(methodNameResult[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) throw cause
                    throw e
                }
                // The compute class and method names come from decodeStringD rather than
                // decodeStringA: the class from encodedStringsD[17] and values derived from it,
                // the method name from entries 14, 17 and 40.
                fifthState = try {
                    val keyG = encodedStringsD[17]
                    val keyH = (keyG + 1).toByte()
                    val computeClass = Class.forName(decodeStringD(keyG.toInt(), keyH.toShort(), (-keyH).toByte().toShort()))
                    val methodName = decodeStringD(
                        (encodedStringsD[14] - 1).toByte().toInt(),
                        encodedStringsD[17].toShort(),
                        (-encodedStringsD[40]).toByte().toShort()
                    )
                    // Declares three parameter types, so getMethod matches only a method with a
                    // decoded class type followed by two ints.
                    val parameterTypes = arrayOfNulls<Class<*>>(3)
                    val typeOffset = encodedStrings[7]
                    val typeSeed = (-encodedStrings[32]).toByte()
                    val typeLength = encodedStrings[9]
                    val typeNameResult = arrayOfNulls<Any>(1)
                    decodeStringTable(typeOffset.toInt(), typeSeed.toInt(), typeLength.toShort(), typeNameResult)
                    parameterTypes[0] = Class.forName(typeNameResult[0] as String)
                    parameterTypes[1] = Int::class.javaPrimitiveType
                    parameterTypes[2] = Int::class.javaPrimitiveType
                    // The arguments are the context, the fragment code and the literal 4, in the
                    // order of the declared parameter types.
                    computeClass.getMethod(methodName, *parameterTypes).invoke(null, context, fragmentCode, 4) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) throw cause
                    throw e
                }
                (ClassResolver.resolve(
                    KeyEvent.getModifierMetaStateMask().toByte() + 112,
                    16 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                    (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar()
                ) as Class<*>).getField(decodeStringA(54, 83, encodedStringsA[33].toShort())).set(null, fifthState)
                // As in the other stale paths, the state is stored first and the time second.
                val now = try {
                    Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val timeClass = ClassResolver.resolve(
                    (KeyEvent.getMaxKeyCode() shr 16) + 111,
                    TextUtils.getTrimmedLength("") + 16,
                    ExpandableListView.getPackedPositionType(0L).toChar()
                ) as Class<*>
                val keyE = encodedStringsA[43]
                timeClass.getField(
                    decodeStringA(keyE.toInt(), (keyE.toInt() or 0x4f).toByte().toShort(), encodedStringsA[4].toShort())
                ).set(null, now)
            }
            val expected = (fifthState[1] as IntArray)[0]
            val actual = (fifthState[0] as IntArray)[0]
            // On a mismatch, two static methods named by literal strings are called with the state
            // array before the forced failure; their results go into a list that is then dropped.
            if (actual != expected) {
                val reports = ArrayList<Any?>()
                val firstReport = try {
                    val classOffset = 1172 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
                    val elapsedNanos = SystemClock.elapsedRealtimeNanos()
                    val elapsedNanosAgain = SystemClock.elapsedRealtimeNanos()
                    (ClassResolver.resolve(
                        classOffset,
                        23 - (if (elapsedNanos < 0L) -1 else if (elapsedNanos == 0L) 0 else 1),
                        ((if (elapsedNanosAgain < 0L) -1 else if (elapsedNanosAgain == 0L) 0 else 1) - 1).toChar()
                    ) as Class<*>).getMethod("AudioAttributesCompatParcelizer", Array<Any>::class.java).invoke(null, fifthState)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) throw cause
                    throw e
                }
                reports.add(firstReport)
                val secondReport = try {
                    (ClassResolver.resolve(
                        ((android.os.Process.getThreadPriority(0) + 20) shr 6) + 1172,
                        21 - MotionEvent.axisFromString(""),
                        Gravity.getAbsoluteGravity(0, 0).toChar()
                    ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, fifthState)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) throw cause
                    throw e
                }
                reports.add(secondReport)
                // (actual - 1) * actual is even for any int, so % 2 is 0 and the division throws
                // ArithmeticException: with actual 3, 2 * 3 = 6, 6 % 2 = 0, and 3 / 0 fails.
                Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show()
            }
        }

        // Reached only when every check has either matched or been skipped for lack of a context.
        super.onCreate(savedInstanceState)

        // A recreated fragment keeps the id from saved state; a new one from newInstance("abc")
        // has no saved state and takes "abc" from its arguments. With neither, the id is an empty
        // string.
        liveStreamId = savedInstanceState?.getString(LIVE_STREAM_ID_KEY) ?: arguments?.getString(LIVE_STREAM_ID_KEY) ?: ""
        // The provider is scoped to the activity and keyed by the stream id, so fragments in the
        // same activity with the same id share one view model, while different ids get separate
        // instances.
        viewModel = ViewModelLocator(requireActivity(), ViewersViewModel.Factory(liveStreamId))
            .get(liveStreamId, ViewersViewModel::class.java)
    }

    /**
     * initUI must run before subscribe, because the observer calls the adapter, which initUI
     * creates.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentWatchersBinding.bind(view)
        initUI()
        subscribe()
    }

    private fun initUI() {
        // The click callback receives the item value from the adapter and asks the activity-scoped
        // InteractionViewModel for the same stream to open that participant's document.
        if (!::adapter.isInitialized) adapter = ViewersAdapter(viewModel) {
            InteractionViewModel.of(requireActivity(), liveStreamId).openParticipantDocument(it)
        }
        // The kept adapter is attached to each new RecyclerView, so the view model and click
        // handling survive view recreation.
        binding.recyclerView.adapter = adapter

        // The guard stops dividers from stacking if initUI runs more than once on the same
        // RecyclerView.
        if(binding.recyclerView.itemDecorationCount == 0) {
            var itemDecoration = DividerDecoration(requireContext(), RecyclerView.VERTICAL)
            val divider = DrawableResources.getDrawable(requireContext(), R.drawable.divider_line_agenda)

            // If the drawable cannot be loaded, the decoration keeps its default divider.
            if(divider != null) itemDecoration.setDrawable(divider)
            binding.recyclerView.addItemDecoration(itemDecoration)
        }
    }

    private fun subscribe() {
        // Observing with viewLifecycleOwner ends the subscription when the view is destroyed, so
        // the observer never touches a binding from an old view.
        viewModel.viewers.observe(viewLifecycleOwner) {
            // An empty list hides the RecyclerView and shows the empty view, and a non-empty list
            // does the opposite; exactly one of the two is visible after each update.
            binding.recyclerView.isVisible = it.isNotEmpty()
            binding.emptyView.isVisible = it.isEmpty()
            // The list goes to the adapter's differ, with null passed as the second argument.
            adapter.differ.submitList(it, null)
        }
    }
}

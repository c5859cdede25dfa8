/*
 * Wraps an inflated layout holding an EditText and an ImageView into one FrameLayout. A click on
 * the image calls the registered OnActionListener, and a ContrastInputWatcher attached to the text
 * field re-tints the image on every edit using this view's contrast helper. The setters forward
 * hints, text, colours and content descriptions to the two children. Before setting the button's
 * content description, the code looks up classes and static members by reflection, caches a
 * timestamped pair of values in static fields and compares them. The companion's private helpers
 * build the member names this needs.
 */
package o


import o.ClassResolver as ClassLookup
import o.DatadogGlideModule as MismatchReport
import o.DecodeState as IntCounter
import com.prirero.android.helpers.ContrastModeHelper as ContrastModeHelperProvider
import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.givdemo15.R
import kotlin.math.sign

/**
 * JvmOverloads lets layout inflation call the two-argument form, with defStyle defaulting to 0.
 */
public class EditTextWithButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {
    public lateinit var editText: EditText
    private val button: ImageView
    private val contrastHelper: ContrastModeHelper
    private var listener: OnActionListener? = null


    init {
        // The helper must be set before the watcher is attached at the end of init, because the
        // watcher reads it on every text change.
        this.contrastHelper = ContrastModeHelperProvider.getContrastModeHelper()
        // The layout is inflated into this view itself, so the children found below are its
        // descendants. A layout lacking those ids, or holding other view types there, makes the
        // casts fail.
        View.inflate(getContext(), 2131623964, this)
        val editTextView = findViewById<View>(R.id.edit_text)
        this.editText = editTextView as EditText
        val buttonView = findViewById<View>(R.id.button)
        this.button = buttonView as ImageView
        // The listener is read at click time, so one set later through setListener still applies,
        // and a null listener makes the click do nothing.
        this.button.setOnClickListener { listener?.onAction() }
        this.editText.addTextChangedListener(ContrastInputWatcher(this))
    }

    public fun setListener(listener: OnActionListener?) {
        this.listener = listener
    }

    /**
     * Only a non-default appearance changes anything: the root background is tinted Background2
     * and the text Foreground1. The default appearance leaves the current colours as they are,
     * including any set by an earlier call.
     */
    public fun setHelperAppearance(contrastHelper: ContrastModeHelper) {
        if (contrastHelper.appearance != ContrastModeHelper.Appearance.Default) {
            val rootView = findViewById<View>(R.id.rootCL)
            rootView.getBackground().setTint(contrastHelper.getColor(ContrastModeColor.Background2))
            this.editText.setTextColor(contrastHelper.getColor(ContrastModeColor.Foreground1))
        }
    }

    public fun setButtonEnabled(enabled: Boolean) {
        // 0 and 8 are View.VISIBLE and View.GONE, so a disabled button also gives up its layout
        // space.
        this.button.setVisibility(if (enabled) 0 else 8)
        this.button.setClickable(enabled)
    }

    public fun setHint(hint: String?) {
        this.editText.setHint(hint)
    }

    public fun setText(text: String?) {
        // Setting text fires the attached watcher, so the button's tint follows the new content.
        this.editText.setText(text)
    }

    public fun setEditTextContentDescription(contentDescription: String) {
        this.editText.setContentDescription(contentDescription)
    }

    public fun setButtonContentDescription(contentDescription: String) {
        // Integrity check: the stored state is reused while its timestamp is recent, otherwise it is
        // recomputed through reflection; a mismatch between the stored and computed values aborts the call.
        val isStateCurrent: Boolean = try {
            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
            val stampClass = ClassLookup.lookup(
                67 - (ViewConfiguration.getScrollBarSize() shr 8),
                (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 3,
                (49983 - packedPositionForGroup.sign).toChar()
            ) as Class<*>
            val stampKey = (encodedNames[9] + 1).toByte()
            val stamp = stampClass.getField(decodeName(stampKey.toShort(), stampKey, stampKey.toShort())).getLong(null)
            if (stamp == -1L) {
                false
            } else {
                // decodeString produces the clock's class and method names into slot 0 of
                // one-element arrays, first with reversed true and then with false.
                val clockClassName = arrayOfNulls<Any>(1)
                decodeString(true, intArrayOf(), byteArrayOf(), clockClassName)
                val clockClass = Class.forName(clockClassName[0] as String)
                val clockMethodName = arrayOfNulls<Any>(1)
                decodeString(false, intArrayOf(), byteArrayOf(), clockMethodName)
                stamp + 1945L >= (clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long)
            }
        } catch (e: Exception) {
            throw RuntimeException()
        }
        val state: Array<Any?>
        if (isStateCurrent) {
            val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            val maxVolume = AudioTrack.getMaxVolume()
            val stateClass = ClassLookup.lookup(
                67 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1),
                (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 2,
                (View.resolveSizeAndState(0, 0, 0) + 49983).toChar()
            ) as Class<*>
            val stateKey = (-encodedNames[9]).toByte()
            // The cached state is a static array: slot 0 holds the stored value and slot 1 the
            // computed value, each in a one-element IntArray.
            state = stateClass.getField(decodeName(stateKey.toShort(), stateKey, stateKey.toShort())).get(null) as Array<Any?>
        } else {
            // When the state is not current, a fresh instance is built through a no-argument
            // constructor and passed to a static method that returns the computed Int.
            val instance: Any = try {
                (ClassLookup.lookup(
                    TextUtils.lastIndexOf("", '0', 0, 0) + 128,
                    57 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                    (22829 - (ViewConfiguration.getPressedStateDuration() shr 16)).toChar()
                ) as Class<*>).getDeclaredConstructor().newInstance()
            } catch (e: Throwable) {
                // Reflection wraps failures of the invoked code, so the cause is rethrown when
                // present, surfacing the original exception.
                throw e.cause ?: e
            }
            val computedValue: Int = try {
                val blueOffset = Color.blue(0) + 67
                val opacityOffset = 3 - Drawable.resolveOpacity(0, 0)
                val length = PointF.length(0.0f, 0.0f)
                val checksumClass = ClassLookup.lookup(
                    blueOffset,
                    opacityOffset,
                    ((if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 49983).toChar()
                ) as Class<*>
                val checksumKey = (encodedNames[9] + 1).toByte()
                checksumClass.getMethod(
                    decodeName(checksumKey.toShort(), checksumKey, checksumKey.toShort()),
                    ClassLookup.lookup(
                        70 - TextUtils.indexOf("", "", 0, 0),
                        24 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                        (View.combineMeasuredStates(0, 0) + 23015).toChar()
                    ) as Class<*>
                ).invoke(null, instance) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The fresh state always stores 0, so the comparison below passes only when the
            // computed value is 0. A computed 7, for example, gives a mismatch.
            state = arrayOf<Any?>(IntArray(1), IntArray(1))
            (state[0] as IntArray)[0] = 0
            (state[1] as IntArray)[0] = computedValue
            val scrollBarOffset = 67 - (ViewConfiguration.getScrollBarSize() shr 8)
            val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            val stateClass = ClassLookup.lookup(
                scrollBarOffset,
                3 - (if (convertQuartSecToDecDegrees > 0.0) 1 else if (convertQuartSecToDecDegrees == 0.0) 0 else -1),
                (KeyEvent.getDeadChar(0, 0) + 49983).toChar()
            ) as Class<*>
            val stateKey = (-encodedNames[9]).toByte()
            // The new state is published before the stamp is set to the clock reading, so later
            // calls inside the window reuse this state.
            stateClass.getField(decodeName(stateKey.toShort(), stateKey, stateKey.toShort())).set(null, state)
            val now: Long = try {
                val clockClassName = arrayOfNulls<Any>(1)
                decodeString(true, intArrayOf(), byteArrayOf(), clockClassName)
                val clockClass = Class.forName(clockClassName[0] as String)
                val clockMethodName = arrayOfNulls<Any>(1)
                decodeString(false, intArrayOf(), byteArrayOf(), clockMethodName)
                clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val stampClass = ClassLookup.lookup(
                (ViewConfiguration.getScrollBarSize() shr 8) + 67,
                View.MeasureSpec.getMode(0) + 3,
                (TextUtils.lastIndexOf("", '0', 0) + 49984).toChar()
            ) as Class<*>
            val stampKey = (encodedNames[9] + 1).toByte()
            stampClass.getField(decodeName(stampKey.toShort(), stampKey, stampKey.toShort())).set(null, now)
        }
        val computedValue = (state[1] as IntArray)[0]
        val storedValue = (state[0] as IntArray)[0]
        // On mismatch, a MismatchReport is constructed from the stored value, the computed value
        // and 4096. The !! on a null Int then throws NullPointerException, so the content
        // description is never set.
        if (storedValue != computedValue) {
            MismatchReport(storedValue, computedValue, 4096)
            Toast.makeText(null, storedValue + (null as Int?)!!, 1).show()
        }
        this.button.setContentDescription(contentDescription)
    }

    public interface OnActionListener {
        fun onAction()
    }

    companion object {
        @JvmField
        val encodedNames: ByteArray = byteArrayOf()

        @JvmField
        val nameSeed: Int = 185

        private var encodedChars: CharArray? = charArrayOf()

        /**
         * These accessors let ContrastInputWatcher read the private helper and button of its
         * owner.
         */
        @JvmStatic
        fun contrastHelperOf(view: EditTextWithButton): ContrastModeHelper {
            return view.contrastHelper
        }

        @JvmStatic
        fun buttonOf(view: EditTextWithButton): ImageView {
            return view.button
        }

        // Decodes a string from the packed character table into out[0].
        private fun decodeString(reversed: Boolean, params: IntArray, bits: ByteArray?, out: Array<Any?>) {
            val counter = IntCounter()
            // params holds start, length, shift and rotation in that order and needs at least four
            // entries. Start plus length must fit within the table.
            val start = params[0]
            val length = params[1]
            val shift = params[2]
            val rotation = params[3]
            var chars = encodedChars
            if (chars != null) {
                val size = chars.size
                val unmasked = CharArray(size)
                for (index in 0 until size) {
                    // Each table char is XORed with a fixed 64-bit mask, and only the low 16 bits
                    // of the result are kept as the new char.
                    unmasked[index] = (chars[index].code.toLong() xor 0x99efad42c5ac6d0duL.toLong()).toInt().toChar()
                }
                chars = unmasked
            }
            var result = CharArray(length)
            System.arraycopy(chars, start, result, 0, length)
            if (bits != null) {
                val decoded = CharArray(length)
                counter.index = 0
                var previous = '\u0000'
                while (counter.index < length) {
                    // When bits is given, a running difference is undone: each char becomes twice
                    // its code, plus 1 where the bit is 1, minus the previous decoded char. Codes
                    // 3 and 5 with bits 1 and 0 give 7 and then 3.
                    if (bits[counter.index].toInt() == 1) {
                        decoded[counter.index] = ((result[counter.index].code shl 1) + 1 - previous.code).toChar()
                    } else {
                        decoded[counter.index] = ((result[counter.index].code shl 1) - previous.code).toChar()
                    }
                    previous = decoded[counter.index]
                    counter.index++
                }
                result = decoded
            }
            // This rotates left by rotation places, so abcde with rotation 2 becomes cdeab. It
            // runs after the difference step and before the optional reversal.
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(result, 0, copy, 0, length)
                val split = length - rotation
                System.arraycopy(copy, 0, result, split, rotation)
                System.arraycopy(copy, rotation, result, 0, split)
            }
            if (reversed) {
                val flipped = CharArray(length)
                counter.index = 0
                while (counter.index < length) {
                    flipped[counter.index] = result[length - counter.index - 1]
                    counter.index++
                }
                result = flipped
            }
            // Finally each char code is lowered by the shift.
            if (shift > 0) {
                counter.index = 0
                while (counter.index < length) {
                    result[counter.index] = (result[counter.index].code - params[2]).toChar()
                    counter.index++
                }
            }
            out[0] = String(result)
        }

        // Builds a name from the running sums over the encoded name bytes.
        private fun decodeName(lengthKey: Short, valueKey: Byte, offsetKey: Short): String {
            // Byte i is the start value plus the sum of i entries of encodedNames taken from index
            // onwards. Keys of 1 give a start of 114, a size of 4 and an index of 4, so the bytes
            // are 114, then that plus the entries at 4, 5 and 6 in turn.
            var value = valueKey * 41 + 73
            val size = 20 - lengthKey * 16
            val source: ByteArray? = encodedNames
            var index = 7 - offsetKey * 3
            val bytes = ByteArray(size)
            var position = -1
            val last = size - 1
            if (source == null) {
                value = last + index
                index++
            }
            while (true) {
                position++
                bytes[position] = value.toByte()
                if (position == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                val delta = source!![index]
                index++
                value += delta
            }
        }
    }
}

/*
 * Binds list rows to views built by the inflater of a DecoratedNavDoc. Before the inflater creates
 * or binds a holder, the adapter hands it the theme's nav JSON, which is loaded once. Each bind
 * first reads a static state array through reflection. That array is replaced from a provider,
 * with a new stamp recorded, when the stored stamp is unset or stale, and two of its int slots are
 * compared before the item is bound. Row clicks go to an optional listener through notifySelected,
 * and a recycled holder has its icon cleared and its Glide request cancelled.
 */
package o

import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

/**
 * Items are diffed with RowItemCallback, which treats every row as new and changed on each
 * submission.
 */
class RowAdapter(private val navDoc: DecoratedNavDoc) : BaseListAdapter<BaseRowInfo, RecyclerView.ViewHolder>(RowAdapter.RowItemCallback) {

    /**
     * Theme nav JSON, filled by loadNav on first use and kept afterwards; a null result is looked
     * up again on the next call.
     */
    private var cachedNav: JsonNode? = null
    /**
     * Read at bind time, so setting it affects only rows bound afterwards; when null, rows get no
     * click handler.
     */
    var clickListener: RowAdapter.OnRowSelectedListener? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val rowHolder = holder as BaseRowInflater.BaseRowViewHolder
        // The same key and the same two other arguments go to decodeString here and on the write
        // below, so the stamp is read from and written to one field.
        val stampKey = 41.toByte()
        // The cached state is refreshed when its stamp is unset or stale
        val refresh = try {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            // The sign of the clock maps to -1, 0 or 1, so a positive elapsed time gives class id
            // 94, the id used when the stamp is written.
            val classId = (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 93
            val classKey = (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 17
            val threadTime = SystemClock.currentThreadTimeMillis()
            val stampClass = ClassTable.lookup(classId, classKey,
                    ((if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) - 1).toChar()) as Class<*>
            val stamp = stampClass.getField(decodeString(stampKey, (encodedTable[35] - 1).toByte().toShort(), encodedTable[29])).getLong(null)
            // A stamp of -1 marks state that was never stored, which forces a refresh.
            if (stamp == -1L) {
                true
            } else {
                val sourceClassName = arrayOfNulls<Any>(1)
                decipher(intArrayOf(), (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 22, sourceClassName)
                val sourceClass = Class.forName(sourceClassName[0] as String)
                val sourceMethodName = arrayOfNulls<Any>(1)
                decipher(intArrayOf(), 15 - (android.os.Process.myPid() shr 22), sourceMethodName)
                // Otherwise the state is stale once the reflected no-argument method returns more
                // than stamp + 2041; for example, stamp 1000 stays fresh until that value reaches
                // 3042.
                stamp + 2041L < (sourceClass.getDeclaredMethod(sourceMethodName[0] as String).invoke(null) as Long)
            }
        } catch (exception: Exception) {
            // Any reflection failure here is rethrown as a bare RuntimeException without its
            // cause.
            throw RuntimeException()
        }

        val state: Array<*> = if (!refresh) {
            // resolveSize(0, 0) is 0 and lastIndexOf on an empty string is -1, giving ids 94 and
            // 17 for the class that holds the cached array.
            val classId = View.resolveSize(0, 0) + 94
            val classKey = TextUtils.lastIndexOf("", '0') + 18
            val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
            val stateClass = ClassTable.lookup(classId, classKey,
                    (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1).toChar()) as Class<*>
            val fieldKey = (encodedTable[54] - 1).toByte()
            val fieldTable = encodedTable[40]
            stateClass.getField(decodeString(fieldKey, fieldTable.toShort(), (fieldTable.toInt() and 0x2e).toByte())).get(null) as Array<*>
        } else {
            // Fresh state comes from a static method of a looked-up class that takes the row
            // position as its one int argument.
            val fresh = try {
                val args = arrayOf<Any?>(position)
                val providerClass = ClassTable.lookup((ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 94,
                        Gravity.getAbsoluteGravity(0, 0) + 17, (ViewConfiguration.getTouchSlop() shr 8).toChar()) as Class<*>
                val methodKey = (encodedTable[35] - 1).toByte()
                providerClass.getMethod(decodeString(methodKey, (methodKey.toInt() or 0x10).toByte().toShort(), (encodedTable[35] - 1).toByte()),
                        Int::class.javaPrimitiveType).invoke(null, *args) as Array<*>
            } catch (throwable: Throwable) {
                val cause = throwable.cause
                if (cause != null) {
                    throw cause
                }
                throw throwable
            }
            val classId = KeyEvent.getDeadChar(0, 0) + 94
            val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            val stateClass = ClassTable.lookup(classId,
                    (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 17,
                    (KeyEvent.getMaxKeyCode() shr 16).toChar()) as Class<*>
            val fieldKey = (encodedTable[54] - 1).toByte()
            val fieldTable = encodedTable[40]
            // The new array goes into the same static field the fresh path reads, with identical
            // decodeString arguments, so later binds reuse it until the stamp goes stale.
            stateClass.getField(decodeString(fieldKey, fieldTable.toShort(), (fieldTable.toInt() and 0x2e).toByte())).set(null, fresh)
            val now: Long = try {
                val sourceClassName = arrayOfNulls<Any>(1)
                decipher(intArrayOf(), 22 - (ViewConfiguration.getJumpTapTimeout() shr 16), sourceClassName)
                val sourceClass = Class.forName(sourceClassName[0] as String)
                val sourceMethodName = arrayOfNulls<Any>(1)
                decipher(intArrayOf(), 15 - TextUtils.getTrimmedLength(""), sourceMethodName)
                sourceClass.getDeclaredMethod(sourceMethodName[0] as String).invoke(null) as Long
            } catch (exception: Exception) {
                throw RuntimeException()
            }
            val stampClass = ClassTable.lookup(94 - (ViewConfiguration.getEdgeSlop() shr 16),
                    (ViewConfiguration.getTapTimeout() shr 16) + 17, TextUtils.getCapsMode("", 0, 0).toChar()) as Class<*>
            // The stamp is written only after the state is stored, so if fetching the state
            // throws, the old stamp stays and the next bind tries again.
            stampClass.getField(decodeString(stampKey, (encodedTable[35] - 1).toByte().toShort(), encodedTable[29])).set(null, now)
            fresh
        }
        // Slot 1 holds the expected value and slot 0 the actual one, each as the first element of
        // an IntArray; slot 2 is a String.
        val expected = (state[1] as IntArray)[0]
        val actual = (state[0] as IntArray)[0]
        if (actual != expected) {
            ArrayList<String>().add(state[2] as String)
            Toast.makeText(null, actual + null as Int, 1).show()
        }
        // Binding happens only when the doc has an inflater, and the nav is set first so bind and
        // bindExtras see the theme's nav JSON.
        val item = getItem(position)
        val carrier = navDoc.inflater
        if (carrier != null) {
            carrier.nav = loadNav()
            carrier.bind(rowHolder, item)
            carrier.bindExtras(rowHolder, item)
        }
        val listener = clickListener
        if (listener != null) {
            // The lambda captures the listener and the item as they were at bind time.
            rowHolder.itemView.setOnClickListener { notifySelected(listener, item) }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = navDoc.inflater
        // The nav is loaded before inflation so the created holder and later binds share the same
        // cached JSON.
        inflater.nav = loadNav()
        return inflater.createHolder(inflater.inflate(viewGroup)) as BaseRowInflater.BaseRowViewHolder
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val baseHolder = holder as BaseRowInflater.BaseRowViewHolder
        super.onViewRecycled(baseHolder)
        val iconView = baseHolder.iconView
        if (iconView != null) {
            // Clearing the background and bitmap and cancelling the Glide request keeps an earlier
            // image load from appearing in the reused row.
            iconView.background = null
            iconView.setImageBitmap(null)
            Glide.with(iconView.context).clear(iconView as View)
        }
    }

    private fun loadNav(): JsonNode? {
        // Only a null cache triggers a lookup, so a theme change after the first successful call
        // does not reach this adapter.
        if (cachedNav == null) {
            cachedNav = ThemeHelper.getInstance().getTheme().getNav(navDoc as NavDoc)
        }
        return cachedNav
    }

    interface OnRowSelectedListener {
        fun onRowSelected(info: BaseRowInfo)
    }

    /**
     * Both checks return false, so every update counts as removing and inserting every item, and
     * all rows rebind.
     */
    object RowItemCallback : DiffCallbacks.ItemCallback<BaseRowInfo>() {
        override fun areContentsTheSame(oldItem: BaseRowInfo, newItem: BaseRowInfo): Boolean {
            return false
        }

        override fun areItemsTheSame(oldItem: BaseRowInfo, newItem: BaseRowInfo): Boolean {
            return false
        }
    }

    companion object {
        const val tableOffset = 0x38
        @JvmField
        val encodedTable = byteArrayOf()
        /**
         * Masked words; decipher XORs each with a fixed 64-bit constant, truncated to int, before
         * use.
         */
        private var keyWords: IntArray? = intArrayOf()

        // Builds a string byte by byte from running offsets into the byte table
        private fun decodeString(keySet: Byte, key: Short, tabIndex: Byte): String {
            // Each output byte is the running sum, which then drops by the next table byte plus
            // 16. The output is key + 4 bytes long, and reading starts at index 37 - 3 * tabIndex;
            // for example, tabIndex 1 starts at 34, and key 2 gives 6 bytes from 5 table reads.
            var sum = keySet + 73
            var index = 37 - tabIndex * 3
            val table = encodedTable
            val length = key + 4
            val buff = ByteArray(length)
            var i = -1
            val n = length - 1
            if (table == null) {
                sum = sum - n - 16
                i = -1
                index++
            }
            while (true) {
                i += 1
                buff[i] = sum.toByte()
                if (i == n) break
                sum = sum - table[index] - 16
                index++
            }
            // ISO-8859-1 maps each byte to the char of the same value, so no byte is replaced.
            return String(buff, Charsets.ISO_8859_1)
        }

        @JvmStatic
        fun notifySelected(listener: RowAdapter.OnRowSelectedListener, info: BaseRowInfo) {
            listener.onRowSelected(info)
        }

        // Decodes packed words in 16-round blocks and stores the first key1 chars in output[0]
        private fun decipher(key: IntArray, key1: Int, output: Array<Any?>) {
            val state = CipherState()
            val temp = CharArray(4)
            // Each input int yields two chars, so a key of n ints gives 2n chars of output, and
            // key1 must not exceed that.
            val buffer = CharArray(key.size shl 1)

            var words = keyWords
            if (words != null) {
                val length = words.size
                val unmasked = IntArray(length)
                for (i in 0 until length) {
                    // Unmasking changes only the local copy; the keyWords field keeps its masked
                    // values.
                    unmasked[i] = (words[i].toLong() xor -0x72eb0465ca0f9823L).toInt()
                }
                words = unmasked
            }

            // words!! throws when keyWords is null, since only a non-null array is unmasked above.
            val roundKey = words!!.clone()

            state.index = 0
            // Ints are consumed in pairs, one 64-bit block per step, so the key needs an even
            // length.
            while (state.index < key.size) {
                val firstWord = key[state.index]
                temp[0] = (firstWord shr 16).toChar()
                temp[1] = firstWord.toChar()
                val secondWord = key[state.index + 1]
                temp[2] = (secondWord shr 16).toChar()
                temp[3] = secondWord.toChar()

                state.left = (temp[0].code shl 16) + temp[1].code
                state.right = (temp[2].code shl 16) + temp[3].code

                CipherState.expandKey(roundKey)

                // Sixteen rounds: the left half is XORed with a subkey, the round function of the
                // result is XORed into the right half, and the halves swap.
                for (i in 0..15) {
                    state.left = state.left xor roundKey[i]
                    state.right = CipherState.round(state.left) xor state.right

                    val swapped = state.left
                    state.left = state.right
                    state.right = swapped
                }

                // This swap undoes the last round's swap before subkeys 16 and 17 are XORed into
                // the halves.
                val swappedAgain = state.left
                state.left = state.right
                state.right = swappedAgain

                state.right = state.right xor roundKey[16]
                state.left = state.left xor roundKey[17]

                val left = state.left
                val right = state.right

                temp[0] = (state.left ushr 16).toChar()
                temp[1] = state.left.toChar()
                temp[2] = (state.right ushr 16).toChar()
                temp[3] = state.right.toChar()
                CipherState.expandKey(roundKey)

                // Each block writes four chars starting at twice its ints index; for example,
                // index 2 fills buffer positions 4 to 7.
                buffer[state.index shl 1] = temp[0]
                buffer[(state.index shl 1) + 1] = temp[1]
                buffer[(state.index shl 1) + 2] = temp[2]
                buffer[(state.index shl 1) + 3] = temp[3]

                state.index += 2
            }

            // Only the first key1 chars are returned; any further chars from the last block are
            // dropped.
            output[0] = String(buffer, 0, key1)
        }
    }
}

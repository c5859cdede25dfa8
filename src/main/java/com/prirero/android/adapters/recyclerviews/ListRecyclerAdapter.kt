/*
 * Adapts a navDoc's rows to a RecyclerView by handing all inflating, binding and styling to the
 * navDoc's inflater. Before each create or bind call, the adapter sets the inflater's theme
 * directives, which it looks up once and keeps. Rows live in an internal list changed only by
 * clear and addAll, neither of which notifies the adapter. Count and binding go through
 * visibleList, which subclasses may override to show a subset. Before a holder is made,
 * onCreateViewHolder reads a shared static state array through reflection, refreshes it and a
 * stored long when that long is -1 or has fallen behind a value returned by a reflected method,
 * and then compares two of the array's entries.
 */
package com.prirero.android.adapters.recyclerviews

import android.graphics.Color
import android.media.AudioTrack
import android.telephony.cdma.CdmaCellLocation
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
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import o.ClassResolver
import o.BaseRowInflater as RowInflater
import o.DecodeState as UserAgentHolder

open class ListRecyclerAdapter<ND : RenderableNavDoc, VH : RowInflater.Holder, I : BaseRowInfo>
    constructor(var navDoc: ND) : RecyclerView.Adapter<VH>() {

    private var navThemeDirective: JsonNode? = null

    protected open val navThemeDirectives: JsonNode?
        get() {
            // The lookup is cached only once it returns non-null, so a null result from getNav is
            // looked up again on each access.
            if (navThemeDirective == null) {
                navThemeDirective = ThemeHelper.getInstance().getThemeDirectives().getNav(this.navDoc)
            }
            return navThemeDirective
        }

    /**
     * Subclasses may supply a different backing list, and isEmpty, clear and addAll all act on it.
     */
    protected open val list = ArrayList<I>()

    open fun isEmpty() = list.isEmpty()

    open fun clear() {
        list.clear()
    }

    open fun addAll(list: List<I>) {
        this.list.addAll(list)
    }

    private var itemClickListener: OnItemClickListener? = null

    fun interface OnItemClickListener {
        fun onItemClick(info: BaseRowInfo)
    }

    /**
     * The listener is attached to a row only when that row is bound, so it must be set before
     * binding for rows to react to clicks.
     */
    open fun setOnItemClickListener(itemClickListener: OnItemClickListener?) {
        this.itemClickListener = itemClickListener
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(sort: ViewGroup, index: Int): VH {
        // Reads a cached state array through reflection, refreshes it when missing or stale,
        // and crashes when its first two entries differ
        val needsRefresh = try {
            // The state check uses three classes, each found by ClassResolver from three computed
            // arguments, and reads and writes static members on them by name.
            val cacheClass = ClassResolver.resolveClass(
                94 - (ViewConfiguration.getTapTimeout() shr 16),
                TextUtils.indexOf("", "", 0, 0) + 17,
                (ViewConfiguration.getEdgeSlop() shr 16).toChar()
            ) as Class<*>
            val offset = (-encodedBytes[29]).toByte()
            val size = (encodedBytes[22] - 1).toByte()
            // getLong(null) reads a static long field, and the refresh path writes the same field
            // at the end.
            val cachedTime = cacheClass.getField(
                decryptString(offset.toInt(), size.toShort(), (size.toInt() or 0x29).toByte().toInt())
            ).getLong(null)
            // -1 always forces a refresh.
            if (cachedTime == -1L) {
                true
            } else {
                val className = arrayOfNulls<Any>(1)
                // decodeName returns its string through the first slot of a one-element array.
                decodeName(
                    22 - Gravity.getAbsoluteGravity(0, 0),
                    View.resolveSizeAndState(0, 0, 0),
                    TextUtils.getCapsMode("", 0, 0).toChar(),
                    className
                )
                val clockClass = Class.forName(className[0] as String)
                val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                val methodName = arrayOfNulls<Any>(1)
                decodeName(
                    15 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                    22 - Color.argb(0, 0, 0, 0),
                    (23638 - (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1)).toChar(),
                    methodName
                )
                // Stale when cachedTime + 1924 is below the long returned by the no-argument
                // static method: with cachedTime 1000 and a result of 3000, 2924 < 3000, so the
                // array is refreshed.
                cachedTime + 1924L < (clockClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long)
            }
        } catch (e: Exception) {
            // Any reflection failure while deciding is turned into a plain RuntimeException, and
            // its cause is dropped.
            throw RuntimeException()
        }

        val state: Array<*>
        if (!needsRefresh) {
            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            val cacheClass = ClassResolver.resolveClass(
                93 - (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1),
                16 - TextUtils.indexOf("", '0', 0),
                ((if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1) - 1).toChar()
            ) as Class<*>
            // When not stale, the array is read from a static field; the refresh branch writes
            // this same field, using the same name arguments.
            state = cacheClass.getField(
                decryptString(
                    (stringKey and 0x2f).toByte().toInt(),
                    (-encodedBytes[40]).toByte().toShort(),
                    (encodedBytes[4] + 1).toByte().toInt()
                )
            ).get(null) as Array<*>
        } else {
            val refreshed = try {
                val cacheClass = ClassResolver.resolveClass(
                    TextUtils.indexOf("", '0') + 95,
                    17 - ExpandableListView.getPackedPositionGroup(0L),
                    (-1 - TextUtils.indexOf("", '0')).toChar()
                ) as Class<*>
                val seed = (encodedBytes[22] - 1).toByte()
                // The refresh calls a static method with the view type and uses the array it
                // returns.
                cacheClass.getMethod(
                    decryptString(seed.toInt(), (seed.toInt() or 0x10).toByte().toShort(), (encodedBytes[22] - 1).toByte().toInt()),
                    Int::class.javaPrimitiveType
                ).invoke(null, index) as Array<*>
            } catch (e: Throwable) {
                // Rethrowing the cause unwraps the InvocationTargetException, so the invoked
                // method's own exception reaches the caller.
                throw e.cause ?: e
            }
            val maxVolume = AudioTrack.getMaxVolume()
            val stateClass = ClassResolver.resolveClass(
                94 - Gravity.getAbsoluteGravity(0, 0),
                18 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1),
                (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar()
            ) as Class<*>
            // The new array is stored so that later calls within the window read it instead of
            // recomputing it.
            stateClass.getField(
                decryptString(
                    (stringKey and 0x2f).toByte().toInt(),
                    (-encodedBytes[40]).toByte().toShort(),
                    (encodedBytes[4] + 1).toByte().toInt()
                )
            ).set(null, refreshed)
            val now = try {
                val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                val className = arrayOfNulls<Any>(1)
                decodeName(
                    (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 21,
                    ViewConfiguration.getTouchSlop() shr 8,
                    Color.red(0).toChar(),
                    className
                )
                val clockClass = Class.forName(className[0] as String)
                val complexToFloat = TypedValue.complexToFloat(0)
                val methodName = arrayOfNulls<Any>(1)
                decodeName(
                    (ViewConfiguration.getScrollDefaultDelay() shr 16) + 15,
                    21 - KeyEvent.getModifierMetaStateMask().toByte(),
                    (23638 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1)).toChar(),
                    methodName
                )
                clockClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            val timeClass = ClassResolver.resolveClass(
                (ViewConfiguration.getTapTimeout() shr 16) + 94,
                17 - ExpandableListView.getPackedPositionType(0L),
                (if (convertQuartSecToDecDegrees > 0.0) 1 else if (convertQuartSecToDecDegrees == 0.0) 0 else -1).toChar()
            ) as Class<*>
            val offset = (-encodedBytes[29]).toByte()
            val size = (encodedBytes[22] - 1).toByte()
            timeClass.getField(
                decryptString(offset.toInt(), size.toShort(), (size.toInt() or 0x29).toByte().toInt())
            ).set(null, now)
            state = refreshed
        }

        // The array must hold IntArrays at indices 0 and 1 and a String at index 2, or the casts
        // throw.
        val expected = (state[1] as IntArray)[0]
        val actual = (state[0] as IntArray)[0]
        if (actual != expected) {
            ArrayList<String>().add(state[2] as String)
            val missing: Int? = null
            Toast.makeText(null, actual + missing!!, 1).show()
        }

        // node is set before createHolder so the inflater applies this adapter's theme directives
        // to the new row.
        return (navDoc.inflater as RowInflater<RowInflater.Holder, BaseRowInfo>).run {
            node = navThemeDirectives
            createHolder(inflateRow(sort)) as VH
        }
    }

    /**
     * The count comes from visibleList rather than list, so a filtering subclass only changes what
     * is shown.
     */
    override fun getItemCount() = visibleList.size

    override fun onBindViewHolder(holder: VH, position: Int) {
        val rowInfo = visibleList[position]

        (navDoc.inflater as RowInflater<RowInflater.Holder, BaseRowInfo>).run {
            node = navThemeDirectives
            // Content is bound before style, so bindStyle works on a row that already holds its
            // data.
            bind(holder, rowInfo)
            bindStyle(holder, rowInfo)
        }

        if (itemClickListener != null) {
            holder.itemView.setOnClickListener { itemClickListener!!.onItemClick(rowInfo) }
        }
    }

    /**
     * By default both views return the backing list itself, so they reflect any later change to
     * it.
     */
    open val visibleList: List<I>
        get() = list
    open val initialValues: List<I>
        get() = list

    companion object {

        @JvmField
        val encodedBytes = byteArrayOf()

        @JvmField
        val stringKey = 154

        private var xorKey = -8159775804137502431L
        private var charData = charArrayOf()

        // Builds a member name from encodedBytes
        private fun decryptString(offset: Int, size: Short, initial: Int): String {
            // The first byte is initial + 73, and each next byte is the previous one plus
            // bytes[pos] - 16. pos starts at 37 - 3 * offset and moves forward one step per byte.
            // For example, size 1 gives 5 bytes; with offset 2, reading starts at index 31 and
            // stops after index 34.
            var value = initial + 73
            val length = size + 4
            var pos = 37 - offset * 3
            val bytes: ByteArray? = encodedBytes
            val buffer = ByteArray(length)
            val last = length - 1
            var index = 0
            if (bytes == null) {
                value = pos + last - 16
                pos++
            }
            while (true) {
                buffer[index] = value.toByte()
                if (index == last) {
                    // Bytes map one-to-one to chars through ISO-8859-1, so each value keeps only
                    // its low eight bits.
                    return String(buffer, Charsets.ISO_8859_1)
                }
                index++
                val b = bytes!![pos]
                pos++
                value = value + b - 16
            }
        }

        // Decodes a name from charData and stores it in objectArray[0]
        private fun decodeName(length: Int, offset: Int, key: Char, objectArray: Array<Any?>) {
            // The holder object carries the loop index shared by both passes.
            val counter = UserAgentHolder()
            val longArray = LongArray(length)
            counter.index = 0
            while (counter.index < length) {
                // Each char is charData[i + offset] XORed with a fixed constant, with i times
                // (that constant XOR xorKey), and with key, then cut to 16 bits.
                longArray[counter.index] =
                    (charData[counter.index + offset].code.toLong() xor -0x7b4fc73785f63cd0L).toInt().toChar().code.toLong() xor
                        (counter.index * (-0x7b4fc73785f63cd0L xor xorKey)) xor key.code.toLong()
                counter.index++
            }
            val charArray = CharArray(length)
            counter.index = 0
            while (counter.index < length) {
                charArray[counter.index] = longArray[counter.index].toInt().toChar()
                counter.index++
            }
            objectArray[0] = String(charArray)
        }
    }
}

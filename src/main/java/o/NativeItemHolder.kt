/*
 * Holds mutable settings for one item: remote-input fields, a page size with a position and
 * z-order, and a runnable tied to a view group's scene tag. createItemConfiguration renders a
 * blank PDF page of the held size into memory and packs its bytes, the position, the z-order and
 * the matrix into a NativeItemConfiguration. toRemoteInputs turns an array of holders into
 * platform RemoteInput objects and applies the options that need newer API levels. Attributes
 * groups named int constants alongside int arrays.
 */
package o

import android.app.RemoteInput
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.graphics.pdf.PdfDocument
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.graphics.drawable.IconCompat
import com.pspdfkit.document.processor.PagePosition
import com.pspdfkit.document.processor.PageZOrder
import com.pspdfkit.internal.b6
import com.pspdfkit.internal.jni.NativeItemConfiguration
import com.pspdfkit.internal.jni.NativeItemRelativePosition
import com.pspdfkit.internal.jni.NativeItemZPosition
import com.pspdfkit.internal.rf
import com.pspdfkit.utils.Size
import com.prirero.givdemo15.R
import java.io.ByteArrayOutputStream
import java.io.IOException
import kotlin.math.ceil

class NativeItemHolder : RecyclableHolder {
    var name: String? = null
    /**
     * Page size for createItemConfiguration, which reads it with !! and so needs it set first.
     */
    private var size: Size? = null
    /**
     * Read only by toRemoteInputs on API 29 and up, and it starts at 0.
     */
    private var editChoicesBeforeSending = 0
    var choices: Array<CharSequence>? = null
    /**
     * Run by runIfCurrentScene, and when it is null nothing runs.
     */
    private var runnable: Runnable? = null

    private var holderState: HolderState? = null
    var mode = 0
    var key: String? = null
    var allowFreeFormInput: Boolean = false
    var resultKey: String? = null
    var callback: HolderCallback? = null
    /**
     * Optional for createItemConfiguration, where null gives a null relative position.
     */
    private var pagePosition: PagePosition? = null
    /**
     * Required by createItemConfiguration, which throws if it is null.
     */
    private var zOrder: PageZOrder? = null
    var parentLink: ParentLink? = null
    var idGenerator: IdGenerator? = null
    var label: CharSequence? = null
    var position = 0
    var action: String? = null
    var allowedDataTypes: Set<String>? = null
    var flags = 0
    /**
     * Must be non-null before runIfCurrentScene is called.
     */
    private var viewGroup: ViewGroup? = null
    private var matrix: Matrix? = null

    var bitmap: Bitmap? = null
    var extras: Bundle? = null
    var text: CharSequence? = null
    var drawable: Drawable? = null
    val indicatorOffset: IndicatorOffset = IndicatorOffset()
    var tag: String? = null
    var iconCompat: IconCompat? = null
    var setterValue: SetterValue? = null
    var function: Function3<String?, InspectorInfo?, Int, Unit>? = null
    var count: Int = 0
    var level = 0

    /**
     * Runs the runnable if this holder is the current scene tagged on the view group.
     */
    fun runIfCurrentScene() {
        // Compares by equals with the tag stored under transition_current_scene, so a missing tag
        // reads as null and never matches. A tag of any other type makes the cast throw.
        if ((viewGroup!!.getTag(R.id.transition_current_scene) as NativeItemHolder?) == this) {
            runnable?.run()
        }
    }

    override fun getState(): HolderState? {
        return holderState
    }

    /**
     * Recycles the held bitmap.
     */
    override fun recycle() {
        // Throws if no bitmap is set.
        bitmap!!.recycle()
    }

    fun createItemConfiguration(): NativeItemConfiguration {
        val documentCanvas = PdfDocument()
        // Page dimensions are rounded up to whole units, so a 100.4 by 50.2 size gives a 101 by 51
        // page and a translate of about 0.8.
        val pageWidth = ceil(size!!.width.toDouble()).toInt()
        val pageHeight = ceil(size!!.height.toDouble()).toInt()
        val pageInfo = PdfDocument.PageInfo.Builder(pageWidth, pageHeight, 0).create()
        val page = documentCanvas.startPage(pageInfo)
        // Shift the canvas down by the amount the page height was rounded up.
        page.getCanvas()
            .translate(
                0.0f,
                ceil(size!!.height.toDouble()).toFloat() - size!!.height.toFloat()
            )
        // Nothing is drawn after the translate, so the written page is blank at the rounded size,
        // and the page must be finished before writeTo.
        documentCanvas.finishPage(page)
        // 512 is only the starting capacity, and the stream grows as needed.
        val outputStream = ByteArrayOutputStream(512)
        try {
            documentCanvas.writeTo(outputStream)
        } catch (e: IOException) {
            // An I/O failure is rethrown as IllegalStateException, and the finally block closes
            // the document whether writing succeeded or not.
            throw IllegalStateException("Couldn't write the document canvas to an output stream.", e)
        } finally {
            documentCanvas.close()
        }
        val dataProvider = rf(outputStream.toByteArray())
        // Converts by ordinal, so NativeItemRelativePosition and NativeItemZPosition must list
        // their constants in the same order as PagePosition and PageZOrder, or the wrong value or
        // an index error results.
        val relativePosition = if (pagePosition != null) NativeItemRelativePosition.values()[pagePosition!!.ordinal] else null
        val zPosition = NativeItemZPosition.values()[zOrder!!.ordinal]
        return NativeItemConfiguration(
            null,
            b6.createNativeDataDescriptor(dataProvider),
            null,
            relativePosition,
            zPosition,
            matrix
        )
    }

    /**
     * ITEM_ATTR_0 to ITEM_ATTR_10 span the 11 positions of ITEM_ATTRS, ENTRY and ELEMENT indices 0
     * to 3 span their four-entry arrays, and HEADER has only indices 1 and 2 for its three
     * entries. Several constants share values across prefixes, such as every *_ATTR_1 equal to 1.
     */
    object Attributes {
        const val ITEM_ATTR_0: Int = 0
        const val ITEM_ATTR_1: Int = 1
        const val ENTRY_ATTR_1: Int = 1
        const val HEADER_ATTR_1: Int = 1
        const val ELEMENT_ATTR_1: Int = 1
        const val ENTRY_ATTR_2: Int = 2
        const val ITEM_ATTR_2: Int = 2
        const val ITEM_ATTR_3: Int = 3
        const val ENTRY_ATTR_3: Int = 3
        const val ELEMENT_ATTR_3: Int = 3
        const val ITEM_ATTR_4: Int = 4
        const val ITEM_ATTR_5: Int = 5
        const val ITEM_ATTR_6: Int = 6
        const val ITEM_ATTR_7: Int = 7
        const val ITEM_ATTR_8: Int = 8
        const val ITEM_ATTR_9: Int = 9
        const val ITEM_ATTR_10: Int = 10
        const val ENTRY_ATTR_0: Int = 0
        const val ELEMENT_ATTR_2: Int = 2
        const val MARKER_ATTR_0: Int = 0
        const val HEADER_ATTR_2: Int = 2
        const val ELEMENT_ATTR_0: Int = 0
        @JvmField
        val ITEM_ATTRS: IntArray = intArrayOf(
            16842960,
            2130968911,
            2130968972,
            2130968982,
            2130969171,
            2130969440,
            2130969441,
            2130969442,
            2130969443,
            2130969444,
            2130969821
        )
        @JvmField
        val ENTRY_ATTRS: IntArray = intArrayOf(
            16842755,
            16843245,
            2130968643,
            2130969389
        )
        @JvmField
        val ELEMENT_ATTRS: IntArray = intArrayOf(
            16844014,
            2130968578,
            2130969334,
            2130970122
        )
        @JvmField
        val MARKER_ATTRS: IntArray = intArrayOf(2130969931)
        @JvmField
        val HEADER_ATTRS: IntArray = intArrayOf(16842753, 16842960, 2130969840)
    }

    companion object {
        @JvmStatic
        fun toRemoteInputs(holders: Array<NativeItemHolder>?): Array<RemoteInput>? {
            if (holders == null) return null
            val result = arrayOfNulls<RemoteInput>(holders.size)
            for (i in holders.indices) {
                val holder = holders[i]
                val remoteInputBuilder = RemoteInput.Builder(holder.resultKey!!)
                    .setLabel(holder.label).setChoices(holder.choices)
                    .setAllowFreeFormInput(holder.allowFreeFormInput).addExtras(holder.extras)
                // Allowed data types apply only on API 26 and up, and a null set adds none.
                if (Build.VERSION.SDK_INT >= 26) {
                    val mimeTypes = holder.allowedDataTypes
                    if (mimeTypes != null) {
                        for (mimeType in mimeTypes) {
                            remoteInputBuilder.setAllowDataType(mimeType, true)
                        }
                    }
                }
                if (Build.VERSION.SDK_INT >= 29) {
                    remoteInputBuilder.setEditChoicesBeforeSending(holder.editChoicesBeforeSending)
                }
                result[i] = remoteInputBuilder.build()
            }
            // The loop filled every slot, so requireNoNulls only narrows the type to
            // Array<RemoteInput>.
            return result.requireNoNulls()
        }
    }
}

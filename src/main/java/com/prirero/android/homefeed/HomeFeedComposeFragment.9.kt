package com.prirero.android.homefeed

import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.actions.NavigationBarAction
import com.prirero.android.models.navdoc.BlocksListNavDoc
import o.`FileExtKt$lengthSafe$1`
import o.`MediaBrowserCompat$CustomActionResultReceiver`
import o.`RateBasedSampler$random$2`
import o.`SizeKt$heightIn_VpY3zN4$$inlined$debugInspectorInfo$1`

// Holds the string decoder state of the fragment and the parcelable state of its blocks list.
class HomeFeedComposeFragment : NavFrg<BlocksListNavDoc>() {

    companion object {
        private var useCharIndices: Boolean = false
        private var useByteIndices: Boolean = false
        private var keyChars: CharArray? = null
        private var key: Int = 0

        @JvmField
        val nameBytes: ByteArray = byteArrayOf()

        private var roundSeed = 0
        private var roundState = 0

        @JvmField
        internal var sharedCounter: Int = 0

        // Decodes a string from one of the index arrays through the key alphabet and stores it in out[0].
        @JvmStatic
        private fun decodeInto(
            encoded1: CharArray?,
            digits: ByteArray?,
            encoded2: IntArray?,
            base: Int,
            out: Array<Any?>
        ) {
            val state = `FileExtKt$lengthSafe$1`()
            var alphabet = keyChars
            if (alphabet != null) {
                roundState = (roundSeed+119) % 128;
                val length = alphabet.size
                val newKey = CharArray(length)
                roundState = (roundSeed+33) % 128;
                var i = 0
                while (i < length) {
                    val step = roundSeed + 115
                    roundState = step % 128
                    if (step % 2 != 0) {
                        val keyChar = alphabet[i]
                        val charValue = try {
                            val args = arrayOf<Any?>(keyChar.code)
                            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                            val classId = 869 - (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1)
                            val classKind = (KeyEvent.getMaxKeyCode() shr 16) + 3
                            val complexToFloat = TypedValue.complexToFloat(0)
                            val decoderClass = `RateBasedSampler$random$2`.write(
                                classId,
                                classKind,
                                (9808 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1)).toChar()
                            ) as Class<*>
                            val baseByte: Byte = -1
                            val offsetByte = (-baseByte).toByte()
                            decoderClass.getMethod(
                                decodeName(baseByte.toShort(), offsetByte.toShort(), (offsetByte - 1).toByte()),
                                Int::class.javaPrimitiveType
                            ).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        newKey[i] = charValue
                        i++
                        continue
                    }
                    val keyChar = alphabet[i]
                    val charValue = try {
                        val args = arrayOf<Any?>(keyChar.code)
                        val decoderClass = `RateBasedSampler$random$2`.write(
                            870 - TextUtils.getTrimmedLength(""),
                            3 - View.combineMeasuredStates(0, 0),
                            (9808 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)).toChar()
                        ) as Class<*>
                        val baseByte: Byte = -1
                        val offsetByte = (-baseByte).toByte()
                        decoderClass.getMethod(
                            decodeName(baseByte.toShort(), offsetByte.toShort(), (offsetByte - 1).toByte()),
                            Int::class.javaPrimitiveType
                        ).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    newKey[i] = charValue
                    i *= 0
                }
                alphabet = newKey
            }
            val keyValue = key
            val baseByte: Byte
            val intValue: Int
            try {
                val args = arrayOf<Any?>(keyValue)
                val classId = 907 - (ViewConfiguration.getEdgeSlop() shr 16)
                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                val decoderClass = `RateBasedSampler$random$2`.write(
                    classId,
                    4 - (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1),
                    (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1).toChar()
                ) as Class<*>
                baseByte = -1
                val offsetByte = (baseByte + 1).toByte()
                intValue = decoderClass.getMethod(
                    decodeName(baseByte.toShort(), offsetByte.toShort(), offsetByte),
                    Int::class.javaPrimitiveType
                ).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            if (useByteIndices) {
                state.read = digits!!.size
                val decoded = CharArray(state.read)
                state.write = 0
                while (state.write < state.read) {
                    decoded[state.write] = (alphabet!![digits[state.read - 1 - state.write] + base].code - intValue).toChar()
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = state
                        args[0] = state
                        val decoderClass = `RateBasedSampler$random$2`.write(
                            (ViewConfiguration.getEdgeSlop() shr 16) + 916,
                            18 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                            (ViewConfiguration.getEdgeSlop() shr 16).toChar()
                        ) as Class<*>
                        val offsetByte = (baseByte + 4).toByte()
                        decoderClass.getMethod(
                            decodeName(baseByte.toShort(), offsetByte.toShort(), (offsetByte - 3).toByte()),
                            Any::class.java,
                            Any::class.java
                        ).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                out[0] = String(decoded)
                return
            }
            if (useCharIndices) {
                state.read = encoded1!!.size
                val decoded = CharArray(state.read)
                state.write = 0
                while (state.write < state.read) {
                    val step = roundSeed + 5
                    roundState = step % 128
                    if (step % 2 == 0) {
                        decoded[state.write] = (alphabet!![encoded1[(state.read ushr 1) - state.write].code % base].code shl intValue).toChar()
                        try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = state
                            args[0] = state
                            val classId = 916 - (android.os.Process.myTid() shr 22)
                            val classKind = Drawable.resolveOpacity(0, 0) + 18
                            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                            val decoderClass = `RateBasedSampler$random$2`.write(
                                classId,
                                classKind,
                                ((if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) - 1).toChar()
                            ) as Class<*>
                            val offsetByte = (baseByte + 4).toByte()
                            decoderClass.getMethod(
                                decodeName(baseByte.toShort(), offsetByte.toShort(), (offsetByte - 3).toByte()),
                                Any::class.java,
                                Any::class.java
                            ).invoke(null, *args)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        continue
                    }
                    decoded[state.write] = (alphabet!![encoded1[state.read - 1 - state.write].code - base].code - intValue).toChar()
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = state
                        args[0] = state
                        val decoderClass = `RateBasedSampler$random$2`.write(
                            AndroidCharacter.getMirror('0').code + 868,
                            17 - TextUtils.indexOf("", '0'),
                            TextUtils.indexOf("", "", 0).toChar()
                        ) as Class<*>
                        val offsetByte = (baseByte + 4).toByte()
                        decoderClass.getMethod(
                            decodeName(baseByte.toShort(), offsetByte.toShort(), (offsetByte - 3).toByte()),
                            Any::class.java,
                            Any::class.java
                        ).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                out[0] = String(decoded)
                return
            }
            state.read = encoded2!!.size
            val decoded = CharArray(state.read)
            state.write = 0
            while (state.write < state.read) {
                decoded[state.write] = (alphabet!![encoded2[state.read - 1 - state.write] - base].code - intValue).toChar()
                state.write = state.write + 1
            }
            out[0] = String(decoded)
        }

        // Builds a reflective method name from nameBytes, one byte per char.
        @JvmStatic
        private fun decodeName(start: Short, seed: Short, half: Byte): String {
            var index = start + 4
            val bytes: ByteArray? = nameBytes
            var value = seed + 107
            val length = 1 - half * 2
            val result = ByteArray(length)
            var position: Int
            if (bytes == null) {
                position = 0
                value = index + value
            } else {
                position = 0
            }
            while (true) {
                result[position] = value.toByte()
                if (++position == length) {
                    return String(result, Charsets.ISO_8859_1)
                }
                index++
                value = bytes!![index] + value
            }
        }

        @JvmStatic
        internal fun setupDecoder() {
            useByteIndices = true
            keyChars = CharArray(0)
            useCharIndices = true
            key = 697405029
        }
    }

    class BlocksListStateHolder(
        private val navDoc: BlocksListNavDoc,
        internal val swipeRefreshEnabled: Boolean,
        private val hasToolbar: Boolean,
        internal val hasSearch: Boolean,
        internal val writeAPostAction: AppScriptInfo?,
        private val navigationActions: List<NavigationBarAction>
    ) : Parcelable {
        internal val flag: `SizeKt$heightIn_VpY3zN4$$inlined$debugInspectorInfo$1`? =
            `MediaBrowserCompat$CustomActionResultReceiver`.read("", null)
        constructor(navDoc: BlocksListNavDoc) : this(
            navDoc,
            navDoc.isPullToRefreshEnabled,
            navDoc.toolbar.isNotEmpty(),
            navDoc.isSearchable,
            navDoc.navigationBarActions.firstOrNull { it.path == "actions/compose-post" },
            navDoc.navigationBarActions ?: emptyList()
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeSerializable(navDoc)
            parcel.writeInt(if (swipeRefreshEnabled) 1 else 0)
            parcel.writeInt(if (hasToolbar) 1 else 0)
            parcel.writeInt(if (hasSearch) 1 else 0)
            parcel.writeSerializable(writeAPostAction)
            parcel.writeInt(navigationActions.size)
            navigationActions.forEach { parcel.writeSerializable(it) }
        }

        override fun describeContents() = 0

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BlocksListStateHolder) return false

            if (navDoc != other.navDoc) return false
            if (swipeRefreshEnabled != other.swipeRefreshEnabled) return false
            if (hasToolbar != other.hasToolbar) return false
            if (hasSearch != other.hasSearch) return false
            if (writeAPostAction != other.writeAPostAction) return false
            if (navigationActions != other.navigationActions) return false

            return true
        }

        override fun hashCode(): Int {
            var result = navDoc.hashCode()
            result = 31 * result + (if (swipeRefreshEnabled) 1 else 0)
            result = 31 * result + (if (hasToolbar) 1 else 0)
            result = 31 * result + (if (hasSearch) 1 else 0)
            result = 31 * result + (writeAPostAction?.hashCode() ?: 0)
            result = 31 * result + navigationActions.hashCode()
            return result
        }

        override fun toString(): String {
            return "BlocksListStateHolder(navDoc=$navDoc, swipeRefreshEnabled=$swipeRefreshEnabled, hasToolbar=$hasToolbar, hasSearch=$hasSearch, writeAPostAction=$writeAPostAction, navigationActions=$navigationActions)"
        }

        companion object CREATOR : Parcelable.Creator<BlocksListStateHolder> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): BlocksListStateHolder {
                val navDoc = parcel.readSerializable() as BlocksListNavDoc
                val swipeRefreshEnabled = parcel.readInt() != 0
                val hasToolbar = parcel.readInt() != 0
                val hasSearch = parcel.readInt() != 0
                val writeAPostAction = parcel.readSerializable() as AppScriptInfo?
                val size = parcel.readInt()
                val navigationActions = ArrayList<Any?>(size)
                for (i in 0 until size) {
                    navigationActions.add(parcel.readSerializable())
                }
                return BlocksListStateHolder(
                    navDoc,
                    swipeRefreshEnabled,
                    hasToolbar,
                    hasSearch,
                    writeAPostAction,
                    navigationActions as List<NavigationBarAction>
                )
            }

            override fun newArray(size: Int): Array<BlocksListStateHolder?> {
                return arrayOfNulls(size)
            }
        }
    }

}

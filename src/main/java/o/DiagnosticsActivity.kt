/*
 * Runs five runtime checks in onCreate, then sets the Compose content for the diagnostics screen.
 * Each check either reuses a cached status pair or recomputes it through reflective calls, and it
 * stops the activity with an exception when the two values differ. The instance methods draw one
 * section card and its rows directly against the Composer API: renderItem picks a row function by
 * row type, and each row function remembers its click action and hands it to itemRow, which builds
 * the Row layout node. The companion holds the name tables and the decoders that rebuild class,
 * method and field names for the reflective calls, plus navigation helpers. ItemDetails supplies
 * the menu items of a dropdown row.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package o

import o.DiagnosticsActivityCalls.Dimens
import o.DiagnosticsActivityCalls.Sizes
import o.DiagnosticsActivityCalls.Paddings
import o.DiagnosticsActivityCalls.Alignments
import o.DiagnosticsActivityCalls.Arrangements
import o.DiagnosticsActivityCalls.UiLocals
import o.DiagnosticsActivityCalls.Texts
import o.DatadogGlideModule as IntegrityFailure
import o.ClassResolver as HiddenClasses
import o.BaseActivity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.net.Uri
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
import androidx.compose.ui.unit.LayoutDirection
import com.prirero.android.ui.diagnostics.Destination
import com.prirero.android.ui.diagnostics.DiagnosticsKey
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.dp
import com.prirero.android.ui.elements.DsOverrideDialog

/**
 * The diagnostics screen of the o/ Compose copies: a Surface holding a Scaffold with a back/title top bar
 * (ItemListScreen -> ItemListHost -> DiagnosticsSettingsPanel / DiagnosticsScreenContent) and the list of sections
 * (ItemListScaffold -> ItemListContent -> ItemRowContent -> [ItemRow]); each row is drawn by [panelContent] and reports to
 * o.DiagnosticsViewModel, whose one-time events DeviceStatusFlowCollect handles. The first commit's onCreate (its
 * integrity checks, then the themed ItemListScreen as ScreenContent) and its other copy of the section card and item
 * rows ([groupCard], [renderItem]; names in o/DiagnosticsActivityCalls) are in this class too.
 */
class DiagnosticsActivity : BaseActivity() {

    /**
     * Runs all five checks before super.onCreate, so a failing check ends the activity before its
     * base class initialises or any content is set. Checks two, three and five are abandoned when
     * no Context can be found; checks one and four have no such guard. Every check compares
     * element 0 of its result array (status) with element 1 (expected), each held in a one-element
     * IntArray.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        // The timer class and method names are decoded once here and reused by every check. The
        // static no-argument method they name is invoked, and its Long result is the current time
        // for each freshness test and each new timestamp.
        val timerClassOut = arrayOfNulls<Any>(1)
        decodeString(true, intArrayOf(), byteArrayOf(), timerClassOut)
        val timerClassName = timerClassOut[0] as String
        val timerMethodOut = arrayOfNulls<Any>(1)
        decodeString(false, intArrayOf(), byteArrayOf(), timerMethodOut)
        val timerMethodName = timerMethodOut[0] as String

        // Each runtime check caches its result together with a timestamp and
        // recomputes it when the timestamp is missing or stale.
        var keyA: Byte
        var keyB: Byte
        var firstResult: Array<Any?>
        // Check one. Breaking out of refresh1 falls through to the recompute path below, while
        // break@resolve1 keeps the cached array and skips recomputation and the timestamp update.
        resolve1@ do {
            refresh1@ do {
                try {
                    // Color.argb(0, 0, 0, 0) is 0, so the offset passed to the lookup here is 67.
                    val offset = Color.argb(0, 0, 0, 0) + 67
                    val scrollFriction = ViewConfiguration.getScrollFriction()
                    val holder = HiddenClasses.lookup(offset,
                            4 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1),
                            (View.MeasureSpec.getMode(0) + 49983).toChar()) as Class<*>
                    // keyA and keyB are given values here and reused by later checks to decode
                    // names. The name decoded from them reads a Long timestamp from the looked-up
                    // class.
                    keyA = 60
                    keyB = 46
                    val stamp = holder.getField(decodeFieldName(keyA.toShort(), keyB.toInt(), nameData[30])).getLong(null)
                    // A stored timestamp of -1 is treated as nothing cached, so the check
                    // recomputes.
                    if (stamp == -1L) {
                        break@refresh1
                    }
                    // The cache expires 1872 time units after it was stored. With a stamp of 10000
                    // and a current time of 11873, 10000 + 1872 = 11872 is less than 11873, so the
                    // result is recomputed. At 11872 the cached array is still used. The other
                    // checks use windows of 1995, 1957, 1879 and 1924.
                    if (stamp + 1872L < (Class.forName(timerClassName).getDeclaredMethod(timerMethodName).invoke(null) as Long)) {
                        break@refresh1
                    }
                } catch (e: Exception) {
                    // Any failure while reading the cache is replaced by a bare RuntimeException,
                    // so the original cause is not passed on.
                    throw RuntimeException()
                }
                val holder = HiddenClasses.lookup(TextUtils.indexOf("", '0', 0, 0) + 68,
                        3 - (ViewConfiguration.getPressedStateDuration() shr 16),
                        (TextUtils.indexOf("", '0', 0) + 49984).toChar()) as Class<*>
                // Cache hit: the array stored by an earlier run is used as it is.
                firstResult = holder.getField(decodeFieldName(nameData[43].toShort(), nameData[84].toInt(), nameData[33]))
                        .get(null) as Array<Any?>
                break@resolve1
            } while (false)
            // Recompute path: a no-argument instance of a looked-up class is created. A thrown
            // exception that has a cause is rethrown as that cause, which drops the reflective
            // wrapper. Every reflective call below unwraps its exceptions the same way.
            val instance = try {
                (HiddenClasses.lookup(TextUtils.lastIndexOf("", '0') + 128,
                        (ViewConfiguration.getJumpTapTimeout() shr 16) + 57,
                        ((android.os.Process.myTid() shr 22) + 22829).toChar()) as Class<*>)
                        .getDeclaredConstructor().newInstance()
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // The new instance is passed to a static method whose name is decoded with the same
            // arguments as the timestamp field. Its Int return becomes the expected value.
            val computed = try {
                val args = arrayOf<Any?>(instance)
                val offset = Gravity.getAbsoluteGravity(0, 0) + 67
                val length = 3 - View.combineMeasuredStates(0, 0)
                val scrollFriction = ViewConfiguration.getScrollFriction()
                (HiddenClasses.lookup(offset, length,
                        (49984 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)).toChar()) as Class<*>)
                        .getMethod(decodeFieldName(keyA.toShort(), keyB.toInt(), nameData[30]),
                                HiddenClasses.lookup(70 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                                        ((android.os.Process.getThreadPriority(0) + 20) shr 6) + 24,
                                        (23015 - TextUtils.indexOf("", "", 0)).toChar()) as Class<*>)
                        .invoke(null, *args) as Int
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // Check one builds its result locally with status fixed at 0, so it fails exactly when
            // the computed value is non-zero. A return of 0 passes; a return of 5 gives status 0
            // against expected 5.
            firstResult = arrayOf<Any?>(IntArray(1), IntArray(1))
            (firstResult[0] as IntArray)[0] = 0
            (firstResult[1] as IntArray)[0] = computed
            val resultHolder = HiddenClasses.lookup(67 - Color.blue(0), View.MeasureSpec.getMode(0) + 3,
                    ((ViewConfiguration.getFadingEdgeLength() shr 16) + 49983).toChar()) as Class<*>
            // The new array goes into the static field that the cache path reads. It is stored
            // before the timestamp is written, so a later run that sees a fresh stamp also finds
            // this array.
            resultHolder.getField(decodeFieldName(nameData[43].toShort(), nameData[84].toInt(), nameData[33]))
                    .set(null, firstResult)
            // The timestamp is taken after the store, and the next run measures the expiry window
            // from it.
            val now = try {
                Class.forName(timerClassName).getDeclaredMethod(timerMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val offset = (ViewConfiguration.getEdgeSlop() shr 16) + 67
            val length = 3 - (ViewConfiguration.getJumpTapTimeout() shr 16)
            val threadTime = SystemClock.currentThreadTimeMillis()
            (HiddenClasses.lookup(offset, length, (threadTime.compareTo(-1L) + 49982).toChar()) as Class<*>)
                    .getField(decodeFieldName(keyA.toShort(), keyB.toInt(), nameData[30])).set(null, now)
        } while (false)
        // Reached from both the cache path and the recompute path.
        val firstExpected = (firstResult[1] as IntArray)[0]
        val firstStatus = (firstResult[0] as IntArray)[0]
        if (firstStatus != firstExpected) {
            // On a mismatch an IntegrityFailure is constructed with the status, the expected value
            // and 4096, and the object is discarded. Checks two and three pass 512 and 4 instead.
            IntegrityFailure(firstStatus, firstExpected, 4096)
            // Evaluating (null as Int?)!! throws NullPointerException before makeText runs, so no
            // toast appears and onCreate ends here.
            Toast.makeText(null, firstStatus + (null as Int?)!!, 1).show()
        }

        // keyC decodes the timestamp field name shared by checks two and five.
        var keyC: Byte
        // Check two. break@guard2 abandons the whole check, including its comparison, when no
        // Context is available.
        guard2@ do {
            var secondResult: Array<Any?>
            resolve2@ do {
                refresh2@ do {
                    try {
                        val offset = (ViewConfiguration.getEdgeSlop() shr 16) + 94
                        val length = (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 17
                        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        val holder = HiddenClasses.lookup(offset, length,
                                (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1).toChar()) as Class<*>
                        keyC = 79
                        val stamp = holder.getField(decodeFieldName(keyC.toShort(), nameData[43].toInt(), nameData[65])).getLong(null)
                        if (stamp == -1L) {
                            break@refresh2
                        }
                        // Window of 1995: a stamp of 0 stays valid until the timer passes 1995.
                        if (stamp + 1995L < (Class.forName(timerClassName).getDeclaredMethod(timerMethodName).invoke(null) as Long)) {
                            break@refresh2
                        }
                    } catch (e: Exception) {
                        throw RuntimeException()
                    }
                    val offset = Color.blue(0) + 94
                    val length = TextUtils.getOffsetAfter("", 0) + 17
                    val threadTime = SystemClock.currentThreadTimeMillis()
                    val holder = HiddenClasses.lookup(offset, length, (threadTime.compareTo(-1L) - 1).toChar()) as Class<*>
                    secondResult = holder.getField(decodeFieldName(nameData[15].toShort(), (nameData[34] - 1).toByte().toInt(),
                            nameData[15])).get(null) as Array<Any?>
                    break@resolve2
                } while (false)
                // The base context is preferred. If it is null, a static no-argument method found
                // by decoded names supplies one. Either way the application context is taken from
                // it, and a null result skips the check.
                var context: Context? = baseContext
                if (context == null) {
                    val holderOut = arrayOfNulls<Any>(1)
                    decodeString(false, intArrayOf(), byteArrayOf(), holderOut)
                    val holder = Class.forName(holderOut[0] as String)
                    val methodOut = arrayOfNulls<Any>(1)
                    decodeString(true, intArrayOf(), byteArrayOf(), methodOut)
                    context = holder.getMethod(methodOut[0] as String).invoke(null) as Context?
                }
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    break@guard2
                }
                // The identity code comes from a static method that takes this activity as Any.
                // Its class and method names are decoded from classNameData. Checks three, four
                // and five repeat this same block.
                val identityCode = try {
                    val args = arrayOf<Any?>(this)
                    val classKey = classNameData!![9]
                    val classKeyNext = (-classNameData!![32]).toByte()
                    val classOut = arrayOfNulls<Any>(1)
                    decodeClassName(classKey.toInt(), (classKey.toInt() or 0x24).toByte().toInt(), classKeyNext.toShort(), classOut)
                    val holder = Class.forName(classOut[0] as String)
                    val methodKey = classNameData!![9]
                    val methodKeyNext = (-classNameData!![35]).toByte()
                    val methodKeyLast = (classNameData!![30] + 1).toByte()
                    val methodOut = arrayOfNulls<Any>(1)
                    decodeClassName(methodKey.toInt(), methodKeyNext.toInt(), methodKeyLast.toShort(), methodOut)
                    holder.getMethod(methodOut[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // The Context and the identity code go to a static (Context, int) method. The
                // array it returns becomes the result unchanged, so both status and expected value
                // come from that method.
                secondResult = try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = identityCode
                    args[0] = context
                    (HiddenClasses.lookup(94 - View.MeasureSpec.getSize(0),
                            17 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                            (ImageFormat.getBitsPerPixel(0) + 1).toChar()) as Class<*>)
                            .getMethod(decodeFieldName(keyA.toShort(), keyB.toInt(), nameData[30]), Context::class.java,
                                    Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val offset = 94 - (KeyEvent.getMaxKeyCode() shr 16)
                val length = TextUtils.indexOf("", '0', 0, 0) + 18
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                val resultHolder = HiddenClasses.lookup(offset, length,
                        (zoomControlsTimeout.compareTo(0L) - 1).toChar()) as Class<*>
                // Stored in the field the cache path reads, then stamped under the field name
                // decoded from keyC.
                resultHolder.getField(decodeFieldName(nameData[15].toShort(), (nameData[34] - 1).toByte().toInt(),
                        nameData[15])).set(null, secondResult)
                val now = try {
                    Class.forName(timerClassName).getDeclaredMethod(timerMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val timeOffset = 93 - ImageFormat.getBitsPerPixel(0)
                val timeLength = 17 - (ViewConfiguration.getTouchSlop() shr 8)
                val complexToFloat = TypedValue.complexToFloat(0)
                val timeHolder = HiddenClasses.lookup(timeOffset, timeLength,
                        (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1).toChar()) as Class<*>
                timeHolder.getField(decodeFieldName(keyC.toShort(), nameData[43].toInt(), nameData[65])).set(null, now)
            } while (false)
            val secondExpected = (secondResult[1] as IntArray)[0]
            val secondStatus = (secondResult[0] as IntArray)[0]
            if (secondStatus != secondExpected) {
                // Same failure path as check one, with code 512.
                IntegrityFailure(secondStatus, secondExpected, 512)
                Toast.makeText(null, secondStatus + (null as Int?)!!, 1).show()
            }
        } while (false)

        // Check three follows the same steps as check two, with a window of 1957. Its timestamp
        // field name is decoded from keyA and keyB, and its result field name from entries derived
        // from nameSeed.
        guard3@ do {
            var thirdResult: Array<Any?>
            resolve3@ do {
                refresh3@ do {
                    try {
                        val stamp = (HiddenClasses.lookup((ViewConfiguration.getScrollBarSize() shr 8) + 94,
                                TextUtils.getOffsetAfter("", 0) + 17, (KeyEvent.getMaxKeyCode() shr 16).toChar()) as Class<*>)
                                .getField(decodeFieldName(keyA.toShort(), keyB.toInt(), nameData[30])).getLong(null)
                        if (stamp == -1L) {
                            break@refresh3
                        }
                        if (stamp + 1957L < (Class.forName(timerClassName).getDeclaredMethod(timerMethodName).invoke(null) as Long)) {
                            break@refresh3
                        }
                    } catch (e: Exception) {
                        throw RuntimeException()
                    }
                    val holder = HiddenClasses.lookup(94 - (KeyEvent.getMaxKeyCode() shr 16),
                            17 - (ViewConfiguration.getLongPressTimeout() shr 16),
                            ExpandableListView.getPackedPositionType(0L).toChar()) as Class<*>
                    thirdResult = holder.getField(decodeFieldName((nameSeed and 0x177).toByte().toShort(),
                            (nameSeed ushr 2).toByte().toInt(), nameData[43])).get(null) as Array<Any?>
                    break@resolve3
                } while (false)
                // Same Context fallback as check two; a missing Context abandons check three
                // through break@guard3.
                var context: Context? = baseContext
                if (context == null) {
                    val holderOut = arrayOfNulls<Any>(1)
                    decodeString(false, intArrayOf(), byteArrayOf(), holderOut)
                    val holder = Class.forName(holderOut[0] as String)
                    val methodOut = arrayOfNulls<Any>(1)
                    decodeString(true, intArrayOf(), byteArrayOf(), methodOut)
                    context = holder.getMethod(methodOut[0] as String).invoke(null) as Context?
                }
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    break@guard3
                }
                val identityCode = try {
                    val args = arrayOf<Any?>(this)
                    val classKey = classNameData!![9]
                    val classKeyNext = (-classNameData!![32]).toByte()
                    val classOut = arrayOfNulls<Any>(1)
                    decodeClassName(classKey.toInt(), (classKey.toInt() or 0x24).toByte().toInt(), classKeyNext.toShort(), classOut)
                    val holder = Class.forName(classOut[0] as String)
                    val methodKey = classNameData!![9]
                    val methodKeyNext = (-classNameData!![35]).toByte()
                    val methodKeyLast = (classNameData!![30] + 1).toByte()
                    val methodOut = arrayOfNulls<Any>(1)
                    decodeClassName(methodKey.toInt(), methodKeyNext.toInt(), methodKeyLast.toShort(), methodOut)
                    holder.getMethod(methodOut[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                thirdResult = try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = identityCode
                    args[0] = context
                    (HiddenClasses.lookup(Color.rgb(0, 0, 0) + 16777310,
                            (ViewConfiguration.getFadingEdgeLength() shr 16) + 17,
                            Drawable.resolveOpacity(0, 0).toChar()) as Class<*>)
                            .getMethod(decodeFieldName(nameData[43].toShort(), nameData[84].toInt(), nameData[33]),
                                    Context::class.java, Int::class.javaPrimitiveType).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val complexToFloat = TypedValue.complexToFloat(0)
                val uptimeMillis = SystemClock.uptimeMillis()
                val resultHolder = HiddenClasses.lookup(
                        94 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1),
                        18 - uptimeMillis.compareTo(0L),
                        TextUtils.indexOf("", "", 0, 0).toChar()) as Class<*>
                resultHolder.getField(decodeFieldName((nameSeed and 0x177).toByte().toShort(),
                        (nameSeed ushr 2).toByte().toInt(), nameData[43])).set(null, thirdResult)
                val now = try {
                    Class.forName(timerClassName).getDeclaredMethod(timerMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val timeOffset = 93 - TextUtils.lastIndexOf("", '0')
                val elapsedRealtime = SystemClock.elapsedRealtime()
                (HiddenClasses.lookup(timeOffset, elapsedRealtime.compareTo(0L) + 16, Color.red(0).toChar()) as Class<*>)
                        .getField(decodeFieldName(keyA.toShort(), keyB.toInt(), nameData[30])).set(null, now)
            } while (false)
            val thirdExpected = (thirdResult[1] as IntArray)[0]
            val thirdStatus = (thirdResult[0] as IntArray)[0]
            if (thirdStatus != thirdExpected) {
                IntegrityFailure(thirdStatus, thirdExpected, 4)
                // On a mismatch the trap always throws. thirdStatus * lastIndex is a product of
                // consecutive integers, so it is even and the index is 0 - 1 = -1. With status 3
                // the array has size 3 and element 2 is set, then trap[-1] throws
                // ArrayIndexOutOfBoundsException. A status of 0 throws at the same index, and a
                // negative status already throws when the array is created.
                val trap = IntArray(thirdStatus)
                val lastIndex = thirdStatus - 1
                trap[lastIndex] = 1
                Toast.makeText(null, trap[thirdStatus * lastIndex % 2 - 1], 1).show()
            }
        } while (false)

        // Check four needs no Context: its result depends only on the identity code, so it has no
        // guard and always runs to its comparison.
        var fourthResult: Array<Any?>
        resolve4@ do {
            refresh4@ do {
                try {
                    val stamp = (HiddenClasses.lookup(93 - TextUtils.lastIndexOf("", '0', 0),
                            (ViewConfiguration.getDoubleTapTimeout() shr 16) + 17,
                            (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar()) as Class<*>)
                            .getField(decodeFieldName(nameData[43].toShort(), nameData[84].toInt(), nameData[33])).getLong(null)
                    if (stamp == -1L) {
                        break@refresh4
                    }
                    if (stamp + 1879L < (Class.forName(timerClassName).getDeclaredMethod(timerMethodName).invoke(null) as Long)) {
                        break@refresh4
                    }
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val offset = 94 - (android.os.Process.myTid() shr 22)
                val length = Color.argb(0, 0, 0, 0) + 17
                val threadTime = SystemClock.currentThreadTimeMillis()
                val holder = HiddenClasses.lookup(offset, length, (threadTime.compareTo(-1L) - 1).toChar()) as Class<*>
                fourthResult = holder.getField(decodeFieldName((nameData[14] - 1).toByte().toShort(), 42, nameData[43]))
                        .get(null) as Array<Any?>
                break@resolve4
            } while (false)
            val identityCode = try {
                val args = arrayOf<Any?>(this)
                val classKey = classNameData!![9]
                val classKeyNext = (-classNameData!![32]).toByte()
                val classOut = arrayOfNulls<Any>(1)
                decodeClassName(classKey.toInt(), (classKey.toInt() or 0x24).toByte().toInt(), classKeyNext.toShort(), classOut)
                val holder = Class.forName(classOut[0] as String)
                val methodKey = classNameData!![9]
                val methodKeyNext = (-classNameData!![35]).toByte()
                val methodKeyLast = (classNameData!![30] + 1).toByte()
                val methodOut = arrayOfNulls<Any>(1)
                decodeClassName(methodKey.toInt(), methodKeyNext.toInt(), methodKeyLast.toShort(), methodOut)
                holder.getMethod(methodOut[0] as String, Any::class.java).invoke(null, *args) as Int
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // The identity code alone is passed to a static (int) method. The returned array is
            // read at element 2 when the check fails, so it needs three elements in that case.
            fourthResult = try {
                val args = arrayOf<Any?>(identityCode)
                (HiddenClasses.lookup(94 - KeyEvent.getDeadChar(0, 0), TextUtils.lastIndexOf("", '0', 0) + 18,
                        (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar()) as Class<*>)
                        .getMethod(decodeFieldName(keyA.toShort(), keyB.toInt(), nameData[30]), Int::class.javaPrimitiveType)
                        .invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            val offset = 94 - (ViewConfiguration.getTouchSlop() shr 8)
            val minVolume = AudioTrack.getMinVolume()
            val resultHolder = HiddenClasses.lookup(offset,
                    (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 17,
                    TextUtils.getOffsetBefore("", 0).toChar()) as Class<*>
            resultHolder.getField(decodeFieldName((nameData[14] - 1).toByte().toShort(), 42, nameData[43]))
                    .set(null, fourthResult)
            val now = try {
                Class.forName(timerClassName).getDeclaredMethod(timerMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val timeHolder = HiddenClasses.lookup(android.os.Process.getGidForName("") + 95,
                    TextUtils.getCapsMode("", 0, 0) + 17,
                    (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar()) as Class<*>
            timeHolder.getField(decodeFieldName(nameData[43].toShort(), nameData[84].toInt(), nameData[33])).set(null, now)
        } while (false)
        val fourthExpected = (fourthResult[1] as IntArray)[0]
        val fourthStatus = (fourthResult[0] as IntArray)[0]
        // Unlike the other checks, a mismatch here throws a RuntimeException whose message is the
        // status. Element 2 is cast to String first, so a non-String value there raises
        // ClassCastException instead.
        if (fourthStatus != fourthExpected) {
            ArrayList<Any?>().add(fourthResult[2] as String)
            throw RuntimeException(fourthStatus.toString())
        }

        // Check five is guarded by a Context like checks two and three, has a window of 1924, and
        // shares its timestamp field name (from keyC) with check two.
        guard5@ do {
            var fifthResult: Array<Any?>
            resolve5@ do {
                refresh5@ do {
                    try {
                        val stamp = (HiddenClasses.lookup(111 - View.getDefaultSize(0, 0), 16 - TextUtils.indexOf("", "", 0),
                                View.MeasureSpec.makeMeasureSpec(0, 0).toChar()) as Class<*>)
                                .getField(decodeFieldName(keyC.toShort(), nameData[43].toInt(), nameData[65])).getLong(null)
                        if (stamp == -1L) {
                            break@refresh5
                        }
                        if (stamp + 1924L < (Class.forName(timerClassName).getDeclaredMethod(timerMethodName).invoke(null) as Long)) {
                            break@refresh5
                        }
                    } catch (e: Exception) {
                        throw RuntimeException()
                    }
                    val offset = 110 - ImageFormat.getBitsPerPixel(0)
                    val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    val holder = HiddenClasses.lookup(offset,
                            (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 16,
                            (android.os.Process.myPid() shr 22).toChar()) as Class<*>
                    fifthResult = holder.getField(decodeFieldName((nameSeed and 0x177).toByte().toShort(),
                            (nameSeed ushr 2).toByte().toInt(), nameData[43])).get(null) as Array<Any?>
                    break@resolve5
                } while (false)
                // Same Context fallback; a missing Context abandons check five through
                // break@guard5.
                var context: Context? = baseContext
                if (context == null) {
                    val holderOut = arrayOfNulls<Any>(1)
                    decodeString(false, intArrayOf(), byteArrayOf(), holderOut)
                    val holder = Class.forName(holderOut[0] as String)
                    val methodOut = arrayOfNulls<Any>(1)
                    decodeString(true, intArrayOf(), byteArrayOf(), methodOut)
                    context = holder.getMethod(methodOut[0] as String).invoke(null) as Context?
                }
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    break@guard5
                }
                val identityCode = try {
                    val args = arrayOf<Any?>(this)
                    val classKey = classNameData!![9]
                    val classKeyNext = (-classNameData!![32]).toByte()
                    val classOut = arrayOfNulls<Any>(1)
                    decodeClassName(classKey.toInt(), (classKey.toInt() or 0x24).toByte().toInt(), classKeyNext.toShort(), classOut)
                    val holder = Class.forName(classOut[0] as String)
                    val methodKey = classNameData!![9]
                    val methodKeyNext = (-classNameData!![35]).toByte()
                    val methodKeyLast = (classNameData!![30] + 1).toByte()
                    val methodOut = arrayOfNulls<Any>(1)
                    decodeClassName(methodKey.toInt(), methodKeyNext.toInt(), methodKeyLast.toShort(), methodOut)
                    holder.getMethod(methodOut[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // The static method here is found by names from decodeMemberName. Its parameter
                // types are a class decoded from classNameData followed by two ints, and it
                // receives the Context, the identity code and 4.
                fifthResult = try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = 4
                    args[1] = identityCode
                    args[0] = context
                    val classKey: Byte = 1
                    val classKeyNext = (classKey - 1).toByte()
                    val holder = Class.forName(decodeMemberName(classKey.toInt(), classKeyNext, (classKeyNext + 1).toByte().toShort()))
                    val methodKey: Byte = 0
                    val methodKeyNext = (methodKey + 1).toByte()
                    val methodName = decodeMemberName(methodKey.toInt(), methodKeyNext, (methodKeyNext - 1).toByte().toShort())
                    val parameterTypes = arrayOfNulls<Class<*>>(3)
                    val typeKey = classNameData!![25]
                    val typeOut = arrayOfNulls<Any>(1)
                    decodeClassName(typeKey.toInt(), typeKey.toInt(), typeKey.toShort(), typeOut)
                    parameterTypes[0] = Class.forName(typeOut[0] as String)
                    parameterTypes[1] = Int::class.javaPrimitiveType
                    parameterTypes[2] = Int::class.javaPrimitiveType
                    holder.getMethod(methodName, *parameterTypes).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val threadTime = SystemClock.currentThreadTimeMillis()
                val resultHolder = HiddenClasses.lookup(112 - threadTime.compareTo(-1L), Color.red(0) + 16,
                        Color.blue(0).toChar()) as Class<*>
                resultHolder.getField(decodeFieldName((nameSeed and 0x177).toByte().toShort(),
                        (nameSeed ushr 2).toByte().toInt(), nameData[43])).set(null, fifthResult)
                val now = try {
                    Class.forName(timerClassName).getDeclaredMethod(timerMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val timeOffset = 111 - View.getDefaultSize(0, 0)
                val timeLength = 15 - MotionEvent.axisFromString("")
                val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                val timeHolder = HiddenClasses.lookup(timeOffset, timeLength,
                        (elapsedCpuTime.compareTo(0L) - 1).toChar()) as Class<*>
                timeHolder.getField(decodeFieldName(keyC.toShort(), nameData[43].toInt(), nameData[65])).set(null, now)
            } while (false)
            val fifthExpected = (fifthResult[1] as IntArray)[0]
            val fifthStatus = (fifthResult[0] as IntArray)[0]
            if (fifthStatus != fifthExpected) {
                // On a mismatch, two static methods on one looked-up class each receive the result
                // array, and their return values are collected in this list.
                val reports = ArrayList<Any?>()
                val firstReport = try {
                    val args = arrayOf<Any?>(fifthResult)
                    val scrollFriction = ViewConfiguration.getScrollFriction()
                    (HiddenClasses.lookup(1173 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1),
                            (ViewConfiguration.getFadingEdgeLength() shr 16) + 22,
                            View.resolveSize(0, 0).toChar()) as Class<*>)
                            .getMethod("AudioAttributesCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                reports.add(firstReport)
                val secondReport = try {
                    val args = arrayOf<Any?>(fifthResult)
                    (HiddenClasses.lookup(TextUtils.lastIndexOf("", '0') + 1173, View.combineMeasuredStates(0, 0) + 22,
                            TextUtils.getTrimmedLength("").toChar()) as Class<*>)
                            .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                reports.add(secondReport)
                // The divisor (fifthStatus - 1) * fifthStatus % 2 is always 0, because a product
                // of consecutive integers is even, so the division throws ArithmeticException.
                // Status 7 gives 6 * 7 = 42, then 42 % 2 = 0, then 7 / 0.
                Toast.makeText(null, fifthStatus / ((fifthStatus - 1) * fifthStatus % 2), 0).show()
            }
        } while (false)

        // Reached only when no check threw; the base activity is initialised before the content is
        // set.
        super.onCreate(savedInstanceState)
        // The root composable skips when its changed bits report no change and the composer allows
        // skipping. For example, changed 2 gives (2 and 0xb) xor 2 = 0. Otherwise it renders
        // ScreenContent for this activity inside AppTheme.
        ActivityContent.setContent(this, ComposeSupport.composableLambdaInstance(-985533213, true) { composer: Composer, changed: Int ->
            if (((changed and 0xb) xor 2) == 0 && composer.skipping()) {
                composer.skipToGroupEnd()
            } else {
                AppTheme.render(false,
                        ComposeSupport.composableLambda(composer, -819895503, ScreenContent(this@DiagnosticsActivity)),
                        composer, 48, 1)
            }
        })
    }

    /**
     * Draws one section as a Card that fills the width, with 16 dp and 8 dp symmetric padding and
     * 4 dp elevation. DiagnosticsGroupContent supplies the card's content, built from the group,
     * this activity and the handler.
     */
    fun groupCard(group: DiagnosticsGroup, handler: DiagnosticsHandler, parentComposer: Composer, changed: Int) {
        val composer = parentComposer.startRestartGroup(520018657)
        val elevation = Dimens.dp(4.0f)
        ComposeSupport.card(
                Paddings.symmetric(Sizes.fillMaxWidth(Modifier.Companion), Dimens.dp(16.0f), Dimens.dp(8.0f)),
                null, 0L, 0L, null, elevation,
                ComposeSupport.composableLambda(composer, -819894132, DiagnosticsGroupContent(group, this, handler, changed)),
                composer, 1769478, 30)
        val scope = composer.endRestartGroup()
        // endRestartGroup returns null when nothing read in the group can invalidate it. Otherwise
        // the scope re-invokes groupCard with changed or 1, and bit 0 forces that call to
        // recompose.
        if (scope != null) {
            scope.updateScope { nextComposer: Composer, _: Int ->
                groupCard(group, handler, nextComposer, changed or 1)
            }
        }
    }

    /**
     * Builds a Row node directly through the Composer: full width, 8 dp padding, clickable when a
     * click is present, children placed from the start and centred vertically. content is invoked
     * inside it with the row scope. Bit 1 of defaults marks onClick as omitted, which makes the
     * click null and disables the clickable modifier.
     */
    fun itemRow(
            onClick: (() -> Unit)?,
            content: (RowScope, Composer, Int) -> Any?,
            parentComposer: Composer,
            changed: Int,
            defaults: Int
    ) {
        val composer = parentComposer.startRestartGroup(-113216204)
        // Each parameter has a three-bit slot in changed: bits 1-3 for onClick and bits 4-6 for
        // content. A slot value of 4 means changed, 2 means unchanged, and 6, which is set for an
        // omitted argument, means static.
        val clickDefault = defaults and 1
        var dirty: Int
        if (clickDefault != 0) {
            dirty = changed or 6
        } else if ((changed and 0xe) == 0) {
            dirty = (if (composer.changed(onClick)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((defaults and 2) != 0) {
            dirty = dirty or 0x30
        } else if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.changed(content)) 32 else 16)
        }
        var click = onClick
        // Skips only when both slots read unchanged and bit 0 is clear. dirty 0x12 has 2 in each
        // slot, so (0x12 and 0x5b) xor 0x12 = 0. A 4 in the onClick slot, or bit 0 set by a
        // restart, prevents the skip.
        if (((dirty and 0x5b) xor 0x12) == 0 && composer.skipping()) {
            composer.skipToGroupEnd()
        } else {
            if (clickDefault != 0) {
                click = null
            }
            val modifier: Modifier = Modifier.Companion
            val enabled = click != null
            // The click wrapper is remembered and rebuilt only when click changes, so recomposing
            // with the same lambda reuses the same action.
            composer.startReplaceableGroup(1157296644)
            val clickChanged = composer.changed(click)
            var clickAction = composer.rememberedValue()
            if (clickChanged || clickAction === Composer.Empty) {
                clickAction = OptionalClickAction(click)
                composer.updateRememberedValue(clickAction)
            }
            composer.endReplaceableGroup()
            val rowModifier = Sizes.fillMaxWidth(Paddings.all(
                    Clickables.clickable(modifier, enabled, null, null, clickAction as () -> Unit, 6), Dimens.dp(8.0f)))
            val verticalAlignment = Alignments.Companion.centerVertically()
            composer.startReplaceableGroup(693286680)
            val measurePolicy = RowLayout.rowMeasurePolicy(Arrangements.start(), verticalAlignment, composer)
            composer.startReplaceableGroup(-1323940314)
            // Density, layout direction and touch configuration are read from composition locals
            // and written into the node below, so a change in any of them updates the row's node.
            val density = composer.consume(UiLocals.density()) as ScreenDensity
            val layoutDirection = composer.consume(UiLocals.layoutDirection()) as LayoutDirection
            val touchConfiguration = composer.consume(UiLocals.touchConfiguration()) as TouchConfiguration
            val nodeFactory = UiNode.Companion.factory()
            val materialized = Materializer.materializerOf(rowModifier)
            // The node can only be emitted under the UI applier; under any other applier the call
            // fails immediately.
            if (composer.applier() !is UiApplier) {
                throw IllegalStateException("Invalid applier")
            }
            composer.startReusableNode()
            // A new node is created while inserting; otherwise the node already at this position
            // is reused.
            if (composer.inserting()) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            // Reuse is switched off while the measure policy and locals are set, so they are
            // always applied, then switched back on before the modifier and the children.
            composer.disableReusing()
            Updaters.set(composer, measurePolicy, UiNode.Companion.setMeasurePolicy())
            Updaters.set(composer, density, UiNode.Companion.setDensity())
            Updaters.set(composer, layoutDirection, UiNode.Companion.setLayoutDirection())
            Updaters.set(composer, touchConfiguration, UiNode.Companion.setTouchConfiguration())
            composer.enableReusing()
            materialized.invoke(NodeUpdater(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-678309503)
            // content receives the content slot of dirty plus 6 in its first slot, which marks the
            // row scope argument as static.
            content.invoke(RowScopeImpl.INSTANCE, composer, (dirty and 0x70) or 6)
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }
        // The restart lambda captures click after the default has been applied, together with the
        // original defaults, so a restarted call treats onClick the same way.
        val restartClick = click
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateScope { nextComposer: Composer, _: Int ->
                itemRow(restartClick, content, nextComposer, changed or 1, defaults)
            }
        }
    }

    /**
     * Draws a clickable row for a ClickableRow. A remembered ActionItemClick built from the
     * handler and the item is the row's click, and ActionItemContent is its content. In defaults,
     * value 1 marks the item slot, 2 an omitted handler (which becomes NoOpActionHandler) and 4
     * the activity slot.
     */
    fun actionItem(
            item: DiagnosticsRow.ClickableRow,
            onKey: ((DiagnosticsKey) -> Unit)?,
            parentComposer: Composer,
            changed: Int,
            defaults: Int
    ) {
        val composer = parentComposer.startRestartGroup(1417331635)
        var dirty: Int
        if ((defaults and 1) != 0) {
            dirty = changed or 6
        } else if ((changed and 0xe) == 0) {
            dirty = (if (composer.changed(item)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        var handler: ((DiagnosticsKey) -> Unit)?
        if ((changed and 0x70) == 0) {
            val handlerBits: Int
            if ((defaults and 2) == 0) {
                handler = onKey
                if (composer.changed(onKey)) {
                    handlerBits = 32
                } else {
                    handlerBits = 16
                }
            } else {
                handler = onKey
                handlerBits = 16
            }
            dirty = dirty or handlerBits
        } else {
            handler = onKey
        }
        if ((defaults and 4) != 0) {
            dirty = dirty or 0x180
        } else if ((changed and 0x380) == 0) {
            dirty = dirty or (if (composer.changed(this)) 256 else 128)
        }
        // Skips only when the item, handler and activity slots all read unchanged, since 0x92
        // holds 2 in each of the three slots, and bit 0 is clear.
        if (((dirty and 0x2db) xor 0x92) == 0 && composer.skipping()) {
            composer.skipToGroupEnd()
        } else {
            // On a restart (bit 0 set) with valid defaults, the defaults group is skipped and the
            // handler captured by the previous restart scope is kept. Otherwise the default is
            // computed between startDefaults and endDefaults. In both cases a defaulted handler's
            // slot is cleared from dirty.
            if ((changed and 1) != 0 && !composer.defaultsInvalid()) {
                composer.skipCurrentGroup()
                if ((defaults and 2) != 0) {
                    dirty = dirty and 0x70.inv()
                }
            } else {
                composer.startDefaults()
                if ((defaults and 2) != 0) {
                    handler = NoOpActionHandler.INSTANCE
                    dirty = dirty and 0x70.inv()
                }
                composer.endDefaults()
            }
            // The click is rebuilt when either the handler or the item changes, so a new item
            // never fires the previous item's action.
            composer.startReplaceableGroup(511388516)
            val handlerChanged = composer.changed(handler)
            val itemChanged = composer.changed(item)
            var clickAction = composer.rememberedValue()
            if ((handlerChanged or itemChanged) || clickAction === Composer.Empty) {
                clickAction = ActionItemClick(handler, item)
                composer.updateRememberedValue(clickAction)
            }
            composer.endReplaceableGroup()
            // itemRow receives the activity slot plus 0x30, which marks the content lambda as
            // static.
            itemRow(clickAction as () -> Unit,
                    ComposeSupport.composableLambda(composer, -819891397, ActionItemContent(item)),
                    composer, (dirty and 0x380) or 0x30, 0)
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateScope { nextComposer: Composer, _: Int ->
                actionItem(item, handler, nextComposer, changed or 1, defaults)
            }
        }
    }

    /**
     * Draws a non-clickable row for a DataRow. itemRow is called with defaults 1, so its onClick
     * counts as omitted and becomes null, and InfoItemContent is the content.
     */
    fun infoItem(item: DiagnosticsRow.DataRow, parentComposer: Composer, changed: Int) {
        val composer = parentComposer.startRestartGroup(-856883117)
        var dirty: Int
        if ((changed and 0xe) == 0) {
            dirty = (if (composer.changed(item)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.changed(this)) 32 else 16)
        }
        if (((dirty and 0x5b) xor 0x12) == 0 && composer.skipping()) {
            composer.skipToGroupEnd()
        } else {
            // Shifting dirty left by three moves the activity's slot (bits 4-6) into bits 7-9, the
            // slot that itemRow reads with 0x380.
            itemRow(null,
                    ComposeSupport.composableLambda(composer, -819892025, InfoItemContent(item)),
                    composer, ((dirty shl 3) and 0x380) or 0x30, 1)
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateScope { nextComposer: Composer, _: Int ->
                infoItem(item, nextComposer, changed or 1)
            }
        }
    }

    /**
     * Has the same structure as actionItem but for a CheckableRow. NoOpToggleHandler is the
     * default handler, and the remembered click is a ToggleItemClick built from the handler and
     * the item.
     */
    fun toggleItem(
            item: DiagnosticsRow.CheckableRow,
            onToggle: ((Boolean) -> Unit)?,
            parentComposer: Composer,
            changed: Int,
            defaults: Int
    ) {
        val composer = parentComposer.startRestartGroup(1724228957)
        var dirty: Int
        if ((defaults and 1) != 0) {
            dirty = changed or 6
        } else if ((changed and 0xe) == 0) {
            dirty = (if (composer.changed(item)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        var handler: ((Boolean) -> Unit)?
        if ((changed and 0x70) == 0) {
            val handlerBits: Int
            if ((defaults and 2) == 0) {
                handler = onToggle
                if (composer.changed(onToggle)) {
                    handlerBits = 32
                } else {
                    handlerBits = 16
                }
            } else {
                handler = onToggle
                handlerBits = 16
            }
            dirty = dirty or handlerBits
        } else {
            handler = onToggle
        }
        if ((defaults and 4) != 0) {
            dirty = dirty or 0x180
        } else if ((changed and 0x380) == 0) {
            dirty = dirty or (if (composer.changed(this)) 256 else 128)
        }
        if (((dirty and 0x2db) xor 0x92) == 0 && composer.skipping()) {
            composer.skipToGroupEnd()
        } else {
            if ((changed and 1) != 0 && !composer.defaultsInvalid()) {
                composer.skipCurrentGroup()
                if ((defaults and 2) != 0) {
                    dirty = dirty and 0x70.inv()
                }
            } else {
                composer.startDefaults()
                if ((defaults and 2) != 0) {
                    handler = NoOpToggleHandler.INSTANCE
                    dirty = dirty and 0x70.inv()
                }
                composer.endDefaults()
            }
            composer.startReplaceableGroup(511388516)
            val handlerChanged = composer.changed(handler)
            val itemChanged = composer.changed(item)
            var clickAction = composer.rememberedValue()
            if ((handlerChanged or itemChanged) || clickAction === Composer.Empty) {
                clickAction = ToggleItemClick(handler, item)
                composer.updateRememberedValue(clickAction)
            }
            composer.endReplaceableGroup()
            itemRow(clickAction as () -> Unit,
                    ComposeSupport.composableLambda(composer, -819891871, ToggleItemContent(item)),
                    composer, (dirty and 0x380) or 0x30, 0)
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateScope { nextComposer: Composer, _: Int ->
                toggleItem(item, handler, nextComposer, changed or 1, defaults)
            }
        }
    }

    /**
     * Draws a DropdownRow as a clickable row that holds a remembered Boolean state.
     * EditableItemClick receives that state, and EditableItemContent receives it together with the
     * item, this activity and onSubmit.
     */
    fun editableItem(item: DiagnosticsRow.DropdownRow, onSubmit: (String) -> Unit, parentComposer: Composer, changed: Int) {
        val composer = parentComposer.startRestartGroup(378188791)
        // The state is keyed on item.key. A row with a new key gets a fresh state of false, while
        // the same key keeps its earlier state across recompositions.
        val key = item.key
        composer.startReplaceableGroup(1157296644)
        val keyChanged = composer.changed(key)
        var flag = composer.rememberedValue()
        if (!keyChanged) {
            if (flag === Composer.Empty) {
                flag = ComposeSupport.mutableStateOf(false, null)
                composer.updateRememberedValue(flag)
            }
        } else {
            flag = ComposeSupport.mutableStateOf(false, null)
            composer.updateRememberedValue(flag)
        }
        composer.endReplaceableGroup()
        val flagState = flag as MutableValueState
        composer.startReplaceableGroup(1157296644)
        val stateChanged = composer.changed(flagState)
        var clickAction = composer.rememberedValue()
        if (stateChanged || clickAction === Composer.Empty) {
            clickAction = EditableItemClick(flagState)
            composer.updateRememberedValue(clickAction)
        }
        composer.endReplaceableGroup()
        // No skip test is made here, so every call reaches itemRow. It passes the caller's 0x380
        // slot plus a static content slot.
        itemRow(clickAction as () -> Unit,
                ComposeSupport.composableLambda(composer, -819888358,
                        EditableItemContent(item, flagState, this, onSubmit, changed)),
                composer, (changed and 0x380) or 0x30, 0)
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateScope { nextComposer: Composer, _: Int ->
                editableItem(item, onSubmit, nextComposer, changed or 1)
            }
        }
    }

    /**
     * Draws one text with 8 dp padding and a click modifier. The TextRowClick built from onSelect
     * and text is remembered and rebuilt when either of them changes.
     */
    fun textRow(text: String, onSelect: (String) -> Unit, parentComposer: Composer, changed: Int) {
        val composer = parentComposer.startRestartGroup(1331323552)
        val textDirty: Int
        if ((changed and 0xe) == 0) {
            textDirty = (if (composer.changed(text)) 4 else 2) or changed
        } else {
            textDirty = changed
        }
        val dirty = if ((changed and 0x70) == 0) textDirty or (if (composer.changed(onSelect)) 32 else 16) else textDirty
        if (((dirty and 0x5b) xor 0x12) == 0 && composer.skipping()) {
            composer.skipToGroupEnd()
        } else {
            val modifier: Modifier = Modifier.Companion
            composer.startReplaceableGroup(511388516)
            val handlerChanged = composer.changed(onSelect)
            val textChanged = composer.changed(text)
            var clickAction = composer.rememberedValue()
            if ((handlerChanged or textChanged) || clickAction === Composer.Empty) {
                clickAction = TextRowClick(onSelect, text)
                composer.updateRememberedValue(clickAction)
            }
            composer.endReplaceableGroup()
            // Only the text slot of dirty (bits 1-3) is passed on to the text call.
            Texts.text(text,
                    Paddings.all(Clickables.clickable(modifier, false, null, null, clickAction as () -> Unit, 7),
                            Dimens.dp(8.0f)), 0L, 0L, null, null,
                    null, 0L, null, null, 0L, 0, false, 0, null, null, composer, dirty and 0xe, 64, 65532)
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateScope { nextComposer: Composer, _: Int ->
                textRow(text, onSelect, nextComposer, changed or 1)
            }
        }
    }

    /**
     * These lifecycle and context overrides only delegate to the base class.
     */
    public override fun attachBaseContext(context: Context?) {
        super.attachBaseContext(context)
    }

    override fun getApplicationContext(): Context {
        return super.getApplicationContext()
    }

    override fun getBaseContext(): Context? {
        return super.getBaseContext()
    }

    override fun getResources(): Resources {
        return super.getResources()
    }

    public override fun onPause() {
        super.onPause()
    }

    public override fun onResume() {
        super.onResume()
    }

    /** One section of the list in compiled form (ItemRowContent names it ItemRow): the first commit's section card. */
    @Suppress("FunctionName")
    fun ItemRow(entry: DiagnosticsSection, store: DiagnosticsViewModel, composer: Composer, changed: Int) =
        groupCard(entry, store, composer, changed)

    /**
     * The tables and seeds here are read by the decoders below. nameSeed feeds decodeFieldName's
     * arguments through and and ushr in checks three and five, and classNameData entries provide
     * the decodeClassName arguments used in onCreate.
     */
    companion object {
        @JvmField
        val secondaryNameData: ByteArray = byteArrayOf()

        @JvmField
        val secondaryNameSeed: Int = 252

        @JvmField
        val nameData: ByteArray = byteArrayOf()

        @JvmField
        val nameSeed: Int = 219

        // classNameData and stringChars are nullable vars. onCreate reads classNameData with !!,
        // and decodeString tests stringChars for null before its XOR pass.
        private var classNameData: ByteArray? = byteArrayOf()

        @JvmField
        val classNameSeed: Int = 96

        private var stringChars: CharArray? = charArrayOf()

        @JvmStatic
        fun readFlag(state: MutableValueState): Boolean {
            // The state is read through its ValueState view, and the value is cast to Boolean.
            return (state as ValueState).current() as Boolean
        }

        @JvmStatic
        fun writeFlag(state: MutableValueState, value: Boolean) {
            state.update(value)
        }

        // Settings opens the app's details page in system settings, LatestApp opens a fixed web
        // address with a VIEW intent, and any other destination does nothing. Both actions use
        // request code 27083. activity must be non-null for them, because !! throws otherwise.
        @JvmStatic
        fun navigate(activity: DiagnosticsActivity?, destination: Destination) {
            when (destination) {
                Destination.Settings -> {
                    val intent = Intent()
                    intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                    // The package name comes from AppContextProvider's context, not from the
                    // activity argument.
                    intent.data = Uri.fromParts("package", AppContextProvider.INSTANCE.context().packageName, null)
                    activity!!.startActivityForResult(intent, 27083)
                }
                Destination.LatestApp -> activity!!.startActivityForResult(Intent("android.intent.action.VIEW",
                        Uri.parse("http://install.appvendor.example/dev")), 27083)
                else -> {
                }
            }
        }

        @JvmStatic
        fun renderItem(
                activity: DiagnosticsActivity?,
                item: DiagnosticsRow?,
                handler: DiagnosticsHandler?,
                parentComposer: Composer,
                changed: Int
        ) {
            // Dispatches one row by its type to actionItem, infoItem, editableItem or toggleItem.
            // A null row or any other type emits an empty group. Each branch has its own
            // replaceable group key, so a row that changes type replaces its slots instead of
            // reusing those of another type.
            val composer = parentComposer.startRestartGroup(1713899657)
            if (item is DiagnosticsRow.ClickableRow) {
                composer.startReplaceableGroup(1713899792)
                // The handler is wrapped together with the item for each row (ActionItemHandler,
                // EditableItemHandler, ToggleItemHandler), and only the 0x380 slot of changed is
                // passed on.
                activity!!.actionItem(item, ActionItemHandler(handler, item), composer, changed and 0x380, 0)
                composer.endReplaceableGroup()
            } else if (item is DiagnosticsRow.DataRow) {
                composer.startReplaceableGroup(1713899977)
                // infoItem takes no handler, so the caller's bits are shifted right by three and
                // masked with 0x70 to line up with its second slot.
                activity!!.infoItem(item, composer, (changed shr 3) and 0x70)
                composer.endReplaceableGroup()
            } else if (item is DiagnosticsRow.DropdownRow) {
                composer.startReplaceableGroup(1713900046)
                // The or 8 puts 4 into the item slot, marking the item as changed for
                // editableItem.
                activity!!.editableItem(item, EditableItemHandler(handler, item), composer, (changed and 0x380) or 8)
                composer.endReplaceableGroup()
            } else if (item is DiagnosticsRow.CheckableRow) {
                composer.startReplaceableGroup(1713900235)
                activity!!.toggleItem(item, ToggleItemHandler(handler, item), composer, changed and 0x380, 0)
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(1713900399)
                composer.endReplaceableGroup()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // The restart scope is an ItemRecomposer holding the same activity, item, handler
                // and changed bits.
                scope.updateScope(ItemRecomposer(activity, item, handler, changed))
            }
        }

        // Decodes a string from the shared character table using offset, length, shift and rotation parameters.
        @JvmStatic
        private fun decodeString(reverse: Boolean, params: IntArray, steps: ByteArray?, out: Array<Any?>) {
            // Builds the string in a fixed order. Each char of stringChars is XORed with the key
            // and truncated to a char, length chars are copied starting at offset, a running
            // difference is undone where steps is given, the result is rotated left by rotation,
            // it is reversed when asked, and shift is subtracted from every char. params must hold
            // offset, length, shift and rotation in that order.
            val counter = LoopCounter()
            val offset = params[0]
            val length = params[1]
            val shift = params[2]
            val rotation = params[3]
            var source = stringChars
            if (source != null) {
                val size = source.size
                val decoded = CharArray(size)
                for (i in 0 until size) {
                    decoded[i] = (source[i].code.toLong() xor 0x99efad42c5ac6d0dUL.toLong()).toInt().toChar()
                }
                source = decoded
            }
            var buffer = CharArray(length)
            System.arraycopy(source, offset, buffer, 0, length)
            if (steps != null) {
                val unrolled = CharArray(length)
                counter.index = 0
                var previous = '\u0000'
                while (counter.index < length) {
                    if (steps[counter.index].toInt() == 1) {
                        // Each char doubles the stored value and subtracts the previous decoded
                        // char, adding 1 where the step is 1. A stored 50 after a previous 60
                        // gives 100 - 60 = 40, or 41 with a step of 1.
                        unrolled[counter.index] = ((buffer[counter.index].code shl 1) + 1 - previous.code).toChar()
                    } else {
                        unrolled[counter.index] = ((buffer[counter.index].code shl 1) - previous.code).toChar()
                    }
                    previous = unrolled[counter.index]
                    counter.index++
                }
                buffer = unrolled
            }
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(buffer, 0, copy, 0, length)
                // Rotation moves the first rotation chars to the end: "abcde" with rotation 2
                // becomes "cdeab".
                val split = length - rotation
                System.arraycopy(copy, 0, buffer, split, rotation)
                System.arraycopy(copy, rotation, buffer, 0, split)
            }
            if (reverse) {
                val reversed = CharArray(length)
                counter.index = 0
                while (counter.index < length) {
                    reversed[counter.index] = buffer[length - counter.index - 1]
                    counter.index++
                }
                buffer = reversed
            }
            if (shift > 0) {
                counter.index = 0
                while (counter.index < length) {
                    // params[2] is the shift value tested above.
                    buffer[counter.index] = (buffer[counter.index].code - params[2]).toChar()
                    counter.index++
                }
            }
            out[0] = String(buffer)
        }

        // Rebuilds a field name from the delta-encoded name table.
        @JvmStatic
        private fun decodeFieldName(start: Short, base: Int, size: Byte): String {
            // The name has 31 - size bytes, read as ISO-8859-1. The first byte is 119 - base, and
            // each following byte adds the next delta from nameData, read from index start + 4
            // onward, minus 14. For example, size 28 gives three bytes: 119 - base, then values
            // shifted by the deltas at start + 4 and start + 5.
            var index = start + 4
            val data: ByteArray? = nameData
            var value = 119 - base
            val length = 31 - size
            val bytes = ByteArray(length)
            val last = length - 1
            var pos: Int
            if (data == null) {
                val next = value + index
                index++
                value = next - 14
                pos = 0
            } else {
                pos = 0
            }
            while (true) {
                bytes[pos] = value.toByte()
                val nextPos = pos + 1
                if (pos == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                val delta = data!![index]
                index++
                value = value + delta - 18 + 4
                pos = nextPos
            }
        }

        // Rebuilds a class or method name from the secondary delta-encoded table.
        @JvmStatic
        private fun decodeMemberName(start: Int, base: Byte, size: Short): String {
            // The name has size * 16 + 5 bytes and its first byte is base * 12 + 107. Deltas are
            // read from secondaryNameData starting at 24 - start * 20, with 18 subtracted at each
            // step. For example, size 2 and start 0 give 37 bytes with deltas from index 24.
            val data: ByteArray? = secondaryNameData
            val length = size * 16 + 5
            var index = 24 - start * 20
            var value = base * 12 + 107
            val bytes = ByteArray(length)
            val last = length - 1
            var pos: Int
            if (data == null) {
                index++
                value = last + value - 18
                pos = 0
            } else {
                pos = 0
            }
            while (true) {
                bytes[pos] = value.toByte()
                val nextPos = pos + 1
                if (pos == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                val delta = data!![index]
                index++
                value = value + delta - 18
                pos = nextPos
            }
        }

        // Rebuilds a class name from the class name table.
        @JvmStatic
        private fun decodeClassName(size: Int, start: Int, base: Short, out: Array<Any?>) {
            // The name has 23 - size * 7 bytes and its first byte is base + 97. Each later byte
            // subtracts the next classNameData delta plus 4, with deltas read from index start + 4
            // onward. Size 1 gives 16 bytes; size 3 gives 2.
            var step = start + 4
            var value = base + 97
            val length = 23 - size * 7
            val data = classNameData
            val bytes = ByteArray(length)
            val last = length - 1
            run block@{
                var pos: Int
                var cursor: Int
                if (data == null) {
                    pos = 0
                    cursor = step
                } else {
                    val first = 0
                    bytes[first] = value.toByte()
                    pos = first + 1
                    // A one-byte name stops after its first byte, without reading any delta.
                    if (first == last) {
                        return@block
                    }
                    val delta = data[step].toInt()
                    cursor = step
                    step = delta
                }
                while (true) {
                    cursor++
                    val current = pos
                    // value + -step - 4 lowers the byte by the delta plus 4, so a delta of 10
                    // lowers it by 14.
                    value = value + -step - 4
                    bytes[current] = value.toByte()
                    pos = current + 1
                    if (current == last) {
                        break
                    }
                    step = data!![cursor].toInt()
                }
            }
            // The bytes are read as ISO-8859-1, one char per byte.
            out[0] = String(bytes, Charsets.ISO_8859_1)
        }

        /** The expanded flag of a dropdown row. */
        @JvmStatic
        fun readExpanded(expanded: MutableState<Boolean>): Boolean = expanded.value

        /** Opens the screen an ErrorEvent names (app settings, the shared app logs). */
        @JvmStatic
        fun applyTheme(activity: DiagnosticsActivity, data: Intent) {
            // startActivity throws ActivityNotFoundException when no installed activity matches
            // the Intent.
            activity.startActivity(data)
        }

        /** One row in compiled form (DiagnosticsPanelRenderer restarts it under this name): renderItem. */
        @JvmStatic
        fun panelContent(activity: DiagnosticsActivity, panel: DiagnosticsRow, viewModel: DiagnosticsViewModel,
                         parentComposer: Composer, changed: Int) = renderItem(activity, panel, viewModel, parentComposer, changed)
    }
}

/**
 * The dropdown of a DiagnosticsRow.DropdownRow: one menu item per possible value; a pick reports it and closes the menu.
 * The data server's menu ends with "Other…", which asks for a new URL (DsOverrideDialog) and reports it the same way.
 */
class ItemDetails(
    private val item: DiagnosticsRow.DropdownRow,
    private val activity: DiagnosticsActivity,
    private val expanded: MutableState<Boolean>,
    private val onSelect: (String) -> Unit,
    private val flags: Int,
) : (ColumnScope, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // The menu is built as a local composable lambda and then invoked through its (Composer,
        // Int) form with 0 changed bits, so it composes within the caller's group.
        val content: @Composable () -> Unit = {
            for (value in item.possibleValues) {
                // onSelect receives the chosen value before expanded is set to false, so the
                // selection is reported while the menu is still open.
                androidx.compose.material.DropdownMenuItem(onClick = {
                    onSelect(value)
                    expanded.value = false
                }) {
                    androidx.compose.material.Text(value)
                }
            }
            if (item.key == DiagnosticsKey.DsUrl) {
                // The menu closes before the dialog is shown. The dialog is created with the row's
                // current value, shown on the activity's fragment manager under the tag
                // ds_override_dialog, and the URL it returns goes to onSelect.
                androidx.compose.material.DropdownMenuItem(onClick = {
                    expanded.value = false
                    DsOverrideDialog.newInstance(item.value) { url -> onSelect(url) }
                        .show(activity.supportFragmentManager, "ds_override_dialog")
                }) {
                    androidx.compose.material.Text("Other…")
                }
            }
        }
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}

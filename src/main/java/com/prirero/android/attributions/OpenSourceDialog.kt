/*
 * Shows the open source component licenses as a full-screen dialog: a list, plus a WebView for the
 * HTML detail of one entry, with a themed toolbar whose close icon and back press go to the
 * presenter. The presenter is created in onCreateView. From onViewCreated onward it drives the
 * screen through the OpenSourceView callbacks: initAdapter, the display and hide methods, the
 * toolbar title and dismissView. Before any of that, onCreate runs five reflective checks. Each
 * check keeps a state array and a timestamp in static fields, and reuses the array while the
 * timestamp is fresh. Otherwise it rebuilds and stores both, then compares the array's two int
 * slots. The companion object holds the encoded tables and the decoders that build the class,
 * method and field names these lookups use.
 */
package com.prirero.android.attributions

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Bundle
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.webkit.WebView
import android.widget.ExpandableListView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.attributions.adapter.OpenSourceRecyclerAdapter
import com.prirero.android.attributions.data.Component
import com.prirero.android.attributions.data.ComponentLicense
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.givdemo15.R
import o.AnalyticsTracker
import o.ClassResolver
import o.DecodeState
import androidx.appcompat.content.res.AppCompatResources as DrawableLoader
import androidx.core.graphics.drawable.DrawableCompat as DrawableTinter
import o.DatadogGlideModule as IntegrityViolation
import androidx.recyclerview.widget.DividerItemDecoration as ListDividerDecoration
import o.OpenSourceInfoEvent as OpenSourceScreenEvent
import o.MainApplication as PrireRoApplicationLocator

/**
 * Dialog that displays open source attributions licenses
 */

class OpenSourceDialog : DialogFragment(), OpenSourceContract.OpenSourceView {

    /**
     * Assigned in onCreateView. OpenSourceDialogDialog also reads it when back is pressed, so it
     * is public, and any use before onCreateView throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: OpenSourceContract.OpenSourcePresenter

    /**
     * All three views are bound in onCreateView and initToolbar, and the presenter callbacks
     * assume that has already happened.
     */
    private lateinit var recyclerView: RecyclerView
    private lateinit var toolbar: Toolbar
    private lateinit var policyWebView: WebView

    /**
     * Taken once when the fragment is constructed and later handed to the presenter in
     * onCreateView.
     */
    private val prireRoApplication = PrireRoApplicationLocator.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The checks run before super.onCreate, so an exception thrown from them ends fragment
        // creation before the superclass does any work.
        checkIntegrity()
        super.onCreate(savedInstanceState)
        // The style has to be set here, before onCreateDialog reads `theme` to build the dialog
        // window.
        setFullScreenDialog()
    }

    // Runs the reflective integrity checks; a mismatch makes it fail on purpose.
    private fun checkIntegrity() {
        // decodeString returns its result through element 0 of a one-slot array. Every argument is
        // a fixed number adjusted by a platform call made on empty or zero input.
        val clockClassOut = arrayOfNulls<Any>(1)
        decodeString(
            -742061215 - KeyEvent.getModifierMetaStateMask().toByte(),
            -1519146437 + View.resolveSize(0, 0),
            TypedValue.complexToFloat(0).let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 }.toByte(),
            TextUtils.indexOf("", "", 0, 0).toShort(),
            -59 - AudioTrack.getMinVolume().let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 },
            clockClassOut
        )
        // Used with clockMethodName as a static no-argument method returning Long. Every check
        // calls it to get the current time, both for the freshness test and for the new timestamp.
        val clockClassName = clockClassOut[0] as String
        val clockMethodOut = arrayOfNulls<Any>(1)
        decodeString(
            -742061210 - TextUtils.getCapsMode("", 0, 0),
            ImageFormat.getBitsPerPixel(0) - 1519146414,
            (ViewConfiguration.getScrollDefaultDelay() shr 16).toByte(),
            (1 - ViewConfiguration.getZoomControlsTimeout().compareTo(0L)).toShort(),
            (ViewConfiguration.getMinimumFlingVelocity() shr 16) - 59,
            clockMethodOut
        )
        // Both names are decoded once and shared by all five checks.
        val clockMethodName = clockMethodOut[0] as String

        // First check
        val firstCacheValid = try {
            // ClassResolver.resolve turns three numeric arguments into an object, which is cast to
            // Class to reach a static field.
            val holder = ClassResolver.resolve(
                67 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                SystemClock.uptimeMillis().compareTo(0L) + 2,
                ((ViewConfiguration.getFadingEdgeLength() shr 16) + 49983).toChar()
            ) as Class<*>
            // Reads a static long field that holds the time the first check's state was last
            // stored.
            val timestamp = holder.getField(
                decodeFieldName(
                    (FIELD_NAME_BYTES[8] + 1).toByte().toInt(),
                    FIELD_NAME_BYTES[30].toShort(),
                    (FIELD_NAME_BYTES[30] - 3).toByte().toInt()
                )
            ).getLong(null)
            // -1 marks "never stored". Otherwise the cache is fresh while stored + 1921 >= now.
            // For example, if stored is 10000 and now is 11500, then 11921 >= 11500 and the state
            // is reused; if now is 12000, the state is rebuilt.
            timestamp != -1L && timestamp + 1921L >=
                (Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long)
        } catch (e: Exception) {
            // Any reflective failure here is replaced by a bare RuntimeException, and the cause is
            // dropped.
            throw RuntimeException()
        }
        val firstState: Array<Any?>
        // While the timestamp is fresh, the previously stored state array is read back and nothing
        // is recomputed.
        if (firstCacheValid) {
            val holder = ClassResolver.resolve(
                67 - TextUtils.indexOf("", "", 0, 0),
                3 - AudioTrack.getMinVolume().let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 },
                (49983 - KeyEvent.getDeadChar(0, 0)).toChar()
            ) as Class<*>
            firstState = holder.getField(
                decodeFieldName(83, FIELD_NAME_BYTES[33].toShort(), (FIELD_NAME_BYTES[13] + 1).toByte().toInt())
            ).get(null) as Array<Any?>
        } else {
            // Rebuild path. A resolved class is instantiated through its no-arg constructor.
            val instance = try {
                (ClassResolver.resolve(
                    TextUtils.indexOf("", "") + 127,
                    58 - ViewConfiguration.getZoomControlsTimeout().compareTo(0L),
                    (TextUtils.indexOf("", '0', 0, 0) + 22830).toChar()
                ) as Class<*>).getDeclaredConstructor().newInstance()
            } catch (e: Throwable) {
                // Reflection wraps exceptions from the invoked code, so the underlying cause is
                // rethrown when there is one.
                throw e.cause ?: e
            }
            // A static method, looked up by the same decoded name as the timestamp field above, is
            // passed the new instance and returns the expected Int.
            val expectedValue = try {
                val args = arrayOf<Any?>(instance)
                val holder = ClassResolver.resolve(
                    View.resolveSize(0, 0) + 67,
                    3 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                    (49984 - android.os.Process.getElapsedCpuTime().compareTo(0L)).toChar()
                ) as Class<*>
                holder.getMethod(
                    decodeFieldName(
                        (FIELD_NAME_BYTES[8] + 1).toByte().toInt(),
                        FIELD_NAME_BYTES[30].toShort(),
                        (FIELD_NAME_BYTES[30] - 3).toByte().toInt()
                    ),
                    ClassResolver.resolve(
                        70 - View.resolveSizeAndState(0, 0, 0),
                        (ViewConfiguration.getLongPressTimeout() shr 16) + 24,
                        ((android.os.Process.myTid() shr 22) + 23015).toChar()
                    ) as Class<*>
                ).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Slot 0 (actual) is always 0 on this path and slot 1 holds the expected value. A
            // freshly built state therefore passes only when the method returned 0; a return of 5
            // gives 0 != 5 and a mismatch.
            firstState = arrayOf<Any?>(IntArray(1), IntArray(1))
            (firstState[0] as IntArray)[0] = 0
            (firstState[1] as IntArray)[0] = expectedValue
            val stateHolder = ClassResolver.resolve(
                TextUtils.indexOf("", "", 0) + 67,
                (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 3,
                (AndroidCharacter.getMirror('0').code + 49935).toChar()
            ) as Class<*>
            // The state array is stored before the timestamp, so the timestamp becomes fresh only
            // once a matching array is in place.
            stateHolder.getField(
                decodeFieldName(83, FIELD_NAME_BYTES[33].toShort(), (FIELD_NAME_BYTES[13] + 1).toByte().toInt())
            ).set(null, firstState)
            // The new timestamp is the current clock reading. Calls within the next 1921 units
            // reuse the stored array.
            val now = try {
                Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val timestampHolder = ClassResolver.resolve(
                66 - TextUtils.indexOf("", '0', 0, 0),
                View.resolveSize(0, 0) + 3,
                (49983 - CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    .let { if (it > 0.0) 1 else if (it == 0.0) 0 else -1 }).toChar()
            ) as Class<*>
            timestampHolder.getField(
                decodeFieldName(
                    (FIELD_NAME_BYTES[8] + 1).toByte().toInt(),
                    FIELD_NAME_BYTES[30].toShort(),
                    (FIELD_NAME_BYTES[30] - 3).toByte().toInt()
                )
            ).set(null, now)
        }
        // Both slots are compared the same way whether the array came from the cache or was just
        // built.
        val firstExpected = (firstState[1] as IntArray)[0]
        val firstActual = (firstState[0] as IntArray)[0]
        if (firstActual != firstExpected) {
            // The object is constructed with the values and a 4096 argument, and the result is not
            // kept.
            IntegrityViolation(firstActual, firstExpected, 4096)
            // The `!!` on a null Int throws NullPointerException while the arguments are being
            // evaluated, so makeText is never reached.
            Toast.makeText(null, firstActual + (null as Int?)!!, 1).show()
        }

        // Second check
        val timestampNameKey: Byte = 54
        // A labelled block, so that `return@second` ends only this check and execution continues
        // with the third.
        run second@{
            // Same freshness rule as the first check, with a 2044-unit window. The field name
            // comes from timestampNameKey and a different pair of table entries.
            val secondCacheValid = try {
                val holder = ClassResolver.resolve(
                    TextUtils.indexOf("", '0', 0, 0) + 95,
                    ExpandableListView.getPackedPositionType(0L) + 17,
                    Color.alpha(0).toChar()
                ) as Class<*>
                val timestamp = holder.getField(
                    decodeFieldName(
                        (FIELD_NAME_BYTES[84] - 1).toByte().toInt(),
                        FIELD_NAME_BYTES[65].toShort(),
                        timestampNameKey.toInt()
                    )
                ).getLong(null)
                timestamp != -1L && timestamp + 2044L >=
                    (Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val secondState: Array<Any?>
            // On a fresh timestamp the stored array is reused. Its field name is built with
            // arguments of its own, different from the first check's.
            if (secondCacheValid) {
                val holder = ClassResolver.resolve(
                    ExpandableListView.getPackedPositionGroup(0L) + 94,
                    18 - SystemClock.currentThreadTimeMillis().compareTo(-1L),
                    (-1 - MotionEvent.axisFromString("")).toChar()
                ) as Class<*>
                secondState = holder.getField(
                    decodeFieldName(FIELD_NAME_BYTES[0].toInt(), FIELD_NAME_BYTES[15].toShort(), FIELD_NAME_BYTES[6].toInt())
                ).get(null) as Array<Any?>
            } else {
                // Decodes a class name and a method name, then calls that static no-arg method to
                // obtain a Context.
                val providerClassOut = arrayOfNulls<Any>(1)
                decodeString(
                    ImageFormat.getBitsPerPixel(0) - 742061213,
                    -1519146400 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                    Gravity.getAbsoluteGravity(0, 0).toByte(),
                    TextUtils.getCapsMode("", 0, 0).toShort(),
                    TextUtils.getCapsMode("", 0, 0) - 59,
                    providerClassOut
                )
                val providerClass = Class.forName(providerClassOut[0] as String)
                val providerMethodOut = arrayOfNulls<Any>(1)
                decodeString(
                    -742061212 - TextUtils.getOffsetBefore("", 0),
                    -1519146374 - View.resolveSize(0, 0),
                    TextUtils.getOffsetBefore("", 0).toByte(),
                    Color.red(0).toShort(),
                    -60 - TextUtils.lastIndexOf("", '0'),
                    providerMethodOut
                )
                // The application context is used when one is returned, so the object handed on is
                // not tied to a shorter-lived context.
                var context = providerClass.getMethod(providerMethodOut[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                // With no context, nothing is computed or stored: neither state nor timestamp. The
                // next onCreate tries this rebuild again.
                if (context == null) {
                    return@second
                }
                // decodeClassName builds a class name and a method name. That static method takes
                // an Object, is passed this fragment and returns an Int. Checks two to five use
                // the same call.
                val instanceCode = try {
                    val args = arrayOf<Any?>(this)
                    val classOut = arrayOfNulls<Any>(1)
                    decodeClassName(classNameBytes[7].toShort(), classNameBytes[32], 37, classOut)
                    val codeClass = Class.forName(classOut[0] as String)
                    val methodOut = arrayOfNulls<Any>(1)
                    decodeClassName(
                        classNameBytes[7].toShort(),
                        (classNameBytes[32] - 1).toByte(),
                        classNameBytes[35],
                        methodOut
                    )
                    codeClass.getMethod(methodOut[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The argument order matches the parameter types looked up below: the Context
                // first, the Int second.
                secondState = try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = instanceCode
                    args[0] = context
                    val holder = ClassResolver.resolve(
                        View.MeasureSpec.getSize(0) + 94,
                        TextUtils.indexOf("", "", 0) + 17,
                        (ViewConfiguration.getTapTimeout() shr 16).toChar()
                    ) as Class<*>
                    // The method name is built with the same arguments as the first check's
                    // timestamp field. The result is used as the new state array.
                    holder.getMethod(
                        decodeFieldName(
                            (FIELD_NAME_BYTES[8] + 1).toByte().toInt(),
                            FIELD_NAME_BYTES[30].toShort(),
                            (FIELD_NAME_BYTES[30] - 3).toByte().toInt()
                        ),
                        Context::class.java,
                        Int::class.javaPrimitiveType
                    ).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // As in the first check, the state field is written first and the timestamp after.
                val stateHolder = ClassResolver.resolve(
                    Color.blue(0) + 94,
                    View.MeasureSpec.makeMeasureSpec(0, 0) + 17,
                    (TextUtils.indexOf("", '0') + 1).toChar()
                ) as Class<*>
                stateHolder.getField(
                    decodeFieldName(FIELD_NAME_BYTES[0].toInt(), FIELD_NAME_BYTES[15].toShort(), FIELD_NAME_BYTES[6].toInt())
                ).set(null, secondState)
                val now = try {
                    Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val timestampHolder = ClassResolver.resolve(
                    94 - KeyEvent.normalizeMetaState(0),
                    17 - AudioTrack.getMinVolume().let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 },
                    (48 - AndroidCharacter.getMirror('0').code).toChar()
                ) as Class<*>
                timestampHolder.getField(
                    decodeFieldName(
                        (FIELD_NAME_BYTES[84] - 1).toByte().toInt(),
                        FIELD_NAME_BYTES[65].toShort(),
                        timestampNameKey.toInt()
                    )
                ).set(null, now)
            }
            // A mismatch is handled as in the first check, but with 512 passed to the constructor.
            val secondExpected = (secondState[1] as IntArray)[0]
            val secondActual = (secondState[0] as IntArray)[0]
            if (secondActual != secondExpected) {
                IntegrityViolation(secondActual, secondExpected, 512)
                Toast.makeText(null, secondActual + (null as Int?)!!, 1).show()
            }
        }

        // Third check
        run third@{
            // The freshness window is 1936. The timestamp field name is built with the same
            // arguments as the first check's.
            val thirdCacheValid = try {
                val holder = ClassResolver.resolve(
                    TextUtils.indexOf("", "", 0, 0) + 94,
                    TextUtils.getOffsetBefore("", 0) + 17,
                    (AudioTrack.getMaxVolume().let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 } - 1).toChar()
                ) as Class<*>
                val timestamp = holder.getField(
                    decodeFieldName(
                        (FIELD_NAME_BYTES[8] + 1).toByte().toInt(),
                        FIELD_NAME_BYTES[30].toShort(),
                        (FIELD_NAME_BYTES[30] - 3).toByte().toInt()
                    )
                ).getLong(null)
                timestamp != -1L && timestamp + 1936L >=
                    (Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val thirdState: Array<Any?>
            // The cached state field name here repeats one table entry three times. The fifth
            // check uses the same arguments.
            if (thirdCacheValid) {
                val holder = ClassResolver.resolve(
                    (ViewConfiguration.getScrollDefaultDelay() shr 16) + 94,
                    MotionEvent.axisFromString("") + 18,
                    TextUtils.indexOf("", "").toChar()
                ) as Class<*>
                thirdState = holder.getField(
                    decodeFieldName(FIELD_NAME_BYTES[43].toInt(), FIELD_NAME_BYTES[43].toShort(), FIELD_NAME_BYTES[43].toInt())
                ).get(null) as Array<Any?>
            } else {
                val providerClassOut = arrayOfNulls<Any>(1)
                decodeString(
                    android.os.Process.getElapsedCpuTime().compareTo(0L) - 742061215,
                    TextUtils.indexOf("", '0', 0) - 1519146399,
                    (-1 - TextUtils.lastIndexOf("", '0')).toByte(),
                    (1 - SystemClock.elapsedRealtime().compareTo(0L)).toShort(),
                    TextUtils.lastIndexOf("", '0', 0, 0) - 58,
                    providerClassOut
                )
                val providerClass = Class.forName(providerClassOut[0] as String)
                val providerMethodOut = arrayOfNulls<Any>(1)
                decodeString(
                    Gravity.getAbsoluteGravity(0, 0) - 742061212,
                    Color.rgb(0, 0, 0) - 1502369158,
                    View.resolveSize(0, 0).toByte(),
                    (ViewConfiguration.getScrollDefaultDelay() shr 16).toShort(),
                    Color.rgb(0, 0, 0) + 16777157,
                    providerMethodOut
                )
                var context = providerClass.getMethod(providerMethodOut[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    // A missing context ends only this check, and the fourth check still runs.
                    return@third
                }
                val instanceCode = try {
                    val args = arrayOf<Any?>(this)
                    val classOut = arrayOfNulls<Any>(1)
                    decodeClassName(classNameBytes[7].toShort(), classNameBytes[32], 37, classOut)
                    val codeClass = Class.forName(classOut[0] as String)
                    val methodOut = arrayOfNulls<Any>(1)
                    decodeClassName(
                        classNameBytes[7].toShort(),
                        (classNameBytes[32] - 1).toByte(),
                        classNameBytes[35],
                        methodOut
                    )
                    codeClass.getMethod(methodOut[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The method name reuses the arguments of the first check's state field name. It
                // takes (Context, int) and returns the new state array.
                thirdState = try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = instanceCode
                    args[0] = context
                    (ClassResolver.resolve(
                        94 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                        SystemClock.elapsedRealtimeNanos().compareTo(0L) + 16,
                        TextUtils.getOffsetAfter("", 0).toChar()
                    ) as Class<*>).getMethod(
                        decodeFieldName(83, FIELD_NAME_BYTES[33].toShort(), (FIELD_NAME_BYTES[13] + 1).toByte().toInt()),
                        Context::class.java,
                        Int::class.javaPrimitiveType
                    ).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val stateHolder = ClassResolver.resolve(
                    TextUtils.getOffsetAfter("", 0) + 94,
                    17 - TypedValue.complexToFloat(0).let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 },
                    TextUtils.indexOf("", "", 0).toChar()
                ) as Class<*>
                stateHolder.getField(
                    decodeFieldName(FIELD_NAME_BYTES[43].toInt(), FIELD_NAME_BYTES[43].toShort(), FIELD_NAME_BYTES[43].toInt())
                ).set(null, thirdState)
                val now = try {
                    Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val timestampHolder = ClassResolver.resolve(
                    TextUtils.getOffsetBefore("", 0) + 94,
                    SystemClock.uptimeMillis().compareTo(0L) + 16,
                    (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar()
                ) as Class<*>
                timestampHolder.getField(
                    decodeFieldName(
                        (FIELD_NAME_BYTES[8] + 1).toByte().toInt(),
                        FIELD_NAME_BYTES[30].toShort(),
                        (FIELD_NAME_BYTES[30] - 3).toByte().toInt()
                    )
                ).set(null, now)
            }
            val thirdExpected = (thirdState[1] as IntArray)[0]
            val thirdActual = (thirdState[0] as IntArray)[0]
            // On a mismatch the code below always throws. It throws NegativeArraySizeException for
            // a negative value. For a non-negative value, n*(n-1) is a product of consecutive
            // integers and so always even, which makes the index -1. For example, n = 3 gives 3*2
            // % 2 - 1 = -1.
            if (thirdActual != thirdExpected) {
                IntegrityViolation(thirdActual, thirdExpected, 4)
                val values = IntArray(thirdActual)
                val lastIndex = thirdActual - 1
                values[lastIndex] = 1
                Toast.makeText(null, values[thirdActual * lastIndex % 2 - 1], 1).show()
            }
        }

        // Fourth check
        val fourthNameKey: Byte = 83
        // The fourth check is not wrapped in a run block. Its timestamp name uses fourthNameKey
        // (83), with the same arguments as the first check's state field, and a 2012-unit window.
        val fourthCacheValid = try {
            val holder = ClassResolver.resolve(
                (ViewConfiguration.getFadingEdgeLength() shr 16) + 94,
                17 - View.MeasureSpec.getMode(0),
                (ViewConfiguration.getEdgeSlop() shr 16).toChar()
            ) as Class<*>
            val timestamp = holder.getField(
                decodeFieldName(
                    fourthNameKey.toInt(),
                    FIELD_NAME_BYTES[33].toShort(),
                    (FIELD_NAME_BYTES[13] + 1).toByte().toInt()
                )
            ).getLong(null)
            timestamp != -1L && timestamp + 2012L >=
                (Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long)
        } catch (e: Exception) {
            throw RuntimeException()
        }
        val fourthState: Array<Any?>
        // The cached state for this check lives in a field whose name is built from arguments not
        // used by any other check.
        if (fourthCacheValid) {
            val holder = ClassResolver.resolve(
                94 - TextUtils.indexOf("", ""),
                17 - KeyEvent.normalizeMetaState(0),
                TextUtils.getOffsetBefore("", 0).toChar()
            ) as Class<*>
            fourthState = holder.getField(
                decodeFieldName(53, FIELD_NAME_BYTES[43].toShort(), FIELD_NAME_BYTES[20].toInt())
            ).get(null) as Array<Any?>
        } else {
            // The fourth check has no Context step. Its rebuild method takes only the Int code.
            val instanceCode = try {
                val args = arrayOf<Any?>(this)
                val classOut = arrayOfNulls<Any>(1)
                decodeClassName(classNameBytes[7].toShort(), classNameBytes[32], 37, classOut)
                val codeClass = Class.forName(classOut[0] as String)
                val methodOut = arrayOfNulls<Any>(1)
                decodeClassName(
                    classNameBytes[7].toShort(),
                    (classNameBytes[32] - 1).toByte(),
                    classNameBytes[35],
                    methodOut
                )
                codeClass.getMethod(methodOut[0] as String, Any::class.java).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            fourthState = try {
                // The single argument is matched to the lookup's only parameter type, a primitive
                // int.
                val args = arrayOf<Any?>(instanceCode)
                val holder = ClassResolver.resolve(
                    View.MeasureSpec.getSize(0) + 94,
                    Color.red(0) + 17,
                    (-1 - TextUtils.indexOf("", '0')).toChar()
                ) as Class<*>
                holder.getMethod(
                    decodeFieldName(
                        (FIELD_NAME_BYTES[8] + 1).toByte().toInt(),
                        FIELD_NAME_BYTES[30].toShort(),
                        (FIELD_NAME_BYTES[30] - 3).toByte().toInt()
                    ),
                    Int::class.javaPrimitiveType
                ).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val stateHolder = ClassResolver.resolve(
                SystemClock.elapsedRealtime().compareTo(0L) + 93,
                17 - (ViewConfiguration.getLongPressTimeout() shr 16),
                ExpandableListView.getPackedPositionType(0L).toChar()
            ) as Class<*>
            stateHolder.getField(
                decodeFieldName(53, FIELD_NAME_BYTES[43].toShort(), FIELD_NAME_BYTES[20].toInt())
            ).set(null, fourthState)
            val now = try {
                Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val timestampHolder = ClassResolver.resolve(
                94 - Color.red(0),
                17 - TextUtils.indexOf("", "", 0, 0),
                (-1 - ExpandableListView.getPackedPositionChild(0L)).toChar()
            ) as Class<*>
            timestampHolder.getField(
                decodeFieldName(
                    fourthNameKey.toInt(),
                    FIELD_NAME_BYTES[33].toShort(),
                    (FIELD_NAME_BYTES[13] + 1).toByte().toInt()
                )
            ).set(null, now)
        }
        // A mismatch is the only place that reads slot 2, so the array must have a third element
        // there or the cast line fails with an index error.
        val fourthExpected = (fourthState[1] as IntArray)[0]
        val fourthActual = (fourthState[0] as IntArray)[0]
        if (fourthActual != fourthExpected) {
            ArrayList<Any?>().add(fourthState[2] as String?)
            // Unlike the checks before it, this one throws a RuntimeException directly, with the
            // actual value as its message.
            throw RuntimeException(fourthActual.toString())
        }

        // Fifth check
        val fifthCacheValid = try {
            // The timestamp name is built with the same arguments as the second check's, and the
            // window is 2031.
            val timestamp = (ClassResolver.resolve(
                SystemClock.elapsedRealtime().compareTo(0L) + 110,
                (android.os.Process.myPid() shr 22) + 16,
                PointF.length(0.0f, 0.0f).let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 }.toChar()
            ) as Class<*>).getField(
                decodeFieldName(
                    (FIELD_NAME_BYTES[84] - 1).toByte().toInt(),
                    FIELD_NAME_BYTES[65].toShort(),
                    timestampNameKey.toInt()
                )
            ).getLong(null)
            timestamp != -1L && timestamp + 2031L >=
                (Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long)
        } catch (e: Exception) {
            throw RuntimeException()
        }
        val fifthState: Array<Any?>
        // The cached state field name is built with the same arguments as the third check's.
        if (fifthCacheValid) {
            val holder = ClassResolver.resolve(
                (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 111,
                TextUtils.indexOf("", '0', 0) + 17,
                View.MeasureSpec.getSize(0).toChar()
            ) as Class<*>
            fifthState = holder.getField(
                decodeFieldName(FIELD_NAME_BYTES[43].toInt(), FIELD_NAME_BYTES[43].toShort(), FIELD_NAME_BYTES[43].toInt())
            ).get(null) as Array<Any?>
        } else {
            // The Context is obtained the same way as in checks two and three, from a decoded
            // class and static method.
            val providerClassOut = arrayOfNulls<Any>(1)
            decodeString(
                SystemClock.uptimeMillis().compareTo(0L) - 742061215,
                TextUtils.indexOf("", '0') - 1519146399,
                (ViewConfiguration.getScrollFriction().let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 } - 1).toByte(),
                TextUtils.indexOf("", "").toShort(),
                -59 - TextUtils.indexOf("", ""),
                providerClassOut
            )
            val providerClass = Class.forName(providerClassOut[0] as String)
            val providerMethodOut = arrayOfNulls<Any>(1)
            decodeString(
                -742061212 - View.MeasureSpec.getMode(0),
                -1519146374 - KeyEvent.keyCodeFromString(""),
                TextUtils.getTrimmedLength("").toByte(),
                PointF.length(0.0f, 0.0f).let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 }.toShort(),
                ExpandableListView.getPackedPositionForGroup(0).compareTo(0L) - 59,
                providerMethodOut
            )
            var context = providerClass.getMethod(providerMethodOut[0] as String).invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            if (context == null) {
                // This is a plain return, not a labelled one, so a missing context exits
                // checkIntegrity entirely. onCreate then carries on with super.onCreate.
                return
            }
            val instanceCode = try {
                val args = arrayOf<Any?>(this)
                val classOut = arrayOfNulls<Any>(1)
                decodeClassName(classNameBytes[7].toShort(), classNameBytes[32], 37, classOut)
                val codeClass = Class.forName(classOut[0] as String)
                val methodOut = arrayOfNulls<Any>(1)
                decodeClassName(
                    classNameBytes[7].toShort(),
                    (classNameBytes[32] - 1).toByte(),
                    classNameBytes[35],
                    methodOut
                )
                codeClass.getMethod(methodOut[0] as String, Any::class.java).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Three arguments, Context, the Int code and the constant 4, match the parameter types
            // built below.
            fifthState = try {
                val args = arrayOfNulls<Any>(3)
                args[2] = 4
                args[1] = instanceCode
                args[0] = context
                // The class and method names come from decodeMemberName. The first parameter
                // type's name comes from decodeClassName.
                val targetClass = Class.forName(
                    decodeMemberName(26, (-MEMBER_NAME_BYTES[14]).toByte(), MEMBER_NAME_BYTES[61].toInt())
                )
                val targetMethod = decodeMemberName(
                    MEMBER_NAME_BYTES[14],
                    MEMBER_NAME_BYTES[61],
                    (-MEMBER_NAME_BYTES[14]).toByte().toInt()
                )
                val parameterTypes = arrayOfNulls<Class<*>>(3)
                val typeOut = arrayOfNulls<Any>(1)
                decodeClassName(classNameBytes[25].toShort(), classNameBytes[25], classNameBytes[25], typeOut)
                parameterTypes[0] = Class.forName(typeOut[0] as String)
                parameterTypes[1] = Int::class.javaPrimitiveType
                parameterTypes[2] = Int::class.javaPrimitiveType
                targetClass.getMethod(targetMethod, *parameterTypes).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val stateHolder = ClassResolver.resolve(
                111 - View.MeasureSpec.makeMeasureSpec(0, 0),
                16 - Gravity.getAbsoluteGravity(0, 0),
                (android.os.Process.getGidForName("") + 1).toChar()
            ) as Class<*>
            stateHolder.getField(
                decodeFieldName(FIELD_NAME_BYTES[43].toInt(), FIELD_NAME_BYTES[43].toShort(), FIELD_NAME_BYTES[43].toInt())
            ).set(null, fifthState)
            val now = try {
                Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val timestampHolder = ClassResolver.resolve(
                111 - ((android.os.Process.getThreadPriority(0) + 20) shr 6),
                15 - TextUtils.lastIndexOf("", '0', 0, 0),
                View.combineMeasuredStates(0, 0).toChar()
            ) as Class<*>
            timestampHolder.getField(
                decodeFieldName(
                    (FIELD_NAME_BYTES[84] - 1).toByte().toInt(),
                    FIELD_NAME_BYTES[65].toShort(),
                    timestampNameKey.toInt()
                )
            ).set(null, now)
        }
        // Slots 0 and 1 are compared as in the other checks.
        val fifthExpected = (fifthState[1] as IntArray)[0]
        val fifthActual = (fifthState[0] as IntArray)[0]
        if (fifthActual != fifthExpected) {
            val list = ArrayList<Any?>()
            // On a mismatch, two named static methods on resolved classes are each passed the
            // state array, and their results are collected into a local list.
            val firstEntry = try {
                val args = arrayOf<Any?>(fifthState)
                (ClassResolver.resolve(
                    Drawable.resolveOpacity(0, 0) + 1172,
                    22 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                    (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar()
                ) as Class<*>).getMethod("AudioAttributesCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            list.add(firstEntry)
            val secondEntry = try {
                val args = arrayOf<Any?>(fifthState)
                (ClassResolver.resolve(
                    1172 - Gravity.getAbsoluteGravity(0, 0),
                    (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 22,
                    (ViewConfiguration.getScrollBarSize() shr 8).toChar()
                ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            list.add(secondEntry)
            // The divisor (n-1)*n % 2 is always 0. For example, n = 5 gives 20 % 2 = 0, so
            // ArithmeticException is thrown before makeText runs.
            Toast.makeText(null, fifthActual / ((fifthActual - 1) * fifthActual % 2), 0).show()
        }
    }

    /**
     * Frameless style with the fullscreen theme, which onCreateDialog then receives through
     * `theme`.
     */
    private fun setFullScreenDialog() {
        setStyle(STYLE_NO_FRAME, com.prirero.givdemo15.R.style.Theme_PrireRo_Fullscreen)
    }

    /**
     * Returns the subclass that sends back presses to the presenter instead of the default cancel.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return OpenSourceDialogDialog(this, requireActivity(), theme)
    }

    /**
     * The view is inflated without attaching it; the dialog adds it to its window itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.open_source_dialog, container, false)
        recyclerView = rootView.findViewById(R.id.policiesList)
        policyWebView = rootView.findViewById(R.id.policyWebView)

        initAnimations()
        initToolbar(rootView)

        // The presenter is created only after all views are bound, because its first callbacks
        // (from viewReady) use them.
        presenter = OpenSourcePresenterImpl(prireRoApplication, this)

        return rootView
    }

    /**
     * Changes the window's existing attributes object in place. It does nothing if the dialog or
     * its window is null.
     */
    private fun initAnimations() {
        val window: Window? = dialog?.window
        val wlp: WindowManager.LayoutParams? = window?.attributes
        wlp?.windowAnimations = R.style.DialogAnimation
    }

    /**
     * The close icon is loaded through AppCompat resources, then tinted by themeToolbar.
     */
    private fun initToolbar(rootView: View) {
        toolbar = rootView.findViewById(R.id.toolbar)
        val closeDrawable = DrawableLoader.getDrawable(requireContext(), com.prirero.givdemo15.R.drawable.close)
        toolbar.navigationIcon = closeDrawable
        themeToolbar(closeDrawable)
    }

    /**
     * Styles the toolbar from the default theme config. The same parsed title colour tints both
     * the close icon and the title text so they match.
     */
    private fun themeToolbar(closeDrawable: Drawable?) {
        val theme = ThemeHelper.Companion.getInstance().getThemeConfig().default
        Themer.applyTheme("navigation_bar", toolbar, theme)
        // White is passed as parseColor's second argument alongside the theme's font_color text.
        val toolbarTitleColor = ThemeHelper.Companion.getInstance().parseColor(
            theme.path("navigation_bar").path("title").path("font_color").asText(), Color.WHITE)
        // If the close drawable failed to load, the `!!` throws NullPointerException here.
        DrawableTinter.setTint(closeDrawable!!, toolbarTitleColor)
        toolbar.setTitleTextColor(toolbarTitleColor)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListeners()
        // viewReady runs last, after the listeners are set. The presenter can then call
        // initAdapter and the display methods on fully prepared views.
        presenter.viewReady()
    }

    private fun initListeners() {
        toolbar.setNavigationOnClickListener { presenter.closeButtonClicked() }
    }

    /**
     * Start and stop each build and send a new event of the same type.
     */
    override fun onStart() {
        super.onStart()
        trackEventStart()
    }

    override fun onStop() {
        super.onStop()
        trackEventStop()
    }

    /**
     * Tracks only if the tracker accepts this event and tracking is not globally suppressed. The
     * second test is skipped when the first fails.
     */
    private fun trackEventStart() {
        val tracker = AnalyticsTracker.getInstance()
        val event = OpenSourceScreenEvent()
        if (tracker.shouldTrack(event)
            && !AnalyticsTracker.isSuppressed()
        ) {
            tracker.track(event)
        }
    }

    private fun trackEventStop() {
        val tracker = AnalyticsTracker.getInstance()
        val event = OpenSourceScreenEvent()
        if (tracker.shouldTrack(event)
            && !AnalyticsTracker.isSuppressed()
        ) {
            tracker.track(event)
        }
    }

    /**
     * Called by the presenter, for example after closeButtonClicked or backButtonClicked.
     */
    override fun dismissView() {
        dismiss()
    }

    /**
     * A list click sends only the component to the presenter; the adapter position is ignored.
     */
    override fun initAdapter(componentLicenses: List<ComponentLicense>) {
        val onComponentLicensesAdapting = object : OpenSourceRecyclerAdapter.OpenSourceAdapterListener {
            override fun onClick(component: Component, position: Int) {
                presenter.fossItemClicked(component)
            }
        }

        val adapter = OpenSourceRecyclerAdapter(componentLicenses, onComponentLicensesAdapting)
        recyclerView.layoutManager = LinearLayoutManager(context)
        // 1 is the vertical orientation, which gives a divider between rows.
        recyclerView.addItemDecoration(ListDividerDecoration(recyclerView.context, 1))
        recyclerView.adapter = adapter

    }

    override fun displayToolbarTitle(title: String) {
        toolbar.title = title
    }

    override fun displayFossList() {
        recyclerView.visibility = View.VISIBLE
    }

    /**
     * INVISIBLE keeps the list laid out, unlike the detail view, which hideFossDetail sets to
     * GONE.
     */
    override fun hideFossList() {
        recyclerView.visibility = View.INVISIBLE
    }

    override fun displayFossDetail(htmlContent: String) {
        policyWebView.visibility = View.VISIBLE
        // The charset is named both in the MIME type and in the encoding argument.
        policyWebView.loadData(htmlContent, "text/html; charset=utf-8", "utf-8")

    }

    override fun hideFossDetail() {
        policyWebView.visibility = View.GONE
    }

    /**
     * Shared static state for every dialog instance. The init block runs initDecoderKeys once,
     * when the companion is first loaded.
     */
    companion object {
        /**
         * The offsets below are stored in a masked form. decodeString XORs each one with this key
         * and truncates the result to Int before using it.
         */
        private const val XOR_KEY = 0x697ff95a4198e51L

        /**
         * These are set by initDecoderKeys. decodeString reads encodedBytes when it is non-null
         * and encodedShorts otherwise.
         */
        private var charOffset = 0
        private var encodedShorts: ShortArray? = null
        private var encodedBytes: ByteArray? = null
        private var lengthOffset = 0
        private var indexOffset = 0

        /**
         * Source tables for decodeMemberName, decodeFieldName and decodeClassName respectively.
         */
        @JvmField
        val MEMBER_NAME_BYTES: ByteArray = byteArrayOf()
        const val MEMBER_NAME_SEED = 80
        @JvmField
        val FIELD_NAME_BYTES: ByteArray = byteArrayOf()
        const val FIELD_NAME_SEED = 122
        private var classNameBytes: ByteArray = byteArrayOf()
        const val CLASS_NAME_SEED = 230

        init {
            initDecoderKeys()
        }

        /**
         * Calling this again resets the offsets and encodedBytes to the same values.
         */
        @JvmStatic
        fun initDecoderKeys() {
            indexOffset = -23733356
            charOffset = -2010940754
            encodedBytes = byteArrayOf()
            lengthOffset = -1541829013
        }

        /**
         * Builds a string from a start character plus a chain of per-character deltas read
         * backwards from a table. Each delta is an entry XORed with XOR_KEY, plus shift,
         * truncated, then XORed with mask. For example, previous 'a' (97) with a decoded delta of
         * 2 gives 'c'. The result is written to out[0].
         */
        private fun decodeString(
            firstChar: Int,
            startIndex: Int,
            mask: Byte,
            shift: Short,
            lengthSeed: Int,
            out: Array<Any?>
        ) {
            val state = DecodeState()
            val builder = StringBuilder()
            // The length comes from lengthSeed plus the unmasked lengthOffset. A result of exactly
            // -1 means the length is read from the table instead.
            var length = lengthSeed + (lengthOffset.toLong() xor XOR_KEY).toInt()
            val lengthFromTable = if (length == -1) 1 else 0
            if (lengthFromTable != 0) {
                var bytes = encodedBytes
                if (bytes != null) {
                    val size = bytes.size
                    val decrypted = ByteArray(size)
                    for (i in 0 until size) {
                        decrypted[i] = (bytes[i].toLong() xor XOR_KEY).toInt().toByte()
                    }
                    bytes = decrypted
                }
                // A table-read length is the entry at startIndex plus the unmasked indexOffset,
                // adjusted by lengthOffset and then truncated to a byte or a short.
                length = if (bytes != null) {
                    val tableValue = (encodedBytes!![startIndex + (indexOffset.toLong() xor XOR_KEY).toInt()].toLong()
                        xor XOR_KEY).toInt().toByte()
                    (tableValue + (lengthOffset.toLong() xor XOR_KEY).toInt()).toByte().toInt()
                } else {
                    val tableValue = (encodedShorts!![startIndex + (indexOffset.toLong() xor XOR_KEY).toInt()].toLong()
                        xor XOR_KEY).toInt().toShort()
                    (tableValue + (lengthOffset.toLong() xor XOR_KEY).toInt()).toShort().toInt()
                }
            }
            // A length of zero or less skips the loop, and out[0] receives an empty string.
            if (length > 0) {
                // Reading starts at the last delta and moves downwards. lengthFromTable adds 1, so
                // the stored length entry itself is not read again.
                state.index = startIndex + length - 2 + (indexOffset.toLong() xor XOR_KEY).toInt() + lengthFromTable
                // The first character is taken directly from firstChar plus the unmasked
                // charOffset, with no table read.
                state.current = (firstChar + (charOffset.toLong() xor XOR_KEY).toInt()).toChar()
                builder.append(state.current)
                state.previous = state.current
                var bytes = encodedBytes
                if (bytes != null) {
                    val size = bytes.size
                    val decrypted = ByteArray(size)
                    for (i in 0 until size) {
                        decrypted[i] = (bytes[i].toLong() xor XOR_KEY).toInt().toByte()
                    }
                    bytes = decrypted
                }
                val useBytes = if (bytes != null) 1 else 0
                state.count = 1
                // count starts at 1 because the first character is already appended, so a length
                // of n reads n-1 table entries.
                while (state.count < length) {
                    if (useBytes != 0) {
                        // The post-decrement reads the current entry first and then steps the
                        // index down.
                        val value = (encodedBytes!![state.index--].toLong() xor XOR_KEY).toInt().toByte()
                        state.current =
                            (state.previous.code + ((value + shift).toByte().toInt() xor mask.toInt())).toChar()
                    } else {
                        val value = (encodedShorts!![state.index--].toLong() xor XOR_KEY).toInt().toShort()
                        state.current =
                            (state.previous.code + ((value + shift).toShort().toInt() xor mask.toInt())).toChar()
                    }
                    builder.append(state.current)
                    state.previous = state.current
                    state.count++
                }
            }
            // Every call writes out[0], even when nothing was decoded.
            out[0] = builder.toString()
        }

        /**
         * The first byte is third + 65. Each later byte is the previous byte plus the next
         * FIELD_NAME_BYTES entry minus 14, with reads starting at 87 - first. For example, 32
         * gives a first byte of 97; an entry of 15 then gives 97+15-14 = 98.
         */
        private fun decodeFieldName(first: Int, second: Short, third: Int): String {
            // The length is 31 - second. A negative value throws when the array is created, and
            // zero throws at the first store.
            val length = 31 - second
            var value = third + 65
            val source = FIELD_NAME_BYTES
            var index = 87 - first
            val result = ByteArray(length)
            val last = length - 1
            var position = 0
            if (source == null) {
                value = value + index++ - 14
            }
            while (true) {
                // Each byte keeps only the low 8 bits of value, and ISO-8859-1 maps each byte to
                // exactly one char.
                result[position] = value.toByte()
                if (position == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                position++
                val next = source[index]
                index++
                value = value + next - 14
            }
        }

        /**
         * The first byte is second*25 + 82 and the length is 81 - third*53. Each later byte adds
         * the next MEMBER_NAME_BYTES entry with no offset.
         */
        private fun decodeMemberName(first: Byte, second: Byte, third: Int): String {
            var value = second * 25 + 82
            var index = first + 4
            val length = 81 - third * 53
            val source = MEMBER_NAME_BYTES
            val result = ByteArray(length)
            var position = 0
            if (source == null) {
                value += length
            }
            while (true) {
                // The index is advanced before each read, so the first entry read is at first + 5.
                index++
                result[position] = value.toByte()
                if (++position == length) {
                    return String(result, Charsets.ISO_8859_1)
                }
                value = source[index] + value
            }
        }

        /**
         * The first byte is second + 97, the length is 23 - first*7, and reads start at third + 4.
         * Each later byte is the previous byte plus the entry minus 4. The result goes to out[0].
         */
        private fun decodeClassName(first: Short, second: Byte, third: Byte, out: Array<Any?>) {
            val source = classNameBytes
            var value = second + 97
            val length = 23 - first * 7
            var index = third + 4
            val result = ByteArray(length)
            val last = length - 1
            var position = 0
            if (source == null) {
                value = last + index - 4
                index++
            }
            while (true) {
                result[position] = value.toByte()
                if (position == last) {
                    out[0] = String(result, Charsets.ISO_8859_1)
                    return
                }
                // The entry is read before the index advances, so the first read is exactly at
                // third + 4.
                val next = source[index]
                position++
                index++
                value = value + next - 4
            }
        }
    }

}

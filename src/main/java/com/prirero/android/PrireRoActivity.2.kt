package com.prirero.android

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.net.Uri
import android.os.BatteryManager
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.text.format.DateUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.webkit.ValueCallback
import android.widget.ExpandableListView
import android.widget.Toast
import androidx.fragment.app.commit
import com.prirero.android.activation.ActivationViewModel
import com.prirero.android.bottombar.BottomNavigationNavFragment
import com.prirero.android.dialogs.SimpleDialog
import com.prirero.android.dialogs.YesNoDialog
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.eventlist.EventListFragment
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.android.models.DeviceStatus
import com.prirero.givdemo15.R
import common.AppLog
import o.ClassResolver
import common.ContextInitializer
import common.Device
import common.IntegrityFailure
import o.AppServices as Services
import common.StartupTasks
import o.Translations as Translations
import o.`AndroidViewHolder$layoutNode$1$4`
import o.`LayoutNodeWrapper$hitNear$1`
import o.`TextFieldValue$Companion$Saver$2`
import o.addContentView
import o.setLifecycleOwner
import java.util.ArrayList
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

class PrireRoActivity : addContentView() {

    companion object {
        /**
         * This sets the battery scale: the level is stored in 0..10, not as a percentage.
         */
        private const val MAX_VOLUME = 10

        /**
         * onCreate reads nameBytes, textBytes and lookupBytes, so they must be assigned before the
         * activity is created. As lateinit, an earlier access throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var intKeys: IntArray
        lateinit var lookupBytes: ByteArray
        lateinit var nameBytes: ByteArray
        var nameKey = 0
        /**
         * flowSeed and flowIndex are only ever assigned a non-negative sum taken % 128, so they
         * stay in 0..127. With flowSeed 0, addBottomNavigation sets flowIndex to 31.
         */
        private var flowSeed = 0
        private var flowIndex = 0
        private lateinit var textBytes: ByteArray
        var textKey = 0
    }

    private var resultCallback: Function1<in Boolean, Unit>? = null
    lateinit var navController: setLifecycleOwner
    var filePathCallback: ValueCallback<Array<Uri>>? = null
    private val translations: Translations = Services.getTranslations()
    private var appReceiver: BroadcastReceiver? = null
    private var batteryReceiver: BatteryReceiver? = null
    private var localReceiver: BroadcastReceiver? = null
    private var globalReceiver: BroadcastReceiver? = null
    private var messageReceiver: BroadcastReceiver? = null
    private lateinit var destinationListener: setLifecycleOwner.RemoteActionCompatParcelizer

    inner class InAppDialogReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // show dialog
            intent.extras?.let { it ->
                val dialogTitle: String = it.getString("InAppDialog.title") ?: ""
                val dialogBody: String = it.getString("InAppDialog.body") ?: ""

                val dialog = SimpleDialog()
                dialog.showSelf(supportFragmentManager, dialogTitle, dialogBody)
            }
        }
    }

    // Region: Bottom navigation fragment
    /**
     * Adds the [BottomNavigationNavFragment] when bottom navigation is configured
     * and the fragment is not in the fragment manager yet.
     */
    private fun addBottomNavigation() {
        val entry = flowSeed + 31
        flowIndex = entry % 128
        // Without bottom navigation settings nothing is added and the container stays empty.
        if (Services.getNavigationSettings().bottomNavigation != null) {
            val branch = flowIndex + 3
            flowSeed = branch % 128
            if (branch % 2 != 0) {
                val mainDashboard = supportFragmentManager.findFragmentById(R.id.flBottomNavigation)
                (null as PrireRoActivity?)!!.hashCode()
                // The fragment is added only when the container is empty, so a recreated activity
                // whose fragment the manager restored does not get a second one.
                if (mainDashboard != null) {
                    return
                }
            } else if (supportFragmentManager.findFragmentById(R.id.flBottomNavigation) != null) {
                return
            }
            // The tag "bottom_navigation" lets the fragment be found by tag as well as by
            // container id.
            supportFragmentManager.commit {
                replace(
                    R.id.flBottomNavigation,
                    BottomNavigationNavFragment(),
                    "bottom_navigation"
                )
            }
        }
    }

    /**
     * Hides the bottom navigation dashboard.
     */
    fun hideBottomNavigation() {
        val entry = flowIndex + 33
        flowSeed = entry % 128
        val mainDashboard = supportFragmentManager.findFragmentById(R.id.flBottomNavigation)

        // Hiding keeps the fragment and its state in the manager. With no fragment in the
        // container this is a no-op.
        if (mainDashboard != null) {
            supportFragmentManager.commit {
                hide(mainDashboard)
            }
        }
        val exit = flowIndex + 21
        flowSeed = exit % 128
    }
    // End Region: Bottom navigation fragment

    override fun onCreate(bundle: Bundle?) {
        val entry = flowSeed + 57
        flowIndex = entry % 128

        // Integrity checks: each one compares a stored value with a freshly computed one and
        // makes the activity fail on a mismatch.
        val timerClassOut = arrayOfNulls<Any>(1)
        // decodeInts returns through the one-slot array, and the cast below expects a String in
        // it.
        decodeInts(
            intArrayOf(
                -577727938, -1794223239, 734958667, 867755527, 2128050888, 908739522, -1880828852, -126369946,
                -1185638306, 1998749459, 1852064206, 1731713124
            ),
            TextUtils.indexOf("", "", 0, 0) + 22, timerClassOut
        )
        // The timer class and method names are resolved once and reused for every timestamp read
        // and written below.
        val timerClassName = timerClassOut[0] as String
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val timerMethodOut = arrayOfNulls<Any>(1)
        decodeInts(
            intArrayOf(1345371831, 146095507, -1700414675, 1503754846, -821787682, 1804727815, -1972043299, 1707383111),
            java.lang.Long.signum(elapsedRealtime) + 14, timerMethodOut
        )
        val timerMethodName = timerMethodOut[0] as String

        // Each check block yields an array whose slot 0 is the actual value and slot 1 the
        // expected one; unequal slots count as a failure. A cached array is reused while its
        // stored timestamp is recent. Otherwise the check runs again, and both the array and its
        // timestamp are rewritten.
        val firstResult: Array<Any?> = run firstCheck@{
            run firstRefresh@{
                try {
                    val stored = (ClassResolver.resolve(
                        67 - (android.os.Process.myTid() shr 22), View.getDefaultSize(0, 0) + 3,
                        (49982 - TextUtils.indexOf("", '0')).toChar()
                    ) as Class<*>).getField(
                        decodeName((nameKey and 8).toByte(), (-nameBytes[30]).toByte(), (nameBytes[12] + 1).toByte())
                    ).getLong(null)
                    // A stored time of -1 means nothing is cached yet, so control leaves the
                    // refresh block and falls through to a fresh computation.
                    if (stored == -1L) {
                        return@firstRefresh
                    }
                    // The cache is stale once more than 1904 timer units have passed. With stored
                    // 10,000 and now 11,905, 11,904 < 11,905, so the check is recomputed; at now
                    // 11,904 the cached array is reused.
                    if (stored + 1904L < Class.forName(timerClassName).getDeclaredMethod(timerMethodName)
                            .invoke(null) as Long
                    ) {
                        return@firstRefresh
                    }
                } catch (e: Exception) {
                    // A failure while reading the timestamp or calling the timer aborts onCreate
                    // rather than skipping the check.
                    throw RuntimeException()
                }
                val cacheClass = ClassResolver.resolve(
                    67 - Color.argb(0, 0, 0, 0), 3 - (ViewConfiguration.getScrollBarSize() shr 8),
                    (TextUtils.getOffsetAfter("", 0) + 49983).toChar()
                ) as Class<*>
                return@firstCheck cacheClass.getField(
                    decodeName(49.toByte(), (-nameBytes[33]).toByte(), (nameBytes[3] + 1).toByte())
                ).get(null) as Array<Any?>
            }
            val instance = try {
                val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                (ClassResolver.resolve(
                    (ViewConfiguration.getLongPressTimeout() shr 16) + 127,
                    java.lang.Long.signum(packedPositionForGroup) + 57,
                    (Gravity.getAbsoluteGravity(0, 0) + 22829).toChar()
                ) as Class<*>).getDeclaredConstructor().newInstance()
            } catch (e: Throwable) {
                // Reflective calls wrap the callee's exception in InvocationTargetException.
                // Rethrowing its cause surfaces the original exception, and the wrapper itself is
                // thrown only when there is no cause.
                throw e.cause ?: e
            }
            val checkValue = try {
                val args = arrayOf<Any?>(instance)
                (ClassResolver.resolve(
                    67 - ExpandableListView.getPackedPositionType(0L), 3 - Color.red(0),
                    ((ViewConfiguration.getKeyRepeatDelay() shr 16) + 49983).toChar()
                ) as Class<*>).getMethod(
                    decodeName((nameKey and 8).toByte(), (-nameBytes[30]).toByte(), (nameBytes[12] + 1).toByte()),
                    ClassResolver.resolve(
                        70 - TextUtils.getCapsMode("", 0, 0), AndroidCharacter.getMirror('0').code - 24,
                        (View.MeasureSpec.makeMeasureSpec(0, 0) + 23015).toChar()
                    ) as Class<*>
                ).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Slot 0 is fixed at 0, so a freshly computed first check passes only when the
            // reflected method returns 0.
            val result = arrayOf<Any?>(IntArray(1), IntArray(1))
            (result[0] as IntArray)[0] = 0
            (result[1] as IntArray)[0] = checkValue
            val complexToFloat = TypedValue.complexToFloat(0)
            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
            val cacheClass = ClassResolver.resolve(
                ExpandableListView.getPackedPositionType(0L) + 67,
                (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 3,
                (java.lang.Long.signum(packedPositionForGroup) + 49983).toChar()
            ) as Class<*>
            // The field is written with a null receiver, so it is static and the array outlives
            // this activity instance for later onCreate calls within the window.
            cacheClass.getField(
                decodeName(49.toByte(), (-nameBytes[33]).toByte(), (nameBytes[3] + 1).toByte())
            ).set(null, result)
            val now = try {
                Class.forName(timerClassName).getDeclaredMethod(timerMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val timeClass = ClassResolver.resolve(
                67 - (ViewConfiguration.getTapTimeout() shr 16), 3 - View.resolveSize(0, 0),
                ((ViewConfiguration.getJumpTapTimeout() shr 16) + 49983).toChar()
            ) as Class<*>
            // The timestamp is taken after the computation ends, so the reuse window counts from
            // the end of the check.
            timeClass.getField(
                decodeName((nameKey and 8).toByte(), (-nameBytes[30]).toByte(), (nameBytes[12] + 1).toByte())
            ).set(null, now)
            result
        }
        val firstExpected = (firstResult[1] as IntArray)[0]
        val firstActual = (firstResult[0] as IntArray)[0]
        if (firstActual != firstExpected) {
            IntegrityFailure(firstActual, firstExpected, 4096)
            Toast.makeText(null, firstActual + (null as Int?)!!, 1).show()
        }

        // Every early return from this block ends at the RuntimeException at the end of onCreate.
        // Only the path that reaches the final return finishes creating the activity.
        run setup@{
            val storedTime = try {
                val minVolume = AudioTrack.getMinVolume()
                (ClassResolver.resolve(
                    TextUtils.indexOf("", '0', 0) + 95,
                    (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 17,
                    (ViewConfiguration.getEdgeSlop() shr 16).toChar()
                ) as Class<*>).getField(
                    decodeName((nameKey and 0x77).toByte(), (-nameBytes[65]).toByte(), (nameKey and 5).toByte())
                ).getLong(null)
            } catch (e: Exception) {
                // If the second check's timestamp cannot be read, the activity does not finish
                // creating.
                return@setup
            }

            run secondCheck@{
                val secondResult: Array<Any?> = run secondFetch@{
                    // Here the cached array is reused while it is no older than 1913 units (limit
                    // >= currentTime), the inverse form of the first check's staleness test.
                    if (storedTime != -1L) {
                        val branch = flowSeed + 113
                        flowIndex = branch % 128
                        val limit = storedTime + 1913L
                        val currentTime = try {
                            Class.forName(timerClassName).getDeclaredMethod(timerMethodName).invoke(null) as Long
                        } catch (e: Exception) {
                            // A failing timer call here also leaves setup early, which ends
                            // onCreate with the exception at the end of the method.
                            return@setup
                        }
                        if (limit >= currentTime) {
                            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                            val cacheClass = ClassResolver.resolve(
                                94 - (ViewConfiguration.getLongPressTimeout() shr 16), Color.blue(0) + 17,
                                java.lang.Long.signum(packedPositionForGroup).toChar()
                            ) as Class<*>
                            return@secondFetch cacheClass.getField(
                                decodeName(nameBytes[38], nameBytes[62], 80.toByte())
                            ).get(null) as Array<Any?>
                        }
                    }
                    // The base context is preferred; only when it is null is a context fetched
                    // through a reflective static call.
                    var context: Context? = baseContext
                    if (context == null) {
                        val contextClassOut = arrayOfNulls<Any>(1)
                        decodeInts(
                            intArrayOf(
                                -577727938, -1794223239, 734958667, 867755527, -1998582949, -1243944438,
                                1315222010, 1878589518, -1186234711, 3002452, -1826207625, -1552407887, 1074663646,
                                -1000536388
                            ),
                            resources.getString(2132017276).substring(0, 4).length + 22, contextClassOut
                        )
                        val contextClass = Class.forName(contextClassOut[0] as String)
                        val contextMethodOut = arrayOfNulls<Any>(1)
                        decodeInts(
                            intArrayOf(
                                -1039669802, 558818647, -1015271339, -1091829332, -1791071415, -1830405774,
                                -1516469282, 43858845, -775137277, 1043649181
                            ),
                            resources.getString(2132017495).substring(0, 2).length + 16, contextMethodOut
                        )
                        context = contextClass.getMethod(contextMethodOut[0] as String).invoke(null) as Context?
                    }
                    // The check method always receives the application context, never the activity
                    // itself.
                    if (context != null) {
                        context = context.applicationContext
                    }
                    // With no context at all this check is skipped, and setup goes on with the
                    // next one.
                    if (context == null) {
                        return@secondCheck
                    }
                    val junction = flowIndex + 69
                    flowSeed = junction % 128
                    if (junction % 2 != 0) {
                        (null as PrireRoActivity?)!!.hashCode()
                    }
                    // The same reflective value, computed from this activity, is passed into the
                    // check method of the second through fifth checks.
                    val signatureValue = try {
                        val args = arrayOf<Any?>(this)
                        val classOut = arrayOfNulls<Any>(1)
                        decodeText((-textBytes[31]).toByte(), (-textBytes[32]).toByte(), textBytes[30], classOut)
                        val checkClass = Class.forName(classOut[0] as String)
                        val mask = (textKey and 0x1f).toByte()
                        val methodOut = arrayOfNulls<Any>(1)
                        decodeText(mask, (mask.toInt() and 0x28).toByte(), textBytes[30], methodOut)
                        checkClass.getMethod(methodOut[0] as String, Any::class.java).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    val result = try {
                        // The reflected method takes (Context, Int), so the context goes in slot 0
                        // and the computed value in slot 1.
                        val args = arrayOfNulls<Any>(2)
                        args[1] = signatureValue
                        args[0] = context
                        (ClassResolver.resolve(
                            TextUtils.getTrimmedLength("") + 94, TextUtils.indexOf("", "") + 17,
                            (-1 - TextUtils.lastIndexOf("", '0')).toChar()
                        ) as Class<*>).getMethod(
                            decodeName((nameKey and 8).toByte(), (-nameBytes[30]).toByte(), (nameBytes[12] + 1).toByte()),
                            Context::class.java, Int::class.javaPrimitiveType
                        ).invoke(null, *args) as Array<Any?>
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    val cacheClass = ClassResolver.resolve(
                        94 - ((android.os.Process.getThreadPriority(0) + 20) shr 6),
                        (ViewConfiguration.getScrollBarSize() shr 8) + 17,
                        (-1 - android.os.Process.getGidForName("")).toChar()
                    ) as Class<*>
                    cacheClass.getField(decodeName(nameBytes[38], nameBytes[62], 80.toByte())).set(null, result)
                    val now = try {
                        Class.forName(timerClassName).getDeclaredMethod(timerMethodName).invoke(null) as Long
                    } catch (e: Exception) {
                        throw RuntimeException()
                    }
                    val timeClass = ClassResolver.resolve(
                        View.resolveSizeAndState(0, 0, 0) + 94, 17 - (ViewConfiguration.getLongPressTimeout() shr 16),
                        (ViewConfiguration.getFadingEdgeLength() shr 16).toChar()
                    ) as Class<*>
                    timeClass.getField(
                        decodeName((nameKey and 0x77).toByte(), (-nameBytes[65]).toByte(), (nameKey and 5).toByte())
                    ).set(null, now)
                    result
                }
                val secondExpected = (secondResult[1] as IntArray)[0]
                val secondActual = (secondResult[0] as IntArray)[0]
                // A mismatch is reported with code 512; the first and third checks use 4096 and 4.
                if (secondActual != secondExpected) {
                    IntegrityFailure(secondActual, secondExpected, 512)
                    Toast.makeText(null, secondActual + (null as Int?)!!, 1).show()
                }
            }

            run thirdCheck@{
                val thirdResult: Array<Any?> = run thirdFetch@{
                    run thirdRefresh@{
                        try {
                            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                            val stored = (ClassResolver.resolve(
                                (ViewConfiguration.getPressedStateDuration() shr 16) + 94,
                                16 - TextUtils.indexOf("", '0', 0),
                                (java.lang.Long.signum(globalActionKeyTimeout) - 1).toChar()
                            ) as Class<*>).getField(
                                decodeName((nameKey and 8).toByte(), (-nameBytes[30]).toByte(), (nameBytes[12] + 1).toByte())
                            ).getLong(null)
                            if (stored == -1L) {
                                return@thirdRefresh
                            }
                            // The third check's cache window is 1868 units.
                            if (stored + 1868L < Class.forName(timerClassName).getDeclaredMethod(timerMethodName)
                                    .invoke(null) as Long
                            ) {
                                return@thirdRefresh
                            }
                        } catch (e: Exception) {
                            throw RuntimeException()
                        }
                        val elapsed = SystemClock.elapsedRealtime()
                        val cacheClass = ClassResolver.resolve(
                            94 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                            18 - java.lang.Long.signum(elapsed),
                            (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar()
                        ) as Class<*>
                        val key = nameBytes[43]
                        return@thirdFetch cacheClass.getField(decodeName(key, key, key)).get(null) as Array<Any?>
                    }
                    // Unlike the second check, this fallback reads targetSdkVersion from
                    // ApplicationInfo through reflection and passes a value derived from it to
                    // decodeInts.
                    var context: Context? = baseContext
                    if (context == null) {
                        val branch = flowSeed + 73
                        flowIndex = branch % 128
                        val contextClassOut = arrayOfNulls<Any>(1)
                        decodeInts(
                            intArrayOf(
                                -577727938, -1794223239, 734958667, 867755527, -1998582949, -1243944438,
                                1315222010, 1878589518, -1186234711, 3002452, -1826207625, -1552407887, 1074663646,
                                -1000536388
                            ),
                            26, contextClassOut
                        )
                        val contextClass = Class.forName(contextClassOut[0] as String)
                        val info = try {
                            val classOut = arrayOfNulls<Any>(1)
                            decodeText((textKey and 0x35).toByte(), textBytes[25], textBytes[25], classOut)
                            val infoClass = Class.forName(classOut[0] as String)
                            val methodOut = arrayOfNulls<Any>(1)
                            decodeText(textBytes[25], textBytes[5], textBytes[41], methodOut)
                            infoClass.getMethod(methodOut[0] as String).invoke(this) as ApplicationInfo
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        val contextMethodOut = arrayOfNulls<Any>(1)
                        decodeInts(
                            intArrayOf(
                                -1039669802, 558818647, -1015271339, -1091829332, -1791071415, -1830405774,
                                -1516469282, 43858845, -775137277, 1043649181
                            ),
                            info.targetSdkVersion - 13, contextMethodOut
                        )
                        context = contextClass.getMethod(contextMethodOut[0] as String).invoke(null) as Context?
                    }
                    if (context != null) {
                        val branch = flowSeed + 59
                        flowIndex = branch % 128
                        if (branch % 2 == 0) {
                            context = context.applicationContext
                            (null as Array<Any?>?)!!.size
                        } else {
                            context = context.applicationContext
                        }
                    }
                    if (context == null) {
                        return@thirdCheck
                    }
                    val signatureValue = try {
                        val args = arrayOf<Any?>(this)
                        val classOut = arrayOfNulls<Any>(1)
                        decodeText((-textBytes[31]).toByte(), (-textBytes[32]).toByte(), textBytes[30], classOut)
                        val checkClass = Class.forName(classOut[0] as String)
                        val mask = (textKey and 0x1f).toByte()
                        val methodOut = arrayOfNulls<Any>(1)
                        decodeText(mask, (mask.toInt() and 0x28).toByte(), textBytes[30], methodOut)
                        checkClass.getMethod(methodOut[0] as String, Any::class.java).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    val result = try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = signatureValue
                        args[0] = context
                        (ClassResolver.resolve(
                            93 - TextUtils.indexOf("", '0', 0), 17 - (android.os.Process.myPid() shr 22),
                            (-1 - TextUtils.indexOf("", '0', 0)).toChar()
                        ) as Class<*>).getMethod(
                            decodeName(49.toByte(), (-nameBytes[33]).toByte(), (nameBytes[3] + 1).toByte()),
                            Context::class.java, Int::class.javaPrimitiveType
                        ).invoke(null, *args) as Array<Any?>
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    val elapsed = SystemClock.elapsedRealtime()
                    val cacheClass = ClassResolver.resolve(
                        94 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                        java.lang.Long.signum(elapsed) + 16,
                        (-1 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar()
                    ) as Class<*>
                    val key = nameBytes[43]
                    cacheClass.getField(decodeName(key, key, key)).set(null, result)
                    val now = try {
                        Class.forName(timerClassName).getDeclaredMethod(timerMethodName).invoke(null) as Long
                    } catch (e: Exception) {
                        throw RuntimeException()
                    }
                    val timeClass = ClassResolver.resolve(
                        94 - (android.os.Process.myPid() shr 22), 17 - Color.alpha(0),
                        (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar()
                    ) as Class<*>
                    timeClass.getField(
                        decodeName((nameKey and 8).toByte(), (-nameBytes[30]).toByte(), (nameBytes[12] + 1).toByte())
                    ).set(null, now)
                    result
                }
                val thirdExpected = (thirdResult[1] as IntArray)[0]
                val thirdActual = (thirdResult[0] as IntArray)[0]
                if (thirdActual != thirdExpected) {
                    IntegrityFailure(thirdActual, thirdExpected, 4)
                    val values = IntArray(thirdActual)
                    val last = thirdActual - 1
                    values[last] = 1
                    Toast.makeText(null, values[thirdActual * last % 2 - 1], 1).show()
                }
            }

            // fieldKey is set to 49 before the stored time is read, and every path to the later
            // timestamp write passes that assignment. So the write at the end of this block always
            // uses 49.
            var fieldKey: Byte = 0
            val fourthResult: Array<Any?> = run fourthFetch@{
                run fourthRefresh@{
                    try {
                        val elapsed = SystemClock.elapsedRealtime()
                        val storeClass = ClassResolver.resolve(
                            94 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                            (ViewConfiguration.getPressedStateDuration() shr 16) + 17,
                            (1 - java.lang.Long.signum(elapsed)).toChar()
                        ) as Class<*>
                        fieldKey = 49.toByte()
                        val stored = storeClass.getField(
                            decodeName(fieldKey, (-nameBytes[33]).toByte(), (nameBytes[3] + 1).toByte())
                        ).getLong(null)
                        if (stored == -1L) {
                            return@fourthRefresh
                        }
                        // The fourth check's cache window is 1873 units.
                        if (stored + 1873L < Class.forName(timerClassName).getDeclaredMethod(timerMethodName)
                                .invoke(null) as Long
                        ) {
                            return@fourthRefresh
                        }
                    } catch (e: Exception) {
                        throw RuntimeException()
                    }
                    val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                    val complexToFloat = TypedValue.complexToFloat(0)
                    val cacheClass = ClassResolver.resolve(
                        94 - TextUtils.getTrimmedLength(""),
                        java.lang.Long.signum(packedPositionForChild) + 18,
                        (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1).toChar()
                    ) as Class<*>
                    val key = nameBytes[43]
                    return@fourthFetch cacheClass.getField(
                        decodeName((-nameBytes[20]).toByte(), key, (key.toInt() or 0x35).toByte())
                    ).get(null) as Array<Any?>
                }
                val branch = flowIndex + 29
                flowSeed = branch % 128
                // This check needs no context; its reflected method takes only the computed Int.
                val signatureValue = try {
                    val args = arrayOf<Any?>(this)
                    val classOut = arrayOfNulls<Any>(1)
                    decodeText((-textBytes[31]).toByte(), (-textBytes[32]).toByte(), textBytes[30], classOut)
                    val checkClass = Class.forName(classOut[0] as String)
                    val mask = (textKey and 0x1f).toByte()
                    val methodOut = arrayOfNulls<Any>(1)
                    decodeText(mask, (mask.toInt() and 0x28).toByte(), textBytes[30], methodOut)
                    checkClass.getMethod(methodOut[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val result = try {
                    val args = arrayOf<Any?>(signatureValue)
                    val uptimeMillis = SystemClock.uptimeMillis()
                    (ClassResolver.resolve(
                        java.lang.Long.signum(uptimeMillis) + 93, -16777199 - Color.rgb(0, 0, 0),
                        (-1 - ImageFormat.getBitsPerPixel(0)).toChar()
                    ) as Class<*>).getMethod(
                        decodeName((nameKey and 8).toByte(), (-nameBytes[30]).toByte(), (nameBytes[12] + 1).toByte()),
                        Int::class.javaPrimitiveType
                    ).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val cacheClass = ClassResolver.resolve(
                    (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 94,
                    17 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                    ExpandableListView.getPackedPositionType(0L).toChar()
                ) as Class<*>
                val key = nameBytes[43]
                cacheClass.getField(
                    decodeName((-nameBytes[20]).toByte(), key, (key.toInt() or 0x35).toByte())
                ).set(null, result)
                val now = try {
                    Class.forName(timerClassName).getDeclaredMethod(timerMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val timeClass = ClassResolver.resolve(
                    94 - (ViewConfiguration.getFadingEdgeLength() shr 16), Gravity.getAbsoluteGravity(0, 0) + 17,
                    View.resolveSize(0, 0).toChar()
                ) as Class<*>
                timeClass.getField(
                    decodeName(fieldKey, (-nameBytes[33]).toByte(), (nameBytes[3] + 1).toByte())
                ).set(null, now)
                result
            }
            val fourthExpected = (fourthResult[1] as IntArray)[0]
            val fourthActual = (fourthResult[0] as IntArray)[0]
            // A mismatch throws at once with the actual value as the message. The result must then
            // hold a String at index 2, or the cast fails first with ClassCastException.
            if (fourthActual != fourthExpected) {
                // This check is not wrapped in a named block, so there is no skip path; its result
                // is always fetched or computed.
                ArrayList<Any?>().add(fourthResult[2] as String)
                throw RuntimeException(fourthActual.toString())
            }

            run fifthCheck@{
                val fifthResult: Array<Any?> = run fifthFetch@{
                    run fifthRefresh@{
                        try {
                            val stored = (ClassResolver.resolve(
                                (ViewConfiguration.getFadingEdgeLength() shr 16) + 111,
                                TextUtils.getOffsetAfter("", 0) + 16,
                                View.resolveSizeAndState(0, 0, 0).toChar()
                            ) as Class<*>).getField(
                                decodeName((nameKey and 0x77).toByte(), (-nameBytes[65]).toByte(), (nameKey and 5).toByte())
                            ).getLong(null)
                            if (stored == -1L) {
                                return@fifthRefresh
                            }
                            // The fifth check's cache window is 1865 units.
                            if (stored + 1865L < Class.forName(timerClassName).getDeclaredMethod(timerMethodName)
                                    .invoke(null) as Long
                            ) {
                                return@fifthRefresh
                            }
                        } catch (e: Exception) {
                            throw RuntimeException()
                        }
                        val cacheClass = ClassResolver.resolve(
                            AndroidCharacter.getMirror('0').code + 63, 16 - KeyEvent.keyCodeFromString(""),
                            (KeyEvent.getMaxKeyCode() shr 16).toChar()
                        ) as Class<*>
                        val key = nameBytes[43]
                        return@fifthFetch cacheClass.getField(decodeName(key, key, key)).get(null) as Array<Any?>
                    }
                    var context: Context? = baseContext
                    if (context == null) {
                        val contextClassOut = arrayOfNulls<Any>(1)
                        decodeInts(
                            intArrayOf(
                                -577727938, -1794223239, 734958667, 867755527, -1998582949, -1243944438,
                                1315222010, 1878589518, -1186234711, 3002452, -1826207625, -1552407887, 1074663646,
                                -1000536388
                            ),
                            resources.getString(2132017670).substring(2, 4).codePointAt(1) - 74, contextClassOut
                        )
                        val contextClass = Class.forName(contextClassOut[0] as String)
                        val contextMethodOut = arrayOfNulls<Any>(1)
                        decodeInts(
                            intArrayOf(
                                -1039669802, 558818647, -1015271339, -1091829332, -1791071415, -1830405774,
                                -1516469282, 43858845, -775137277, 1043649181
                            ),
                            packageName.length - 2, contextMethodOut
                        )
                        context = contextClass.getMethod(contextMethodOut[0] as String).invoke(null) as Context?
                    }
                    if (context != null) {
                        val branch = flowIndex + 49
                        flowSeed = branch % 128
                        context = context.applicationContext
                    }
                    if (context == null) {
                        return@fifthCheck
                    }
                    val signatureValue = try {
                        val args = arrayOf<Any?>(this)
                        val classOut = arrayOfNulls<Any>(1)
                        decodeText((-textBytes[31]).toByte(), (-textBytes[32]).toByte(), textBytes[30], classOut)
                        val checkClass = Class.forName(classOut[0] as String)
                        val mask = (0x1f and textKey).toByte()
                        val methodOut = arrayOfNulls<Any>(1)
                        decodeText(mask, (mask.toInt() and 0x28).toByte(), textBytes[30], methodOut)
                        checkClass.getMethod(methodOut[0] as String, Any::class.java).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // The fifth check method takes (resolved type, Int, Int), with the trailing
                    // Int fixed at 4.
                    val result = try {
                        val args = arrayOfNulls<Any>(3)
                        args[2] = 4
                        args[1] = signatureValue
                        args[0] = context
                        val classKey = lookupBytes[5]
                        val checkClass = Class.forName(decodeLookupName(classKey, classKey, classKey))
                        val methodKey = lookupBytes[13]
                        val methodName = decodeLookupName(methodKey, methodKey, methodKey)
                        val parameterTypes = arrayOfNulls<Class<*>>(3)
                        val typeOut = arrayOfNulls<Any>(1)
                        // The first parameter type uses the same decodeText arguments as the class
                        // that yields ApplicationInfo in the third check's fallback.
                        decodeText((textKey and 0x35).toByte(), textBytes[25], textBytes[25], typeOut)
                        parameterTypes[0] = Class.forName(typeOut[0] as String)
                        parameterTypes[1] = Int::class.javaPrimitiveType
                        parameterTypes[2] = Int::class.javaPrimitiveType
                        checkClass.getMethod(methodName, *parameterTypes).invoke(null, *args) as Array<Any?>
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    val firstNanos = SystemClock.elapsedRealtimeNanos()
                    val secondNanos = SystemClock.elapsedRealtimeNanos()
                    val cacheClass = ClassResolver.resolve(
                        (ViewConfiguration.getScrollBarSize() shr 8) + 111,
                        17 - java.lang.Long.signum(firstNanos),
                        (java.lang.Long.signum(secondNanos) - 1).toChar()
                    ) as Class<*>
                    val key = nameBytes[43]
                    cacheClass.getField(decodeName(key, key, key)).set(null, result)
                    val now = try {
                        Class.forName(timerClassName).getDeclaredMethod(timerMethodName).invoke(null) as Long
                    } catch (e: Exception) {
                        throw RuntimeException()
                    }
                    val maxVolume = AudioTrack.getMaxVolume()
                    val timeClass = ClassResolver.resolve(
                        (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 110,
                        15 - TextUtils.lastIndexOf("", '0'),
                        TextUtils.indexOf("", "", 0).toChar()
                    ) as Class<*>
                    timeClass.getField(
                        decodeName((nameKey and 0x77).toByte(), (-nameBytes[65]).toByte(), (nameKey and 5).toByte())
                    ).set(null, now)
                    result
                }
                val fifthExpected = (fifthResult[1] as IntArray)[0]
                val fifthActual = (fifthResult[0] as IntArray)[0]
                // On a mismatch, two reports are built from the full result array by reflective
                // static calls and collected in a list.
                if (fifthActual != fifthExpected) {
                    val list = ArrayList<Any?>()
                    val firstReport = try {
                        val args = arrayOf<Any?>(fifthResult)
                        val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                        val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                        (ClassResolver.resolve(
                            java.lang.Long.signum(elapsedCpuTime) + 1171,
                            (android.os.Process.myTid() shr 22) + 22,
                            (java.lang.Long.signum(globalActionKeyTimeout) - 1).toChar()
                        ) as Class<*>).getMethod("AudioAttributesCompatParcelizer", Array<Any>::class.java)
                            .invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    list.add(firstReport)
                    val secondReport = try {
                        val args = arrayOf<Any?>(fifthResult)
                        val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                        (ClassResolver.resolve(
                            java.lang.Long.signum(globalActionKeyTimeout) + 1171, TextUtils.indexOf("", '0') + 23,
                            KeyEvent.normalizeMetaState(0).toChar()
                        ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java)
                            .invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    list.add(secondReport)
                    Toast.makeText(null, fifthActual / ((fifthActual - 1) * fifthActual % 2), 0).show()
                }
            }

            `LayoutNodeWrapper$hitNear$1`(this).read.IconCompatParcelizer()
            // The theme must be applied before super.onCreate and setContentView, since views
            // inflated afterwards read their attributes from it.
            setTheme(R.style.Theme_PrireRo)
            super.onCreate(bundle)
            setContentView(R.layout.activity_prirero)
            StartupTasks.run()

            setUpWithSavedState(bundle)

            initializeViews()

            // This runs on every creation, including recreation with saved state, unlike the
            // startup navigation below.
            handleIntent(intent)

            val model = `TextFieldValue$Companion$Saver$2`(this).IconCompatParcelizer(
                ActivationViewModel::class.java
            )

            // At start up, let's check if we need to be sent somewhere
            if (bundle == null) {
                // hide the action bar
                supportActionBar?.`MediaBrowserCompat$CustomActionResultReceiver`()

                // The startup navigation runs only on a fresh start (bundle == null); a recreated
                // activity skips it.
                val startupChecker = Services.getStartupChecker()
                val startupChecks: Function2<PrireRoEvent?, Boolean, Unit> = { event, isActivated ->
                    val branch = flowSeed + 9
                    flowIndex = branch % 128
                    if (branch % 2 == 0) {
                        (null as Array<Any?>?)!!.size
                    }
                    if (event != null) {
                        // An event from the startup checks takes priority: the app goes straight
                        // to sync for its activation code, ahead of the activated flag.
                        navController.IconCompatParcelizer(
                            SyncFragment.syncFragmentDirections(event.getActCode(), null, null),
                            `AndroidViewHolder$layoutNode$1$4`.IconCompatParcelizer().apply {
                                AudioAttributesCompatParcelizer = R.id.nav_graph
                                AudioAttributesImplApi21Parcelizer = null
                                AudioAttributesImplBaseParcelizer = true
                                `MediaBrowserCompat$CustomActionResultReceiver` = false
                            }.write()
                        )
                    } else if (isActivated) {
                        navController.IconCompatParcelizer(
                            EventListFragment.navDirection(false),
                            `AndroidViewHolder$layoutNode$1$4`.IconCompatParcelizer().apply {
                                AudioAttributesCompatParcelizer = R.id.nav_graph
                                AudioAttributesImplApi21Parcelizer = null
                                AudioAttributesImplBaseParcelizer = true
                                `MediaBrowserCompat$CustomActionResultReceiver` = false
                            }.write()
                        )
                    } else {
                        // With neither an event nor activation, navigation waits on the activation
                        // state. Ordinal 0 syncs the emitted activation code, 1 asks before
                        // reopening an already activated event, 2 goes to the landing screen, and
                        // any other ordinal does nothing.
                        model.activationState.observe(this) { state ->
                            val stateBranch = flowSeed + 53
                            flowIndex = stateBranch % 128
                            // Both sync targets below get params built with both flags false.
                            val openedFromEventList = SyncParams.openedFromEventList(false)
                                .isAnInvitation(false)
                            val ordinal = state.ordinal

                            if (ordinal != 0) {
                                val nextBranch = flowSeed + 43
                                flowIndex = nextBranch % 128
                                if (ordinal == 1) {
                                    val title = translations.translate(
                                        "instantiation.already_activated"
                                    )
                                    val content = translations.translate(
                                        "instantiation.reopen_activated_event"
                                    )
                                    model.eventActCode.observe(this) { eventXID ->
                                        val yesNoDialog = YesNoDialog()

                                        // The dialog's positive action starts sync for the emitted
                                        // code with the same params.
                                        yesNoDialog.showSelf(
                                            supportFragmentManager,
                                            title,
                                            content,
                                            { startSync(eventXID, openedFromEventList) }
                                        )
                                        val dialogBranch = flowIndex + 111
                                        flowSeed = dialogBranch % 128
                                        if (dialogBranch % 2 != 0) {
                                            99 / 0
                                        }
                                    }
                                    val afterBranch = flowSeed + 83
                                    flowIndex = afterBranch % 128
                                    if (afterBranch % 2 == 0) {
                                        85 / 0
                                    }
                                } else if (ordinal == 2) {
                                    navController.AudioAttributesCompatParcelizer(
                                        R.id.to_fragment_landing,
                                        null,
                                        `AndroidViewHolder$layoutNode$1$4`.IconCompatParcelizer().apply {
                                            AudioAttributesCompatParcelizer = R.id.nav_graph
                                            AudioAttributesImplApi21Parcelizer = null
                                            AudioAttributesImplBaseParcelizer = true
                                            `MediaBrowserCompat$CustomActionResultReceiver` = false
                                        }.write(),
                                        null
                                    )
                                }
                            } else {
                                model.eventActCode.observe(this) { eventCode ->
                                    navController.IconCompatParcelizer(
                                        SyncFragment.syncFragmentDirections(eventCode, openedFromEventList, null),
                                        `AndroidViewHolder$layoutNode$1$4`.IconCompatParcelizer().apply {
                                            AudioAttributesCompatParcelizer = R.id.nav_graph
                                            AudioAttributesImplApi21Parcelizer = null
                                            AudioAttributesImplBaseParcelizer = true
                                            `MediaBrowserCompat$CustomActionResultReceiver` = false
                                        }.write()
                                    )
                                    val syncBranch = flowSeed + 73
                                    flowIndex = syncBranch % 128
                                    if (syncBranch % 2 == 0) {
                                        28 / 0
                                    }
                                }
                            }
                        }
                    }
                    val exit = flowSeed + 29
                    flowIndex = exit % 128
                    if (exit % 2 == 0) {
                        (null as PrireRoActivity?)!!.hashCode()
                    }
                    Unit
                }
                // The callback receives the event, which is null when there is none, and whether
                // the device is activated.
                startupChecker.runStartupChecks(startupChecks)
            }

            // Initialization runs on every creation, not only on fresh starts, and before the
            // legal document requests.
            ContextInitializer.getInstance().initialize(applicationContext)

            val device = Device.instance
            // Both requests use the same device id; the cached request also passes this activity's
            // name.
            Services.getLegalDocumentRepository().makeEventListLegalDocumentRequest(
                device.getDeviceId()
            )

            Services.getLegalDocumentRepository().makeCachedLegalDocumentRequest(
                device.getDeviceId(),
                "PrireRoActivity"
            )
            // Normal exit; falling out of the setup block instead reaches the throw below.
            return
        }
        // Reached only when setup returned early, that is when the second check's stored time or
        // timer call failed.
        throw RuntimeException()
    }

    /**
     * Receives battery updates and stores them on the [Device].
     */
    inner class BatteryReceiver : BroadcastReceiver() {
        var intentFilter: IntentFilter? = null

        /**
         * This flag is per receiver instance, so each new BatteryReceiver sends its own first
         * status message.
         */
        private var isFirstReceive = true

        override fun onReceive(context: Context, intent: Intent) {
            // EXTRA_SCALE defaults to 100, so a missing scale reads the level as a percentage.
            // Level 57 with scale 100 gives 57 * 10.0 / 100 = 5.7. A scale of 0 yields Infinity,
            // or NaN when the level is also 0, since the division is in Double.
            val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
            val intentBatteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * MAX_VOLUME.toDouble() / scale

            val device = Device.instance
            device.setBatteryLevel(intentBatteryLevel)
            // Missing status or plugged extras keep the values the Device already holds.
            device.setBatteryStatus(
                intent.getIntExtra(BatteryManager.EXTRA_STATUS, device.getBatteryStatus())
            )
            device.setPluggedState(
                intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, device.getPluggedState())
            )

            // if this is our initial broadcast receive, send out the first update message
            if (isFirstReceive) {
                AppLog.debug("Sending first device status request")
                deviceStatusHandler.sendEmptyMessage(0)
                isFirstReceive = false
            }
        }
    }

    /**
     * Updates the device status document every 30 minutes.
     */
    class DeviceStatusHandler : Handler() {
        /**
         * The no-argument Handler constructor binds to the Looper of the thread that creates it,
         * so updates run on that thread.
         */
        override fun handleMessage(message: Message) {
            // Only message 0 is handled; other messages are ignored.
            if (message.what == 0) {
                DeviceStatus.updateDeviceStatusDocument()
                // Removing pending 0 messages first keeps at most one update scheduled, even when
                // 0 is also sent from elsewhere. The delay is 30 * 60,000 ms = 1,800,000 ms.
                this.removeMessages(0)
                this.sendEmptyMessageDelayed(0, 30 * DateUtils.MINUTE_IN_MILLIS)
            }
        }
    }

}

/*
 * Shows a back-camera preview, sends each analysis frame to an ML Kit scanner limited to QR codes,
 * and passes the first decoded value of a frame to the view model as a ScanEvent. Each scan result
 * the view model emits opens a one-second window during which new frames are still analysed but
 * their results are dropped. Before anything else, onCreate runs five checksum comparisons through
 * reflection; each reuses a cached checksum pair while its timestamp is fresh, and otherwise
 * recomputes and caches it. The camera starts only when the view model's loading flow emits true:
 * the provider is obtained, camera permission is requested, and preview and analysis are bound to
 * the view lifecycle. withViewModel must be called before onViewCreated, because the flows are
 * collected only there.
 */
package com.prirero.android.modules.qrscanner

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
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
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ExpandableListView
import android.widget.Toast
import androidx.camera.view.PreviewView
import androidx.fragment.app.Fragment
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.prirero.givdemo15.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import o.AppConfig
import o.ClassResolver
import o.DecodeState
import o.DatadogGlideModule as IntegrityViolation
import o.Translations as Localization
import androidx.lifecycle.coroutineScope
import o.ScanEvent
import o.ScannerViewModel
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.core.impl.utils.Threads
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import android.util.Log
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors

class ScannerCameraFragment : Fragment() {
    
    /**
     * The format filter means frames holding other barcode types give no results. The client is
     * built once per fragment instance and shared by every later analysis bind.
     */
    private val options = BarcodeScannerOptions.Builder()
        .setBarcodeFormats(Barcode.FORMAT_QR_CODE)
        .build()
    private val barcodeScanner = BarcodeScanning.getClient(options)

    /**
     * Set in onCreateView and used for the display rotation and the surface provider. It is null
     * until the view is inflated.
     */
    private var previewView: PreviewView? = null

    /**
     * Cached after the first successful future, so later calls to prepareCameraProvider skip
     * fetching it again and go straight to the permission request.
     */
    private var cameraProvider: ProcessCameraProvider? = null
    /**
     * Kept so that a rebind can first unbind the earlier Preview instance from the provider.
     */
    private var previewUseCase: Preview? = null
    private var cameraSelector: CameraSelector =
        CameraSelector.Builder().let { builder ->
            // Back-facing lens only
            builder.requireLensFacing(CameraSelector.LENS_FACING_BACK)
            builder.build()
        }
    /**
     * Kept for the same reason as previewUseCase, so rebinding analysis never leaves two analyzers
     * bound.
     */
    private var analysisUseCase: ImageAnalysis? = null

    /**
     * While this job is active, every barcode result is ignored. It is replaced on each scan
     * result the view model emits.
     */
    private var delayJob: Job? = null

    /**
     * Every use is a null-safe call, so without a view model no flow is collected and no scan is
     * forwarded. It is cleared in onDestroy.
     */
    private var viewModel: ScannerViewModel? = null

    /**
     * Registered in onCreate and unregistered in onDestroy. It is null outside that span, and
     * launch calls on it are then skipped.
     */
    private var cameraPermissionRequest: ActivityResultLauncher<String>? = null

    /**
     * Must run before onViewCreated. A view model set later is still used by scans and
     * handleScanResult, but its scanResults and loading flows are never collected, so the camera
     * never starts.
     */
    fun withViewModel(viewModel: ScannerViewModel) {
        this.viewModel = viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Integrity checks: cached checksums are reused while their timestamp is fresh, otherwise
        // they are recomputed and cached again; a checksum mismatch deliberately crashes the app.
        val clockClassOut = arrayOfNulls<Any>(1)
        decodeIndexed(null, null, byteArrayOf(),
            127 - AudioTrack.getMinVolume().let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 }, clockClassOut)
        val clockClassName = clockClassOut[0] as String
        val clockMethodOut = arrayOfNulls<Any>(1)
        decodeIndexed(null, null, byteArrayOf(), TextUtils.indexOf("", '0', 0, 0) + 128, clockMethodOut)
        val clockMethodName = clockMethodOut[0] as String
        // Shared seed for the decodePrimary calls that name a timestamp field in several checks.
        val seed: Byte = 46

        // A cached stamp of -1 counts as never stored. Otherwise the cache is fresh while stamp +
        // 2005 >= now; for example, a stamp of 1000 stays fresh up to a clock reading of 3005 and
        // is stale at 3006. Any reflective failure becomes a RuntimeException with no message or
        // cause.
        val firstCacheValid = try {
            val cacheClass = ClassResolver.resolve(
                TextUtils.indexOf("", "") + 67,
                ViewConfiguration.getZoomControlsTimeout().compareTo(0L) + 2,
                (49983 - TextUtils.indexOf("", "", 0)).toChar()
            ) as Class<*>
            val stamp = cacheClass.getField(
                decodePrimary((PRIMARY_BASE - 2).toByte().toInt(), primaryTable[9].toShort(), seed)
            ).getLong(null)
            stamp != -1L && stamp + 2005L >= (Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long)
        } catch (e: Exception) {
            throw RuntimeException()
        }
        // When fresh, the stored Object array is reused as is. When stale, a checker is built, a
        // checksum is computed, and both the array and a new timestamp are written back.
        val firstChecksums: Array<Any?> = if (firstCacheValid) {
            val cacheClass = ClassResolver.resolve(
                67 - TextUtils.getTrimmedLength(""),
                View.resolveSize(0, 0) + 3,
                (49984 - android.os.Process.getElapsedCpuTime().compareTo(0L)).toChar()
            ) as Class<*>
            cacheClass.getField(decodePrimary(83, primaryTable[43].toShort(), primaryTable[84])).get(null) as Array<Any?>
        } else {
            // InvocationTargetException from the reflective constructor is unwrapped by rethrowing
            // its cause, so the checker's own exception reaches the caller. The catch blocks
            // further down do the same.
            val checker = try {
                (ClassResolver.resolve(
                    View.combineMeasuredStates(0, 0) + 127,
                    (ViewConfiguration.getFadingEdgeLength() shr 16) + 57,
                    (22828 - ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L)).toChar()
                ) as Class<*>).getDeclaredConstructor().newInstance()
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The checksum comes from a static method that takes the checker instance and returns
            // an Int.
            val checksum = try {
                (ClassResolver.resolve(
                    AudioTrack.getMinVolume().let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 } + 67,
                    (ViewConfiguration.getKeyRepeatDelay() shr 16) + 3,
                    ((ViewConfiguration.getMaximumFlingVelocity() shr 16) + 49983).toChar()
                ) as Class<*>).getMethod(
                    decodePrimary((PRIMARY_BASE - 2).toByte().toInt(), primaryTable[9].toShort(), seed),
                    ClassResolver.resolve(
                        70 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                        24 - KeyEvent.getDeadChar(0, 0),
                        (23015 - (ViewConfiguration.getFadingEdgeLength() shr 16)).toChar()
                    ) as Class<*>
                ).invoke(null, checker) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Cached pair layout, used by every check: element 0 holds the actual value and
            // element 1 the expected value, each in a one-element IntArray. Here actual is fixed
            // at 0, so the comparison below passes only when the computed checksum is 0.
            val computed = arrayOf<Any?>(IntArray(1), IntArray(1))
            (computed[0] as IntArray)[0] = 0
            (computed[1] as IntArray)[0] = checksum
            val cacheClass = ClassResolver.resolve(
                67 - (ViewConfiguration.getPressedStateDuration() shr 16),
                ImageFormat.getBitsPerPixel(0) + 4,
                (49983 - Color.alpha(0)).toChar()
            ) as Class<*>
            // The array is stored before the timestamp. If the clock call then fails, the new
            // array is cached but the old stamp stays, so the next run still treats the cache as
            // stale.
            cacheClass.getField(decodePrimary(83, primaryTable[43].toShort(), primaryTable[84])).set(null, computed)
            val now = try {
                Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            (ClassResolver.resolve(
                TextUtils.indexOf("", "", 0, 0) + 67,
                TextUtils.indexOf("", '0', 0) + 4,
                (49983 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)).toChar()
            ) as Class<*>).getField(
                decodePrimary((PRIMARY_BASE - 2).toByte().toInt(), primaryTable[9].toShort(), seed)
            ).set(null, now)
            computed
        }
        // Both values are read from the same array positions whether the pair came from the cache
        // or was just computed.
        val firstExpected = (firstChecksums[1] as IntArray)[0]
        val firstActual = (firstChecksums[0] as IntArray)[0]
        if (firstActual != firstExpected) {
            // After the violation object is constructed with the pair and its flag, the !! on a
            // null Int throws NullPointerException while Toast's arguments are being evaluated, so
            // no toast is ever built.
            IntegrityViolation(firstActual, firstExpected, 4096)
            Toast.makeText(null, firstActual + (null as Int?)!!, 1).show()
        }

        // The labelled run lets a missing Context end only this check through return@secondCheck,
        // while the later checks still run.
        run secondCheck@{
            val cacheValid = try {
                val stamp = (ClassResolver.resolve(
                    KeyEvent.keyCodeFromString("") + 94,
                    View.resolveSizeAndState(0, 0, 0) + 17,
                    (AudioTrack.getMaxVolume().let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 } - 1).toChar()
                ) as Class<*>).getField(
                    decodePrimary((primaryTable[84] - 1).toByte().toInt(), primaryTable[4].toShort(), primaryTable[43])
                ).getLong(null)
                // Same freshness rule as the first check, with a window of 1992 instead of 2005.
                stamp != -1L && stamp + 1992L >= (Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val checksums: Array<Any?> = if (cacheValid) {
                (ClassResolver.resolve(
                    MotionEvent.axisFromString("") + 95,
                    18 - AudioTrack.getMaxVolume().let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 },
                    Drawable.resolveOpacity(0, 0).toChar()
                ) as Class<*>).getField(
                    decodePrimary(80, (PRIMARY_BASE - 1).toByte().toShort(), (primaryTable[2] - 1).toByte())
                ).get(null) as Array<Any?>
            } else {
                // The Context comes from a static method named by decodeIndexed. Its application
                // context is preferred, and a null result skips this check entirely without
                // comparing anything.
                val contextClassOut = arrayOfNulls<Any>(1)
                decodeIndexed(null, null, byteArrayOf(), 127 - (ViewConfiguration.getFadingEdgeLength() shr 16), contextClassOut)
                val contextClass = Class.forName(contextClassOut[0] as String)
                val contextMethodOut = arrayOfNulls<Any>(1)
                decodeIndexed(null, null, byteArrayOf(), 127 - (ViewConfiguration.getMinimumFlingVelocity() shr 16), contextMethodOut)
                var context = contextClass.getMethod(contextMethodOut[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@secondCheck
                }
                // The key is an Int returned by a static method that receives this fragment. The
                // third, fourth and fifth checks repeat the same lookup.
                val fragmentKey = try {
                    val classFirst = tertiaryTable[25]
                    val classSecond = tertiaryTable[7]
                    val keyClassOut = arrayOfNulls<Any>(1)
                    decodeTertiary(classFirst.toShort(), classFirst.toShort(), classSecond.toShort(), keyClassOut)
                    val keyClass = Class.forName(keyClassOut[0] as String)
                    val methodFirst = tertiaryTable[31]
                    val methodSecond = tertiaryTable[7]
                    val keyMethodOut = arrayOfNulls<Any>(1)
                    decodeTertiary(methodFirst.toShort(), methodSecond.toShort(), methodSecond.toShort(), keyMethodOut)
                    keyClass.getMethod(keyMethodOut[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Here the checksum pair is returned whole by a static method taking the Context
                // and the key, and is cached without change, so its own two values decide the
                // comparison.
                val computed = try {
                    (ClassResolver.resolve(
                        Color.red(0) + 94,
                        ExpandableListView.getPackedPositionGroup(0L) + 17,
                        (1 - SystemClock.currentThreadTimeMillis().compareTo(-1L)).toChar()
                    ) as Class<*>).getMethod(
                        decodePrimary((PRIMARY_BASE - 2).toByte().toInt(), primaryTable[9].toShort(), seed),
                        Context::class.java,
                        Int::class.javaPrimitiveType
                    ).invoke(null, context, fragmentKey) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (ClassResolver.resolve(
                    TextUtils.indexOf("", '0') + 95,
                    -16777199 - Color.rgb(0, 0, 0),
                    View.MeasureSpec.getMode(0).toChar()
                ) as Class<*>).getField(
                    decodePrimary(80, (PRIMARY_BASE - 1).toByte().toShort(), (primaryTable[2] - 1).toByte())
                ).set(null, computed)
                val now = try {
                    Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val cacheClass = ClassResolver.resolve(
                    TextUtils.indexOf("", "", 0) + 94,
                    CdmaCellLocation.convertQuartSecToDecDegrees(0).let { if (it > 0.0) 1 else if (it == 0.0) 0 else -1 } + 17,
                    (SystemClock.uptimeMillis().compareTo(0L) - 1).toChar()
                ) as Class<*>
                cacheClass.getField(
                    decodePrimary((primaryTable[84] - 1).toByte().toInt(), primaryTable[4].toShort(), primaryTable[43])
                ).set(null, now)
                computed
            }
            // Same layout as in the first check: index 1 is expected and index 0 is actual.
            val expected = (checksums[1] as IntArray)[0]
            val actual = (checksums[0] as IntArray)[0]
            if (actual != expected) {
                // Same construct-then-NullPointerException path as the first check, with a
                // different flag value.
                IntegrityViolation(actual, expected, 512)
                Toast.makeText(null, actual + (null as Int?)!!, 1).show()
            }
        }

        // Runs in the same way as the second check, with a window of 1965. A null Context ends it
        // through return@thirdCheck.
        run thirdCheck@{
            val cacheValid = try {
                val stamp = (ClassResolver.resolve(
                    94 - TextUtils.indexOf("", "", 0),
                    17 - TextUtils.indexOf("", "", 0, 0),
                    (TextUtils.indexOf("", '0', 0) + 1).toChar()
                ) as Class<*>).getField(
                    decodePrimary((PRIMARY_BASE - 2).toByte().toInt(), primaryTable[9].toShort(), seed)
                ).getLong(null)
                stamp != -1L && stamp + 1965L >= (Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val checksums: Array<Any?> = if (cacheValid) {
                val cacheClass = ClassResolver.resolve(
                    94 - View.MeasureSpec.makeMeasureSpec(0, 0),
                    17 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                    Gravity.getAbsoluteGravity(0, 0).toChar()
                ) as Class<*>
                val nameFirst = primaryTable[43]
                val nameSecond = primaryTable[33]
                cacheClass.getField(
                    decodePrimary(nameFirst.toInt(), nameSecond.toShort(), (nameSecond.toInt() shl 1).toByte())
                ).get(null) as Array<Any?>
            } else {
                val contextClassOut = arrayOfNulls<Any>(1)
                decodeIndexed(null, null, byteArrayOf(), 127 - (ViewConfiguration.getMinimumFlingVelocity() shr 16), contextClassOut)
                val contextClass = Class.forName(contextClassOut[0] as String)
                val contextMethodOut = arrayOfNulls<Any>(1)
                decodeIndexed(null, null, byteArrayOf(), Gravity.getAbsoluteGravity(0, 0) + 127, contextMethodOut)
                var context = contextClass.getMethod(contextMethodOut[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@thirdCheck
                }
                val fragmentKey = try {
                    val classFirst = tertiaryTable[25]
                    val classSecond = tertiaryTable[7]
                    val keyClassOut = arrayOfNulls<Any>(1)
                    decodeTertiary(classFirst.toShort(), classFirst.toShort(), classSecond.toShort(), keyClassOut)
                    val keyClass = Class.forName(keyClassOut[0] as String)
                    val methodFirst = tertiaryTable[31]
                    val methodSecond = tertiaryTable[7]
                    val keyMethodOut = arrayOfNulls<Any>(1)
                    decodeTertiary(methodFirst.toShort(), methodSecond.toShort(), methodSecond.toShort(), keyMethodOut)
                    keyClass.getMethod(keyMethodOut[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val computed = try {
                    (ClassResolver.resolve(
                        TypedValue.complexToFraction(0, 0.0f, 0.0f).let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 } + 94,
                        17 - View.resolveSizeAndState(0, 0, 0),
                        (ViewConfiguration.getTouchSlop() shr 8).toChar()
                    ) as Class<*>).getMethod(
                        decodePrimary(83, primaryTable[43].toShort(), primaryTable[84]),
                        Context::class.java,
                        Int::class.javaPrimitiveType
                    ).invoke(null, context, fragmentKey) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val cacheClass = ClassResolver.resolve(
                    94 - Gravity.getAbsoluteGravity(0, 0),
                    TextUtils.indexOf("", "", 0) + 17,
                    PointF.length(0.0f, 0.0f).let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 }.toChar()
                ) as Class<*>
                val nameFirst = primaryTable[43]
                val nameSecond = primaryTable[33]
                cacheClass.getField(
                    decodePrimary(nameFirst.toInt(), nameSecond.toShort(), (nameSecond.toInt() shl 1).toByte())
                ).set(null, computed)
                val now = try {
                    Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                (ClassResolver.resolve(
                    TextUtils.indexOf("", "") + 94,
                    View.combineMeasuredStates(0, 0) + 17,
                    (KeyEvent.getModifierMetaStateMask().toByte() + 1).toChar()
                ) as Class<*>).getField(
                    decodePrimary((PRIMARY_BASE - 2).toByte().toInt(), primaryTable[9].toShort(), seed)
                ).set(null, now)
                computed
            }
            val expected = (checksums[1] as IntArray)[0]
            val actual = (checksums[0] as IntArray)[0]
            if (actual != expected) {
                IntegrityViolation(actual, expected, 4)
                // The crash comes from array indexing. A negative actual throws
                // NegativeArraySizeException. A zero actual makes last -1, so values[-1] throws.
                // For any other value, actual * last is the product of two consecutive integers
                // and is therefore even (overflow keeps the parity), so the index is always -1.
                // For example, actual 5 gives last 4, 20 % 2 = 0, and values[-1] throws.
                val values = IntArray(actual)
                val last = actual - 1
                values[last] = 1
                Toast.makeText(null, values[actual * last % 2 - 1], 1).show()
            }
        }

        // Not wrapped in a labelled run: this check needs no Context, so it has no early exit and
        // always compares. Its window is 1916.
        val fourthCacheValid = try {
            val cacheClass = ClassResolver.resolve(
                94 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                17 - View.combineMeasuredStates(0, 0),
                View.resolveSizeAndState(0, 0, 0).toChar()
            ) as Class<*>
            val stamp = cacheClass.getField(decodePrimary(83, primaryTable[43].toShort(), primaryTable[84])).getLong(null)
            stamp != -1L && stamp + 1916L >= (Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long)
        } catch (e: Exception) {
            throw RuntimeException()
        }
        val fourthChecksums: Array<Any?> = if (fourthCacheValid) {
            (ClassResolver.resolve(
                94 - (ViewConfiguration.getEdgeSlop() shr 16),
                17 - View.MeasureSpec.getSize(0),
                View.resolveSizeAndState(0, 0, 0).toChar()
            ) as Class<*>).getField(decodePrimary(53, primaryTable[33].toShort(), 42)).get(null) as Array<Any?>
        } else {
            val fragmentKey = try {
                val classFirst = tertiaryTable[25]
                val classSecond = tertiaryTable[7]
                val keyClassOut = arrayOfNulls<Any>(1)
                decodeTertiary(classFirst.toShort(), classFirst.toShort(), classSecond.toShort(), keyClassOut)
                val keyClass = Class.forName(keyClassOut[0] as String)
                val methodFirst = tertiaryTable[31]
                val methodSecond = tertiaryTable[7]
                val keyMethodOut = arrayOfNulls<Any>(1)
                decodeTertiary(methodFirst.toShort(), methodSecond.toShort(), methodSecond.toShort(), keyMethodOut)
                keyClass.getMethod(keyMethodOut[0] as String, Any::class.java).invoke(null, this) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The pair is computed from the fragment key alone, through a static method with one
            // Int parameter.
            val computed = try {
                (ClassResolver.resolve(
                    (ViewConfiguration.getWindowTouchSlop() shr 8) + 94,
                    View.MeasureSpec.getMode(0) + 17,
                    Color.argb(0, 0, 0, 0).toChar()
                ) as Class<*>).getMethod(
                    decodePrimary((PRIMARY_BASE - 2).toByte().toInt(), primaryTable[9].toShort(), seed),
                    Int::class.javaPrimitiveType
                ).invoke(null, fragmentKey) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            (ClassResolver.resolve(
                (ViewConfiguration.getPressedStateDuration() shr 16) + 94,
                (ViewConfiguration.getJumpTapTimeout() shr 16) + 17,
                (android.os.Process.myPid() shr 22).toChar()
            ) as Class<*>).getField(decodePrimary(53, primaryTable[33].toShort(), 42)).set(null, computed)
            val now = try {
                Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val cacheClass = ClassResolver.resolve(
                TextUtils.indexOf("", '0', 0, 0) + 95,
                18 - SystemClock.elapsedRealtime().compareTo(0L),
                ExpandableListView.getPackedPositionForGroup(0).compareTo(0L).toChar()
            ) as Class<*>
            cacheClass.getField(decodePrimary(83, primaryTable[43].toShort(), primaryTable[84])).set(null, now)
            computed
        }
        val fourthExpected = (fourthChecksums[1] as IntArray)[0]
        val fourthActual = (fourthChecksums[0] as IntArray)[0]
        // Element 2 of the array is cast to String first, so a pair without a string there fails
        // on the cast. Otherwise a RuntimeException carrying the actual value as its message is
        // thrown.
        if (fourthActual != fourthExpected) {
            ArrayList<Any?>().add(fourthChecksums[2] as String)
            throw RuntimeException(fourthActual.toString())
        }

        // The fifth check follows the second check's shape, including the Context skip, with a
        // window of 1863.
        run fifthCheck@{
            val cacheValid = try {
                val stamp = (ClassResolver.resolve(
                    111 - Color.alpha(0),
                    View.MeasureSpec.getMode(0) + 16,
                    (ViewConfiguration.getTouchSlop() shr 8).toChar()
                ) as Class<*>).getField(
                    decodePrimary((primaryTable[84] - 1).toByte().toInt(), primaryTable[4].toShort(), primaryTable[43])
                ).getLong(null)
                stamp != -1L && stamp + 1863L >= (Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val checksums: Array<Any?> = if (cacheValid) {
                val cacheClass = ClassResolver.resolve(
                    (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 111,
                    16 - AudioTrack.getMinVolume().let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 },
                    TextUtils.getOffsetAfter("", 0).toChar()
                ) as Class<*>
                val nameFirst = primaryTable[43]
                val nameSecond = primaryTable[33]
                cacheClass.getField(
                    decodePrimary(nameFirst.toInt(), nameSecond.toShort(), (nameSecond.toInt() shl 1).toByte())
                ).get(null) as Array<Any?>
            } else {
                val contextClassOut = arrayOfNulls<Any>(1)
                decodeIndexed(null, null, byteArrayOf(), (ViewConfiguration.getTapTimeout() shr 16) + 127, contextClassOut)
                val contextClass = Class.forName(contextClassOut[0] as String)
                val contextMethodOut = arrayOfNulls<Any>(1)
                decodeIndexed(null, null, byteArrayOf(), SystemClock.elapsedRealtime().compareTo(0L) + 126, contextMethodOut)
                var context = contextClass.getMethod(contextMethodOut[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@fifthCheck
                }
                val fragmentKey = try {
                    val classFirst = tertiaryTable[25]
                    val classSecond = tertiaryTable[7]
                    val keyClassOut = arrayOfNulls<Any>(1)
                    decodeTertiary(classFirst.toShort(), classFirst.toShort(), classSecond.toShort(), keyClassOut)
                    val keyClass = Class.forName(keyClassOut[0] as String)
                    val methodFirst = tertiaryTable[31]
                    val methodSecond = tertiaryTable[7]
                    val keyMethodOut = arrayOfNulls<Any>(1)
                    decodeTertiary(methodFirst.toShort(), methodSecond.toShort(), methodSecond.toShort(), keyMethodOut)
                    keyClass.getMethod(keyMethodOut[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The checksum class and method names come from decodeSecondary, and the first
                // parameter type comes from decodeTertiary. The method is invoked with the
                // Context, the key and the literal 4.
                val computed = try {
                    val classNameFirst = secondaryTable[61]
                    val checksumClass = Class.forName(
                        decodeSecondary(classNameFirst.toShort(), classNameFirst, (-secondaryTable[14]).toByte().toInt())
                    )
                    val methodNameFirst = (-secondaryTable[14]).toByte()
                    val checksumMethodName = decodeSecondary(methodNameFirst.toShort(), methodNameFirst, secondaryTable[61].toInt())
                    val typeFirst = tertiaryTable[32]
                    val typeSecond = tertiaryTable[25]
                    val typeOut = arrayOfNulls<Any>(1)
                    decodeTertiary(37, typeFirst.toShort(), typeSecond.toShort(), typeOut)
                    checksumClass.getMethod(
                        checksumMethodName,
                        Class.forName(typeOut[0] as String),
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    ).invoke(null, context, fragmentKey, 4) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val cacheClass = ClassResolver.resolve(
                    KeyEvent.keyCodeFromString("") + 111,
                    AudioTrack.getMinVolume().let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 } + 16,
                    (ViewConfiguration.getJumpTapTimeout() shr 16).toChar()
                ) as Class<*>
                val nameFirst = primaryTable[43]
                val nameSecond = primaryTable[33]
                cacheClass.getField(
                    decodePrimary(nameFirst.toInt(), nameSecond.toShort(), (nameSecond.toInt() shl 1).toByte())
                ).set(null, computed)
                val now = try {
                    Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val stampClass = ClassResolver.resolve(
                    111 - TextUtils.getCapsMode("", 0, 0),
                    16 - (ViewConfiguration.getTapTimeout() shr 16),
                    ExpandableListView.getPackedPositionType(0L).toChar()
                ) as Class<*>
                stampClass.getField(
                    decodePrimary((primaryTable[84] - 1).toByte().toInt(), primaryTable[4].toShort(), primaryTable[43])
                ).set(null, now)
                computed
            }
            val expected = (checksums[1] as IntArray)[0]
            val actual = (checksums[0] as IntArray)[0]
            // On a mismatch, the checksum array is first passed to two static methods and their
            // results are collected. The failure then comes from dividing by ((actual - 1) *
            // actual) % 2, which is always 0 by the same consecutive-integer parity, so an
            // ArithmeticException is thrown. For example, actual 3 gives 6 % 2 = 0.
            if (actual != expected) {
                val reports: MutableList<Any?> = ArrayList()
                val firstReport = try {
                    (ClassResolver.resolve(
                        1172 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                        Color.blue(0) + 22,
                        KeyEvent.normalizeMetaState(0).toChar()
                    ) as Class<*>).getMethod("AudioAttributesCompatParcelizer", Array<Any>::class.java)
                        .invoke(null, checksums)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                reports.add(firstReport)
                val secondReport = try {
                    (ClassResolver.resolve(
                        PointF.length(0.0f, 0.0f).let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 } + 1172,
                        22 - Color.alpha(0),
                        (ViewConfiguration.getJumpTapTimeout() shr 16).toChar()
                    ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java)
                        .invoke(null, checksums)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                reports.add(secondReport)
                Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show()
            }
        }

        // Reached only after all five checks. An exception from any check leaves onCreate before
        // the superclass call and before the permission launcher is registered.
        super.onCreate(savedInstanceState)

        // The ActivityResult API requires registration before the fragment is started, so this is
        // done in onCreate. A granted permission binds both use cases, and a denial shows the
        // translated camera_nav.no_access message.
        cameraPermissionRequest = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted: Boolean ->
            if (granted) {
                bindCameraUseCases()
            } else {
                Toast.makeText(
                    activity,
                    Localization.getInstance().translate("camera_nav.no_access"),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is inflated without attaching it to the container, because the fragment manager
        // adds it.
        val root = inflater.inflate(R.layout.fragment_scanner_camera, container, false)
        previewView = root.findViewById(R.id.cameraPreviewView)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each scan result starts the suppression window. Both collections run in the view
        // lifecycle's scope, so they stop when the view is destroyed, even though the fragment may
        // live on.
        viewModel?.scanResults
            ?.onEach { startDelayJob() }
            ?.launchIn(viewLifecycleOwner.lifecycle.coroutineScope)

        // Despite the lambda's name, true prepares the camera and false unbinds every use case
        // from the provider.
        viewModel?.loading
            ?.onEach { paused -> if (paused) prepareCameraProvider() else cameraProvider?.unbindAll() }
            ?.launchIn(viewLifecycleOwner.lifecycle.coroutineScope)
    }

    /**
     * Obtains the provider only once. Later calls reuse it and only request permission again, and
     * the permission callback rebinds both use cases.
     */
    fun prepareCameraProvider() {
        if (cameraProvider != null) {
            requestCameraPermission()
            return
        }

        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        // The listener runs on the main executor, so the permission request and the binding it
        // triggers run on the main thread, which CameraX bindToLifecycle requires.
        cameraProviderFuture.addListener({
            try {
                cameraProvider = cameraProviderFuture.get()
                if (cameraProvider != null) {
                    requestCameraPermission()
                }
            } catch(e: ExecutionException) {
                // Failures are only logged. The provider stays null, so the next call to this
                // method tries the future again.
                Log.e(TAG, "Unhandled exception", e)
            } catch(e: InterruptedException) {
                Log.e(TAG, "Unhandled exception", e)
            }
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    override fun onResume() {
        super.onResume()

        activity?.let {
            // The orientation is locked to the current one when the app config asks for that, and
            // forced to portrait otherwise. onPause undoes both settings.
            it.requestedOrientation =
                if (AppConfig.instance.current().keepsCurrentOrientation()) ActivityInfo.SCREEN_ORIENTATION_LOCKED
                else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            it.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    override fun onPause() {
        super.onPause()

        activity?.let {
            // Resets what onResume set, so other screens get an unrestricted orientation and the
            // normal screen timeout.
            it.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            it.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the view model stops later scans from being forwarded. Unregistering the
        // launcher releases the callback registered in onCreate.
        viewModel = null
        cameraPermissionRequest?.unregister()
        cameraPermissionRequest = null
    }

    private fun requestCameraPermission() {
        // The result arrives in the callback registered in onCreate, which does the binding.
        // Nothing happens if the launcher is null.
        cameraPermissionRequest?.launch(Manifest.permission.CAMERA, null)
    }

    private fun bindCameraUseCases() {
        // Preview is bound before analysis. Each is bound in its own bindToLifecycle call, so a
        // failure in one is logged and does not stop the other.
        bindPreviewUseCase()
        bindAnalysisUseCase()
    }

    private fun bindPreviewUseCase() {
        if (cameraProvider == null) return

        previewUseCase?.let { previewUseCase ->
            cameraProvider!!.unbind(previewUseCase)
        }

        previewUseCase = Preview.Builder()
            .setTargetRotation(previewView?.display?.rotation ?: Surface.ROTATION_0)
            .build()
        previewView?.let { previewView ->
            // Surface provider may only be read on the main thread
            Threads.checkMainThread()
            previewView.surfaceProvider
        }?.let { preview ->
            previewUseCase?.setSurfaceProvider(preview)
        }

        try {
            // Binding to viewLifecycleOwner makes CameraX stop the camera when the view is
            // destroyed. Both IllegalStateException and IllegalArgumentException are logged, not
            // rethrown, so the screen stays up without a preview.
            cameraProvider?.bindToLifecycle(
                viewLifecycleOwner,
                cameraSelector,
                previewUseCase
            )
        } catch(illegalStateException: IllegalStateException) {
            Log.e(TAG,
                illegalStateException.message ?: IllegalStateException::class.java.simpleName
            )
        } catch(illegalArgumentException: IllegalArgumentException) {
            Log.e(TAG,
                illegalArgumentException.message ?: IllegalArgumentException::class.java.simpleName
            )
        }
    }

    private fun bindAnalysisUseCase() {
        if (cameraProvider == null) return

        analysisUseCase?.let { analysisUseCase ->
            cameraProvider!!.unbind(analysisUseCase)
        }

        analysisUseCase = with(ImageAnalysis.Builder()) {
            // While a frame is still being processed, newer frames replace any waiting one, so
            // analysis always works on the latest image instead of a queue.
            setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            // Requires previewView and its display to be non-null here; the !! throws otherwise.
            setTargetRotation(previewView!!.display.rotation)
            // build() rejects a config with both a target resolution and a target aspect ratio.
            build()
        }

        // A single thread runs processImageProxy one frame at a time, off the main thread.
        val analysisExecutor = Executors.newSingleThreadExecutor()
        analysisUseCase?.setAnalyzer(analysisExecutor) { imageProxy ->
            processImageProxy(barcodeScanner, imageProxy)
        }

        try {
            cameraProvider?.bindToLifecycle(
                viewLifecycleOwner,
                cameraSelector,
                analysisUseCase
            )
        } catch(illegalStateException: IllegalStateException) {
            Log.e(TAG,
                illegalStateException.message ?: IllegalStateException::class.java.simpleName
            )
        } catch(illegalArgumentException: IllegalArgumentException) {
            Log.e(TAG,
                illegalArgumentException.message ?: IllegalArgumentException::class.java.simpleName
            )
        }
    }

    /**
     * Turns one camera frame into a scan. The frame is released only after ML Kit finishes with
     * it.
     */
    @SuppressLint("UnsafeOptInUsageError")
    @androidx.annotation.OptIn(ExperimentalGetImage::class)
    private fun processImageProxy(
        barcodeScanner: BarcodeScanner,
        imageProxy: ImageProxy
    ) {

        val inputImage =
            InputImage.fromMediaImage(imageProxy.image!!, imageProxy.imageInfo.rotationDegrees)

        // Listeners added without an executor run on the main thread, so delayJob and the view
        // model are read there and not on the analysis thread.
        barcodeScanner.process(inputImage)
            .addOnSuccessListener { barcodeList ->
                if (delayJob?.isActive == true) return@addOnSuccessListener

                // Only the first barcode of a frame is used, and one with a null rawValue is
                // skipped.
                barcodeList.firstOrNull()?.rawValue?.let { rawValue ->
                    viewModel?.handle(ScanEvent(rawValue))
                }
            }
            .addOnFailureListener {
                Log.e(TAG, it.message ?: it.toString())
            }
            .addOnCompleteListener {
                // Closing in the complete listener releases the frame after both success and
                // failure. Without the close, CameraX delivers no further frames to the analyzer.
                imageProxy.close()
            }
    }

    private fun startDelayJob() {
        // The new job replaces the stored reference without cancelling the old one, and the scan
        // check reads only the newest job. For example, a result at t = 0 ms blocks scans until t
        // = 1000 ms, and a second result at t = 600 ms extends the block to t = 1600 ms.
        delayJob = lifecycle.coroutineScope.launch {
            delay(DELAY)
        }
    }

    companion object {
        /**
         * Length of the suppression window, in milliseconds, used by delay.
         */
        private const val DELAY = 1000L
        private const val TAG = "ScannerCameraFragment"

        /** A scan's result (o.ScannerCallback): the result sheet shows it. */
        @JvmStatic
        fun handleScanResult(fragment: ScannerCameraFragment, result: ScanResult) {
            // Only the stored view model is called. Nothing happens after onDestroy or before
            // withViewModel.
            fragment.viewModel?.showResult(result)
        }

        @JvmField
        val secondaryTable = byteArrayOf()
        const val SECONDARY_BASE = 75
        @JvmField
        val primaryTable = byteArrayOf()
        const val PRIMARY_BASE = 25
        /**
         * Read by decodeTertiary.
         */
        private var tertiaryTable = byteArrayOf()
        const val TERTIARY_BASE = 234

        /**
         * The flags choose which input array decodeIndexed reads, and the bytes flag is checked
         * first.
         */
        private var indexFromBytes = false
        private var indexFromChars = false
        private var indexAlphabet: CharArray? = null
        private var indexKey = 0

        init {
            // Runs when the companion object is initialized, so the flags, alphabet and key are
            // set before the first decodeIndexed call.
            initIndexDecoder()
        }

        @JvmStatic
        internal fun initIndexDecoder() {
            // Both flags are set to true. Because decodeIndexed tests the bytes flag first, the
            // byte-array branch is the one taken.
            indexFromBytes = true
            indexAlphabet = charArrayOf()
            indexFromChars = true
            indexKey = 697405096
        }

        // Decodes a string by looking up the given indices, read back to front, in the key-masked alphabet
        @JvmStatic
        private fun decodeIndexed(ints: IntArray?, chars: CharArray?, bytes: ByteArray?, offset: Int, out: Array<Any?>) {
            // Position and length are kept in a DecodeState object, not in locals. The ints and
            // chars parameters are read only when the branches before them are turned off.
            val state = DecodeState()
            var alphabet = indexAlphabet
            if (alphabet != null) {
                val length = alphabet.size
                val unmasked = CharArray(length)
                for (i in 0 until length) {
                    // Each alphabet character is XORed with the 64-bit mask and cut back to a
                    // char, giving an unmasked copy. The stored alphabet itself is left unchanged.
                    unmasked[i] = (alphabet[i].code.toLong() xor 0x7ddc058a29918e50L).toInt().toChar()
                }
                alphabet = unmasked
            }
            // The stored key is unmasked with the same constant, and only its low 32 bits are
            // kept.
            val key = (0x7ddc058a29918e50L xor indexKey.toLong()).toInt()
            if (indexFromBytes) {
                state.length = bytes!!.size
                val decoded = CharArray(state.length)
                state.index = 0
                while (state.index < state.length) {
                    // The input is read from the end, so output position 0 uses the last byte.
                    // With bytes [a, b, c], decoded[0] comes from alphabet[c + offset] minus the
                    // key, then b, then a. The offset shifts every index by the same amount.
                    decoded[state.index] = (alphabet!![bytes[state.length - 1 - state.index] + offset].code - key).toChar()
                    state.index++
                }
                out[0] = String(decoded)
                return
            }
            if (indexFromChars) {
                state.length = chars!!.size
                val decoded = CharArray(state.length)
                state.index = 0
                while (state.index < state.length) {
                    // Same back-to-front lookup, except that the offset is subtracted from each
                    // char code instead of added.
                    decoded[state.index] = (alphabet!![chars[state.length - 1 - state.index].code - offset].code - key).toChar()
                    state.index++
                }
                out[0] = String(decoded)
                return
            }
            state.length = ints!!.size
            val decoded = CharArray(state.length)
            state.index = 0
            while (state.index < state.length) {
                decoded[state.index] = (alphabet!![ints[state.length - 1 - state.index] - offset].code - key).toChar()
                state.index++
            }
            // Used only when both flags are false: the int indices, minus the offset, are read
            // back to front.
            out[0] = String(decoded)
        }

        // Decodes a name as running sums over the primary table
        @JvmStatic
        private fun decodePrimary(start: Int, length: Short, seed: Byte): String {
            var index = 86 - start
            val size = length + 4
            var value = 119 - seed
            val table: ByteArray? = primaryTable
            val result = ByteArray(size)
            var position: Int
            if (table == null) {
                position = 0
                value = value + index - 14
            } else {
                position = 0
            }
            while (true) {
                index++
                result[position] = value.toByte()
                if (++position == size) {
                    // The String constructor with a high byte of 0 maps each byte to the char with
                    // the same unsigned value, so each output char is in the range 0 to 255.
                    return java.lang.String(result, 0).toString()
                }
                value = value + table!![index] - 14
            }
        }

        // Decodes a name as running sums over the secondary table
        @JvmStatic
        private fun decodeSecondary(start: Short, step: Byte, count: Int): String {
            val table: ByteArray? = secondaryTable
            val size = count * 53 + 28
            var value = 107 - start * 25
            var index = 30 - step * 27
            val result = ByteArray(size)
            var position = -1
            val last = size - 1
            if (table == null) {
                value += index
                position = -1
            }
            while (true) {
                position++
                result[position] = value.toByte()
                index++
                if (position == last) {
                    // Returns once the last slot is written, so the table is read size - 1 times.
                    return java.lang.String(result, 0).toString()
                }
                value += table!![index]
            }
        }

        // Decodes a name as running sums over the tertiary table
        @JvmStatic
        private fun decodeTertiary(start: Short, seed: Short, count: Short, out: Array<Any?>) {
            var index = 41 - start
            var value = 106 - seed
            val size = 23 - count * 7
            val table: ByteArray? = tertiaryTable
            val result = ByteArray(size)
            val last = size - 1
            var position: Int
            if (table == null) {
                index++
                value = value + last - 4
                position = 0
            } else {
                position = 0
            }
            while (true) {
                result[position] = value.toByte()
                if (position == last) {
                    // Returns before the next table read, so the table is read size - 1 times.
                    // With count 2, for example, 9 bytes are produced from 8 reads.
                    out[0] = java.lang.String(result, 0).toString()
                    return
                }
                position++
                val step = table!![index]
                index++
                value = value + step - 4
            }
        }
    }
}

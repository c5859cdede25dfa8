/*
 * Shows a dialog that tells the user a video call room is full and whose single button asks the
 * hosting activity to end the call. Before the dialog is set up, onCreate runs five check blocks
 * in a fixed order. Each block reads a stored timestamp from a static field, and either reuses a
 * stored two-entry table or rebuilds it through reflective calls. It then compares the table's
 * entries and throws on a mismatch. Class, field and method names come from the companion's decode
 * helpers, which combine key arrays with constant offsets. The view binding lives only between
 * onViewCreated and onDestroyView, and onStart sizes the window once the dialog exists.
 */
package com.prirero.android.ui.videocall

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.media.AudioTrack
import android.os.Bundle
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.prirero.android.R
import com.prirero.android.databinding.DialogVideoCallFullBinding
import shared.CallEndListener
import o.ClassResolver as ClassLoaderHelper
import o.DecodeState as DecodeCursor
import o.DatadogGlideModule as IntegrityViolation
import o.Translations as StringLookups

/**
 * Passing the layout id to the DialogFragment constructor lets the default onCreateView inflate
 * it, so onViewCreated only has to bind the existing view.
 */
class VideoCallFullDialogFragment : DialogFragment(R.layout.dialog_video_call_full) {

    /**
     * Non-null only from onViewCreated until onDestroyView clears it, so the fragment does not
     * keep the view hierarchy after the view is gone.
     */
    private var _binding: DialogVideoCallFullBinding? = null
    /**
     * Throws NullPointerException if read outside that window, for example from a callback that
     * arrives after onDestroyView.
     */
    private val binding get() = _binding!!

    // Each block reuses a stored result table while its stored timestamp is fresh,
    // otherwise recomputes the table, stores it together with a new timestamp and
    // compares its two entries.
    override fun onCreate(savedInstanceState: Bundle?) {
        // The clock class and method names are decoded once into single-slot out arrays and reused
        // by every freshness test and timestamp write in the blocks below.
        val clockClassOut = arrayOfNulls<Any>(1)
        decodeString(true, intArrayOf(), byteArrayOf(), clockClassOut)
        val clockClassName = clockClassOut[0] as String
        val clockMethodOut = arrayOfNulls<Any>(1)
        decodeString(false, intArrayOf(), byteArrayOf(), clockMethodOut)
        val clockMethodName = clockMethodOut[0] as String

        // Assigned exactly once on either branch, then read by the entry comparison at the end of
        // the block.
        val firstTable: Array<Any?>
        // A stored stamp of -1 means nothing is cached. Otherwise the cache counts as fresh while
        // stamp + 1856 is at least the current clock value, so a stamp of 10000 stays valid until
        // the clock passes 11856.
        val firstStampValid = try {
            // The loadClass arguments are built from platform values that fall in narrow ranges.
            // For instance, getThreadPriority(0) is between -20 and 19, so adding 20 and shifting
            // right by 6 always gives 0, which makes the first argument 67.
            val holder = ClassLoaderHelper.loadClass(
                67 - ((android.os.Process.getThreadPriority(0) + 20) shr 6),
                4 - ViewConfiguration.getZoomControlsTimeout().compareTo(0L),
                ((ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 49983).toChar()
            ) as Class<*>
            // The stamp field name is derived from stringKeys[83] minus one, with 0x34 ORed into
            // the second argument. The write in the rebuild branch uses the same triple, so it
            // names the same field.
            val nameKey = (stringKeys[83] - 1).toByte()
            val stamp = holder.getField(
                decodeName(nameKey.toInt(), (nameKey.toInt() or 0x34).toByte(), stringKeys[30].toInt())
            ).getLong(null)
            stamp != -1L && stamp + 1856L >= (Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long)
        } catch (e: Exception) {
            // Any reflection failure, such as a missing field or clock method, becomes a bare
            // RuntimeException, so onCreate stops instead of treating the cache as stale.
            throw RuntimeException()
        }
        // With a fresh stamp, the table stored by an earlier rebuild is read back from a static
        // field instead of being recomputed.
        if (firstStampValid) {
            val holder = ClassLoaderHelper.loadClass(
                (ViewConfiguration.getScrollBarSize() shr 8) + 67,
                3 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                (49982 - MotionEvent.axisFromString("")).toChar()
            ) as Class<*>
            // keyBase is 53, so nameKey is 49. Together with stringKeys[43] it names the table
            // field that the rebuild branch writes.
            val nameKey = (keyBase - 4).toByte()
            firstTable = holder.getField(decodeName(nameKey.toInt(), stringKeys[43], stringKeys[33].toInt()))
                .get(null) as Array<Any?>
        } else {
            // The rebuild creates an instance through a no-arg constructor and passes it to a
            // static method. That method's Int result becomes the table's second entry.
            val instance = try {
                (ClassLoaderHelper.loadClass(
                    128 - SystemClock.currentThreadTimeMillis().compareTo(-1L),
                    ImageFormat.getBitsPerPixel(0) + 58,
                    (22828 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar()
                ) as Class<*>).getDeclaredConstructor().newInstance()
            } catch (e: Throwable) {
                // Reflection wraps exceptions thrown by the target in InvocationTargetException.
                // Rethrowing the cause surfaces the original exception, and e itself is thrown
                // when there is no cause.
                throw e.cause ?: e
            }
            val checkValue = try {
                val holder = ClassLoaderHelper.loadClass(
                    67 - (ViewConfiguration.getTouchSlop() shr 8),
                    2 - TextUtils.lastIndexOf("", '0', 0),
                    (49983 - PointF.length(0.0f, 0.0f).let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 }).toChar()
                ) as Class<*>
                val nameKey = (stringKeys[83] - 1).toByte()
                holder.getMethod(
                    decodeName(nameKey.toInt(), (nameKey.toInt() or 0x34).toByte(), stringKeys[30].toInt()),
                    ClassLoaderHelper.loadClass(
                        (ViewConfiguration.getKeyRepeatDelay() shr 16) + 70,
                        24 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                        ((ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 23015).toChar()
                    ) as Class<*>
                ).invoke(null, instance) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Both slots are single-element IntArrays, with slot 0 fixed at 0 and slot 1 set to
            // the computed value. The check at the end of the block therefore passes only when
            // that value is 0: a result of 0 passes and 5 does not.
            firstTable = arrayOf<Any?>(IntArray(1), IntArray(1))
            (firstTable[0] as IntArray)[0] = 0
            (firstTable[1] as IntArray)[0] = checkValue
            // The table is stored before the new timestamp is written, so the stamp is only
            // updated once a table exists for it.
            val tableHolder = ClassLoaderHelper.loadClass(
                TextUtils.getTrimmedLength("") + 67,
                (ViewConfiguration.getLongPressTimeout() shr 16) + 3,
                (49983 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)).toChar()
            ) as Class<*>
            val tableKey = (keyBase - 4).toByte()
            tableHolder.getField(decodeName(tableKey.toInt(), stringKeys[43], stringKeys[33].toInt()))
                .set(null, firstTable)
            // The clock is read after the table is built, so the freshness window starts when the
            // result became available.
            val now = try {
                Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val stampHolder = ClassLoaderHelper.loadClass(
                67 - TextUtils.indexOf("", ""),
                ExpandableListView.getPackedPositionGroup(0L) + 3,
                (49984 - SystemClock.currentThreadTimeMillis().compareTo(-1L)).toChar()
            ) as Class<*>
            val stampNameKey = (stringKeys[83] - 1).toByte()
            stampHolder.getField(
                decodeName(stampNameKey.toInt(), (stampNameKey.toInt() or 0x34).toByte(), stringKeys[30].toInt())
            ).set(null, now)
        }
        // Index 1 holds the computed value and index 0 the expected one. Both are read the same
        // way whether the table was cached or just built.
        val firstCurrent = (firstTable[1] as IntArray)[0]
        val firstExpected = (firstTable[0] as IntArray)[0]
        if (firstExpected != firstCurrent) {
            // On a mismatch, an IntegrityViolation is constructed from the expected value, the
            // current value and the flag 4096 before the next line runs.
            IntegrityViolation(firstExpected, firstCurrent, 4096)
            Toast.makeText(null, firstExpected + (null as Int?)!!, Toast.LENGTH_LONG).show()
        }

        // Declared outside the labeled blocks because it is set to 79 in the first context block
        // and read later by the final block's stamp field names. The final block therefore relies
        // on this block reaching its freshness test first; otherwise it would use key 0.
        var stampKey: Byte = 0
        // The labeled run block lets a missing application context skip only this check through
        // return@firstContextCheck, while the later blocks still run.
        run firstContextCheck@{
            val contextTable: Array<Any?>
            val contextStampValid = try {
                val holder = ClassLoaderHelper.loadClass(
                    94 - View.resolveSizeAndState(0, 0, 0),
                    AndroidCharacter.getMirror('0').code - 31,
                    (ViewConfiguration.getFadingEdgeLength() shr 16).toChar()
                ) as Class<*>
                // keyBase + 1 is 54. This base, stampKey and stringKeys[65] name this block's
                // stamp field both here and in the write below.
                val nameBase = (keyBase + 1).toByte()
                stampKey = 79
                val stamp = holder.getField(decodeName(nameBase.toInt(), stampKey, stringKeys[65].toInt())).getLong(null)
                // Uses a 2050 window, so a stamp of 10000 stays fresh until the clock passes
                // 12050.
                stamp != -1L && stamp + 2050L >= (Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            if (contextStampValid) {
                val holder = ClassLoaderHelper.loadClass(
                    AudioTrack.getMaxVolume().let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 } + 93,
                    (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 17,
                    (TextUtils.lastIndexOf("", '0') + 1).toChar()
                ) as Class<*>
                // stringKeys[15] serves as both the key index and the size offset for the table
                // field name, and the write in the rebuild branch repeats that pairing.
                val nameKey = stringKeys[15]
                contextTable = holder.getField(decodeName(stringKeys[6].toInt(), nameKey, nameKey.toInt()))
                    .get(null) as Array<Any?>
            } else {
                // The context is fetched from a static method found by decoded class and method
                // names, then narrowed to its application context.
                val contextClassOut = arrayOfNulls<Any>(1)
                decodeString(true, intArrayOf(), byteArrayOf(), contextClassOut)
                val contextClass = Class.forName(contextClassOut[0] as String)
                val contextMethodOut = arrayOfNulls<Any>(1)
                decodeString(false, intArrayOf(), byteArrayOf(), contextMethodOut)
                var context = contextClass.getMethod(contextMethodOut[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                // Without a context the block ends here and leaves the stored table and timestamp
                // untouched, so the next onCreate tries again.
                if (context == null) {
                    return@firstContextCheck
                }
                // The Int passed to the table builder comes from a static method that takes an
                // Object. It is called with this fragment, and its names are decoded from byteKeys
                // entries 9 and 25.
                val signature = try {
                    val classKey = byteKeys[9]
                    val lengthKey = byteKeys[25]
                    val classOut = arrayOfNulls<Any>(1)
                    decodeIdentifier(classKey.toShort(), lengthKey.toShort(), (lengthKey.toInt() or 0x24).toByte().toShort(), classOut)
                    val lookupClass = Class.forName(classOut[0] as String)
                    val methodKey = byteKeys[9]
                    val methodOut = arrayOfNulls<Any>(1)
                    decodeIdentifier(methodKey.toShort(), methodKey.toShort(), (methodKey.toInt() or 0x14).toByte().toShort(), methodOut)
                    lookupClass.getMethod(methodOut[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The builder takes the context and that Int and returns the whole table, unlike
                // the first block, which assembled its table locally.
                contextTable = try {
                    val holder = ClassLoaderHelper.loadClass(
                        94 - View.MeasureSpec.getMode(0),
                        18 - SystemClock.elapsedRealtimeNanos().compareTo(0L),
                        (KeyEvent.getModifierMetaStateMask().toByte() + 1).toChar()
                    ) as Class<*>
                    val nameKey = (stringKeys[83] - 1).toByte()
                    holder.getMethod(
                        decodeName(nameKey.toInt(), (nameKey.toInt() or 0x34).toByte(), stringKeys[30].toInt()),
                        Context::class.java,
                        Int::class.javaPrimitiveType
                    ).invoke(null, context, signature) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val tableHolder = ClassLoaderHelper.loadClass(
                    View.resolveSize(0, 0) + 94,
                    Color.alpha(0) + 17,
                    (SystemClock.uptimeMillis().compareTo(0L) - 1).toChar()
                ) as Class<*>
                val tableKey = stringKeys[15]
                // Stored before the timestamp, matching the order used in the first block.
                tableHolder.getField(decodeName(stringKeys[6].toInt(), tableKey, tableKey.toInt())).set(null, contextTable)
                val now = try {
                    Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                (ClassLoaderHelper.loadClass(
                    95 - SystemClock.elapsedRealtimeNanos().compareTo(0L),
                    16 - TextUtils.lastIndexOf("", '0'),
                    (ViewConfiguration.getTouchSlop() shr 8).toChar()
                ) as Class<*>)
                    .getField(decodeName((keyBase + 1).toByte().toInt(), stampKey, stringKeys[65].toInt()))
                    .set(null, now)
            }
            val current = (contextTable[1] as IntArray)[0]
            val expected = (contextTable[0] as IntArray)[0]
            // Same comparison as the first block, with the flag 512 passed to IntegrityViolation.
            if (expected != current) {
                IntegrityViolation(expected, current, 512)
                Toast.makeText(null, expected + (null as Int?)!!, Toast.LENGTH_LONG).show()
            }
        }

        // Same shape as the previous block, but with a 1967 window, its own table field and the
        // flag 4.
        run secondContextCheck@{
            val contextTable: Array<Any?>
            val contextStampValid = try {
                val holder = ClassLoaderHelper.loadClass(
                    ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L) + 93,
                    17 - View.resolveSize(0, 0),
                    Color.green(0).toChar()
                ) as Class<*>
                val nameKey = (stringKeys[83] - 1).toByte()
                val stamp = holder.getField(
                    decodeName(nameKey.toInt(), (nameKey.toInt() or 0x34).toByte(), stringKeys[30].toInt())
                ).getLong(null)
                stamp != -1L && stamp + 1967L >= (Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            if (contextStampValid) {
                val holder = ClassLoaderHelper.loadClass(
                    93 - TextUtils.indexOf("", '0', 0),
                    17 - (ViewConfiguration.getEdgeSlop() shr 16),
                    (1 - ViewConfiguration.getZoomControlsTimeout().compareTo(0L)).toChar()
                ) as Class<*>
                // stringKeys[43] with 0x53 ORed in names this table field, and the write in the
                // rebuild branch uses the same values.
                val nameKey = stringKeys[43]
                contextTable = holder.getField(
                    decodeName(nameKey.toInt(), (nameKey.toInt() or 0x53).toByte(), stringKeys[43].toInt())
                ).get(null) as Array<Any?>
            } else {
                val contextClassOut = arrayOfNulls<Any>(1)
                decodeString(true, intArrayOf(), byteArrayOf(), contextClassOut)
                val contextClass = Class.forName(contextClassOut[0] as String)
                val contextMethodOut = arrayOfNulls<Any>(1)
                decodeString(false, intArrayOf(), byteArrayOf(), contextMethodOut)
                var context = contextClass.getMethod(contextMethodOut[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@secondContextCheck
                }
                val signature = try {
                    val classKey = byteKeys[9]
                    val lengthKey = byteKeys[25]
                    val classOut = arrayOfNulls<Any>(1)
                    decodeIdentifier(classKey.toShort(), lengthKey.toShort(), (lengthKey.toInt() or 0x24).toByte().toShort(), classOut)
                    val lookupClass = Class.forName(classOut[0] as String)
                    val methodKey = byteKeys[9]
                    val methodOut = arrayOfNulls<Any>(1)
                    decodeIdentifier(methodKey.toShort(), methodKey.toShort(), (methodKey.toInt() or 0x14).toByte().toShort(), methodOut)
                    lookupClass.getMethod(methodOut[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The builder method is named with keyBase - 4, stringKeys[43] and stringKeys[33],
                // the same triple that names the first block's table field, but here it is looked
                // up as a method on another loaded class.
                contextTable = try {
                    (ClassLoaderHelper.loadClass(
                        (ViewConfiguration.getJumpTapTimeout() shr 16) + 94,
                        17 - TextUtils.getOffsetBefore("", 0),
                        Gravity.getAbsoluteGravity(0, 0).toChar()
                    ) as Class<*>).getMethod(
                        decodeName((keyBase - 4).toByte().toInt(), stringKeys[43], stringKeys[33].toInt()),
                        Context::class.java,
                        Int::class.javaPrimitiveType
                    ).invoke(null, context, signature) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val tableHolder = ClassLoaderHelper.loadClass(
                    ViewConfiguration.getZoomControlsTimeout().compareTo(0L) + 93,
                    18 - AudioTrack.getMaxVolume().let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 },
                    (SystemClock.elapsedRealtime().compareTo(0L) - 1).toChar()
                ) as Class<*>
                val tableKey = stringKeys[43]
                tableHolder.getField(
                    decodeName(tableKey.toInt(), (tableKey.toInt() or 0x53).toByte(), stringKeys[43].toInt())
                ).set(null, contextTable)
                val now = try {
                    Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val stampHolder = ClassLoaderHelper.loadClass(
                    94 - (ViewConfiguration.getTouchSlop() shr 8),
                    KeyEvent.getModifierMetaStateMask().toByte() + 18,
                    (-1 - android.os.Process.getGidForName("")).toChar()
                ) as Class<*>
                val stampNameKey = (stringKeys[83] - 1).toByte()
                stampHolder.getField(
                    decodeName(stampNameKey.toInt(), (stampNameKey.toInt() or 0x34).toByte(), stringKeys[30].toInt())
                ).set(null, now)
            }
            val current = (contextTable[1] as IntArray)[0]
            val expected = (contextTable[0] as IntArray)[0]
            if (expected != current) {
                IntegrityViolation(expected, current, 4)
                // For any expected value, expected * (expected - 1) is a product of consecutive
                // integers and so even. The index below is therefore -1, and this branch ends by
                // throwing.
                val probe = IntArray(expected)
                val last = expected - 1
                probe[last] = 1
                Toast.makeText(null, probe[expected * last % 2 - 1], Toast.LENGTH_LONG).show()
            }
        }

        // The fourth block uses a 1890 window and, unlike the context blocks, never fetches a
        // context, so it cannot be skipped.
        val signatureTable: Array<Any?>
        val signatureStampValid = try {
            val stamp = (ClassLoaderHelper.loadClass(
                94 - TextUtils.getCapsMode("", 0, 0),
                (ViewConfiguration.getPressedStateDuration() shr 16) + 17,
                (ViewConfiguration.getJumpTapTimeout() shr 16).toChar()
            ) as Class<*>)
                .getField(decodeName((keyBase - 4).toByte().toInt(), stringKeys[43], stringKeys[33].toInt()))
                .getLong(null)
            stamp != -1L && stamp + 1890L >= (Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long)
        } catch (e: Exception) {
            throw RuntimeException()
        }
        if (signatureStampValid) {
            val holder = ClassLoaderHelper.loadClass(
                ExpandableListView.getPackedPositionType(0L) + 94,
                17 - ExpandableListView.getPackedPositionGroup(0L),
                TextUtils.indexOf("", "", 0).toChar()
            ) as Class<*>
            // stringKeys[20] with 0x12 ORed in names the cached table field, both here and in the
            // rebuild branch.
            val nameKey = stringKeys[20]
            signatureTable = holder.getField(
                decodeName(nameKey.toInt(), (nameKey.toInt() or 0x12).toByte(), stringKeys[43].toInt())
            ).get(null) as Array<Any?>
        } else {
            val signature = try {
                val classKey = byteKeys[9]
                val lengthKey = byteKeys[25]
                val classOut = arrayOfNulls<Any>(1)
                decodeIdentifier(classKey.toShort(), lengthKey.toShort(), (lengthKey.toInt() or 0x24).toByte().toShort(), classOut)
                val lookupClass = Class.forName(classOut[0] as String)
                val methodKey = byteKeys[9]
                val methodOut = arrayOfNulls<Any>(1)
                decodeIdentifier(methodKey.toShort(), methodKey.toShort(), (methodKey.toInt() or 0x14).toByte().toShort(), methodOut)
                lookupClass.getMethod(methodOut[0] as String, Any::class.java).invoke(null, this) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // This builder takes only the Int, with no context argument.
            signatureTable = try {
                val holder = ClassLoaderHelper.loadClass(
                    94 - Color.argb(0, 0, 0, 0),
                    SystemClock.elapsedRealtimeNanos().compareTo(0L) + 16,
                    (ViewConfiguration.getTapTimeout() shr 16).toChar()
                ) as Class<*>
                val nameKey = (stringKeys[83] - 1).toByte()
                holder.getMethod(
                    decodeName(nameKey.toInt(), (nameKey.toInt() or 0x34).toByte(), stringKeys[30].toInt()),
                    Int::class.javaPrimitiveType
                ).invoke(null, signature) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val tableHolder = ClassLoaderHelper.loadClass(
                94 - View.resolveSizeAndState(0, 0, 0),
                (ViewConfiguration.getFadingEdgeLength() shr 16) + 17,
                (SystemClock.currentThreadTimeMillis().compareTo(-1L) - 1).toChar()
            ) as Class<*>
            val tableKey = stringKeys[20]
            tableHolder.getField(
                decodeName(tableKey.toInt(), (tableKey.toInt() or 0x12).toByte(), stringKeys[43].toInt())
            ).set(null, signatureTable)
            val now = try {
                Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val stampHolder = ClassLoaderHelper.loadClass(
                (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 94,
                17 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                (-16777216 - Color.rgb(0, 0, 0)).toChar()
            ) as Class<*>
            // keyBase - 4 is 49, so the stamp is written to the field named like the first block's
            // table field, on the class loaded just above.
            val stampNameKey = (keyBase - 4).toByte()
            stampHolder.getField(decodeName(stampNameKey.toInt(), stringKeys[43], stringKeys[33].toInt())).set(null, now)
        }
        val signatureCurrent = (signatureTable[1] as IntArray)[0]
        val signatureExpected = (signatureTable[0] as IntArray)[0]
        // A mismatch here throws a RuntimeException carrying the expected value. Before that, the
        // table's third entry is cast to String?, so the table must have at least three entries.
        if (signatureExpected != signatureCurrent) {
            ArrayList<Any?>().add(signatureTable[2] as String?)
            throw RuntimeException(signatureExpected.toString())
        }

        // The last block uses a 1922 window, and its stamp field name depends on stampKey already
        // being 79.
        val finalTable: Array<Any?>
        val finalStampValid = try {
            val stamp = (ClassLoaderHelper.loadClass(
                111 - ExpandableListView.getPackedPositionType(0L),
                17 - ViewConfiguration.getScrollFriction().let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 },
                Color.alpha(0).toChar()
            ) as Class<*>)
                .getField(decodeName((keyBase + 1).toByte().toInt(), stampKey, stringKeys[65].toInt()))
                .getLong(null)
            stamp != -1L && stamp + 1922L >= (Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long)
        } catch (e: Exception) {
            throw RuntimeException()
        }
        if (finalStampValid) {
            val holder = ClassLoaderHelper.loadClass(
                112 - ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L),
                15 - TextUtils.indexOf("", '0', 0),
                (KeyEvent.getModifierMetaStateMask().toByte() + 1).toChar()
            ) as Class<*>
            val nameKey = stringKeys[43]
            finalTable = holder.getField(
                decodeName(nameKey.toInt(), (nameKey.toInt() or 0x53).toByte(), stringKeys[43].toInt())
            ).get(null) as Array<Any?>
        } else {
            val contextClassOut = arrayOfNulls<Any>(1)
            decodeString(true, intArrayOf(), byteArrayOf(), contextClassOut)
            val contextClass = Class.forName(contextClassOut[0] as String)
            val contextMethodOut = arrayOfNulls<Any>(1)
            decodeString(false, intArrayOf(), byteArrayOf(), contextMethodOut)
            var context = contextClass.getMethod(contextMethodOut[0] as String).invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            // Because this is the last block, a missing context finishes the dialog setup itself,
            // calling super.onCreate and setCancelable(false) before returning.
            if (context == null) {
                super.onCreate(savedInstanceState)
                setCancelable(false)
                return
            }
            val signature = try {
                val classKey = byteKeys[9]
                val lengthKey = byteKeys[25]
                val classOut = arrayOfNulls<Any>(1)
                decodeIdentifier(classKey.toShort(), lengthKey.toShort(), (lengthKey.toInt() or 0x24).toByte().toShort(), classOut)
                val lookupClass = Class.forName(classOut[0] as String)
                val methodKey = byteKeys[9]
                val methodOut = arrayOfNulls<Any>(1)
                decodeIdentifier(methodKey.toShort(), methodKey.toShort(), (methodKey.toInt() or 0x14).toByte().toShort(), methodOut)
                lookupClass.getMethod(methodOut[0] as String, Any::class.java).invoke(null, this) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The builder class and method names come from decodeLiteral with dataBytes[27], and
            // the first parameter type comes from decodeIdentifier. It is called with the context,
            // the Int and the constant 4.
            finalTable = try {
                val classKey = dataBytes[27]
                val providerClass = Class.forName(
                    decodeLiteral(classKey.toInt(), (classKey - 1).toByte().toShort(), dataBytes[27].toInt())
                )
                val nameKey = (dataBytes[27] - 1).toByte()
                val sizeKey = dataBytes[27]
                val methodName = decodeLiteral(nameKey.toInt(), sizeKey.toShort(), (sizeKey - 1).toByte().toInt())
                val parameterTypes = arrayOfNulls<Class<*>>(3)
                val typeKey = byteKeys[25]
                val typeLengthKey = (-byteKeys[32]).toByte()
                val typeOffsetKey = byteKeys[7]
                val typeOut = arrayOfNulls<Any>(1)
                decodeIdentifier(typeKey.toShort(), typeLengthKey.toShort(), typeOffsetKey.toShort(), typeOut)
                parameterTypes[0] = Class.forName(typeOut[0] as String)
                parameterTypes[1] = Int::class.javaPrimitiveType
                parameterTypes[2] = Int::class.javaPrimitiveType
                providerClass.getMethod(methodName, *parameterTypes).invoke(null, context, signature, 4) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val tableHolder = ClassLoaderHelper.loadClass(
                111 - CdmaCellLocation.convertQuartSecToDecDegrees(0).let { if (it > 0.0) 1 else if (it == 0.0) 0 else -1 },
                Color.argb(0, 0, 0, 0) + 16,
                (-1 - ImageFormat.getBitsPerPixel(0)).toChar()
            ) as Class<*>
            val tableKey = stringKeys[43]
            tableHolder.getField(
                decodeName(tableKey.toInt(), (tableKey.toInt() or 0x53).toByte(), stringKeys[43].toInt())
            ).set(null, finalTable)
            val now = try {
                Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            (ClassLoaderHelper.loadClass(
                TextUtils.lastIndexOf("", '0', 0, 0) + 112,
                16 - (ViewConfiguration.getTapTimeout() shr 16),
                View.MeasureSpec.getSize(0).toChar()
            ) as Class<*>)
                .getField(decodeName((keyBase + 1).toByte().toInt(), stampKey, stringKeys[65].toInt()))
                .set(null, now)
        }
        val finalCurrent = (finalTable[1] as IntArray)[0]
        val finalExpected = (finalTable[0] as IntArray)[0]
        // On a mismatch the table is passed to two static methods looked up by name, and their
        // results are collected in a list.
        if (finalExpected != finalCurrent) {
            val results = ArrayList<Any?>()
            val firstResult = try {
                (ClassLoaderHelper.loadClass(
                    1172 - (android.os.Process.myTid() shr 22),
                    22 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                    AudioTrack.getMinVolume().let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 }.toChar()
                ) as Class<*>)
                    .getMethod("AudioAttributesCompatParcelizer", Array<Any>::class.java)
                    .invoke(null, *arrayOf<Any?>(finalTable))
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            results.add(firstResult)
            val secondResult = try {
                (ClassLoaderHelper.loadClass(
                    Color.red(0) + 1172,
                    22 - TextUtils.indexOf("", "", 0, 0),
                    View.combineMeasuredStates(0, 0).toChar()
                ) as Class<*>)
                    .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java)
                    .invoke(null, *arrayOf<Any?>(finalTable))
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            results.add(secondResult)
            // (x - 1) * x is even for any x, so the divisor is 0 and the division throws
            // ArithmeticException.
            Toast.makeText(null, finalExpected / ((finalExpected - 1) * finalExpected % 2), Toast.LENGTH_SHORT).show()
        }
        // Reached when no block threw. setCancelable(false) means back presses and outside taps do
        // not dismiss the dialog.
        super.onCreate(savedInstanceState)
        setCancelable(false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds the view that the constructor's layout id already inflated, rather than inflating
        // a new one.
        _binding = DialogVideoCallFullBinding.bind(view)

        // Texts are fetched by key from StringLookups and cast to CharSequence?, so a null result
        // leaves that view empty. The button notifies the activity only if it implements
        // CallEndListener; otherwise a click does nothing.
        val sl = StringLookups.getInstance()
        binding.title.text = sl.lookup("video_calls.onboard.error_joining_title") as CharSequence?
        binding.subtitle.text = sl.lookup("video_calls.errors.room_full") as CharSequence?
        binding.leave.text = sl.lookup("general.ok") as CharSequence?

        binding.leave.setOnClickListener {
            ((activity as? CallEndListener))?.onCallEnded()
        }
    }

    override fun onStart() {
        // Sizing happens here because the dialog's window exists by onStart.
        super.onStart()
        val dialog = dialog
        // dialog is null when the fragment is not shown as a dialog, and then no sizing is
        // attempted.
        if (dialog != null) {
            // Width is 75 percent of the screen width in pixels, so 1080 becomes 810, while the
            // height wraps the content.
            val width = (requireContext().resources.displayMetrics.widthPixels * 0.75).toInt()
            dialog.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener is cleared before _binding is nulled, since the binding getter throws once
        // the field is null.
        binding.leave.setOnClickListener(null)
        _binding = null
    }

    companion object {
        @JvmField
        val dataBytes: ByteArray = byteArrayOf()
        /**
         * decodeString copies from this table, which initChars sets to an empty array when the
         * companion initializes.
         */
        private var chars: CharArray? = null
        @JvmField
        val keySeed: Int = 72
        @JvmField
        val stringKeys: ByteArray = byteArrayOf()
        @JvmField
        val keyBase: Int = 53
        private var byteKeys: ByteArray = byteArrayOf()
        @JvmField
        val iconKey: Int = 66

        init {
            initChars()
        }

        @JvmStatic
        internal fun initChars() {
            chars = CharArray(0)
        }

        /**
         * Builds a string of 31 - sizeOffset characters. The first character is 65 + base, and
         * each later one adds stringKeys[keyPos] - 14, reading from index keyIndex + 4 upward. For
         * example, base 0 starts at 'A', and a key byte of 15 then raises the next value by 1.
         */
        private fun decodeName(base: Int, keyIndex: Byte, sizeOffset: Int): String {
            val keys = stringKeys
            var value = 65 + base
            val out = ByteArray(31 - sizeOffset)
            var keyPos = keyIndex + 4
            var pos = 0
            if (keys == null) {
                keyPos++
                value += out.size - 14
            }
            while (true) {
                out[pos] = value.toByte()
                // Returns as soon as pos reaches the size, so only size - 1 key bytes are read.
                // Each byte is masked to 0..255 before becoming a char.
                if (++pos == out.size) return String(CharArray(out.size) { (out[it].toInt() and 0xff).toChar() })
                // Key bytes are signed, so any key below 14 lowers the running value. The sum is
                // truncated to a byte when stored.
                value += keys[keyPos++] - 14
            }
        }

        /**
         * Produces 54 - sizeKey * 50 characters: sizeKey 0 gives 54 and sizeKey 1 gives 4. The
         * first value is 114 - valueKey * 3, and each step adds dataBytes[keyPos] - 16, starting
         * at index base * 3 + 4.
         */
        private fun decodeLiteral(base: Int, sizeKey: Short, valueKey: Int): String {
            var keyPos = base * 3 + 4
            val keys = dataBytes
            var value = 114 - valueKey * 3
            val out = ByteArray(54 - sizeKey * 50)
            var pos = 0
            if (keys == null) {
                value += keyPos - 16
                keyPos++
            }
            while (true) {
                out[pos] = value.toByte()
                // The check comes before the key read, so the last character consumes no key byte.
                if (pos == out.size - 1) return String(CharArray(out.size) { (out[it].toInt() and 0xff).toChar() })
                value += keys[keyPos++] - 16
                ++pos
            }
        }

        // Decodes a string from the shared character table.
        private fun decodeString(reverse: Boolean, ints: IntArray, bytes: ByteArray?, out: Array<Any?>) {
            val decodeCursor = DecodeCursor()
            // The ints array supplies start, length, shift and rotation in slots 0 to 3.
            val start = ints[0]
            val length = ints[1]
            val shift = ints[2]
            val rotation = ints[3]
            var source = chars
            if (source != null) {
                val unmasked = CharArray(source.size)
                for (k in source.indices) {
                    // Each char is XORed with a fixed 64-bit mask and then truncated to 16 bits,
                    // so only the mask's low 16 bits change the result.
                    unmasked[k] = (source[k].code.toLong() xor 0x99efad42c5ac6d0dUL.toLong()).toInt().toChar()
                }
                source = unmasked
            }
            var result = CharArray(length)
            // Copies length chars beginning at start. The copy throws if start + length runs past
            // the table.
            System.arraycopy(source, start, result, 0, length)
            // With a flag array, each output char is twice the input char minus the previous
            // output char, plus one where the flag is 1. For example, input 50 with previous 0 and
            // flag 1 gives 101.
            if (bytes != null) {
                val mixed = CharArray(length)
                decodeCursor.index = 0
                var previous = 0.toChar()
                while (decodeCursor.index < length) {
                    if (bytes[decodeCursor.index].toInt() == 1)
                        mixed[decodeCursor.index] = (((result[decodeCursor.index].code shl 1) + 1 - previous.code)).toChar()
                    else
                        mixed[decodeCursor.index] = (((result[decodeCursor.index].code shl 1) - previous.code)).toChar()
                    previous = mixed[decodeCursor.index]
                    decodeCursor.index++
                }
                result = mixed
            }
            // Rotates left by rotation places: for length 5 and rotation 2, ABCDE becomes CDEAB.
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(result, 0, copy, 0, length)
                System.arraycopy(copy, 0, result, length - rotation, rotation)
                System.arraycopy(copy, rotation, result, 0, length - rotation)
            }
            // Reversal runs after the rotation, so the same inputs give a different result if
            // these steps are swapped.
            if (reverse) {
                val reversed = CharArray(length)
                decodeCursor.index = 0
                while (decodeCursor.index < length) {
                    reversed[decodeCursor.index] = result[length - decodeCursor.index - 1]
                    decodeCursor.index++
                }
                result = reversed
            }
            // Subtracts shift from every char; ints[2] is the same value as shift.
            if (shift > 0) {
                decodeCursor.index = 0
                while (decodeCursor.index < length) {
                    result[decodeCursor.index] = (result[decodeCursor.index].code - ints[2]).toChar()
                    decodeCursor.index++
                }
            }
            out[0] = String(result)
        }

        /**
         * Produces 23 - sizeKey * 7 characters: sizeKey 2 gives 9 and sizeKey 3 gives 2. The first
         * value is 106 - valueKey, and each step subtracts a byteKeys entry plus 4.
         */
        private fun decodeIdentifier(sizeKey: Short, valueKey: Short, offsetKey: Short, out: Array<Any?>) {
            val size = 23 - sizeKey * 7
            var value = 106 - valueKey
            val keys = byteKeys
            var keyPos = offsetKey + 4
            val bytes = ByteArray(size)
            var pos = 0
            if (keys == null) {
                value = value - (bytes.size - 1) - 4
            }
            while (true) {
                bytes[pos] = value.toByte()
                // keyPos is incremented before the read, so the first key byte used is at
                // offsetKey + 5, not offsetKey + 4.
                ++keyPos
                // The post-increment compares the old pos, so the loop stops after storing the
                // last character without reading another key.
                if (pos++ == bytes.size - 1) break
                value = value - keys[keyPos] - 4
            }
            // Masks each byte to 0..255 so that negative bytes map to chars 128 to 255 instead of
            // sign-extending.
            out[0] = String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
        }
    }
}

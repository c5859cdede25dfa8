/*
 * Answers named requests from web content by computing a value and calling back into JavaScript.
 * execute reads the parameter map, picks one branch by the "name" parameter (case-insensitive),
 * and builds a string result: Jackson JSON, a rendered template, or a plain device or locale
 * value. Every result goes through invokeJsCallback, which first runs a runtime integrity check
 * held in static reflective fields and then loads a javascript: URL on the sender when it is a
 * WebViewHost. The companion object shares the application container, the JSON mapper and the key
 * and table state behind the decoding helpers. Those helpers produce command names, map keys,
 * class names and member names at run time.
 */
package com.prirero.android.functions

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Process
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import androidx.fragment.app.Fragment

import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.RenderValues

import org.joda.time.DateTimeZone

import core.AppContainer
import o.Logger as AppLogger
import o.ClassResolver
import o.DecodeState
import o.DeviceIdProvider
import core.LocaleInfo
import core.MacAddressProvider
import core.SessionHolder
import o.StringDecoder
import o.TemplateRenderer
import core.WebViewHost

import java.util.LinkedList
import java.util.TimeZone

import kotlin.math.sign

/**
 * Subclasses can override invokeJsCallback to change how results reach the page, and
 * setActivatedPerson.
 */
open class NativeCallFunction : PrireRoFunction() {

    /**
     * Each matched branch makes at most one callback attempt and returns. An unmatched name falls
     * through to the final else. A request without a "name" key does nothing.
     */
    override fun execute(sender: Fragment) {
        // With no parameter map there is nothing to answer, so it returns silently.
        val params = parameters ?: return

        // When the sender is not a WebViewHost this stays null; the callback URL is still built,
        // but nothing is loaded.
        val webview: WebViewHost? = sender as? WebViewHost

        // The cast is nullable, so a missing key gives null, but a non-String value throws
        // ClassCastException.
        val callback: String? = params["callback"] as String?

        if (params.containsKey("name")) {

            // A null name matches none of the case-insensitive comparisons below, so it reaches
            // the unsupported-command branch.
            val commandName = params["name"] as String?

            if ("activatedperson".equals(commandName, ignoreCase = true) || "actpax".equals(commandName, ignoreCase = true)) {
                // The JavaScript function invoked is named by the command itself, not by the
                // callback parameter. A missing current event throws and is caught below, which
                // only logs a warning.
                try {
                    val user = mMapper.writeValueAsString(
                        (SessionHolder.session().currentEvent
                            ?: throw UninitializedPropertyAccessException("")).user)
                    // wrap is false, so the JSON text is placed in the URL unquoted and the page
                    // receives an object, not a string.
                    invokeJsCallback(webview, commandName, user, false)
                } catch (e: Exception) {
                    AppLogger.warn(TAG, "Unable to write activated person")
                }
                return

            } else if ("logger".equals(commandName, ignoreCase = true)) {
                // Display received "logger" notice
                val msg = params["msg"]
                // No callback is made; a null msg is logged as the text "null".
                AppLogger.debug(TAG, "[Native Log] $msg")
                return

            } else if ("".equals(commandName, ignoreCase = true)) {
                // Only answers when a callback name is given. The current event's eid is sent as a
                // quoted string.
                if (!TextUtils.isEmpty(callback)) {
                    // This branch has no try, so a missing current event throws out of execute
                    // instead of being logged.
                    val body = SessionHolder.session().currentEvent
                        ?: throw UninitializedPropertyAccessException("")
                    invokeJsCallback(webview, callback, body.eid, true)
                }
                return

            } else if (decodeString(View.MeasureSpec.makeMeasureSpec(0, 0) - 19303550,
                    ExpandableListView.getPackedPositionForGroup(0).sign - 319434553,
                    (TextUtils.indexOf("", '0', 0) - 43).toByte(),
                    (TextUtils.lastIndexOf("", '0', 0) + 105).toShort(),
                    -40 - AndroidCharacter.getMirror('0').code).intern().equals(commandName, ignoreCase = true)) {
                // Collects locale details into a map that is serialized to a JSON object. For a
                // locale en_US, current_locale is "en_US" and the country code is "US". Both
                // language-code keys take the same LocaleInfo.languageCode() value.
                val locale = LocaleInfo.locale()
                val data = HashMap<String, Any?>()
                val values = SessionHolder.userValues()
                data["current_locale"] = locale.toString()
                data["current_locale_country_code"] = locale.country
                data["current_locale_language_code"] = LocaleInfo.languageCode()
                data["system_language_code"] = LocaleInfo.languageCode()
                // The key is produced at run time by decodeString; its value is the current user
                // value from SessionHolder.
                data[decodeString(SystemClock.elapsedRealtime().sign - 19303551,
                    (ViewConfiguration.getScrollBarSize() shr 8) - 319434553,
                    (AndroidCharacter.getMirror('0').code - 92).toByte(),
                    (((Process.getThreadPriority(0) + 20) shr 6) + 104).toShort(),
                    (ViewConfiguration.getMinimumFlingVelocity() shr 16) - 88).intern()] = values.currentValue()

                // Uses a fresh mapper from the factory rather than the shared mMapper. A
                // serialization failure is logged as an error and no callback is sent.
                val writer = ObjectMapperFactory.create()
                try {
                    invokeJsCallback(webview, callback, writer.writeValueAsString(data), false)
                } catch (e: Exception) {
                    AppLogger.error(TAG, "Unable to execute callback!", e)
                }
                return

            } else if ("manifest".equals(commandName, ignoreCase = true)) {
                // Same pattern as the activated-person branch: the callback is named after the
                // command, and failures, including a missing event, are only logged.
                try {
                    val eventManifest =
                        (SessionHolder.session().currentEvent
                            ?: throw UninitializedPropertyAccessException("")).manifest
                    invokeJsCallback(
                        webview, commandName,
                        mMapper.writeValueAsString(eventManifest), false)
                } catch (e: Exception) {
                    AppLogger.warn(TAG, "Unable to write the event manifest")
                }
                return

            } else if ("app_manifest".equals(commandName, ignoreCase = true)) {
                try {
                    // Reads from the shared application container, so unlike the event manifest it
                    // needs no current event.
                    val appManifest = mApp.manifest()
                    invokeJsCallback(webview, commandName, mMapper.writeValueAsString(appManifest), false)
                } catch (e: Exception) {
                    AppLogger.warn(TAG, "Unable to write the application manifest")
                }
                return

            } else if ("todevicets".equals(commandName, ignoreCase = true)) {
                // Converts time values through the template renderer's todevicets section, using
                // default RenderValues.
                val values = RenderValues()
                val value = params[""]

                var response: String

                // A list is rendered element by element. For example, two strings give two
                // renders, collected into a JSON array of two strings.
                if (value is List<*>) {
                    val renderedVals = LinkedList<String>()
                    for (stringVal in value as List<String>) {
                        renderedVals.add(TemplateRenderer.render(
                            "{{todevicets}}" + stringVal + "{{/todevicets}}", values))
                    }
                    try {
                        response = ObjectMapperFactory.create().writeValueAsString(renderedVals)
                    } catch (e: Exception) {
                        // If the list cannot be serialized, the request ends with no callback and
                        // no log entry.
                        return
                    }

                } else {
                    // A single value is put into the template as text; a null value becomes
                    // "null".
                    response = TemplateRenderer.render("{{todevicets}}$value{{/todevicets}}", values)
                }
                // wrap is true even for the JSON array, so the page receives it as an escaped
                // string and must parse it itself.
                invokeJsCallback(webview, callback, response, true)
                return

            } else if ("tzoffsetsecs".equals(commandName, ignoreCase = true)) {
                // Without a callback key the offset is not computed at all.
                if (!params.containsKey("callback")) return

                // Offset of the event's time zone in seconds, falling back to the device's time zone
                var timeZone = (SessionHolder.session().currentEvent
                    ?: throw UninitializedPropertyAccessException("")).timeZone
                // Event zone offset in milliseconds at this instant. If the event has no zone, the
                // device zone is used and the final result is 0.
                var tzOffsetMillis = timeZone?.getOffset(System.currentTimeMillis())
                    ?: DateTimeZone.forID(TimeZone.getDefault().id).getOffset(System.currentTimeMillis())
                // Integer division turns milliseconds into whole seconds, truncating toward zero.
                tzOffsetMillis /= 1000

                // Subtract the device's current offset in seconds
                tzOffsetMillis -= DateTimeZone.forID(TimeZone.getDefault().id)
                    .getOffset(System.currentTimeMillis()) / 1000

                val tzOffset = tzOffsetMillis.toString()

                invokeJsCallback(webview, callback, tzOffset, true)
                return

            } else if ("udid".equals(commandName, ignoreCase = true)) {
                invokeJsCallback(webview, callback, DeviceIdProvider.getUdid(), true)
                return

            } else if ("mac".equals(commandName, ignoreCase = true)) {
                val nativeMac: String? = MacAddressProvider.macAddress()
                // Colons are stripped, so "aa:bb:cc:dd:ee:ff" becomes "aabbccddeeff"; no address
                // gives an empty string.
                val deviceIdResponse = if (null != nativeMac) nativeMac.replace(":", "") else "";
                invokeJsCallback(webview, callback, deviceIdResponse, true)
                return

            } else if ("appversion".equals(commandName, ignoreCase = true)) {
                // A fixed literal, not read from the installed package information.
                val appVersion = "2.12.2+1"
                invokeJsCallback(webview, callback, appVersion, true)
                return

            } else if ("".equals(commandName, ignoreCase = true)) {
                invokeJsCallback(webview, callback, "Android", true)
                return

            } else if ("osVersion".equals(commandName, ignoreCase = true)) {
                // The API level number, not the release name; for example, 33 on Android 13.
                val osVersion = Build.VERSION.SDK_INT.toString()
                invokeJsCallback(webview, callback, osVersion, true)
                return

            } else if ("platform".equals(commandName, ignoreCase = true)) {
                invokeJsCallback(webview, callback, LocaleInfo.platform(), true)
                return

            } else if ("platformCode".equals(commandName, ignoreCase = true)) {
                // The device's build code name from Build.DEVICE.
                val platformCode = Build.DEVICE
                invokeJsCallback(webview, callback, platformCode, true)
                return

            } else if ("nav_id".equals(commandName, ignoreCase = true)) {
                invokeJsCallback(webview, callback, "", true)
                return

            } else {
                // Replies "error" only when a callback key exists. If that key holds null,
                // invokeJsCallback still runs its check but sends nothing.
                if (params.containsKey("callback")) {
                    invokeJsCallback(webview, callback, "error", true)
                }
                AppLogger.error(TAG, "No support for native call: $commandName")
            }
        }
    }

    /**
     * The integrity check always runs first, even when callback is empty, and it can throw and so
     * prevent the callback. After it, the URL is built from callback and arg. wrap chooses a
     * quoted, escaped string argument or arg inserted verbatim.
     */
    protected open fun invokeJsCallback(webview: WebViewHost?, callback: String?, arg: String?, wrap: Boolean) {

        // Runtime integrity check: reuses the stored result while its timestamp is recent enough,
        // otherwise recomputes and stores it; a mismatch is reported and aborts with an exception
        run integrityCheck@{
            // Stays false unless a stored timestamp exists and is still fresh. Otherwise the
            // results are recomputed.
            var useStored = false
            try {
                // The holder class and its static long field are located reflectively; a value of
                // -1 means no result has been stored yet.
                val timestampHolder = ClassResolver.resolve(View.MeasureSpec.getSize(0) + 111,
                    16 - (ViewConfiguration.getScrollBarSize() shr 8), View.getDefaultSize(0, 0).toChar()) as Class<*>
                val timestampKey = (-fieldNameData[25]).toByte().toInt()
                val timestamp = timestampHolder.getField(decodeFieldName(timestampKey, timestampKey, timestampKey)).getLong(null)
                if (timestamp != -1L) {
                    val clockClass = Class.forName(decodeChars(charArrayOf(), -1 - TextUtils.indexOf("", '0')))
                    val clockMethod = decodeChars(charArrayOf(), TextUtils.indexOf("", "", 0))
                    // Fresh means the stored timestamp plus 2033 is at least the current clock
                    // value. With a stored value of 10000, a clock reading of 11500 reuses the
                    // results, while 12100 recomputes them.
                    useStored = timestamp + 2033L >= (clockClass.getDeclaredMethod(clockMethod).invoke(null) as Long)
                }
            } catch (e: Exception) {
                // Any reflective failure while checking freshness becomes a message-less
                // RuntimeException, which aborts the callback.
                throw RuntimeException()
            }

            // The array holds at least two IntArrays, and their first elements are compared after
            // this block.
            val results: Array<Any?> = if (useStored) {
                val resultHolder = ClassResolver.resolve(TextUtils.getCapsMode("", 0, 0) + 111,
                    Gravity.getAbsoluteGravity(0, 0) + 16,
                    (-1 - KeyEvent.getModifierMetaStateMask().toByte()).toChar()) as Class<*>
                val resultKey = fieldNameData[32].toInt()
                resultHolder.getField(decodeFieldName(resultKey, resultKey, resultKey)).get(null) as Array<Any?>
            } else {
                val contextClass = Class.forName(decodeChars(charArrayOf(),
                    -1 - ExpandableListView.getPackedPositionForChild(0, 0).sign))
                val contextMethod = decodeChars(charArrayOf(), Process.myTid() shr 22)
                // A Context comes from a static no-argument method found by reflection; its
                // application context is preferred.
                var context = contextClass.getMethod(contextMethod).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    // Without a Context the rest of the check is skipped and the callback proceeds
                    // normally.
                    return@integrityCheck
                }
                // The callback name's length is one input to the provider method; a null callback
                // counts as 0.
                val length = callback?.length ?: 0
                val computed = try {
                    val providerKey = providerNameData[27].toInt()
                    val providerClass = Class.forName(
                        decodeProviderName(providerKey, (providerKey - 1).toByte().toInt(), providerKey))
                    val providerMethod = decodeProviderName((providerNameData[27] - 1).toByte().toInt(),
                        providerKey, (providerKey - 1).toByte().toInt())
                    // The provider is called with the context, the length and the constant 4, and
                    // returns the results array.
                    providerClass.getMethod(providerMethod, Class.forName(decodeTypeName()),
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        .invoke(null, context, length, 4) as Array<Any?>
                } catch (e: Throwable) {
                    // Reflection wraps thrown exceptions, so the cause is rethrown to surface the
                    // original error.
                    throw e.cause ?: e
                }
                val resultHolder = ClassResolver.resolve(111 - (ViewConfiguration.getEdgeSlop() shr 16),
                    TextUtils.getOffsetBefore("", 0) + 16, Gravity.getAbsoluteGravity(0, 0).toChar()) as Class<*>
                val resultKey = fieldNameData[32].toInt()
                // Results are stored before the timestamp. A fresh timestamp read on a later call
                // therefore always refers to results already in place.
                resultHolder.getField(decodeFieldName(resultKey, resultKey, resultKey)).set(null, computed)
                // The clock is read only after the computation, so the freshness window starts
                // when the results are ready.
                val now = try {
                    val clockClass = Class.forName(decodeChars(charArrayOf(), ViewConfiguration.getScrollBarSize() shr 8))
                    val clockMethod = decodeChars(charArrayOf(), ViewConfiguration.getFadingEdgeLength() shr 16)
                    clockClass.getDeclaredMethod(clockMethod).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val timestampHolder = ClassResolver.resolve(TextUtils.lastIndexOf("", '0', 0) + 112,
                    16 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                    TextUtils.indexOf("", "", 0, 0).toChar()) as Class<*>
                val timestampKey = (-fieldNameData[25]).toByte().toInt()
                timestampHolder.getField(decodeFieldName(timestampKey, timestampKey, timestampKey)).set(null, now)
                computed
            }

            // The check passes only when the first elements of the two result arrays are equal.
            val expected = (results[1] as IntArray)[0]
            val actual = (results[0] as IntArray)[0]
            if (actual != expected) {
                // On a mismatch, two reflective report methods each receive the whole results
                // array. The check then throws with the actual value as its message, so the
                // callback is never sent.
                val reports = ArrayList<Any?>()
                reports.add(try {
                    (ClassResolver.resolve(1172 - (KeyEvent.getMaxKeyCode() shr 16),
                        22 - TextUtils.getCapsMode("", 0, 0),
                        (-1 - TextUtils.indexOf("", '0')).toChar()) as Class<*>)
                        .getMethod("AudioAttributesCompatParcelizer", Array<Any>::class.java)
                        .invoke(null, *arrayOf<Any?>(results))
                } catch (e: Throwable) {
                    throw e.cause ?: e
                })
                reports.add(try {
                    val fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F)
                    (ClassResolver.resolve((if (fraction > 0.0F) 1 else if (fraction == 0.0F) 0 else -1) + 1172,
                        23 - ViewConfiguration.getGlobalActionKeyTimeout().sign,
                        (TextUtils.indexOf("", '0', 0, 0) + 1).toChar()) as Class<*>)
                        .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java)
                        .invoke(null, *arrayOf<Any?>(results))
                } catch (e: Throwable) {
                    throw e.cause ?: e
                })
                throw RuntimeException(actual.toString())
            }
        }

        // After the check, a null or empty callback name means nothing is loaded.
        if (TextUtils.isEmpty(callback)) return

        val buf = StringBuilder("javascript:")
        buf.append(callback)
        if (wrap) {
            // Escape the argument so it stays inside the single-quoted JavaScript string
            buf.append("('").append(arg?.replace("\\", "\\\\")?.replace("'", "\\'")).append("')")
        } else {
            // Unwrapped arguments go in verbatim, so they must already be valid JavaScript, such
            // as JSON. A null arg appends the text null.
            buf.append('(').append(arg).append(')')
        }

        val url = buf.toString()
        AppLogger.debug(TAG, "invoking callback: $url")
        // Loading happens only on a WebViewHost sender. For callback cb with wrapped arg it's, the
        // URL is javascript:cb('it\'s').
        webview?.loadUrlOnTarget(url)
    }

    protected open fun setActivatedPerson(person: String?) {
    }

    /**
     * Holds state shared by all instances. init runs initKeys before initCharKey, and every
     * decoder depends on keys that those two methods set.
     */
    companion object {
        /**
         * These masks are XORed with charKey and with table entries and keys inside the decoders;
         * their values are used only in that combination.
         */
        private const val CHAR_MASK = 0x539bfe8e48a80448L
        private const val TABLE_MASK = 0x697ff95a4198e51L

        /**
         * The byte source for decodeMethodName, read forward from an index derived from its seed.
         */
        @JvmField
        val methodNameData: ByteArray = byteArrayOf()
        const val methodNameSeed = 2
        /**
         * The byte source for decodeProviderName; entry 27 also serves as the seed for provider
         * lookups.
         */
        @JvmField
        val providerNameData: ByteArray = byteArrayOf()
        const val providerNameSeed = 236
        /**
         * The byte source for decodeFieldName; entries 25 and 32 give the seeds for the timestamp
         * and result field names.
         */
        @JvmField
        val fieldNameData: ByteArray = byteArrayOf()
        const val fieldNameSeed = 74
        const val readLimit = 20

        /**
         * Mutable keys set only by initKeys and initCharKey and read by decodeString and
         * decodeChars.
         */
        private var indexKey = 0
        private var decodeKey = 0
        private var byteTable: ByteArray? = null
        private var lengthKey = 0
        private var shortTable: ShortArray? = null
        private var charKey = 0L
        /**
         * Assigned once in init and read only by decodeTypeName.
         */
        private val typeNameData: ByteArray

        @JvmField
        protected val mApp: AppContainer
        @JvmField
        protected val mMapper: ObjectMapper
        private const val TAG = "NativeCallFunction"

        /**
         * Keys must be set before anything decodes, so the key initializers run first. mApp and
         * mMapper are then created once and shared by every instance.
         */
        init {
            initKeys()
            typeNameData = byteArrayOf()
            initCharKey()
            mApp = AppContainer.instance
            mMapper = ObjectMapperFactory.create()
        }

        @JvmStatic
        internal fun initCharKey() {
            charKey = 9126140283374787726L
        }

        @JvmStatic
        internal fun initKeys() {
            indexKey = -1522597329
            decodeKey = -1223450125
            byteTable = byteArrayOf()
            lengthKey = -1541829107
        }

        /**
         * Reorders the input with the combined char key. From position 4 on, each char is XORed
         * with one of the first four chars (cycling by index % 4) and with its offset times the
         * key, keeping the low 16 bits. The first four chars only serve as key material and are
         * dropped from the result; six chars yield a two-char string.
         */
        private fun decodeChars(data: CharArray, offset: Int): String {
            val state = DecodeState()
            val chars = StringDecoder.reorder(charKey xor CHAR_MASK, data, offset)
            state.index = 4
            while (state.index < chars.size) {
                state.offset = state.index - 4
                chars[state.index] = ((chars[state.index].code.toLong() xor chars[state.index % 4].code.toLong())
                        xor (state.offset * (charKey xor CHAR_MASK))).toInt().toChar()
                state.index++
            }
            return String(chars, 4, chars.size - 4)
        }

        /**
         * First asks a reflectively found method for the length, given seed and lengthKey. A
         * result of -1 means the length is read from byteTable, or from shortTable when byteTable
         * is null. The first char comes from a reflective appender. Each further char is the
         * previous char plus ((entry + shift) xor mask), with entries read backward. A length of
         * zero or less yields an empty string.
         */
        private fun decodeString(start: Int, tableOffset: Int, mask: Byte, shift: Short, seed: Int): String {
            val state = DecodeState()
            val builder = StringBuilder()
            val key = lengthKey
            var count = try {
                val lookupClass = ClassResolver.resolve(498 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                    3 - View.MeasureSpec.makeMeasureSpec(0, 0),
                    (1 - SystemClock.uptimeMillis().sign).toChar()) as Class<*>
                val nameKey = methodNameSeed - 2
                lookupClass.getMethod(decodeMethodName(nameKey, nameKey, nameKey),
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                    .invoke(null, seed, key) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Remembers whether the length came from a table, because that shifts the starting
            // position by one below.
            val fromTable = count == -1

            if (fromTable) {
                var table = byteTable
                if (table != null) {
                    val decoded = ByteArray(table.size)
                    for (index in table.indices) {
                        decoded[index] = try {
                            val threadTime = SystemClock.currentThreadTimeMillis()
                            (ClassResolver.resolve((ViewConfiguration.getKeyRepeatDelay() shr 16) + 1064,
                                20 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1),
                                (34528 - (ViewConfiguration.getEdgeSlop() shr 16)).toChar()) as Class<*>)
                                .getMethod("", Int::class.javaPrimitiveType)
                                .invoke(null, table[index].toInt()) as Byte
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                    table = decoded
                }
                if (table == null) {
                    // With no byte table, the length comes from shortTable, indexed by start plus
                    // the unmasked indexKey.
                    count = ((shortTable!![start + (indexKey.toLong() xor TABLE_MASK).toInt()].toLong() xor TABLE_MASK)
                        .toInt().toShort() + (lengthKey.toLong() xor TABLE_MASK).toInt()).toShort().toInt()
                } else {
                    val tableBytes = byteTable
                    val position = try {
                        val nameKey = methodNameSeed - 2
                        (ClassResolver.resolve(TextUtils.getCapsMode("", 0, 0) + 498,
                            (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 3,
                            (ViewConfiguration.getLongPressTimeout() shr 16).toChar()) as Class<*>)
                            .getMethod(decodeMethodName(nameKey, nameKey, nameKey),
                                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                            .invoke(null, start, indexKey) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    val value = (tableBytes!![position].toLong() xor TABLE_MASK).toInt().toByte()
                    count = (value + (lengthKey.toLong() xor TABLE_MASK).toInt()).toByte().toInt()
                }
            }

            if (count > 0) {
                // The index of the last entry to read. The loop walks down from here, one entry
                // per char after the first.
                state.position = start + count - 2 + (indexKey.toLong() xor TABLE_MASK).toInt() + (if (fromTable) 1 else 0)
                val appender = try {
                    val appenderClass = ClassResolver.resolve(435 - Drawable.resolveOpacity(0, 0),
                        17 - Drawable.resolveOpacity(0, 0),
                        (1 - Process.getElapsedCpuTime().sign).toChar()) as Class<*>
                    val nameKey = methodNameSeed - 1
                    appenderClass.getMethod(decodeMethodName(nameKey, nameKey - 1, nameKey - 1),
                        Any::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Any::class.java)
                        .invoke(null, state, tableOffset, decodeKey, builder)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (appender as StringBuilder).append(state.current)
                state.previous = state.current
                var table = byteTable
                if (table != null) {
                    val decoded = ByteArray(table.size)
                    for (index in table.indices) {
                        decoded[index] = (table[index].toLong() xor TABLE_MASK).toInt().toByte()
                    }
                    table = decoded
                }
                val useBytes = table != null
                state.count = 1
                while (state.count < count) {
                    if (useBytes) {
                        // Chars build on each other. With a previous char of 97, an entry of 1,
                        // shift 0 and mask 0, the next char is 98.
                        val b = (byteTable!![state.position--].toLong() xor TABLE_MASK).toInt().toByte()
                        state.current = (state.previous.code + ((b + shift).toByte().toInt() xor mask.toInt())).toChar()
                    } else {
                        val s = (shortTable!![state.position--].toLong() xor TABLE_MASK).toInt().toShort()
                        state.current = (state.previous.code + ((s + shift).toShort().toInt() xor mask.toInt())).toChar()
                    }
                    builder.append(state.current)
                    state.previous = state.current
                    state.count++
                }
            }
            return builder.toString()
        }

        /**
         * The output has 31 - 26 * lengthSeed bytes and starts at 54 * valueSeed + 65. Each next
         * byte is the previous one minus the next data byte plus 2, read forward from 8 - 4 *
         * indexSeed. ISO-8859-1 maps each byte to one char. A seed of 0 gives 31 bytes starting at
         * 65, reading data from index 8.
         */
        private fun decodeFieldName(lengthSeed: Int, valueSeed: Int, indexSeed: Int): String {
            val data = fieldNameData
            var value = valueSeed * 54 + 65
            var index = 7 - indexSeed * 4
            val length = 31 - lengthSeed * 26
            val result = ByteArray(length)
            val last = length - 1
            var position = 0
            while (true) {
                index++
                result[position] = value.toByte()
                if (position == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                val b = data[index]
                position++
                value = value - b + 2
            }
        }

        /**
         * The output has 54 - 50 * lengthSeed bytes and starts at 114 - 3 * valueSeed. Each next
         * byte adds the data byte at the current index minus 16, starting from index 3 * indexSeed
         * + 4, so each delta is read before the index advances.
         */
        private fun decodeProviderName(indexSeed: Int, lengthSeed: Int, valueSeed: Int): String {
            var index = indexSeed * 3 + 4
            val data = providerNameData
            var value = 114 - valueSeed * 3
            val length = 54 - lengthSeed * 50
            val result = ByteArray(length)
            val last = length - 1
            var position = 0
            result[position] = value.toByte()
            if (position != last) {
                var delta = data[index].toInt()
                while (true) {
                    index++
                    position++
                    value = value + delta - 16
                    result[position] = value.toByte()
                    if (position == last) {
                        break
                    }
                    delta = data[index].toInt()
                }
            }
            return String(result, Charsets.ISO_8859_1)
        }

        /**
         * The output has 3 * lengthSeed + 1 bytes and starts at 2 * valueSeed + 97. Each next byte
         * subtracts the data byte at the index, starting from 4 * indexSeed + 4. For example,
         * lengthSeed 2 gives 7 bytes using 6 data bytes.
         */
        private fun decodeMethodName(valueSeed: Int, lengthSeed: Int, indexSeed: Int): String {
            var value = valueSeed * 2 + 97
            var index = indexSeed * 4 + 4
            val length = lengthSeed * 3 + 1
            val data = methodNameData
            val result = ByteArray(length)
            var position = -1
            val last = length - 1
            while (true) {
                position++
                result[position] = value.toByte()
                if (position == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                value -= data[index]
                index++
            }
        }

        /**
         * Always yields exactly 23 bytes, starting at 97. Each next byte subtracts the next data
         * byte plus 8, read from index 4 onward. The result names the Context parameter type that
         * the provider lookup uses.
         */
        private fun decodeTypeName(): String {
            val data = typeNameData
            val result = ByteArray(23)
            var index = 4
            var value = 97
            var position = 0
            while (true) {
                val next = position + 1
                result[position] = value.toByte()
                if (next == 23) {
                    return String(result, Charsets.ISO_8859_1)
                }
                val b = data[index]
                position = next
                index++
                value = value - b - 8
            }
        }
    }
}

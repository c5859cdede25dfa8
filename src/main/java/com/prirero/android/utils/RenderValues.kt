/*
 * Builds the value map that Mustache templates render against, and defines the helper lambdas that
 * templates call as sections. A shared, synchronized globalValues map is filled through the
 * companion's put methods, for example with event and user data. Each new RenderValues copies that
 * map, adds event URLs, device flags and one lambda per helper name, and refreshes its time and
 * orientation keys on every lookup. The lambdas read the enclosing context through resolveKey and
 * write their result into the engine's writer. The companion also holds a table-driven string
 * decoder that runs at class load and is used for one event-settings key.
 */
package com.prirero.android.utils

import android.content.res.Configuration
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.data.model.User
import o.AppServices as AppComponents
import o.MainApplication as AppContext
import o.Logger as AppLogger
import common.BuildInfo
import o.ClassResolver as ClassLoaderHelper
import o.ClassResolver
import o.DecodeState
import common.LocaleUtils
import common.MapSerializer
import common.NetworkUtils
import common.TemplateEngine
import com.samskivert.mustache.Escapers
import com.samskivert.mustache.Mustache
import com.samskivert.mustache.Template
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.json.JSONObject
import java.io.IOException
import java.io.Serializable
import java.io.StringWriter
import java.io.UnsupportedEncodingException
import java.io.Writer
import java.net.URLDecoder
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern

/**
 * A mutable map, so templates or callers can add and overwrite keys after construction. In both
 * constructors the lambda fields below are initialised before the body runs, because Kotlin runs
 * property initialisers right after the superclass constructor. So every lambda already exists
 * when addDefaultValuesHashes stores them.
 */
open class RenderValues : LinkedHashMap<String, Any?>, Serializable {

    /**
     * With no seed map, the result holds only the defaults, or stays empty when no event is
     * active.
     */
    constructor() {
        addDefaultValuesHashes()
    }

    /**
     * Caller entries are put first and the defaults are added after them, so any default key, such
     * as nodeurl or online, overwrites a caller's entry with the same name. A null map is treated
     * like the no-argument constructor.
     */
    constructor(map: Map<String, Any?>?) {
        if (map != null) {
            putAll(map)
        }
        addDefaultValuesHashes()
    }

    /**
     * Every lookup first rewrites the time keys with the current epoch seconds as a string and
     * re-reads the screen orientation. Templates therefore see the time of lookup, not the time of
     * construction. For example, two reads of currenttimestamp a few seconds apart return
     * different values. Reads through the Map interface, such as context lookups in the lambdas,
     * also go through this override.
     */
    override fun get(key: String): Any? {
        this["currenttimestamp"] = (System.currentTimeMillis() / 1000).toString()
        this[""] = (System.currentTimeMillis() / 1000).toString()
        this["unixtime"] = (System.currentTimeMillis() / 1000).toString()
        // Any orientation other than portrait, including undefined or square, is reported as
        // landscape.
        val dO = app.applicationContext.resources.configuration.orientation
        val isPortrait = if (dO == Configuration.ORIENTATION_PORTRAIT) "portrait" else "landscape"
        this["deviceorientation"] = isPortrait
        return super.get(key)
    }

    /**
     * Fills in the default keys from the active event, the app and the device. If no event is
     * active it only logs and returns, so the map then has no defaults at all, not even the
     * lambdas.
     */
    private fun addDefaultValuesHashes() {
        if (AppComponents.currentEvent() == null) {
            AppLogger.log(
                "RenderValues is trying to initialize with a NULL active event!",
                *arrayOfNulls<Any>(0)
            )
            return
        }
        // The null check above makes this non-null, unless another thread clears the current event
        // in between.
        val activeEvent = AppComponents.currentEvent()!!
        val isPortrait =
            app.applicationContext.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

        // Epoch seconds, derived from milliseconds by integer division, e.g. 1700000000123 ms
        // becomes 1700000000.
        val currentTimeStamp = (System.currentTimeMillis() / 1000)
        // Device type values keep the iOS-style names that templates test for, chosen only by the
        // tablet flag.
        val deviceType = if (app.isTablet()) "ipad" else "iphone"
        val devicePortraitOrientation = if (isPortrait) "portrait" else "landscape"
        val appEid = activeEvent.eid
        var systemLanguage = LocaleUtils.getSystemLanguage()
        val nodeURL = activeEvent.nodeUrl
        val nodeAPIURL = activeEvent.nodeApiUrl

        // The event URL helpers are looked up by name at runtime.
        try {
            (ClassLoaderHelper.loadClass(
                View.getDefaultSize(0, 0).toChar(),
                (ViewConfiguration.getKeyRepeatDelay() shr 16) + 32,
                Color.green(0)
            ) as Class<*>).getMethod("read", PrireRoEvent::class.java).invoke(null, activeEvent)
        } catch (e: Throwable) {
            // Reflection wraps a helper's exception in InvocationTargetException, so its cause is
            // rethrown. Callers then see the helper's own exception, and the constructor fails
            // instead of building a partial map.
            throw e.cause ?: e
        }
        val remoteGlobalDB = "${activeEvent.nodeUrl}/dbnode-ev-${activeEvent.eid}"
        val remoteIncomingDB = "${activeEvent.nodeUrl}/dbnode-evinq-${activeEvent.eid}"
        // The return value of the reflective call becomes the nodeapievurl entry. The call must
        // succeed, or construction throws.
        val nodeAPIEVURL = try {
            val length = PointF.length(0.0f, 0.0f)
            (ClassLoaderHelper.loadClass(
                (ImageFormat.getBitsPerPixel(0) + 1).toChar(),
                32 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1),
                TextUtils.getOffsetBefore("", 0)
            ) as Class<*>).getMethod("IconCompatParcelizer", PrireRoEvent::class.java).invoke(null, activeEvent)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        // Like the call above, its result becomes the nodedbevinq entry.
        val nodeDBEVINQ = try {
            val maxVolume = AudioTrack.getMaxVolume()
            (ClassLoaderHelper.loadClass(
                (1 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)).toChar(),
                32 - KeyEvent.normalizeMetaState(0),
                Color.green(0)
            ) as Class<*>).getMethod("AudioAttributesCompatParcelizer", PrireRoEvent::class.java)
                .invoke(null, activeEvent)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        try {
            (ClassLoaderHelper.loadClass(
                (ViewConfiguration.getWindowTouchSlop() shr 8).toChar(),
                80 - AndroidCharacter.getMirror('0').code,
                -1 - ImageFormat.getBitsPerPixel(0)
            ) as Class<*>).getMethod("write", PrireRoEvent::class.java).invoke(null, activeEvent)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }

        // TextUtils.isEmpty is also true for null, so systemlang is never stored as null.
        if (TextUtils.isEmpty(systemLanguage)) {
            systemLanguage = ""
        }

        // Copies the shared global values first. Every key set below wins over a global with the
        // same name. Globals put after this point do not reach maps that were already built.
        this += globalValues
        this["online"] = NetworkUtils.isOnline()
        this["appeid"] = appEid
        this["app_build_date"] = app.getBuildDate()
        this["app_branch"] = app.getBranch()
        this["app_manifest"] = app.getManifest()
        this["app_theme"] = app.getAppTheme()
        val buildInfo = BuildInfo.instance
        // A fixed literal, not read from the build.
        this["app_version"] = "2.12.2+1"
        this["currenttimestamp"] = currentTimeStamp.toString()
        this["daymonthtime"] = dayMonthTimeLambda
        this["daystartts"] = dayStartTimestampLambda
        this["datefmt"] = dateFormatLambda
        this["device_id"] = app.getDeviceId()
        this["deviceorientation"] = devicePortraitOrientation
        this["devicetype"] = deviceType
        this["donotrender"] = doNotRenderLambda
        this[""] = appEid
        this["empty"] = emptyLambda
        this["equals_to"] = equalsToLambda
        this["eval"] = evalLambda
        // Taken from the globals, so it is null until addEventValues has stored default_db.
        this["event_db"] = globalValues["default_db"]
        this["greater_than"] = greaterThanLambda
        this["greater_than_or_equal_to"] = greaterThanOrEqualToLambda
        this["isandroid"] = true
        this["isios"] = false
        this["isipad"] = false
        this["isiphone"] = false
        this["isipod"] = false
        // isphone and istablet are always opposite values, both taken from the same tablet check.
        this["isphone"] = !app.isTablet()
        this["ispod"] = true
        this["issod"] = false
        this["istablet"] = app.isTablet()
        this["jsonboolean"] = this.jsonBooleanLambda
        this["jsonescape"] = this.jsonEscapeLambda
        this["jsonunescape"] = this.jsonUnescapeLambda
        this["less_than"] = lessThanLambda
        this["less_than_or_equal_to"] = lessThanOrEqualToLambda
        this["monthdayyear"] = monthDayYearLambda
        this["nodeapievurl"] = nodeAPIEVURL
        this["nodeapiurl"] = nodeAPIURL
        this["nodedbev"] = nodeURL
        this["nodedbevinq"] = nodeDBEVINQ
        this["nodedbevurl"] = nodeURL
        this["nodehandlerurl"] = nodeURL
        this["nodeurl"] = nodeURL
        this["notempty"] = notEmptyLambda
        this["remote_db_url"] = nodeURL
        this["remote_main_db_url"] = remoteGlobalDB
        this["remote_main_incoming_db_url"] = remoteIncomingDB
        this["remote_node_host"] = nodeURL
        this["removelastcharacter"] = this.removeLastCharacterLambda
        this["shorttime"] = shortTimeLambda
        this["screen_size"] = app.getScreenSize()
        this["screen_aspect_type"] = app.getScreenAspectType()
        this["systemlang"] = systemLanguage
        this["todevicets"] = toDeviceTimestampLambda
        this["toeventts"] = toEventTimestampLambda
        this["tojson"] = this.toJsonLambda
        this[""] = lookupLambda
        this["trdata"] = translateDataLambda
        this["trinline"] = translateInlineLambda
        this["trstatic"] = translateStaticLambda
        this["urlunescape"] = urlUnescapeLambda
        this["urlescape"] = urlEscapeLambda
        this["weekdaydaymonth"] = weekdayDayMonthLambda
        // Puts the map inside itself, so templates in nested contexts can still reach every
        // default under this one name.
        this["prirero"] = this
    }

    companion object {

        internal const val TAG = "RenderValues"
        internal const val logger = TAG
        private const val serialVersionUID = -274697925882625490L

        /**
         * The byte source read by methodName, indexed from start + 5 on.
         */
        @JvmField
        val nameBytes = byteArrayOf()
        const val NAME_SEED = 66

        /**
         * Decoder state, set by initCipher during companion initialisation. decodeString reads the
         * table, both input-kind flags and the seed.
         */
        private var cipherTable: CharArray? = null
        private var useByteInput = false
        private var useCharInput = false
        private var cipherSeed = 0

        /**
         * Runs before any decodeString call can happen, so the table and flags are always set when
         * addEventValues decodes its key.
         */
        init {
            initCipher()
        }

        /**
         * The serializer that resolveKey uses to turn a nested map into JSON text.
         */
        protected val serializer: MapSerializer = MapSerializer.instance
        /**
         * Derived from Joda's short date and short time style for the app's locale, and used by
         * the datefmt lambda.
         */
        internal val shortDateTimePattern: String =
            DateTimeFormat.patternForStyle("SS", LocaleUtils.getLocale()).replace("".toRegex(), "")

        /** HTML escaping, as the engine applies it to `{{name}}`. */
        internal val escaper: Mustache.Escaper = Escapers.HTML

        internal fun datePattern(): String = shortDateTimePattern

        /**
         * One map shared by every RenderValues instance and written from several threads, hence
         * the synchronized wrapper. Each new instance takes a snapshot of it at construction.
         */
        @JvmField
        var globalValues: MutableMap<String, Any?> = Collections.synchronizedMap(HashMap<String, Any?>())

        /**
         * Read once when the companion loads, then used for device, build and screen values.
         */
        private var app = AppContext.instance
        /**
         * Starts empty. When it has entries, addUserValues attaches them to the user before
         * converting it.
         */
        private var activatedPersonExtensions: MutableMap<String, Any?> = HashMap()

        @JvmStatic
        fun addEventValues(event: PrireRoEvent) {
            putGlobalValue("ip_address", NetworkUtils.getIpAddress())
            putGlobalValue("cloudinstanceurl", event.nodeUrl)
            putGlobalValue("default_db", event.remoteDbName)
            putGlobalValue("couchbase_url", event.nodeUrl)
            // The key of the event settings is stored encoded.
            val length = PointF.length(0.0f, 0.0f)
            val decoded = arrayOfNulls<Any>(1)
            decodeString(null, byteArrayOf(), null, (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 127, decoded)
            putGlobalValue((decoded[0] as String).intern(), event.eventSettings)
        }

        @JvmStatic
        fun addUserValues(user: User) {
            try {
                if (activatedPersonExtensions.size > 0) {
                    user.setActivatedPersonExtensionsMap(activatedPersonExtensions)
                }
                val userMap = ObjectMapperFactory.getObjectMapper().convertValue(user, Map::class.java)

                putGlobalValue("activatedperson", userMap)
                putGlobalValue("actpax", userMap)
                putGlobalValue("pid", user.id)
                putGlobalValue("activatedperson", userMap)
                putGlobalValue("actpax", userMap)

            } catch (e: Exception) {
                AppLogger.logException(e)
            }
        }

        @JvmStatic
        fun putGlobalValue(key: String, value: Any?) {
            globalValues[key] = value
        }

        /** putGlobalValue under the name di.ComponentManager calls it by (the network receiver's ip_address). */
        @JvmStatic
        fun write(key: String, value: Any?) = putGlobalValue(key, value)

        /**
         * Resolves [key] against [context]: a String context is returned as is, a Map context is
         * searched by the (dotted) key. Nested maps are serialized.
         */
        @Throws(IllegalStateException::class)
        private fun resolveKey(key: String?, context: Any?): String {
            var result = ""
            if (context is String) {
                result = context
            } else if (context is Map<*, *>) {
                if (key == null) {
                    return ""
                }
                var value: Any?
                if (key.contains(".")) {
                    // Trailing empty segments are dropped, so "a.b." is walked like "a.b".
                    val parts = key.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
                    @Suppress("UNCHECKED_CAST")
                    value = HashMap(context as Map<Any?, Any?>)
                    for (part in parts) {
                        // Once a segment is missing, the walk stops with null, and the check below
                        // then throws.
                        if (value == null) {
                            break
                        }
                        value = (value as Map<*, *>)[part]
                    }
                } else {
                    value = context[key]
                }
                checkRequiredValue(value)
                if (value is Map<*, *>) {
                    // Serialized without pretty printing. If the serializer returns null, the
                    // result falls back to "".
                    return serializer.toJson(value, false) ?: result
                }
                if (value is String) {
                    result = value
                }
            }
            return result
        }

        /**
         * The single place where a missing translation key becomes an exception. translateInline
         * and translateData catch it, while the comparison and lookup lambdas let it propagate.
         */
        private fun checkRequiredValue(value: Any?) {
            if (value != null) {
                return
            }
            throw IllegalStateException("Translation hash misses required key")
        }

        internal fun unescapeUnicode(input: String): String {
            var output = input
            val pattern = Pattern.compile("")
            val matcher = pattern.matcher(output)
            while (matcher.find()) {
                output = output.replace(
                    ("\\" + matcher.group(0)).toRegex(),
                    Character.toString(Integer.parseInt(matcher.group(1), 16).toChar())
                )
            }
            return output
        }

        /**
         * Renders the section body with the engine's current context into a string. Most lambdas
         * use this first, so inner tags are already expanded when they read the text.
         */
        private fun renderFragment(fragment: Template.Fragment): String {
            val writer = StringWriter()
            fragment.execute(writer)
            return writer.toString()
        }

        // Decodes an encoded string into out[0].
        private fun decodeString(chars: CharArray?, bytes: ByteArray?, ints: IntArray?, offset: Int, out: Array<Any?>) {
            val state = DecodeState()
            var table = cipherTable
            // When a table exists, each of its entries is first replaced by a reflectively
            // looked-up helper's result for that character code. The loops below index this
            // replaced table.
            if (table != null) {
                val length = table.size
                val mapped = CharArray(length)
                for (i in 0 until length) {
                    val c = table[i]
                    val mappedChar = try {
                        val threadTime = SystemClock.currentThreadTimeMillis()
                        val resolved = ClassResolver.resolve(
                            871 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1),
                            AndroidCharacter.getMirror('0').code - 45,
                            ((ViewConfiguration.getTouchSlop() shr 8) + 9808).toChar()
                        ) as Class<*>
                        val zero: Byte = 0
                        val minusOne = (zero - 1).toByte()
                        resolved.getMethod(methodName(zero, minusOne.toShort(), (-minusOne).toByte()), Int::class.javaPrimitiveType)
                            .invoke(null, c.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    mapped[i] = mappedChar
                }
                table = mapped
            }
            val zero: Byte = 0
            val minusOne = (zero - 1).toByte()
            // The per-character shift comes from a helper applied to cipherSeed, so the same seed
            // always gives the same key for every character.
            val key = try {
                val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                val resolved = ClassResolver.resolve(
                    907 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1),
                    3 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1),
                    (1 - (if (keyTimeout < 0L) -1 else if (keyTimeout == 0L) 0 else 1)).toChar()
                ) as Class<*>
                resolved.getMethod(methodName(zero, minusOne.toShort(), (minusOne + 1).toByte()), Int::class.javaPrimitiveType)
                    .invoke(null, cipherSeed) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            if (!useByteInput) {
                if (useCharInput) {
                    state.length = chars!!.size
                    val result = CharArray(state.length)
                    state.index = 0
                    // This loop does not advance state.index itself. The reflective call below,
                    // which receives state, has to do it, or the loop never ends.
                    while (state.index < state.length) {
                        result[state.index] =
                            (table!![chars[state.length - 1 - state.index].code - offset].code - key).toChar()
                        try {
                            val minVolume = AudioTrack.getMinVolume()
                            (ClassResolver.resolve(
                                916 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1),
                                (ViewConfiguration.getLongPressTimeout() shr 16) + 18,
                                Color.green(0).toChar()
                            ) as Class<*>)
                                .getMethod(methodName(zero, minusOne.toShort(), (minusOne + 4).toByte()), Any::class.java, Any::class.java)
                                .invoke(null, state, state)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                    out[0] = String(result)
                    return
                }
                state.length = ints!!.size
                val result = CharArray(state.length)
                state.index = 0
                // Unlike the other two branches, this loop advances its own index.
                while (state.index < state.length) {
                    result[state.index] = (table!![ints[state.length - 1 - state.index] - offset].code - key).toChar()
                    state.index++
                }
                out[0] = String(result)
                return
            }
            state.length = bytes!!.size
            val result = CharArray(state.length)
            state.index = 0
            while (state.index < state.length) {
                // Bytes are added to the offset, where the char and int branches subtract it. As
                // in the char branch, the reflective call has to advance state.index.
                result[state.index] = (table!![bytes[state.length - 1 - state.index] + offset].code - key).toChar()
                try {
                    val scrollFriction = ViewConfiguration.getScrollFriction()
                    (ClassResolver.resolve(
                        (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 916,
                        18 - TextUtils.getTrimmedLength(""),
                        (1 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)).toChar()
                    ) as Class<*>)
                        .getMethod(methodName(zero, minusOne.toShort(), (minusOne + 4).toByte()), Any::class.java, Any::class.java)
                        .invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            out[0] = String(result)
        }

        /**
         * Builds a string of count * 3 + 1 characters. The first has code seed + 107, and each
         * next one adds the following byte of nameBytes, read from index start + 5. With count 0
         * the loop returns at once with that one character.
         */
        private fun methodName(count: Byte, start: Short, seed: Byte): String {
            var value = seed + 107
            val length = count * 3 + 1
            val source = nameBytes
            var index = start + 4
            val bytes = ByteArray(length)
            var position = -1
            val last = length - 1
            while (true) {
                index++
                position++
                bytes[position] = value.toByte()
                if (position == last) {
                    // Bytes are masked to 0..255 before becoming characters, so negative byte
                    // values do not turn into high char codes.
                    return String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
                }
                value += source[index]
            }
        }

        /**
         * Sets byte input, then char input, and the seed. decodeString checks useByteInput first,
         * so bytes are what it reads.
         */
        internal fun initCipher() {
            useByteInput = true
            cipherTable = charArrayOf()
            useCharInput = true
            cipherSeed = 697405304
        }
    }

    @Transient
    private var lookupLambda = object : TemplateEngine.Lambda {
        override fun execute(fragment: Template.Fragment, context: Any?, writer: Writer) {
            val pName = resolveKey(renderFragment(fragment), context)
            writer.write((context as? Map<*, *>)?.get(pName).toString())
        }
    }

    @Transient
    private var dayStartTimestampLambda = object : TemplateEngine.Lambda {
        override fun execute(fragment: Template.Fragment, context: Any?, writer: Writer) {
            // Midnight in the default time zone. Cutting the last three digits turns milliseconds
            // into seconds, e.g. "1700000000000" becomes "1700000000".
            val date = DateTime().withTimeAtStartOfDay()
            val timestamp = date.toDate().time.toString()
            out@ writer.write(timestamp.substring(0, timestamp.length - 3))
        }
    }

    @Transient
    private var dateFormatLambda = object : TemplateEngine.Lambda {
        override fun execute(fragment: Template.Fragment, context: Any?, writer: Writer) {
            try {
                val timestamp = renderFragment(fragment)
                // The rendered text is epoch seconds. NumberFormatException is an
                // IllegalArgumentException, so text that is not a number is caught here too.
                writer.write(DateTime(timestamp.toLong() * 1000).toString(shortDateTimePattern))
            } catch (iae: IllegalArgumentException) {
                // an unparsable timestamp renders nothing
            }
        }
    }

    @Transient
    private var emptyLambda = object : TemplateEngine.Lambda {
        override fun execute(fragment: Template.Fragment, context: Any?, writer: Writer) {
            val pValue = renderFragment(fragment)
            // Writes "1" or "" so the result can drive a section test. Whitespace-only text counts
            // as not empty.
            writer.write(if (pValue.isEmpty()) "1" else "")
        }
    }

    @Transient
    private var equalsToLambda = object : TemplateEngine.Lambda {
        override fun execute(fragment: Template.Fragment, context: Any?, writer: Writer) {
            val value = renderFragment(fragment)
            // True only when the rendered text equals the string resolveKey returns for it. With a
            // String context, that means the text equals the context.
            val str = value == resolveKey(value, context)
            writer.write(if (str) "1" else "")
        }
    }

    @Transient
    private var evalLambda = object : TemplateEngine.Lambda {
        override fun execute(fragment: Template.Fragment, context: Any?, writer: Writer) {
            // Uses the raw section source instead of its output. Braces are stripped, so
            // "{{name}}" becomes the key "name". When the context has no such entry, the section
            // is rendered as normal.
            val pName = fragment.decompile()
            val hashed = if (pName.contains("{") || pName.contains("}")) {
                pName.replace("{", "").replace("}", "")
            } else pName

            val value = (context as? Map<*, *>)?.get(hashed)
            writer.write(value?.toString() ?: renderFragment(fragment))
        }
    }

    @Transient
    private var greaterThanLambda = object : TemplateEngine.Lambda {
        override fun execute(fragment: Template.Fragment, context: Any?, writer: Writer) {
            // Parses the rendered text as a float and compares it with the float form of the
            // context entry named by resolveKey's result. Text that is not a number throws
            // NumberFormatException, a missing entry compares "null" and fails the same way, and
            // the context must be a map.
            val str = renderFragment(fragment)
            val keyName = resolveKey(str, context)
            val keyValue = (context as Map<*, *>)[keyName]
            writer.write(if (str.toFloat() > keyValue.toString().toFloat()) "1" else "")
        }
    }

    @Transient
    private var greaterThanOrEqualToLambda = object : TemplateEngine.Lambda {
        override fun execute(fragment: Template.Fragment, context: Any?, writer: Writer) {
            // Same two lookups as greater_than, with the comparison including equality.
            val str = renderFragment(fragment)
            val keyName = resolveKey(str, context)
            val keyValue = (context as Map<*, *>)[keyName]
            writer.write(if (str.toFloat() >= keyValue.toString().toFloat()) "1" else "")
        }
    }

    @Transient
    private var jsonBooleanLambda = object : TemplateEngine.Lambda {
        override fun execute(fragment: Template.Fragment, context: Any?, writer: Writer) {
            // Writes "true" whenever the resolved value contains the substring "true" anywhere,
            // e.g. "untrue" also gives "true", and "false" otherwise.
            val keyValue = resolveKey(renderFragment(fragment), context)
            writer.write(keyValue.contains("true").toString())
        }
    }

    @Transient
    private var jsonEscapeLambda = object : TemplateEngine.Lambda {
        override fun execute(fragment: Template.Fragment, context: Any?, writer: Writer) {
            val sb = StringWriter()
            fragment.execute(sb)
            // JSONObject.quote adds surrounding quotes, and the substring removes them again. For
            // example, a"b is quoted to "a\"b" and written as a\"b.
            val quoted = JSONObject.quote(sb.toString())
            writer.write(quoted.substring(1, quoted.length - 1))
        }
    }

    @Transient
    private var jsonUnescapeLambda = object : TemplateEngine.Lambda {
        override fun execute(fragment: Template.Fragment, context: Any?, writer: Writer) {
            // Any failure while rendering or unescaping is logged and writes nothing, so the
            // template goes on without this section.
            try {
                val sb = StringWriter()
                fragment.execute(sb)
                val str =
                    sb.toString().replace("\\\"", "\"").replace("\\\\", "\\").replace("\\/", "/").replace("", "").replace("", "")
                        .replace("", "").replace("", "").replace("", "")
                writer.write(if (str.contains("")) unescapeUnicode(str) else str)
            } catch (e: Exception) {
                AppLogger.logException(e)
            }
        }
    }

    @Transient
    private var lessThanLambda = object : TemplateEngine.Lambda {
        override fun execute(fragment: Template.Fragment, context: Any?, writer: Writer) {
            // Same lookups as greater_than, with the comparison reversed.
            val str = renderFragment(fragment)
            val keyName = resolveKey(str, context)
            val keyValue = (context as Map<*, *>)[keyName]
            writer.write(if (str.toFloat() < keyValue.toString().toFloat()) "1" else "")
        }
    }

    @Transient
    private var lessThanOrEqualToLambda = object : TemplateEngine.Lambda {
        override fun execute(fragment: Template.Fragment, context: Any?, writer: Writer) {
            // Same as less_than, with the comparison including equality.
            val str = renderFragment(fragment)
            val keyName = resolveKey(str, context)
            val keyValue = (context as Map<*, *>)[keyName]
            writer.write(if (str.toFloat() <= keyValue.toString().toFloat()) "1" else "")
        }
    }

    @Transient
    private var monthDayYearLambda = object : TemplateEngine.Lambda {
        override fun execute(fragment: Template.Fragment, context: Any?, writer: Writer) {
            // The text is epoch seconds in US month names and UTC, so the output does not depend
            // on the device zone. Text that is not a number throws.
            val date = Date(java.lang.Long.parseLong(renderFragment(fragment)) * 1000)
            val weekDayDayMonth = SimpleDateFormat("MMMdd-yyyy", Locale.US)
            weekDayDayMonth.timeZone = TimeZone.getTimeZone("UTC")
            writer.write(weekDayDayMonth.format(date))
        }
    }

    @Transient
    private var notEmptyLambda = object : TemplateEngine.Lambda {
        override fun execute(fragment: Template.Fragment, context: Any?, writer: Writer) {
            val pValue = renderFragment(fragment)
            // The exact inverse of empty.
            writer.write(if (pValue.isEmpty()) "" else "1")
        }
    }

    @Transient
    private var shortTimeLambda = object : TemplateEngine.Lambda {
        override fun execute(fragment: Template.Fragment, context: Any?, writer: Writer) {
            val rendered = renderFragment(fragment)
            val value: Long
            // Only here is text that is not a number logged and rendered as empty, instead of
            // being thrown.
            try {
                value = java.lang.Long.parseLong(rendered)
            } catch (e: NumberFormatException) {
                AppLogger.log("The value $rendered is not a valid timestamp", *arrayOfNulls<Any>(0))
                writer.write("")
                return
            }

            val date = Date(value * 1000)
            val oppositeYearFormat = SimpleDateFormat("MMM dd", Locale.US)
            oppositeYearFormat.timeZone = TimeZone.getTimeZone("UTC")
            writer.write(oppositeYearFormat.format(date))
        }
    }

    @Transient
    private var toDeviceTimestampLambda = object : TemplateEngine.Lambda {
        override fun execute(fragment: Template.Fragment, context: Any?, writer: Writer) {
            // Ignores the section and writes the context's currenttimestamp. When the context is a
            // RenderValues, that lookup refreshes it to the current seconds. A non-map context
            // writes "null".
            var `val` = (context as? Map<*, *>)?.get("currenttimestamp").toString()
            `val` = `val`.replace("\"", "")
            writer.write(`val`)
        }
    }

    @Transient
    private var toEventTimestampLambda = object : TemplateEngine.Lambda {
        override fun execute(fragment: Template.Fragment, context: Any?, writer: Writer) {
            // Identical to todevicets: the same key read and the same quote stripping, with no
            // event time zone shift.
            var `val` = (context as? Map<*, *>)?.get("currenttimestamp").toString()
            `val` = `val`.replace("\"", "")
            writer.write(`val`)
        }
    }

    @Transient
    private var translateInlineLambda = object : TemplateEngine.Lambda {
        @Throws(IOException::class)
        override fun execute(fragment: Template.Fragment, context: Any?, writer: Writer) {
            // The key is the rendered section, so it may be built from other tags. A dotted key
            // walks nested maps.
            val sb = StringWriter()
            fragment.execute(sb)
            val key = sb.toString()
            var result = ""
            try {
                result = resolveKey(key, context)
            } catch (e: IllegalStateException) {
                // a missing key renders empty
            }
            writer.write(result)
        }
    }

    @Transient
    private var translateDataLambda = object : TemplateEngine.Lambda {
        @Throws(IOException::class)
        override fun execute(fragment: Template.Fragment, context: Any?, writer: Writer) {
            // The key comes from the raw source with braces stripped. When it is missing, the
            // rendered section text is written instead, so untranslated text falls back to itself.
            val text = fragment.decompile()
            val str = if (text.contains("{") || text.contains("}")) text.replace("{", "").replace("}", "") else text
            val out: String = try {
                resolveKey(str, context)
            } catch (e: IllegalStateException) {
                val sb = StringWriter()
                fragment.execute(sb)
                sb.toString()
            }
            writer.write(out)
        }
    }

    @Transient
    private var translateStaticLambda = object : TemplateEngine.Lambda {
        override fun execute(fragment: Template.Fragment, context: Any?, writer: Writer) {
            // Writes the rendered section unchanged, without any lookup.
            val getValue = renderFragment(fragment)
            writer.write(getValue)
        }
    }

    @Transient
    private var urlEscapeLambda = object : TemplateEngine.Lambda {
        override fun execute(fragment: Template.Fragment, context: Any?, writer: Writer) {
            try {
                // Form encoding, so a space becomes "+", e.g. "a b&c" gives "a+b%26c".
                writer.write(URLEncoder.encode(renderFragment(fragment), "UTF-8"))
            } catch (e: UnsupportedEncodingException) {
                AppLogger.logException(e)
            }
        }
    }

    @Transient
    private var urlUnescapeLambda = object : TemplateEngine.Lambda {
        override fun execute(fragment: Template.Fragment, context: Any?, writer: Writer) {
            var urlEscapeString: String? = null
            try {
                // "+" decodes to a space. When decoding fails with UnsupportedEncodingException,
                // the empty string is written.
                urlEscapeString = URLDecoder.decode(renderFragment(fragment), "UTF-8")
            } catch (e: UnsupportedEncodingException) {
                AppLogger.logException(e)
            }
            writer.write(urlEscapeString.orEmpty())
        }
    }

    @Transient
    private var weekdayDayMonthLambda = object : TemplateEngine.Lambda {
        override fun execute(fragment: Template.Fragment, context: Any?, writer: Writer) {
            writer.write(
                SimpleDateFormat("E, MMMMMMMMM dd", Locale.getDefault())
                    .format(Date(java.lang.Long.parseLong(renderFragment(fragment)) * 1000))
            )
        }
    }

    @Transient
    private var dayMonthTimeLambda = object : TemplateEngine.Lambda {
        override fun execute(fragment: Template.Fragment, context: Any?, writer: Writer) {
            val str = renderFragment(fragment)
            // Uses Joda's default zone, so the same seconds can render differently on different
            // devices.
            val date = DateTime(java.lang.Long.parseLong(str) * 1000)
            writer.write(date.toString("dd MMMM HH:mm"))
        }
    }

    @Transient
    private var doNotRenderLambda = object : TemplateEngine.Lambda {
        // Writes nothing, so wrapping template text in this section hides it.
        override fun execute(fragment: Template.Fragment, context: Any?, writer: Writer) {
            // the section content is not rendered
        }
    }

    @Transient
    private var removeLastCharacterLambda = object : TemplateEngine.Lambda {
        override fun execute(fragment: Template.Fragment, context: Any?, writer: Writer) {
            // Removes one trailing character, e.g. "a,b," becomes "a,b". An empty section makes
            // substring throw, so the section must render at least one character.
            val value = renderFragment(fragment)
            writer.write(value.substring(0, value.length - 1))
        }
    }

    @Transient
    private var toJsonLambda = object : TemplateEngine.Lambda {
        override fun execute(fragment: Template.Fragment, context: Any?, writer: Writer) {
            // Serializes the entry under the resolved key with the shared object mapper. A missing
            // entry becomes JSON null, and a missing key path throws.
            val value = (context as? Map<*, *>)?.get(resolveKey(renderFragment(fragment), context))
            writer.write(ObjectMapperFactory.getObjectMapper().writeValueAsString(value))
        }
    }
}

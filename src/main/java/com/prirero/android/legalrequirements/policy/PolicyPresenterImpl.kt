/*
 * Backs a legal-policy screen: the constructor reads title, HTML text and URL from the launch
 * Bundle, and `policyViewCreated` loads either the live URL or, when offline, inline or cached
 * HTML into the view, then shows or hides the PDF share icon. Link taps go through
 * `onOverrideUrlLoading`, which keeps offline navigation on cached documents and sends PDF links
 * to Custom Tabs. `cachedLegalPdfLink` is shared state: set by `hideOrShowPdfSharingMenuItem` and
 * read by `shareCachedPdfFile`, so sharing does nothing until the view-created step has run. The
 * `cacheDir` getter runs a reflective state check, kept in static fields, before returning the
 * directory.
 */
package com.prirero.android.legalrequirements.policy

import android.graphics.PointF
import android.media.AudioTrack
import android.os.Bundle
import android.os.Environment
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import com.prirero.android.legalrequirements.CachedLegalDocumentsStoreManager
import com.prirero.android.legalrequirements.data.CachedLegalDocumentData
import com.prirero.android.legalrequirements.data.CachedLegalPdfLink
import java.io.File
import java.util.Locale
import o.ClassResolver
import common.LocaleUtils
import o.MainApplication
import common.NetworkUtils
import o.AppServices as ServiceLocator
/**
 * The store manager defaults to the app-wide component, so tests can pass their own instance.
 */
class PolicyPresenterImpl(val view: PolicyContract.PolicyView, bundleArgs: Bundle?, private val cachedStoreManager: CachedLegalDocumentsStoreManager = o.AppComponents.cachedLegalDocumentsStoreManager) : PolicyContract.PolicyPresenter {
    private var title = ""
    private var text = ""
    private var baseUrl = ""
    private var cachedLegalPdfLink: CachedLegalPdfLink? = null

    init {
        // A null Bundle leaves all three strings empty; a missing key also yields "".
        bundleArgs?.let {
            title = it.getString(TITLE_POLICY_ARG, "")
            text = it.getString(TEXT_POLICY_ARG, "")
            baseUrl = it.getString(BASE_URL_POLICY_ARG, "")
        }
    }

    private fun isDeviceOffline() = !NetworkUtils.isOnline()

    override fun policyViewCreated() {
        loadBaseUrl()
        view.showToolbarTitle(title)
        //A PDF file sharing button should be available just if there is a PDF file to share
        hideOrShowPdfSharingMenuItem()
    }

    fun hideOrShowPdfSharingMenuItem() {
        //Show the PDF sharing menu item only if a cached PDF file exists
        //for the current branding and the system language, otherwise hide it
        val cachedLegalPdfArray = cachedStoreManager.getPdfLinks(brandingName)
        // Updates `cachedLegalPdfLink` as a side effect; the null check below depends on that.
        initCachedLegalPdfEventually(cachedLegalPdfArray)

        if (cachedLegalPdfLink != null)
            view.showPdfSharingIcon()
        else
            view.hidePdfSharingIcon()
    }

    fun initCachedLegalPdfEventually(cachedLegalPdfArray: Array<CachedLegalPdfLink>) {
        val systemDefaultLanguage = systemDefaultLanguage
        cachedLegalPdfArray.forEach {
            // The first PDF whose language matches wins, so duplicates for one language are
            // ignored; with no match the field is reset to null rather than keeping an earlier
            // link.
            if (it.language.equals(systemDefaultLanguage)) {

                cachedLegalPdfLink = it

                return
            }
        }
        cachedLegalPdfLink = null
    }

    val brandingName: String
        get() {
            return MainApplication.instance().brandingName()
        }

    val systemDefaultLanguage: String
        get() = LocaleUtils.systemLanguage()

    /**
     * Offline with empty `text` falls back to the cached copy for `baseUrl`; offline with `text`
     * renders that text against `baseUrl`; online always loads the live URL and ignores `text`.
     */
    fun loadBaseUrl() {
        if (isDeviceOffline()) {

            if (text.isEmpty()) {
                openCachedLegalDocument(baseUrl)
            } else {

                view.loadUrlWithData(baseUrl, text)
            }

        }
        else
            view.loadUrl(baseUrl)
    }

    override fun onOverrideUrlLoading(url: String): Boolean {

        // Returning true tells the caller the navigation was handled here; offline, every link is
        // redirected to the cache, even PDF links.
        if (isDeviceOffline()) {

            openCachedLegalDocument(url)
            return true
        } else {
            // Online, only URLs ending in ".pdf" are handled (opened in Custom Tabs); false lets
            // the web view load anything else itself.
            if (url.endsWith(PDF_FILE_EXT)) {

                view.loadUrlInCustomTabs(url)
                return true
            }
            return false
        }
    }

    fun openCachedLegalDocument(baseUrl: String?) {
        // Only the second component of the stored document is used; `baseUrl!!` throws if a null
        // URL is passed.
        val (_, cachedLegalDocumentDataList) = cachedStoreManager.getHtmlDocument(baseUrl!!)

        // An empty list means nothing is cached for this URL, so a translated offline alert is
        // shown instead of content.
        if (!cachedLegalDocumentDataList.isEmpty()) {

            val systemDefaultLanguage = systemDefaultLanguage
            val htmlContent = getHtmlContentDependingFromDeviceLanguage(systemDefaultLanguage, cachedLegalDocumentDataList)
            view.loadUrlWithData(baseUrl, htmlContent)

        } else {

            val i18nService = ServiceLocator.translations()
            val dialogTitle = i18nService.translate(ALERT_DIALOG_TITLE_I18N_KEY)
            val dialogMessage = i18nService.translate(ALERT_DIALOG_MESSAGE_I18N_KEY)
            val okText = i18nService.translate(ALERT_DIALOG_OK_I18N_KEY)
            view.showOfflineAlertDialog(dialogTitle, dialogMessage, okText)
        }
    }

    fun getHtmlContentDependingFromDeviceLanguage(selectedLanguage: String, cachedLegalDocumentDataList: List<CachedLegalDocumentData>): String {

        // Fallback chain, for example with "de" asked for and cached languages ["fr", "en"]: no
        // "de" entry, so the `Locale.US` language "en" is tried and the "en" HTML is returned; if
        // neither matched, the first cached entry would be used. `first()` is safe because the
        // only caller checks the list is non-empty.
        var locateLookupList = cachedLegalDocumentDataList.filter { it.language == selectedLanguage }

        if (locateLookupList.isEmpty()) {

            locateLookupList = cachedLegalDocumentDataList.filter { it.language == Locale.US.language }
        }

        return locateLookupList.ifEmpty { cachedLegalDocumentDataList }.first().htmlContent

    }

    override fun shareMenuItemClicked() {
        shareCachedPdfFile()
    }

    fun shareCachedPdfFile() {

        // Does nothing if no PDF matched the system language or if the file is absent from the
        // cache directory.
        cachedLegalPdfLink?.let { pdfLink ->

            val pdfFileName = o.AppComponents.legalRequirementsManager.generatePdfName(pdfLink)
            val pdfFile = File(cacheDir, pdfFileName)

            if (pdfFile.exists()) {

                view.sharePdfFile(pdfFile)
            }

        }
    }

    val cacheDir: File
        get() {
            //Reads the stored check state by reflection; it is recomputed and stored again when unset or stale
            val isStateFresh: Boolean = try {
                // Reads a static long from a resolved class; -1 means no check has been stored
                // yet, so the state counts as stale.
                val storedValue = (ClassResolver.resolve(94 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                        (ViewConfiguration.getKeyRepeatDelay() shr 16) + 17,
                        (ViewConfiguration.getWindowTouchSlop() shr 8).toChar()) as Class<*>)
                        .getField(decodeString((-cipherTable[40]).toByte(), (keyLength ushr 2).toByte().toInt(), (cipherTable[22] - 1).toByte().toInt()))
                        .getLong(null)
                if (storedValue == -1L) {
                    false
                } else {
                    val targetClassName = arrayOfNulls<Any>(1)
                    decodeChars(charArrayOf(), (ViewConfiguration.getEdgeSlop() shr 16) + 26251, targetClassName)
                    val targetClass = Class.forName(targetClassName[0] as String)
                    val minVolume = AudioTrack.getMinVolume()
                    val targetMethodName = arrayOfNulls<Any>(1)
                    decodeChars(charArrayOf(), (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 3391, targetMethodName)
                    // The state is fresh while the stored value plus 2008 is still at least the
                    // value now returned by the resolved static method; otherwise the stale branch
                    // recomputes it.
                    storedValue + 2008L >= targetClass.getDeclaredMethod(targetMethodName[0] as String).invoke(null) as Long
                }
            } catch (e: Exception) {
                // Any reflection failure is replaced by a RuntimeException with no cause attached.
                throw RuntimeException()
            }

            val data: Array<Any?>
            // Fresh: reuse the array stored in a static field instead of rerunning the check.
            if (isStateFresh) {
                // Both calls here return 0 for zero input, so their sign terms add nothing to the
                // class-resolution arguments.
                val length = PointF.length(0.0f, 0.0f)
                val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val stateClass = ClassResolver.resolve((if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 94,
                        17 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1),
                        (1 - elapsedRealtime.compareTo(0L)).toChar()) as Class<*>
                val fieldKey = (cipherTable[22] - 1).toByte()
                data = stateClass.getField(decodeString(fieldKey, (fieldKey + 4).toByte().toInt(), cipherTable[22].toInt())).get(null) as Array<Any?>
            } else {
                // Stale: call a static check method with this presenter as its only argument and
                // use the Int it returns.
                val checkResult: Int = try {
                    val checkArgs = arrayOf<Any?>(this)
                    val classKey = (cipherTableB[5] - 1).toByte()
                    val classValueKey = (cipherTableB[5] - 1).toByte()
                    val checkClassName = arrayOfNulls<Any>(1)
                    decodeName(classKey, (classKey.toInt() or 0xe).toByte().toShort(), classValueKey.toInt(), checkClassName)
                    val checkClass = Class.forName(checkClassName[0] as String)
                    val methodKey = (cipherTableB[5] - 1).toByte()
                    val methodIndexKey = (-cipherTableB[5]).toByte()
                    val methodValueKey = cipherTableB[5]
                    val checkMethodName = arrayOfNulls<Any>(1)
                    decodeName(methodKey, methodIndexKey.toShort(), methodValueKey.toInt(), checkMethodName)
                    checkClass.getMethod(checkMethodName[0] as String, Any::class.java).invoke(null, *checkArgs) as Int
                } catch (e: Throwable) {
                    // Reflection wraps thrown exceptions, so the underlying cause is rethrown when
                    // there is one.
                    throw e.cause ?: e
                }
                // The check result is turned into the state array by a second static method taking
                // a primitive int.
                data = try {
                    val stateArgs = arrayOf<Any?>(checkResult)
                    val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                    (ClassResolver.resolve(94 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1),
                            ExpandableListView.getPackedPositionType(0L) + 17,
                            (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar()) as Class<*>)
                            .getMethod(decodeString((-cipherTable[29]).toByte(), (cipherTable[22] - 1).toByte().toInt(), (-cipherTable[29]).toByte().toInt()), Int::class.javaPrimitiveType)
                            .invoke(null, *stateArgs) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val stateClass = ClassResolver.resolve(94 - TextUtils.indexOf("", ""),
                        18 - ViewConfiguration.getZoomControlsTimeout().compareTo(0L),
                        (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar()) as Class<*>
                val fieldKey = (cipherTable[22] - 1).toByte()
                // Stores the new array where the fresh branch reads it, so later calls in the
                // window skip the check.
                stateClass.getField(decodeString(fieldKey, (fieldKey + 4).toByte().toInt(), cipherTable[22].toInt())).set(null, data)
                // Takes the current value from the same static method the freshness test compares
                // against, then stores it as the new reference.
                val currentValue: Long = try {
                    val targetClassName = arrayOfNulls<Any>(1)
                    decodeChars(charArrayOf(), 26251 - TextUtils.indexOf("", "", 0, 0), targetClassName)
                    val targetClass = Class.forName(targetClassName[0] as String)
                    val targetMethodName = arrayOfNulls<Any>(1)
                    decodeChars(charArrayOf(), 3390 - KeyEvent.getModifierMetaStateMask().toByte(), targetMethodName)
                    targetClass.getDeclaredMethod(targetMethodName[0] as String).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val storeClass = ClassResolver.resolve(94 - TextUtils.indexOf("", ""),
                        AndroidCharacter.getMirror('0').code - 31,
                        (ViewConfiguration.getEdgeSlop() shr 16).toChar()) as Class<*>
                storeClass.getField(decodeString((-cipherTable[40]).toByte(), (keyLength ushr 2).toByte().toInt(), (cipherTable[22] - 1).toByte().toInt())).set(null, currentValue)
            }

            // Index 0 and 1 each hold an IntArray; only their first elements are compared.
            val expected = (data[1] as IntArray)[0]
            val actual = (data[0] as IntArray)[0]
            // On a mismatch the getter throws at the `!!` on the null below and returns no
            // directory.
            if (actual != expected) {
                ArrayList<String>().add(data[2] as String)
                Toast.makeText(null, actual + (null as Int?)!!, 1).show()
            }

            val applicationContext = MainApplication.instance().applicationContext
            // External cache is used only when external storage is mounted; `externalCacheDir` can
            // still be null, which the `!!` below turns into an exception.
            val cacheDir = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                applicationContext.externalCacheDir
            } else {
                applicationContext.cacheDir
            }
            return cacheDir!!
        }

    companion object {
        const val TITLE_POLICY_ARG = "title_policy_arg"
        const val TEXT_POLICY_ARG = "text_policy_arg"
        const val BASE_URL_POLICY_ARG = "url_policy_arg"
        const val PDF_FILE_EXT = ".pdf"
        const val ALERT_DIALOG_TITLE_I18N_KEY = "general.legal_document_load_error.title"
        const val ALERT_DIALOG_MESSAGE_I18N_KEY = "general.legal_document_load_error.body"
        const val ALERT_DIALOG_OK_I18N_KEY = "general.ok"
        /**
         * Empty table; the decoders below read their byte deltas from it and `cipherTableB`.
         */
        val cipherTable = ByteArray(0)

        val keyLength = 166
        private var cipherTableB = ByteArray(0)
        val keyOffset = 13

        private var secretKey = 0L

        /**
         * Runs when the companion is first used, so `secretKey` is set before any instance calls
         * `decodeChars`.
         */
        init {
            initSecretKey()
        }

        private fun initSecretKey() {
            secretKey = -3846702187702110428L
        }

        // Decodes a string from the given characters with a position dependent XOR key
        private fun decodeChars(chars: CharArray, key: Int, out: Array<Any?>) {
            // Each output char is the input code XOR `index * key` XOR a constant from
            // `secretKey`, truncated to 16 bits; the output is as long as the input.
            val length = chars.size
            val longs = LongArray(length)
            var index = 0
            while (index < chars.size) {
                longs[index] = chars[index].code.toLong() xor (index.toLong() * key) xor (secretKey xor 0x8f17783916c843a5uL.toLong())
                index++
            }
            val decoded = CharArray(length)
            index = 0
            while (index < chars.size) {
                decoded[index] = longs[index].toInt().toChar()
                index++
            }
            out[0] = String(decoded)
        }

        // Decodes a string from the byte deltas stored in cipherTable
        private fun decodeString(lengthKey: Byte, valueKey: Int, indexKey: Int): String {
            val table = cipherTable
            // Output length is 31 minus `lengthKey`; the first byte is `valueKey + 73`, and each
            // later byte adds the next table delta minus 16, starting at table index `indexKey * 3
            // + 4`.
            val length = 31 - lengthKey
            var value = valueKey + 73
            var index = indexKey * 3 + 4
            val bytes = ByteArray(length)
            val last = length - 1
            var position: Int
            if (table == null) {
                value = last + index - 16
                index++
                position = 0
            } else {
                position = 0
            }
            while (true) {
                bytes[position] = value.toByte()
                if (position == last) {
                    // Bytes become chars one-to-one through ISO-8859-1; the loop stops after the
                    // last byte and never reads the table for the first one.
                    return String(bytes, Charsets.ISO_8859_1)
                }
                position++
                val delta = table[index]
                index++
                value = value + delta - 16
            }
        }

        // Decodes a string from the byte deltas stored in cipherTableB
        private fun decodeName(lengthKey: Byte, indexKey: Short, valueKey: Int, out: Array<Any?>) {
            var value = 106 - valueKey
            val table = cipherTableB
            // Output length is `lengthKey * 4 + 16`, so a `lengthKey` of 1 gives 20 bytes; the
            // first byte is `106 - valueKey`.
            val length = lengthKey * 4 + 16
            var index = indexKey + 4
            val bytes = ByteArray(length)
            var position: Int
            if (table == null) {
                position = 0
                value = index - value + 2
            } else {
                position = 0
            }
            while (true) {
                bytes[position] = value.toByte()
                position++
                index++
                if (position == length) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                // The index is advanced before this read, so the first delta comes from `indexKey
                // + 5`; each step subtracts the table byte and adds 2.
                value = value - table[index] + 2
            }
        }
    }

}

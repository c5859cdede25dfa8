/*
 * Shows an enum nav document in a scroll view, gathers the reload triggers of its headers and
 * elements, and reacts to app reload events by re-rendering or reloading. onCreateView builds the
 * EnumNavView, which the notification, document-change and load-task paths later re-render. The
 * app reload receiver sends notifications to onNotify and document changes to onDocumentChanged.
 * When the current document's id matches the string built by decodeChars, a document change starts
 * NavDocLoadTask instead of a plain re-render. The companion holds the tables and routines that
 * build that string and the names of the methods it calls through reflection.
 */
package com.prirero.android.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.prirero.android.R
import com.prirero.android.appreload.BaseAppReloadReceiver
import com.prirero.android.models.navdoc.EnumNavDoc
import com.prirero.android.utils.ReloadTriggers
import o.DelayedUpdateHandler as AppReloadReceiver
import o.BackgroundTask
import o.CipherState
import o.ClassResolver
import o.EnumNavDocView as EnumNavView

class EnumNavFragment : NavFragment<EnumNavDoc, EnumNavView>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        hasToolbar = !isSpotmanFragment
        val view = inflateFragmentView(inflater, container, R.layout.reload_triggers_scrollview) as ViewGroup
        // The view is kept in navView so that onNotify, onDocumentChanged and NavDocLoadTask can
        // re-render it later; it is rendered once here, before its content view is returned.
        navView = EnumNavView(this, navDoc, view).apply { render() }
        return navView?.getContentView()
    }

    override fun getReloadTriggers(): ReloadTriggers {
        // Starts from the parent's triggers and appends the header data sources' triggers and then
        // the element data sources' triggers; with no nav doc, the parent's triggers are returned
        // unchanged.
        val reloadTriggers = super.getReloadTriggers()
        val navDoc = this.navDoc ?: return reloadTriggers

        for (enumHeader in navDoc.headers) {
            val dataSource = enumHeader.dataSource
            if (dataSource != null) {
                reloadTriggers.addAll(dataSource.reloadTriggers)
            }
        }

        for (doc in navDoc.elements) {
            val dataSource = doc.dataSource
            if (dataSource != null) {
                reloadTriggers.addAll(dataSource.reloadTriggers)
            }
        }

        return reloadTriggers
    }

    /**
     * @return True if the current nav doc's id matches the decoded identifier
     */
    protected val isEnumHomeFragment: Boolean
        get() {
            // Without a nav doc, the fragment never counts as the enum home.
            val doc = this.navDoc ?: return false
            val result = arrayOfNulls<Any>(1)
            // decodeChars writes its string into result[0]; the comparison below ignores case, so
            // an id that differs only in letter case still matches.
            decodeChars(72, charArrayOf(), 9, result)
            return (result[0] as String).intern().equals(doc.id, ignoreCase = true)
        }

    override fun getAppReloadReceiver(): BaseAppReloadReceiver {
        // Both notification callbacks ignore their payload and only re-render through onNotify,
        // while document changes go through onDocumentChanged.
        return object : AppReloadReceiver() {
            override fun onNotify() {
                this@EnumNavFragment.onNotify()
            }

            override fun onNotificationData(notificationsData: Map<String, ArrayList<HashMap<String, Any>>>?) {
                this@EnumNavFragment.onNotify()
            }

            override fun onDocumentChanged(changedDocs: List<HashMap<String, Any>>) {
                this@EnumNavFragment.onDocumentChanged(changedDocs)
            }
        }
    }

    // Intentionally does nothing.
    override fun onReloadTriggered() {}

    /**
     * The changed documents are not inspected; only isEnumHomeFragment decides between starting a
     * load task and re-rendering the current view.
     */
    protected fun onDocumentChanged(changedDoc: List<HashMap<String, Any>>?) {
        if (isEnumHomeFragment) {
            NavDocLoadTask().execute()
        } else {
            navView?.render()
        }
    }

    protected fun onNotify() {
        navView?.render()
    }

    inner class NavDocLoadTask : BackgroundTask() {

        private var loadedDoc: EnumNavDoc? = null

        @Throws(Exception::class)
        override fun doInBackground() {
            navDoc!!.id
        }

        override fun onSuccess() {
            // The fragment's document is replaced even when no view exists yet; navView is null
            // until onCreateView has run, and then only the fragment is updated.
            this@EnumNavFragment.setNavDoc(loadedDoc)

            val navView = this@EnumNavFragment.navView
            if (navView != null) {
                navView.doc = loadedDoc!!
                navView.render()
            }
        }
    }

    companion object {
        private val TAG = "EnumNavFragment"
        /**
         * seedChar is sent through the same reflective char conversion as seedChars, and the
         * result's code becomes the grid width key in decodeChars.
         */
        private var seedChar = '\u1ada'
        private var seedChars = CharArray(0)
        @JvmField
        val keyBytes = byteArrayOf()
        @JvmField
        val keyMask = 92

        // Builds the name of a reflectively invoked method from keyBytes.
        private fun decodeName(
                length: Short,
                offset: Short,
                seed: Byte
        ): String {
            val table = keyBytes
            // Reading starts one four-entry block past offset*4, and the result has length*4+1
            // bytes; with length 0, size is 1, so the loop stores only 121 - seed and returns
            // without reading the table.
            var position = offset * 4 + 4
            val size = length * 4 + 1
            var value = 121 - seed
            val array = ByteArray(size)
            val last = size - 1
            var count = 0
            while (true) {
                array[count] = value.toByte()
                if (count == last) {
                    // The String(bytes, hibyte) constructor with hibyte 0 gives each char a zero
                    // high byte.
                    return java.lang.String(array, 0).toString()
                }
                val next = table[position]
                count++
                position++
                value = -next + value
            }
        }

        // Decodes an encoded string constant and stores it in result[0].
        private fun decodeChars(
                offset: Byte,
                input: CharArray,
                length: Int,
                result: Array<Any?>
        ) {
            // The reflective helpers below receive cipherState itself; remainderB is compared
            // after the first helper call without being assigned in this method, so its value
            // comes from the state those calls see.
            val cipherState = CipherState()
            var table = seedChars
            val converted = CharArray(table.size)
            // Each seed char is converted by a static method found through reflection that takes
            // an int and returns a char; the converted chars form the lookup grid, key columns
            // wide.
            for (i in table.indices) {
                converted[i] = try {
                    val resolved = ClassResolver.resolve(591, 3, '\u0000') as Class<*>
                    resolved.getMethod(decodeName(0, 0, 0), Int::class.javaPrimitiveType)
                            .invoke(null, table[i].code) as Char
                } catch (th: Throwable) {
                    // Rethrowing the cause surfaces the invoked method's own exception instead of
                    // the reflection wrapper.
                    throw th.cause ?: th
                }
            }
            table = converted

            val key = try {
                val resolved = ClassResolver.resolve(591, 3, '\u0000') as Class<*>
                (resolved.getMethod(decodeName(0, 0, 0), Int::class.javaPrimitiveType)
                        .invoke(null, seedChar.code) as Char).code
            } catch (th: Throwable) {
                throw th.cause ?: th
            }

            val decoded = CharArray(length)
            val end: Int
            // An odd length leaves the last char unpaired; it is decoded alone by subtracting
            // offset, and the pairs cover only the indices below end.
            if (length % 2 != 0) {
                end = length - 1
                decoded[end] = input[end] - offset.toInt()
            } else {
                end = length
            }
            if (end > 1) {
                cipherState.index = 0
                while (cipherState.index < end) {
                    cipherState.first = input[cipherState.index]
                    cipherState.second = input[cipherState.index + 1]
                    // A pair of equal chars is not looked up in the grid; both are just shifted
                    // down by offset.
                    if (cipherState.first == cipherState.second) {
                        decoded[cipherState.index] = cipherState.first - offset.toInt()
                        decoded[cipherState.index + 1] = cipherState.second - offset.toInt()
                    } else {
                        // Each char is treated as a grid cell with row code / key and column code
                        // % key.
                        cipherState.quotientA = cipherState.first.code / key
                        cipherState.remainderA = cipherState.first.code % key
                        cipherState.quotientB = cipherState.second.code / key
                        val match = try {
                            val resolved = ClassResolver.resolve(475, 3, 52713.toChar()) as Class<*>
                            resolved.getMethod(
                                    decodeName(0, 0, 0x37),
                                    Any::class.java,
                                    Any::class.java,
                                    Int::class.javaPrimitiveType,
                                    Any::class.java
                            ).invoke(null, cipherState, cipherState, key, cipherState) as Int
                        } catch (th: Throwable) {
                            throw th.cause ?: th
                        }
                        if (match == cipherState.remainderB) {
                            try {
                                val resolved = ClassResolver.resolve(94, 17, '\u0000') as Class<*>
                                resolved.getMethod(
                                        decodeName(0, 0, 0x38),
                                        Any::class.java,
                                        Any::class.java,
                                        Int::class.javaPrimitiveType,
                                        Int::class.javaPrimitiveType
                                ).invoke(null, cipherState, cipherState, key, key)
                            } catch (th: Throwable) {
                                throw th.cause ?: th
                            }
                            // The second row moves back by one and wraps, so with key 5, row 0
                            // becomes row 4.
                            cipherState.quotientB = (cipherState.quotientB + key - 1) % key
                            val firstIndex = cipherState.quotientA * key + cipherState.remainderA
                            val secondIndex = cipherState.quotientB * key + cipherState.remainderB
                            decoded[cipherState.index] = table[firstIndex]
                            decoded[cipherState.index + 1] = table[secondIndex]
                        } else if (cipherState.quotientA != cipherState.quotientB) {
                            // Different rows: the two columns are swapped, and each char keeps its
                            // row.
                            val firstIndex = cipherState.quotientA * key + cipherState.remainderB
                            val secondIndex = cipherState.quotientB * key + cipherState.remainderA
                            decoded[cipherState.index] = table[firstIndex]
                            decoded[cipherState.index + 1] = table[secondIndex]
                        } else {
                            // Same row: both columns move back by one and wrap; with key 5, codes
                            // 7 and 8 give row 1, columns 2 and 3, which become 1 and 2, so the
                            // output is table[6] and table[7].
                            cipherState.remainderA = (cipherState.remainderA + key - 1) % key
                            cipherState.remainderB = (cipherState.remainderB + key - 1) % key
                            val firstIndex = cipherState.quotientA * key + cipherState.remainderA
                            val secondIndex = cipherState.quotientB * key + cipherState.remainderB
                            decoded[cipherState.index] = table[firstIndex]
                            decoded[cipherState.index + 1] = table[secondIndex]
                        }
                    }
                    cipherState.index += 2
                }
            }
            for (i in 0 until length) {
                // Every char, the unpaired one included, is XORed with 0x359a as the last step.
                decoded[i] = (decoded[i].code xor 0x359a).toChar()
            }
            result[0] = String(decoded)
        }
    }
}

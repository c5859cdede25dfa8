/*
 * Turns a navigation request held in the function's parameters into a NavDoc and shows it. execute
 * finds the nav id and lays the parameters over any NavDoc stored for the current session. It then
 * hands the merged map to loadNavDocument, which converts it to a NavDoc. Depending on the type,
 * the result opens the PDF loader, a virtual session activity, a paginated list or the generic
 * directions from getNavDirections. If the id equals either of two names produced by decodeName,
 * the back stack is first cleared down through the home fragment. Most methods step the
 * companion's shared flowState and counter values modulo 128.
 */
package com.prirero.android.functions

import android.content.Context
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.ExpandableListView

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

import com.prirero.android.fragments.paginatedlist.PaginatedListNavFrg
import com.prirero.android.models.navdoc.DocumentNavDoc
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.pdf.loading.LoadPdfFragment
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.givdemo15.R

import o.CipherState
import o.ErrorReporter as ErrorLogger
import androidx.navigation.NavDirections
import core.NavDirectionsTools
import o.ClassResolver as RuntimeClassResolver
import o.AppServices as ServiceLocator
import o.MainApplication
import o.PrireRoUri
import core.VirtualSessionIntents

import kotlin.math.sign

public open class OpenNavFunction : UIPrireRoFunction() {

    override fun execute(fragment: Fragment) {

        // The application instance provides the NavDocs for the current session, keyed by nav id.
        val sessionRepository = MainApplication.getInstance()
        val parameters = parameters
        // If "nav_id" is null or empty, the id is read from a second parameter key instead.
        var navId = parameters["nav_id"] as String?
        if (TextUtils.isEmpty(navId)) {
            navId = parameters[""] as String?
        }
        val navDocsForCurrentSession = sessionRepository.getNavDocs()
        if (navId != null) {
            // This runs before the emptiness check, so an empty id is still reported.
            ErrorLogger.report("NavDoc", navId)
        }
        if (!TextUtils.isEmpty(navId)) {
            // decodeName returns its string through a one-element array, which is then cast and
            // compared with the id by value.
            val firstName = arrayOfNulls<Any>(1)
            decodeName(intArrayOf(), ExpandableListView.getPackedPositionForGroup(0).sign + 9, firstName)
            var matchesDecodedId = (firstName[0] as String).intern() == navId
            if (!matchesDecodedId) {
                val secondName = arrayOfNulls<Any>(1)
                decodeName(intArrayOf(), KeyEvent.normalizeMetaState(0) + 8, secondName)
                matchesDecodedId = (secondName[0] as String).intern() == navId
            }

            if (matchesDecodedId) {
                // popBackStack(home, inclusive = false, saveState = false) removes everything
                // above the home entry and returns true only if something was removed; only then
                // is home itself popped.
                val navController = NavHostFragment.findNavController(fragment)
                if (navController.popBackStack(
                        R.id.fragment_home,
                        false,
                        false
                    )
                ) {
                    val step = flowState + 87
                    counter = step % 128
                    if (navController.popBackStack()) {
                        val nextStep = flowState + 55
                        counter = nextStep % 128
                    }
                }
            }

            // Stored properties go in first, and the incoming parameters overwrite any key they
            // share. For example, stored {title=A, x=1} plus incoming {title=B} gives {title=B,
            // x=1}.
            val navDoc = navDocsForCurrentSession[navId]
            val params: MutableMap<String, Any?> = HashMap()
            navDoc?.let {
                params.putAll(it) // Load props for current nav
            }
            params.putAll(parameters) // Get new props
            loadNavDocument(fragment, params)
        } else { // use current parameters
            // Without an id, no stored NavDoc is merged and the parameters are used as they are.
            loadNavDocument(fragment, parameters)
        }
    }

    open fun loadNavDocument(fragment: Fragment, parameters: Map<String, Any?>) {
        val step = flowState + 19
        counter = step % 128
        val mapper = ObjectMapperFactory.getObjectMapper()
        // The map is converted in one step with the shared ObjectMapper. Whatever it produces must
        // be the subclass that the branches below cast to, or the cast throws ClassCastException.
        val navDoc = mapper.convertValue<NavDoc>(parameters, NavDoc::class.java)

        // Dispatch on the ordinal of the navigation directions type
        when (navDoc.navDirectionsType.ordinal) {
            15 -> {
                showPdfFragment(fragment, navDoc as DocumentNavDoc)
                val nextStep = flowState + 77
                counter = nextStep % 128
            }
            14 -> {
                val webViewNavDoc = navDoc as WebViewNavDoc
                // A live stream id takes precedence over a remote data source; either one returns
                // before the generic directions are added.
                if (webViewNavDoc.liveStreamId != null) {
                    openVirtualSession(fragment, webViewNavDoc)
                    return
                }
                if (navDoc.remoteDs != null) {

                    // open fragment based on new nav-doc
                    openPaginatedListFragment(fragment, navDoc)

                    return
                }
                addTopFragment(fragment, getNavDirections(navDoc, mUri.hasOldUri))
            }
            // Same as the case above, but without the live stream check.
            6 -> {
                if (navDoc.remoteDs != null) {
                    openPaginatedListFragment(fragment, navDoc)
                    return
                }
                addTopFragment(fragment, getNavDirections(navDoc, mUri.hasOldUri))
            }
            else -> addTopFragment(fragment, getNavDirections(navDoc, mUri.hasOldUri))
        }
    }

    open fun getNavDirections(navDoc: NavDoc, isOldUri: Boolean): NavDirections {
        // The flag is read from the current URI
        val directions: NavDirections = NavDirectionsTools.NavDocDirections(navDoc, mUri.hasOldUri, true)
        val step = flowState + 93
        counter = step % 128
        return directions
    }

    open fun showPdfFragment(fragment: Fragment, navDoc: DocumentNavDoc) {
        // The NavDoc is packed into a bundle and paired with the PDF loading destination in an
        // anonymous NavDirections, which addTopFragment then navigates to.
        val bundle = LoadPdfFragment.newBundleWithNavDoc(navDoc)
        val navDirections: NavDirections = object : NavDirections {
            override val arguments: Bundle = bundle

            override val actionId: Int = R.id.fragment_pdf_loading
        }
        addTopFragment(fragment, navDirections)
        val step = counter + 41
        flowState = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
    }

    open fun logError(description: String, exception: Throwable) {
        val step = flowState + 85
        counter = step % 128
        // The parity of the step selects between two ErrorLogger.log overloads. For example,
        // flowState 0 gives step 85, which is odd, so the two-argument form runs and counter
        // becomes 85.
        if (step % 2 != 0) {
            ErrorLogger.log(exception, description)
        } else {
            ErrorLogger.log(exception, description, *arrayOfNulls<Any>(1))
        }
        val endStep = flowState + 15
        counter = endStep % 128
    }

    open fun setPrireRoUri(decodedUri: PrireRoUri) {
        val step = counter + 1
        flowState = step % 128
        if (step % 2 == 0) {
            super.setUri(decodedUri)
        } else {
            super.setUri(decodedUri)
            throw ArithmeticException("/ by zero")
        }
    }

    open fun openVirtualSession(fragment: Fragment, navDoc: WebViewNavDoc) {
        val step = counter + 17
        flowState = step % 128
        if (step % 2 != 0) {
            // requireActivity throws IllegalStateException when the fragment has no activity. That
            // happens before the try block, so such an exception is not caught here.
            val context: Context = fragment.requireActivity()
            try {
                // A failure to build or start the intent is reported and not rethrown.
                context.startActivity(VirtualSessionIntents.forNavDoc(context, navDoc))
            } catch (ex: Exception) {
                ErrorLogger.report(ex)
                return
            }
            ErrorLogger.report(NullPointerException())
            return
        }
        val context: Context = fragment.requireActivity()
        try {
            context.startActivity(VirtualSessionIntents.forNavDoc(context, navDoc))
        } catch (ex: Exception) {
            ErrorLogger.report(ex)
        }
    }

    open fun openPaginatedListFragment(fragment: Fragment, navDoc: NavDoc) {
        // Built the same way as the PDF case, but aimed at the paginated list destination.
        val bundle = PaginatedListNavFrg.bundleFromNavDoc(navDoc)
        val navDirections: NavDirections = object : NavDirections {
            override val arguments: Bundle = bundle

            override val actionId: Int = R.id.to_fragment_paginated_list
        }
        addTopFragment(fragment, navDirections)
        val step = flowState + 85
        counter = step % 128
        if (step % 2 != 0) {
            return
        }
        throw ArithmeticException("/ by zero")
    }

    public companion object {

        @JvmField
        val ENCODED_BYTES: ByteArray = byteArrayOf()
        const val KEY_SEED = 153

        // Control-flow counters; their parity keeps the alternate branches from running
        private var stateIndex = 0
        /**
         * stateIndex and stateStep are stepped only by decodeName; flowState and counter are
         * stepped by the instance methods.
         */
        private var stateStep = 1
        private var flowState = 0
        private var counter = 1
        /**
         * decodeName maps each entry through a method resolved at runtime before using the entries
         * as round keys. If this is null, the !! in decodeName throws.
         */
        private var keys: IntArray? = intArrayOf()

        /**
         * The output size is 1 - length * 3, so length must be zero or negative; a positive length
         * gives a negative array size and throws. The first byte comes from start, and each later
         * byte subtracts the next source byte, read from offset * 4 + 4 onward. With length 0 the
         * size is 1, so the seed byte is returned without reading the source.
         */
        private fun decodeString(offset: Byte, length: Byte, start: Int): String {
            var index = offset * 4 + 4
            val size = 1 - length * 3
            val source = ENCODED_BYTES
            var value = start * 2 + 116
            val out = ByteArray(size)
            val last = size - 1
            var position = 0
            if (source == null) {
                value = index++ - value
            }
            while (true) {
                out[position] = value.toByte()
                if (position == last) {
                    // Each byte becomes one char with a zero high byte
                    return String(CharArray(out.size) { (out[it].toInt() and 0xff).toChar() })
                }
                position++
                val next = source[index]
                index++
                value += -next
            }
        }

        /**
         * Decodes encoded two ints at a time, each pair being one block of two 32-bit halves. Each
         * block runs through 16 keyed rounds and yields four chars. The key array must have at
         * least 18 entries: rounds use 0 to 15, and the final step uses 16 and 17. encoded must
         * have an even size. length must not exceed twice encoded.size, or the final String
         * constructor throws.
         */
        private fun decodeName(encoded: IntArray, length: Int, outName: Array<Any?>) {
            val coroutineStates = CipherState()
            val decBl = CharArray(4)
            val transposedSer = CharArray(encoded.size shl 1)
            var loadedCode = keys

            if (loadedCode != null) {
                val step = stateStep + 31
                stateIndex = step % 128
                val count = loadedCode.size
                val seeds = IntArray(count)
                var position = 0
                // Each key is replaced by the result of a method resolved at runtime and called
                // with that key. Exceptions from the reflective call are unwrapped to their cause.
                while (position < count) {
                    val branchStep = stateStep + 101
                    stateIndex = branchStep % 128
                    if (branchStep % 2 != 0) {
                        seeds[position] = try {
                            val keyClass = RuntimeClassResolver.resolve(
                                ExpandableListView.getPackedPositionChild(0L) + 914,
                                ((Process.getThreadPriority(0) + 20) shr 6) + 3,
                                (5576 - View.resolveSize(0, 0)).toChar()
                            ) as Class<*>
                            keyClass.getMethod(decodeString(0, 0, 0), Int::class.javaPrimitiveType)
                                .invoke(null, loadedCode[position]) as Int
                        } catch (ex: Throwable) {
                            throw ex.cause ?: ex
                        }
                        // the position is left unchanged on this path
                        continue
                    }
                    seeds[position] = try {
                        val resolverId = 912 - MotionEvent.axisFromString("")
                        val maxVolume = AudioTrack.getMaxVolume()
                        val keyClass = RuntimeClassResolver.resolve(
                            resolverId,
                            4 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1),
                            (5576 - TextUtils.getOffsetAfter("", 0)).toChar()
                        ) as Class<*>
                        keyClass.getMethod(decodeString(0, 0, 0), Int::class.javaPrimitiveType)
                            .invoke(null, loadedCode[position]) as Int
                    } catch (ex: Throwable) {
                        throw ex.cause ?: ex
                    }
                    position++
                }
                val endStep = stateIndex + 29
                stateStep = endStep % 128
                loadedCode = seeds
            }

            // shuffleKeys is given this copy, so whatever it does to the array stays off
            // loadedCode.
            val decodedKeys = loadedCode!!.clone()
            coroutineStates.index = 0
            val startStep = stateStep + 23
            stateIndex = startStep % 128

            // Nothing in this loop body changes coroutineStates.index except the reflective call
            // at the end of each block, which receives the state object.
            while (coroutineStates.index < encoded.size) {
                // Each int is split into high and low 16-bit chars and then rejoined. For example,
                // 0x12345678 becomes 0x1234 and 0x5678, which rebuild 0x12345678 as left.
                decBl[0] = (encoded[coroutineStates.index] shr 16).toChar()
                decBl[1] = encoded[coroutineStates.index].toChar()
                decBl[2] = (encoded[coroutineStates.index + 1] shr 16).toChar()
                decBl[3] = encoded[coroutineStates.index + 1].toChar()
                coroutineStates.left = ((decBl[0].code shl 16) + decBl[1].code)
                coroutineStates.right = ((decBl[2].code shl 16) + decBl[3].code)
                CipherState.shuffleKeys(decodedKeys)
                var round = 0
                // Each round XORs left with that round's key and passes the result through
                // roundFunction and the resolved mixing method. The old right then becomes left
                // and the mixed value becomes right.
                while (round < 16) {
                    coroutineStates.left = coroutineStates.left.xor(decodedKeys[round])
                    val MD5 = CipherState.roundFunction(coroutineStates.left)
                    val mixed = try {
                        (RuntimeClassResolver.resolve(
                            Drawable.resolveOpacity(0, 0) + 1004,
                            23 - Gravity.getAbsoluteGravity(0, 0),
                            (Process.myPid() shr 22).toChar()
                        ) as Class<*>)
                            .getMethod("", Any::class.java, Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                            .invoke(null, coroutineStates, MD5, coroutineStates, coroutineStates) as Int
                    } catch (ex: Throwable) {
                        throw ex.cause ?: ex
                    }
                    coroutineStates.left = coroutineStates.right
                    coroutineStates.right = mixed
                    round++
                }
                // The swap cancels the exchange done by the last round before keys 16 and 17 are
                // XORed in.
                val swap = coroutineStates.left
                coroutineStates.left = coroutineStates.right
                coroutineStates.right = swap
                coroutineStates.right = coroutineStates.right.xor(decodedKeys[16])
                coroutineStates.left = coroutineStates.left.xor(decodedKeys[17])
                decBl[0] = (coroutineStates.left ushr 16).toChar()
                decBl[1] = coroutineStates.left.toChar()
                decBl[2] = (coroutineStates.right ushr 16).toChar()
                decBl[3] = coroutineStates.right.toChar()
                CipherState.shuffleKeys(decodedKeys)
                // Block index i writes chars at 2i to 2i+3, so each pair of ints fills four chars
                // of the output.
                transposedSer[coroutineStates.index shl 1] = decBl[0]
                transposedSer[(coroutineStates.index shl 1) + 1] = decBl[1]
                transposedSer[(coroutineStates.index shl 1) + 2] = decBl[2]
                transposedSer[(coroutineStates.index shl 1) + 3] = decBl[3]
                try {
                    val uptimeMillis = SystemClock.uptimeMillis()
                    (RuntimeClassResolver.resolve(
                        496 - uptimeMillis.sign,
                        3 - ExpandableListView.getPackedPositionType(0L),
                        (-1 - Process.getGidForName("")).toChar()
                    ) as Class<*>)
                        .getMethod(decodeString(0, 0, 1), Any::class.java, Any::class.java)
                        .invoke(null, coroutineStates, coroutineStates)
                } catch (ex: Throwable) {
                    throw ex.cause ?: ex
                }
                val loopStep = stateStep + 5
                stateIndex = loopStep % 128
            }
            // Only the first length chars are kept.
            outName[0] = String(transposedSer, 0, length)
        }
    }
}

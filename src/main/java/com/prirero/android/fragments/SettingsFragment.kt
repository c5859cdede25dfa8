/*
 * Shows the app's settings screen from R.xml.preferences and titles the action bar with a
 * translated string. When the active event's manifest has an "event-lock" entry, a preference key
 * is rebuilt at runtime by decodeChars and used to find the EditLockCodePreference, which then
 * gets a translated title and summary and has its dialog shown by this fragment. decodeChars
 * passes each char through a static method found by reflection, named via decodeString and keyed
 * by keyValue, then optionally rotates and reverses the array. Both decoders read companion state
 * that exists once the class is loaded.
 */
package com.prirero.android.fragments

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Process
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.prirero.android.R
import com.prirero.android.PrireRoActivity
import com.prirero.android.lock.event.edit.EditLockCodePreference
import o.ClassResolver
import o.DecodeState
import o.AppServices as ServiceLocator
import o.Translations as TranslationHelper
class SettingsFragment : PreferenceFragmentCompat() {

    /**
     * Read once when the fragment is constructed; eventManifest below comes from this same object,
     * so both reflect the session's active event at that moment.
     */
    private val activeEvent = ServiceLocator.eventSession().activeEvent

    /**
     * Stays null unless the manifest has an event-lock entry; only
     * loadEditLockCodePreferenceIfNecessary sets it.
     */
    private var editLockCodePreference: EditLockCodePreference? = null

    private val eventManifest = activeEvent.manifest

    internal val trHelper = ServiceLocator.translationHelper()
    companion object {
        const val TAG = "SettingsFragment"
        @JvmField
        val encodedBytes = byteArrayOf()

        // Key passed with each char to the reflected transform in decodeChars; the companion init
        // block sets it when the class is first loaded, before any decode can run.
        private var keyValue: Int = 0

        const val seedValue = 221
        init {
            initKey()
        }

        private fun initKey() {
            keyValue = 170743710
        }
    }
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.preferences)
        // Runs after the XML is inflated, since findPreference only locates preferences already
        // added.
        this.loadEditLockCodePreferenceIfNecessary()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this the fragment's onCreateOptionsMenu is not called, so the title set there
        // would not be reapplied.
        setHasOptionsMenu(true)
        setActionBarTitle(trHelper)
    }


    /**
     * Handles the lock-code dialog here instead of the default handler; the isAdded check keeps a
     * repeated tap from adding the same dialog fragment twice, which FragmentManager rejects with
     * an exception.
     */
    override fun onDisplayPreferenceDialog(preference: Preference) {
        when(preference) {
            is EditLockCodePreference -> {
                preference.dialog.apply {
                    if (!isAdded) {
                        setTargetFragment(this@SettingsFragment, 0)
                        show(this@SettingsFragment.parentFragmentManager, "event_lock_settings")
                    }
                }
            }
            else -> {
                super.onDisplayPreferenceDialog(preference)
            }
        }
    }
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        setActionBarTitle(trHelper)
    }

    /**
     * Precondition: the host must be a PrireRoActivity or the cast throws; a missing action bar
     * just skips the title through the safe call.
     */
    private fun setActionBarTitle(trHelper: TranslationHelper) {
        (activity as PrireRoActivity).supportActionBar?.title = trHelper["section_title.app_settings"]
    }


    private fun loadEditLockCodePreferenceIfNecessary() {
        // A null manifest and a manifest without the key both skip the whole setup, leaving
        // editLockCodePreference null.
        if (eventManifest?.get("event-lock") != null) {
            val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
            val result = arrayOfNulls<Any>(1)
            decodeChars(
                14 - packedPosition.compareTo(0L),
                charArrayOf(),
                4 - ImageFormat.getBitsPerPixel(0),
                145 - (Process.myPid() shr 22),
                true,
                result
            )
            // The decoded string is the preference key; it must name a preference in
            // R.xml.preferences, otherwise findPreference returns null and the !! below throws.
            editLockCodePreference = findPreference((result[0] as String).intern())
            editLockCodePreference!!.title = trHelper["event_lock.settings.title"]
            editLockCodePreference!!.summary = trHelper["event_lock.settings.subtitle"]
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // view is non-null here because this callback runs after the view is created.
        view!!.setBackgroundColor(Color.WHITE)
    }

    /**
     * Decodes an obfuscated string and writes it into result[0].
     *
     * @param length    the length of the decoded string
     * @param xorKey    the encoded chars
     * @param offset    how far the decoded chars are rotated to the left; ignored when not positive
     * @param loc       the value added to every encoded char before it is transformed with the key
     * @param loadClass whether the decoded chars are reversed
     * @param result    the decoded string will be written into result[0]
     */
    private fun decodeChars(length: Int, xorKey: CharArray, offset: Int, loc: Int, loadClass: Boolean, result: Array<Any?>): Unit = with(DecodeState()) {
        val returnChars = CharArray(length)

        // index and current are fields of the DecodeState receiver, which is the object handed to
        // the reflected calls below.
        index = 0
        while (index < length) {
            current = xorKey[index]
            // Each char code is first shifted by loc; for example loc 3 turns code 100 into 103
            // before the transform.
            returnChars[index] = (loc + current.code).toChar()
            val position = index
            val encoded = returnChars[position]
            val key = keyValue

            val decoded = try {
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val transform = ClassResolver.resolve(
                    376 - (ViewConfiguration.getScrollBarSize() shr 8),
                    (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 59,
                    (ViewConfiguration.getLongPressTimeout() shr 16).toChar()
                ) as Class<*>
                // Calls a static (Int, Int) method on the resolved class with the shifted code and
                // keyValue; its Char result overwrites the shifted char.
                transform.getMethod(decodeString(0, 0, 0), Int::class.java, Int::class.java)
                    .invoke(null, encoded.code, key) as Char
            } catch (e: Throwable) {
                // Reflection wraps a thrown exception in InvocationTargetException; rethrowing its
                // cause passes the original error to the caller.
                throw e.cause ?: e
            }
            returnChars[position] = decoded

            // The loop body never changes index itself, so the loop only ends if this reflected
            // call, given the DecodeState twice, advances it.
            try {
                (ClassResolver.resolve(
                    1127 - Color.alpha(0),
                    KeyEvent.normalizeMetaState(0) + 22,
                    (Drawable.resolveOpacity(0, 0) + 44584).toChar()
                ) as Class<*>)
                    .getMethod("", Any::class.java, Any::class.java)
                    .invoke(null, this@with, this@with)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        // Rotates left by offset: for "abcde" with offset 2, the first copy puts "ab" at positions
        // 3..4 and the second puts "cde" at 0..2, giving "cdeab"; copying from the prevChars
        // snapshot keeps each copy from overwriting its own source.
        if (offset > 0) {
            rotation = offset
            val prevChars = CharArray(length)
            System.arraycopy(returnChars, 0, prevChars, 0, length)
            System.arraycopy(prevChars, 0, returnChars, length - rotation, rotation)
            System.arraycopy(prevChars, rotation, returnChars, 0, length - rotation)
        }

        // Reverses into a new array, so "cdeab" becomes "baedc"; as in the first loop, index only
        // moves through the reflected call.
        if (loadClass) {
            val nextChars = CharArray(length)
            index = 0
            while (index < length) {
                nextChars[index] = returnChars[length - index - 1]
                try {
                    val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    (ClassResolver.resolve(
                        (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 1127,
                        TextUtils.lastIndexOf("", '0', 0) + 23,
                        (44584 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)).toChar()
                    ) as Class<*>)
                        .getMethod("", Any::class.java, Any::class.java)
                        .invoke(null, this@with, this@with)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The string leaves through result[0] because the function returns Unit.
            result[0] = String(nextChars)
        } else {
            result[0] = String(returnChars)
        }
    }

    /**
     * Builds the name of the char transform method from [encodedBytes]. The first char is
     * 98 - length * 3, each following char subtracts the next byte of [encodedBytes]; every byte
     * becomes one char.
     *
     * @param length        selects the value of the first char
     * @param xorKey        selects the first byte read from encodedBytes, 3 - xorKey * 3
     * @param offset        selects the size of the string, 1 - offset * 3
     * @return              the decoded string
     */
    private fun decodeString(length: Int, xorKey: Byte, offset: Int): String {
        // With all arguments zero, size is 1, the read index starts at 3 and value at 98, so the
        // loop stores that single value and returns before reading any byte.
        val size = 1 - offset * 3
        val bytes = encodedBytes
        var index = 3 - xorKey * 3
        var value = 98 - length * 3
        val decoded = ByteArray(size)
        var position = -1
        val last = size - 1

        // Each pass stores value, then subtracts the byte at the already advanced index, so the
        // first byte read is at 3 - xorKey * 3 + 1.
        while (true) {
            position++
            index++
            decoded[position] = value.toByte()
            if (position == last) {
                // Masking with 0xff maps bytes above 127 to chars 128..255 instead of negative
                // codes.
                return String(CharArray(size) { (decoded[it].toInt() and 0xff).toChar() })
            }
            value = -bytes[index] + value
        }
    }
}

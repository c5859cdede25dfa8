/*
 * Shows a single full-size video-call tile: a small top view for the local speaker and a main view
 * that picks who to show from the speaker list. `setSpeakers` replaces the list and asks for the
 * only item to be rebound. `bind` then chooses the layout from `atTop`, `animator.canShowTop` and
 * the list size. With three or more speakers, a coroutine job rebinds the main view every three
 * seconds. The scroll listener, the detach callbacks and `setSpeakers` all write the shared
 * `atTop` flag or cancel `job`. Before any bind, `onBindViewHolder` runs a reflective counter
 * check, and the check must pass for the holder to be bound.
 */
package o

import o.Logger as DebugLog
import o.AppServices as AppResources
import o.DatadogGlideModule as CounterMismatch
import o.DecodeState as LoopCounter
import o.Translations as StringProvider
import o.setDisplayed
import o.setDisplayed as setVisibleView
import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.databinding.RowVideoCallActiveSpeakerBinding
import com.prirero.givdemo15.R
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.sign
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The private constructor takes every collaborator, so the animator, strings, scope and dispatcher
 * can be supplied directly. The public constructor below fills them from `AppResources` and
 * `Dispatchers.IO`.
 */
class ActiveSpeakerAdapter private constructor(
    private val delegate: CallPresenter,
    internal val animator: TileAnimator,
    internal val str: StringProvider,
    internal val scope: CoroutineScope,
    val dispatcher: CoroutineDispatcher
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    constructor(delegate: CallPresenter) : this(
        delegate,
        AppResources.tileAnimator(),
        AppResources.strings(),
        AppResources.scope,
        Dispatchers.IO
    )

    /**
     * This label replaces the name of any non-remote speaker in both the top and the main views.
     */
    private val youLabel = AppResources.strings()["conversation_nav.details.you"]
    private val data: MutableList<SpeakerItem> = mutableListOf()

    /**
     * Stable ids pair with the constant `getItemId`, so RecyclerView treats the single row as the
     * same item across rebinds.
     */
    init {
        setHasStableIds(true)
    }

    /**
     * Holds the rotation coroutine started by `launchSelection`. Each launch overwrites it, and it
     * is cancelled on view or adapter detach and whenever `bind` runs while at top.
     */
    private var job: Job? = null
    /**
     * Gates all layout work in `bind`. It starts true, is set true when the list has two or fewer
     * speakers, is set false on adapter detach, and otherwise follows the scroll position.
     */
    val atTop = AtomicBoolean(true)
    /**
     * Set by `setSpeakers` to the first non-remote speaker, or null when every speaker is remote.
     * In that null case the top view is simply not bound.
     */
    private var activeSpeaker: SpeakerItem? = null

    /**
     * Registered in `onAttachedToRecyclerView` and removed in `onDetachedFromRecyclerView`, so it
     * only updates `atTop` while attached.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            DebugLog.log("state: $newState")

            // Work happens only once scrolling settles, so `atTop` is not flipped mid-fling. The
            // flag is true only when position 0 is fully visible. A result of `NO_POSITION` (-1)
            // sets it false.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                (recyclerView.layoutManager as? GridLayoutManager)?.let { lm ->
                    val firstItem = lm.findFirstCompletelyVisibleItemPosition()
                    atTop.set((firstItem == 0))
                    DebugLog.log("first: $firstItem")

                    // Rebinds the visible holder so its layout follows the new `atTop` value. Any
                    // exception from the lookup or from `bind` is swallowed here.
                    try {
                        (recyclerView.findViewHolderForLayoutPosition(firstItem)
                                as? ActiveSpeakerViewHolder)?.bind()
                    } catch (e: Exception) {
                        // ignore
                    }
                }
            }
        }
    }

    /**
     * The adapter exposes exactly one item with a fixed id. All speakers are drawn inside that one
     * row.
     */
    override fun getItemId(position: Int): Long = -758367951L

    override fun getItemCount(): Int = 1

    /**
     * On the first pass the stored long field reads -1, so the else branch computes the counters,
     * stores them in a static field and records a long for later calls. Later binds reuse the
     * stored counters while the stored long plus 1981 is at least the reflected method's current
     * long.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Reflective consistency check; a mismatch between the two stored counters makes the bind fail.
        val counts: Array<Any?>
        // Any exception while reading or comparing the stored value becomes a plain
        // `RuntimeException`, so the original cause is not passed on.
        val cacheValid = try {
            val holderClass = ClassResolver.resolve(
                66 - TextUtils.lastIndexOf("", '0', 0, 0),
                3 - ExpandableListView.getPackedPositionType(0L),
                (49983 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)).toChar()
            ) as Class<*>
            val seed = (NAME_BYTES[9] - 1).toByte()
            val storedValue = holderClass.getField(decodeString(seed.toInt(), seed, seed.toInt())).getLong(null)
            if (storedValue == -1L) {
                false
            } else {
                val classNameLength = ExpandableListView.getPackedPositionForChild(0, 0).sign + 23
                val classNameOffset = 1 - SystemClock.elapsedRealtime().sign
                val classNameKey = (Color.alpha(0) + 55437).toChar()
                val className = arrayOfNulls<Any>(1)
                decodeChars(classNameLength, classNameOffset, classNameKey, className)
                val decodedClass = Class.forName(className[0] as String)
                val methodNameLength = SystemClock.uptimeMillis().sign + 14
                val methodNameOffset = View.combineMeasuredStates(0, 0) + 22
                val methodNameKey = (ViewConfiguration.getGlobalActionKeyTimeout().sign - 1).toChar()
                val methodName = arrayOfNulls<Any>(1)
                decodeChars(methodNameLength, methodNameOffset, methodNameKey, methodName)
                storedValue + 1981L >= decodedClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long
            }
        } catch (e: Exception) {
            throw RuntimeException()
        }

        // The cached path reads the counters array from the static field written in the else
        // branch. It is cast without checking, so a field of another type fails at the cast or at
        // the later `IntArray` casts.
        if (cacheValid) {
            val holderClass = ClassResolver.resolve(
                67 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                (ViewConfiguration.getPressedStateDuration() shr 16) + 3,
                ((KeyEvent.getMaxKeyCode() shr 16) + 49983).toChar()
            ) as Class<*>
            val seed = NAME_BYTES[9]
            counts = holderClass.getField(decodeString(seed.toInt(), seed, seed.toInt())).get(null) as Array<Any?>
        } else {
            // The reflective call wraps constructor errors, so the cause is rethrown when present
            // to surface the real failure.
            val instance = try {
                val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
                (ClassResolver.resolve(
                    128 - timeout.sign,
                    TextUtils.lastIndexOf("", '0', 0, 0) + 58,
                    (22829 - (android.os.Process.myPid() shr 22)).toChar()
                ) as Class<*>).getDeclaredConstructor().newInstance()
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            // The counter class is invoked statically with the new instance as its only argument.
            // Its `Int` result becomes the expected count.
            val result = try {
                val args = arrayOf<Any?>(instance)
                val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
                val holderClass = ClassResolver.resolve(
                    zoomTimeout.sign + 66,
                    (ViewConfiguration.getScrollBarSize() shr 8) + 3,
                    ((ViewConfiguration.getScrollBarFadeDuration() shr 16) + 49983).toChar()
                ) as Class<*>
                val seed = (NAME_BYTES[9] - 1).toByte()
                holderClass.getMethod(
                    decodeString(seed.toInt(), seed, seed.toInt()),
                    ClassResolver.resolve(
                        (ViewConfiguration.getScrollDefaultDelay() shr 16) + 70,
                        24 - (ViewConfiguration.getTapTimeout() shr 16),
                        (23015 - KeyEvent.normalizeMetaState(0)).toChar()
                    ) as Class<*>
                ).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            // The actual count is fixed at 0 and the expected count is the reflected result, so a
            // fresh check passes only when that result is 0. For example, a result of 0 gives 0 ==
            // 0 and the holder binds, while a result of 3 gives 0 != 3.
            counts = arrayOf<Any?>(IntArray(1), IntArray(1))
            (counts[0] as IntArray)[0] = 0
            (counts[1] as IntArray)[0] = result
            val countsHolder = ClassResolver.resolve(
                (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 67,
                KeyEvent.keyCodeFromString("") + 3,
                (49983 - (ViewConfiguration.getEdgeSlop() shr 16)).toChar()
            ) as Class<*>
            val countsSeed = NAME_BYTES[9]
            // Storing the counters makes later binds take the cached branch instead of creating a
            // new instance.
            countsHolder.getField(decodeString(countsSeed.toInt(), countsSeed, countsSeed.toInt())).set(null, counts)

            // This long is saved below into the field checked at the top of the method. That saved
            // value controls when the cached counters expire.
            val storedValue = try {
                val classNameLength = 22 - ExpandableListView.getPackedPositionGroup(0L)
                val classNameOffset = View.combineMeasuredStates(0, 0)
                val classNameKey = (55437 - Color.red(0)).toChar()
                val className = arrayOfNulls<Any>(1)
                decodeChars(classNameLength, classNameOffset, classNameKey, className)
                val decodedClass = Class.forName(className[0] as String)
                val methodNameLength = 15 - (ViewConfiguration.getFadingEdgeLength() shr 16)
                val scale = TypedValue.complexToFloat(0)
                val methodNameOffset = (if (scale > 0f) 1 else if (scale == 0f) 0 else -1) + 22
                val methodNameKey = Color.argb(0, 0, 0, 0).toChar()
                val methodName = arrayOfNulls<Any>(1)
                decodeChars(methodNameLength, methodNameOffset, methodNameKey, methodName)
                decodedClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val valueHolder = ClassResolver.resolve(
                67 - TextUtils.getOffsetAfter("", 0),
                (ViewConfiguration.getDoubleTapTimeout() shr 16) + 3,
                (Color.rgb(0, 0, 0) + 16827199).toChar()
            ) as Class<*>
            val valueSeed = (NAME_BYTES[9] - 1).toByte()
            valueHolder.getField(decodeString(valueSeed.toInt(), valueSeed, valueSeed.toInt())).set(null, storedValue)
        }

        val expected = (counts[1] as IntArray)[0]
        val actual = (counts[0] as IntArray)[0]
        // On a mismatch `CounterMismatch` is built from both counts and 4096. The `!!` on the null
        // value then throws a `NullPointerException` before the toast is created, so the holder is
        // never bound.
        if (actual != expected) {
            CounterMismatch(actual, expected, 4096)
            val missing: Int? = null
            Toast.makeText(null, actual + missing!!, 1).show()
        }

        (holder as ActiveSpeakerViewHolder).bind()
    }

    /**
     * The row is sized to the parent so the single tile fills the list. For example, a parent 1000
     * px high with 20 px top and 30 px bottom padding gives a 950 px tile.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater
            .from(parent.context).inflate(R.layout.row_video_call_active_speaker, parent, false)
        view.layoutParams.width = parent.width
        view.layoutParams.height = parent.height - parent.paddingTop - parent.paddingBottom
        return ActiveSpeakerViewHolder(view)
    }

    /**
     * Cancels the rotation and removes the click and animator listeners, so nothing updates the
     * views after they leave the window.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        (holder as ActiveSpeakerViewHolder).let {
            super.onViewDetachedFromWindow(it)
            job?.cancel()
            it.clearListeners()
        }
    }

    /**
     * The list is copied rather than kept, so later changes to the caller's list do not reach the
     * adapter until the next call.
     */
    fun setSpeakers(speakers: List<SpeakerItem>) {
        data.clear()
        data.addAll(speakers)
        activeSpeaker = data.firstOrNull { !it.isRemote }

        // With two or fewer speakers the layout is treated as at top, so the next bind always lays
        // out the tile.
        if (speakers.size <= 2) {
            atTop.set(true)
        }

        // Only position 0 exists, so this one notification rebinds everything.
        notifyItemChanged(0)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(scrollListener)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recyclerView.removeOnScrollListener(scrollListener)
        // Clearing `atTop` makes any later `bind` on a stale holder skip layout, and cancelling
        // `job` stops further rotation.
        atTop.set(false)
        job?.cancel()
    }

    inner class ActiveSpeakerViewHolder(
        view: View
    ) : RecyclerView.ViewHolder(view) {

        val binding: RowVideoCallActiveSpeakerBinding = RowVideoCallActiveSpeakerBinding.bind(view)

        /**
         * Speaker selection runs only while `atTop` is set, and the branch order sets priority.
         * The embedded mode shows only the top view. Next comes anyone who is speaking, then the
         * single-speaker case, then the two-speaker case, and the rotation handles three or more.
         */
        fun bind() {
            clearListeners()

            itemView.setOnClickListener { delegate.callbacks.onActiveSpeakerClicked() }

            if (atTop.get()) {
                job?.cancel()
                clearListeners()

                // The top wrapper stays visible in embedded mode or when there is more than one
                // speaker. The main views are shown only outside embedded mode.
                binding.wrapTopContainer.setVisibleView(animator.canShowTop || data.size > 1)
                binding.embeddedLabel.setVisibleView(animator.canShowTop)
                binding.mainContainer.setVisibleView(!animator.canShowTop)
                binding.mainShortName.setVisibleView(!animator.canShowTop)
                binding.mainName.setVisibleView(!animator.canShowTop)

                // Uses the first speaker who is currently speaking, in list order. This may be the
                // local speaker, in which case the same speaker fills both views.
                val currentSpeaker = data.firstOrNull { it.isSpeaking() }

                var mainSpeaker: SpeakerItem? = null

                if (animator.canShowTop) {
                    activeSpeaker?.let { bindTop(it) }
                    binding.embeddedLabel.text = str["video_calls.embedded.label"]
                    return
                }

                if (currentSpeaker != null) {

                    activeSpeaker?.let { bindTop(it) }

                    mainSpeaker = currentSpeaker


                } else if (data.size <= 1) {

                    // With zero or one speaker only the main view is bound. It stays empty when
                    // that speaker is remote or the list is empty.
                    mainSpeaker = activeSpeaker

                } else if (data.size == 2) {

                    activeSpeaker?.let { bindTop(it) }

                    // `first` requires a remote speaker in a two-item list and throws
                    // `NoSuchElementException` otherwise.
                    mainSpeaker = data.first { it.isRemote }

                } else {

                    // Three or more speakers hand over to the timed rotation. Returning skips the
                    // `bindMain` below, because the coroutine binds the main view itself.
                    launchSelection()
                    return

                }

                mainSpeaker?.let { bindMain(it) }
            }
        }

        /**
         * Attaches the speaker's video to the top container and subscribes `topListener` under the
         * speaker's id. The name shows the mic-off icon only when the mic is off.
         */
        private fun bindTop(speaker: SpeakerItem) {
            speaker.attachTo(binding.topContainer, true)
            binding.topName.text = if (speaker.isRemote) speaker.name else youLabel;
            binding.topShortName.text = speaker.shortName
            speaker.animator.attach(topListener, speaker.id)
            binding.topShortName.setDisplayed(!speaker.isMuted())
            binding.topName.setCompoundDrawablesRelativeWithIntrinsicBounds(
                if (speaker.isMicOn()) 0 else R.drawable.ic_mic_off_mini, 0, 0, 0
            )
        }

        /**
         * Mirrors `bindTop` for the main container, using `SpeakerItem.attachToMain` and
         * `mainListener`.
         */
        private fun bindMain(speaker: SpeakerItem) {
            SpeakerItem.attachToMain(speaker, binding.mainContainer)
            binding.mainName.text = if (speaker.isRemote) speaker.name else youLabel
            binding.mainShortName.text = speaker.shortName
            speaker.animator.attach(mainListener, speaker.id)
            binding.mainShortName.setDisplayed(!speaker.isMuted())
            binding.mainName.setCompoundDrawablesRelativeWithIntrinsicBounds(
                if (speaker.isMicOn()) 0 else R.drawable.ic_mic_off_mini, 0, 0, 0
            )
        }

        /**
         * Stops immediately once the list is no longer at top, which ends the rotation loop.
         */
        private fun launchSelection() {
            clearListeners()
            if (!atTop.get()) return
            activeSpeaker?.let { bindTop(it) }

            job = scope.launch {
                // Picks the current speaker first. Otherwise it takes the first non-local speaker
                // whose id is in its animator's ids, and otherwise the first remote speaker. The
                // last fallback throws if no speaker is remote.
                var randomSpeaker = data.firstOrNull { it.isSpeaking() }

                if (randomSpeaker == null) {
                    randomSpeaker = data.firstOrNull {
                        it != activeSpeaker && it.animator.ids.contains(it.id)
                    }

                    if (randomSpeaker == null) {
                        randomSpeaker = data.first { it.isRemote }
                    }
                }

                bindMain(randomSpeaker)

                // Only the wait runs on the injected dispatcher. The coroutine then continues in
                // the scope's context for the next round.
                withContext(dispatcher) {
                    delay(3000)
                }

                // The recursive call clears listeners, starts a fresh job and replaces `job`, so
                // only the newest coroutine is tracked for cancellation.
                launchSelection()
            }
        }

        private val topListener = object : TileAnimator.Listener {
            // When speaking stops the activity indicator is hidden at once. The mic icon follows
            // the speaking flag either way.
            override fun onSpeaking(speaking: Boolean) {
                if (!speaking) {
                    binding.topActive.setVisibleFloat(0f)
                }

                binding.topName.setMicIcon(speaking)
            }

            override fun onBoolean(enabled: Boolean) {
                // `setVisible` passes the negated flag, so the short name is displayed when
                // `enabled` is false.
                binding.topShortName.setVisible(enabled)
            }

            override fun onFloat(value: Float) {
                binding.topActive.setVisibleFloat(value)
            }
        }

        /**
         * The main view has no activity indicator, so float updates are ignored.
         */
        private val mainListener = object : TileAnimator.Listener {
            override fun onSpeaking(speaking: Boolean) {
                binding.mainName.setMicIcon(speaking)
            }

            override fun onBoolean(enabled: Boolean) {
                binding.mainShortName.setVisible(enabled)
            }

            override fun onFloat(value: Float) {
            }
        }

        /**
         * Removes the click handler and detaches both listeners from the adapter's `animator`. It
         * runs before rebinding and on detach, so stale callbacks cannot touch a reused holder.
         */
        fun clearListeners() {
            itemView.setOnClickListener(null)
            animator.detach(topListener)
            animator.detach(mainListener)
        }
    }
    /**
     * Any non-zero value displays the view, and exactly 0f hides it.
     */
    private fun View.setVisibleFloat(value: Float) = setDisplayed(value != 0f)

    private fun TextView.setMicIcon(enable: Boolean) {
        setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (enable) 0 else R.drawable.ic_mic_off_mini, 0, 0, 0
        )
    }

    /**
     * Inverts the flag before calling `setDisplayed`.
     */
    private fun View.setVisible(enable: Boolean) = setDisplayed(!enable)

    companion object {
        @JvmField
        val NAME_BYTES: ByteArray = byteArrayOf()

        @JvmField
        val NAME_SEED = 38

        private const val TABLE_KEY = -0x7B4FC73785F63CD0L

        private var charKey = -8522696553190186443L
        private var encodedChars = charArrayOf()

        // Builds a string from the encoded char table and stores it in out[0].
        private fun decodeChars(length: Int, offset: Int, key: Char, out: Array<Any?>) {
            // The counter object serves only as the loop index for both passes.
            val counter = LoopCounter()
            val values = LongArray(length)
            counter.index = 0
            // Each output char is the table char at `index + offset`, XORed with `TABLE_KEY` and
            // cut to 16 bits. It is then XORed with `index * (TABLE_KEY xor charKey)` and with
            // `key`, and only the low 16 bits are kept. The table must hold at least `offset +
            // length` chars.
            while (counter.index < length) {
                values[counter.index] =
                    (encodedChars[counter.index + offset].code.toLong() xor TABLE_KEY).toInt().toChar().code.toLong() xor
                        (counter.index * (TABLE_KEY xor charKey)) xor key.code.toLong()
                counter.index++
            }
            val chars = CharArray(length)
            counter.index = 0
            while (counter.index < length) {
                chars[counter.index] = values[counter.index].toInt().toChar()
                counter.index++
            }
            out[0] = String(chars)
        }

        // Builds a string from the encoded byte table.
        private fun decodeString(length: Int, start: Byte, seed: Int): String {
            // The output length is 20 minus 16 per unit of `length`, so `length` 1 yields 4 bytes.
            // The first byte is `seed * 41 + 73` truncated to a byte.
            var index = 7 - start * 3
            var value = seed * 41 + 73
            val bytes: ByteArray? = NAME_BYTES
            val size = 20 - length * 16
            val result = ByteArray(size)
            val last = size - 1
            var position: Int
            if (bytes == null) {
                position = 0
                value = index++ + -value
            } else {
                position = 0
            }
            // Each later byte subtracts the next table entry from the running value, starting at
            // index `7 - start * 3`. The bytes are read as ISO-8859-1, so each byte maps to one
            // char.
            while (true) {
                result[position] = value.toByte()
                if (position == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                position++
                val next = bytes!![index]
                index++
                value += -next
            }
        }
    }

}

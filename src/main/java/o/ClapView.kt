/*
 * Shows a clap button in the bottom-end corner of this frame, counts the user's taps, sends them
 * in batches, and animates clap icons rising from the button whenever the displayed total goes up.
 * startListening seeds the total for a non-local stream and then feeds totals into
 * updateClapCount, from signal messages when isLocal is false or from player metadata when it is
 * true. Taps add to pendingClaps, which a repeating 10-second coroutine and stopListening send
 * through ReactionLogCall. A 60-second window on the tapping thread's looper allows 20 taps before
 * the button is disabled. liveStreamId and isLocal must be set before startListening runs.
 */
package o


import o.AppServices as AppContainer
import androidx.core.content.ContextCompat
import app.EventRepository
import core.SignalClient
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import com.fasterxml.jackson.core.type.TypeReference
import com.google.android.material.button.MaterialButton
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.virtualsessions.model.Interaction
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.givdemo15.R
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Handles displaying and interaction with the claps.
 */
class ClapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Inflated in init and pinned to the bottom-end corner; animation icons are placed relative to
     * its position and margins.
     */
    private val clapButton: MaterialButton

    /**
     * The running flush loop; startListening and stopListening cancel it so that at most one loop
     * is tracked.
     */
    private var interactionsJob: Job? = null
    
    var liveStreamId: String? = null
    var isLocal: Boolean = false

    /**
     * 30dp in pixels from the system density, for example 60px at density 2.0.
     */
    private val iconSizePx = (30 * Resources.getSystem().displayMetrics.density).toInt()

    private var channel: SignalClient.SignalListener? = null

    private var streamListener: PlayerEventListener? = null

    // thread safe counter
    private val clapCount = AtomicInteger(0)
    /**
     * Number of clap icons whose animation has started and not yet ended; new icons are skipped
     * while it is 18 or more.
     */
    private val viewCount = AtomicInteger(0)

    /**
     * Taps left in the current throttle window; reaching 0 disables the button until the window
     * resets.
     */
    private val throttleBudget = AtomicInteger(20)
    /**
     * Non-null while a throttle window is open; it holds the delayed reset callback.
     */
    private var throttleHandler: Handler? = null

    // thread safe counter
    private val pendingClaps = AtomicInteger(0)

    /**
     * Builds the button in code and sizes it to 48dp square.
     */
    init {
        val size = (48 * Resources.getSystem().displayMetrics.density).toInt()
        clapButton = LayoutInflater.from(context).inflate(R.layout.layout_clap, null, false) as MaterialButton
        clapButton.layoutParams = LayoutParams(size, size, Gravity.BOTTOM or Gravity.END)
        clapButton.id = View.generateViewId()

        // ColorStateList uses the first matching state, so an enabled button gets the primary
        // color and a disabled one falls through to the empty state and gets grey.
        val states = arrayOf(intArrayOf(android.R.attr.state_enabled), intArrayOf())
        val colors = intArrayOf(
            ContextCompat.getColor(context, R.color.color_primary),
            ContextCompat.getColor(context, R.color.color_grey)
        )
        clapButton.backgroundTintList = ColorStateList(states, colors)
        addView(clapButton)

        clapButton.setOnClickListener(ClapClickListener(this))
    }

    /**
     * Keeps the button in step with this view; spawnClapAnimations also reads this visibility and
     * skips animating when hidden.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        clapButton.visibility = visibility
    }

    /**
     * Removes any earlier registrations first, so calling it again for a new stream does not leave
     * duplicate listeners.
     */
    fun startListening() {
        channel?.let { SignalClientProvider.provide().removeListener(it) }
        streamListener?.let { LivePlayerRepository.instance?.eventDispatcher?.removeListener(it) }
        streamListener = null
        val liveStreamId = liveStreamId
        if (liveStreamId == null) {
            Logger.warn("No live stream id set")
            return
        }

        if (!isLocal) {
            AppContainer.scope.launch {
                // Reads the property again because the coroutine runs later; if the id was cleared
                // by then, the seeding is skipped.
                val streamId = this@ClapView.liveStreamId ?: return@launch
                val reactionsRepository = EventRepository.instance
                val response = withContext(reactionsRepository.dispatcher) {
                    LiveReactionsSend(reactionsRepository, streamId)()
                }
                when (response) {
                    is NetworkResult.Success -> {
                        val reactions = response.data
                        try {
                            // Set directly rather than through updateClapCount, so the starting
                            // total can be lower than the current one and spawns no animations.
                            clapCount.set(reactions.claps)
                        } catch (exc: Exception) {
                            Logger.error(exc)
                        }
                    }
                    else -> {}
                }
            }
        }

        // Cancels any previous loop before starting a new one.
        interactionsJob?.cancel()
        scheduleFlush()

        if (!isLocal) {
            // Key and path are both built from the stream id; for id "abc" they are
            // "cv_interactions_abc" and "liveStream/abc/interactions".
            channel = object : SignalClient.SignalListener(String.format("cv_interactions_%s", liveStreamId),
                String.format("liveStream/%s/interactions", liveStreamId)) {
                override fun onSignalReceived(signal: Map<String, Any>) {
                    super.onSignalReceived(signal)
                    handleSignal(signal)
                }
            }

            SignalClientProvider.provide().addListener(channel!!)
        }

        if (isLocal) {
            // Only metadata events matter here; the other callbacks are required by the interface
            // and do nothing.
            streamListener = object : PlayerEventListener {
                override fun onMetaData(metadata: Map<String, Any>?) {
                    handleClapCount(metadata)
                }

                override fun onRenderedFirstFrame() { }
                override fun onLoadingChanged(isLoading: Boolean) { }
                override fun onSubtitlesTracksInfoChanged(subtitlesLanguages: MutableList<TrackInfo>?) { }
                override fun onMutedStateChanged(isMuted: Boolean) { }
                override fun sendStatistics(category: String?, action: String?, label: String?, source: String?, medium: String?, campaign: String?, bandwidthEstimate: Int, networkType: Int, recordedBandwidth: Long, videoQuality: String?) { }
            }
            // Throws IllegalStateException if the player repository has not been set up.
            val signalHub = LivePlayerRepository.instance
                ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
            signalHub.eventDispatcher.addListener(streamListener!!)
        }
    }

    /**
     * Detaches both listeners, ends the flush loop and throttle window, then sends any remaining
     * taps once.
     */
    fun stopListening() {
        // Close live cache
        channel?.let { SignalClientProvider.provide().removeListener(it) }

        streamListener?.let {
            val signalHub = LivePlayerRepository.instance
                ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
            signalHub.eventDispatcher.removeListener(it)
        }

        interactionsJob?.cancel()
        interactionsJob = null

        // Drops the pending reset and restores the full budget and an enabled button, so the next
        // session starts unthrottled.
        throttleHandler?.removeCallbacksAndMessages(null)
        throttleHandler = null
        throttleBudget.set(20)
        clapButton.isEnabled = true

        AppContainer.scope.launch {
            flushPendingClaps()
        }
    }

    /**
     * Does nothing when there is no stream id or no pending taps.
     */
    private suspend fun flushPendingClaps() {
        val liveStreamId = liveStreamId
        if (liveStreamId != null && pendingClaps.get() != 0) {
            val reactionsRepository = EventRepository.instance
            // getAndSet takes the count and zeroes it in one step, so taps made during the send
            // are kept for the next batch.
            val claps = pendingClaps.getAndSet(0)
            withContext(reactionsRepository.dispatcher) {
                ReactionLogCall(claps, reactionsRepository, liveStreamId)()
            }
        }
    }

    /**
     * Flush, then reschedule, giving a 10 second loop that stopListening ends, and startListening
     * replaces, by cancelling interactionsJob.
     */
    private fun scheduleFlush() {
        interactionsJob = AppContainer.scope.launch {
            delay(10000)
            flushPendingClaps()
            scheduleFlushIfNeeded()
        }
    }

    /**
     * Handles a click on the clap button.
     */
    fun onClapClicked() {
        // The first tap opens a 60-second window on the current thread's looper; later taps in the
        // window reuse it.
        if (throttleHandler == null) {
            Looper.myLooper()?.let { looper ->
                throttleHandler = Handler(looper).apply { postDelayed({
                    // Runs once per window, clearing the handler so the next tap opens a new
                    // window.
                    throttleHandler = null
                    throttleBudget.set(20)
                    clapButton.isEnabled = true
                }, 60_000) }
            }
        }

        // Counted for the server batch separately from the displayed total.
        pendingClaps.incrementAndGet()

        // Raising the local total by one spawns one icon immediately, without waiting for the
        // server.
        updateClapCount(clapCount.get() + 1)

        // With a budget of 20, the 20th tap in a window brings it to exactly 0 and disables the
        // button; the toast shows once per window.
        if (throttleBudget.decrementAndGet() == 0) {
            clapButton.isEnabled = false

            Toast.makeText(context, Translations.translate("reactions.throttling.claps"), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Only increases take effect: with a total of 10, a new value of 13 spawns 3 icons and stores
     * 13, while 9 is ignored.
     */
    private fun updateClapCount(newClapCount: Int) {
        // to make sure we don't decrease stuff
        if (newClapCount > clapCount.get()) {
            // Animations are spawned before the store, so the slot index starts from the old
            // total.
            spawnClapAnimations(newClapCount - clapCount.get())
            clapCount.set(newClapCount)
        }
    }

    private fun scheduleFlushIfNeeded() {
        scheduleFlush()
    }

    /**
     * One icon for each new clap, each delayed 300ms more than the last; icons over the cap of 18
     * are dropped, not queued.
     */
    private fun spawnClapAnimations(newClapsCount: Int) {
        if (visibility != View.VISIBLE) {
            return
        }
        // Rotates through three horizontal slots, starting where the previous total left off.
        var index = clapCount.get() % 3
        var i = 0
        while (i < newClapsCount) {
            if (viewCount.get() < 18) {
                val parentWidth = measuredWidth

                val icon = ImageView(context)
                icon.id = View.generateViewId()

                addView(icon)

                icon.setImageResource(R.drawable.ic_clap)
                icon.layoutParams = LayoutParams(iconSizePx, iconSizePx)

                // Slot offset is one, two or three thirds of the width; for width 900, no margin
                // and 60px icons, slots 0, 1, 2 give x of 630, 330 and 30.
                icon.x = (parentWidth - ((clapButton.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0) - (parentWidth / 3 * (1 + index)) + iconSizePx / 2).toFloat()
                // Places the icon one icon-height above the button, less its bottom margin.
                icon.y = clapButton.y - iconSizePx.toFloat() - ((clapButton.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0)

                // Starts at zero scale so nothing shows during the start delay.
                icon.scaleX = 0f
                icon.scaleY = 0f

                val initScale = AnimatorSet().apply {
                    playTogether(
                        ClapAnimations.scaleX(icon, 0f, 1.25f),
                        ClapAnimations.scaleY(icon, 0f, 1.25f)
                    )
                    duration = 250
                }

                val bounceBack = AnimatorSet().apply {
                    playTogether(
                        ClapAnimations.scaleX(icon, 1.25f, 1f),
                        ClapAnimations.scaleY(icon, 1.25f, 1f)
                    )
                    duration = 50
                }

                val riseVanish = AnimatorSet().apply {
                    playTogether(
                        ClapAnimations.scaleX(icon, 1f, 0f),
                        ClapAnimations.scaleY(icon, 1f, 0f),
                        ClapAnimations.translationY(icon, icon.y, 0f),
                        ClapAnimations.alpha(icon, 1f, 0f)
                    )
                    duration = 1200
                }

                // Grow to 1.25x over 250ms, settle to 1x over 50ms, then shrink, fade and move up
                // over 1200ms, for 1.5s in all plus the stagger.
                AnimatorSet().apply {
                    playSequentially(initScale, bounceBack, riseVanish)
                    startDelay = (i * 300).toLong()
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator) {
                            super.onAnimationStart(animation)

                            // Counted only once the delay ends, so icons still waiting do not
                            // count toward the cap of 18.
                            viewCount.incrementAndGet()
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)

                            // Each icon removes itself when its sequence ends, so the children do
                            // not build up.
                            icon.visibility = View.GONE
                            removeView(icon)

                            viewCount.decrementAndGet()
                        }
                    })
                    start()
                }

                // Advances only when an icon was created, so skipped claps do not use up a slot.
                index = (index + 1) % 3
            }
            i++
        }
    }

    /**
     * Reads metadata["claps"]["totalCount"]; a missing map or a value that is not an Int is
     * ignored.
     */
    private fun handleClapCount(metadata: Map<String, Any>?) {
        try {
            val claps = ((metadata?.get("claps"))as? Map<*, *>)?.get("totalCount")
            if (claps is Int) {
                updateClapCount(claps)
            }
        } catch (exc: Exception) {
            Logger.error(exc)
        }
    }

    /**
     * Converts the raw signal map into an Interaction inside a coroutine; parse errors are logged
     * and dropped.
     */
    private fun handleSignal(signal: Map<String, Any>) {
        Logger.debug("handle signal: $signal")
        AppContainer.scope.launch {
            try {
                val om = ObjectMapperFactory.create()
                val sessionInteraction: Interaction? = om.convertValue(signal, object : TypeReference<Interaction?>() {})
                if (sessionInteraction != null) {
                    val reactions = sessionInteraction.reactions
                    // A missing reactions block yields 0, which updateClapCount ignores because it
                    // never lowers the total.
                    val claps = reactions?.claps ?: 0
                    updateClapCount(claps)
                }
            } catch (exc: Exception) {
                Logger.error(exc)
            }
        }
    }
}

/*
 * Runs a virtual-session screen with a shared video player at the top and, below it, paged tabs, a
 * question input with an anonymous option, clapping, a viewer count, a highlighted question and
 * poll dialogs. onCreate resolves the stream id from saved state, arguments or the nav doc and
 * gets an activity-scoped view model keyed by that id. onViewCreated binds the views, applies the
 * orientation layout and theme, and subscribes to the view model's LiveData. Each session emission
 * resets visibility, starts playback through the process-wide player repository or opens a custom
 * tab once, and rebuilds the tab adapter. Back and toolbar navigation enter picture-in-picture, or
 * finish the task for streamless and third-party sessions, and the picture-in-picture callback
 * hides or restores the interactive parts.
 */
package com.prirero.android.ui.virtualsessions

import android.app.PictureInPictureParams
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.util.Rational
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.transition.TransitionManager
import com.google.android.material.snackbar.Snackbar
import com.prirero.android.databinding.FragmentVirtualSessionBinding
import com.prirero.android.di.PictureInPictureActivities
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.ui.virtualsessions.model.VirtualSession
import com.prirero.givdemo15.R
import java.util.concurrent.atomic.AtomicBoolean
import common.CustomTabArgs
import o.AppServices as Injector
import o.KeyboardUtils as KeyboardHelper
import o.LivePlayerController
import o.LivePlayerListener
import o.LivePlayerRepository
import o.setController
import o.setListener
import o.setShowControls
import o.PictureInPictureController
import o.PictureInPictureTracker
import o.PollResultsDialog as PollDialog
import o.VirtualSessionViewModel
import o.InteractionViewModel
import common.hide
import common.show
import common.setVisibleOrGone as showIf
import common.setVisibleOrInvisible as visibleOrInvisible

/**
 * Implements PictureInPictureController so other code can ask this screen for its
 * picture-in-picture parameters and for the streamless/third-party check; the binding exists only
 * between onViewCreated and onDestroyView.
 */
class VirtualSessionFragment :
        CoreFragment(R.layout.fragment_virtual_session),
        PictureInPictureController {

    private var _binding: FragmentVirtualSessionBinding? = null
    /**
     * Throws if read before onViewCreated or after onDestroyView, which is why observers use
     * viewLifecycleOwner and listeners are cleared in onDestroyView.
     */
    private val binding get() = _binding!!
    /**
     * Holds only the poll-loading snackbar, so it can be dismissed when a poll dialog opens or the
     * view is destroyed; the message snackbar in subscribe is not kept here.
     */
    private var snackbar: Snackbar? = null
    /**
     * The open poll dialog, replaced when a poll with a different execution id arrives and cleared
     * when the poll closes or the view is destroyed.
     */
    private var pollDialog: PollDialog? = null
    /**
     * Resolved in onCreate and falls back to empty when no source supplies an id; also the key for
     * the view model.
     */
    private lateinit var liveStreamId: String
    private var navDoc: WebViewNavDoc? = null

    private val contrastModeHelper: ContrastModeHelper = Injector.contrastModeHelper()
    /**
     * Set the first time play sends an unplayable URL to a custom tab, so later session emissions
     * or onResume calls on this fragment instance do not open it again.
     */
    private val thirdPartyOpened = AtomicBoolean(false)

    /**
     * Built on first use with childFragmentManager, so the tab pages are child fragments of this
     * one; it is attached to the pager on the first session emission.
     */
    private val adapter: VirtualSessionFragmentAdapter by lazy {
        VirtualSessionFragmentAdapter(childFragmentManager)
    }

    /**
     * Scoped to the activity and keyed by the stream id, so each stream has its own instance that
     * outlives this fragment's view.
     */
    lateinit var viewModel: VirtualSessionViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Marks VideoCall as the current picture-in-picture screen in the shared tracker before
        // the view model is created.
        PictureInPictureTracker.instance
                .setCurrent(PictureInPictureActivities.VideoCall)
        hasToolbar = false

        // Saved state wins over arguments, so a recreated fragment keeps the doc it had; the safe
        // cast gives null for a missing or wrong-typed value.
        navDoc =
                savedInstanceState?.getSerializable("nav_doc") as? WebViewNavDoc
                        ?: arguments?.getSerializable("nav_doc") as? WebViewNavDoc
        // Lookup order is saved state, then arguments, then the id held by the nav doc, then
        // empty; for example, arguments with no id but with a nav doc use the doc's id.
        liveStreamId =
                savedInstanceState?.getString(LIVE_STREAM_ID_KEY) ?: arguments?.getString(LIVE_STREAM_ID_KEY)
                        ?: navDoc?.getLiveStreamId()
                                ?: ""

        // The factory receives the id for construction, and the same id is the lookup key, so a
        // second call with that id returns the existing view model.
        viewModel = ViewModelProvider(
                requireActivity(),
                VirtualSessionViewModel.Factory(liveStreamId)
        ).get(liveStreamId, VirtualSessionViewModel::class.java)
        // The viewer is counted while the screen is open (start-watching now, stop-watching when it closes).
        InteractionViewModel.of(requireActivity(), liveStreamId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentVirtualSessionBinding.bind(view)
        // Runs before setupViews so the constraint set for the current orientation, with its
        // full-screen and streamless adjustments, is in place first; it reads viewModel, which
        // onCreate has already set.
        applyOrientation(resources.configuration.orientation)
        setupViews()
        themeViewsForContrastMode()
        subscribe()
    }

    private fun setupViews() {
        // Tied to the view lifecycle and enabled, so while this view exists, back never pops the
        // fragment; it enters picture-in-picture or finishes the task instead.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, true) {
            enterPipMode()
        }

        binding.livePlayerView.setListener(
                object : LivePlayerListener {
                    override fun onReady(controller: LivePlayerController,
                                         startPositionMs: Long
                    ) {
                        // A start position of zero is taken as a fresh start, which play begins
                        // muted, so the unmute hint is shown.
                        if (startPositionMs == 0L) {
                            binding.tapToUnmute.showIf(true)
                        }
                    }

                    override fun onIsPlayingChanged(isPlaying: Boolean) {
                        // Can only hide the hint: it stays visible only if it was already visible
                        // and playback continues, and it is never turned on here.
                        binding.tapToUnmute.showIf(isPlaying && binding.tapToUnmute.isVisible)
                    }

                    override fun onVolumeChanged(volume: Float) {
                        // Hides the hint once the volume is above zero; like the playing callback,
                        // it can keep or remove the hint but never show it.
                        binding.tapToUnmute.showIf(volume == 0f && binding.tapToUnmute.isVisible)
                    }
                }
        )
        binding.livePlayerView.setShowControls(true)

        binding.tabLayout.setupWithViewPager(binding.viewPager)

        binding.textInput.run {
            // While typing, the send button replaces clapping and the anonymous box appears if the
            // session allows it; for example, with clapping on and focus lost, clapping shows and
            // send goes invisible but keeps its space. Nothing changes before the first session
            // arrives.
            setOnFocusChangeListener { _, hasFocus ->
                viewModel.session.value?.let { session ->
                    binding.clappingView.showIf(!isInPictureInPicture && !hasFocus && session.clapping)
                    binding.buttonSendQuestion.visibleOrInvisible(hasFocus || !session.clapping)
                    binding.checkBoxAnonymous.showIf(hasFocus && session.anonymousEnabled)
                }
            }
        }

        binding.buttonSendQuestion.setOnClickListener {
            val question = binding.textInput.text.toString()
            // Blank input is not sent, but the keyboard is still hidden and the field is cleared.
            if (question.isNotBlank()) {
                viewModel.sendQuestion(
                        question = question,
                        isAnonymous = binding.checkBoxAnonymous.isChecked
                )
            }
            KeyboardHelper.hideKeyboard(activity, true)
            binding.textInput.text.clear()
        }

        binding.checkBoxAnonymous.text = trHelper.translate("qna.input.anonymous")
        binding.textInput.hint = trHelper.translate("qna.input.hint")

        // In full screen the first tap only leaves full screen; otherwise it hides the keyboard
        // and enters picture-in-picture, like back.
        binding.toolbar.setNavigationOnClickListener { view ->
            if (viewModel.isFullScreen.value == true) {
                viewModel.exitFullScreen()
                return@setNavigationOnClickListener
            }
            KeyboardHelper.hideKeyboardFrom(activity, view)
            enterPipMode()
        }

        // 8 dp converted to pixels with the system density and truncated; for example, 8 × 2.625 =
        // 21 px.
        binding.viewPager.pageMargin = (8 * Resources.getSystem().displayMetrics.density).toInt()
        // The unmuted flag lives in the view model, so a user who already unmuted does not see the
        // hint again when the view is recreated.
        binding.tapToUnmute.showIf(!viewModel.isUnmuted)
        binding.tapToUnmute.text = trHelper.translate("player.controls.tap_to_unmute")
        binding.tapToUnmute.setOnClickListener { view ->
            viewModel.isUnmuted = true
            // The player controller comes from a process-wide repository; if the repository was
            // never set up, this throws. The same lookup recurs wherever the controller is needed.
            val repository = LivePlayerRepository.getInstance()
                    ?: throw IllegalStateException(
                            "You have to setup the repository before accessing it using setup(context) method.")
            repository.controller.setMuted(false)
            view.hide()
        }
    }

    private fun themeViewsForContrastMode() {
        // The default appearance keeps the layout's own colours; every other appearance overrides
        // them with the helper's palette.
        if (contrastModeHelper.appearance == ContrastModeHelper.Appearance.Default) {
            return
        }

        binding.tabLayout.setSelectedTabIndicatorColor(
            contrastModeHelper.getColor(ContrastModeColor.Primary)
        )

        binding.tabLayout.setTabTextColors(
            contrastModeHelper.getColor(ContrastModeColor.Foreground2),
            contrastModeHelper.getColor(ContrastModeColor.Foreground1)
        )

        binding.tabLayout.setBackgroundColor(
            contrastModeHelper.getColor(ContrastModeColor.Background2)
        )

        binding.tapToUnmute.setBackgroundColor(
            contrastModeHelper.getColor(ContrastModeColor.Background2)
        )

        binding.tapToUnmute.setTextColor(
            contrastModeHelper.getColor(ContrastModeColor.Foreground1)
        )

        binding.viewPager.setBackgroundColor(
            contrastModeHelper.getColor(ContrastModeColor.Background3)
        )

        binding.bottomBar.setBackgroundColor(
            contrastModeHelper.getColor(ContrastModeColor.Background3)
        )

        binding.highlightedQuestionCard.applyColors(
            backgroundColor = contrastModeHelper.getColor(ContrastModeColor.Background2),
            textColor = contrastModeHelper.getColor(ContrastModeColor.Foreground1)
        )

        binding.checkBoxAnonymous.setTextColor(
            contrastModeHelper.getColor(ContrastModeColor.Foreground2)
        )

        // Tints the input's existing background drawable instead of replacing it, so its shape
        // stays.
        binding.textInput.background.setTint(
            contrastModeHelper.getColor(ContrastModeColor.Background2)
        )
        binding.textInput.setTextColor(
            contrastModeHelper.getColor(ContrastModeColor.Foreground1)
        )
        binding.textInput.setHintTextColor(
            contrastModeHelper.getColor(ContrastModeColor.Foreground2)
        )
    }

    private fun subscribe() {
        // Main reaction to each session value: Q&A, clapping and viewer-count visibility,
        // playback, the countdown, the streamless layout and, last, the tab pages.
        // Picture-in-picture state is checked on every emission so interactive parts do not
        // reappear while in picture-in-picture.
        viewModel.session.observe(viewLifecycleOwner) { session ->
            binding.textInput.showIf(session.qna)
            binding.clappingView.showIf(!isInPictureInPicture && session.clapping)
            binding.whoIsWatchingTv.showIf(!isInPictureInPicture && session.whoIsWatching)
            // The built-in player cannot handle this URL, so there is no in-app audio to unmute.
            if (!LivePlayerController.canPlay(session.url)) {
                binding.tapToUnmute.hide()
            }
            // Clapping listens only outside picture-in-picture; in every other case listening
            // stops, so a session that turns clapping off also stops it.
            if (!isInPictureInPicture && session.clapping) {
                binding.clappingView.liveStreamId = session.id
                binding.clappingView.isLocal = session.isPublished
                binding.clappingView.startListening()
            } else {
                binding.clappingView.stopListening()
            }
            binding.buttonSendQuestion.visibleOrInvisible(!session.clapping)
            binding.bottomBar.showIf(session.qna)
            // The adapter is attached once, on the first session, and reused after that.
            if (binding.viewPager.adapter == null) {
                binding.viewPager.adapter = adapter
            }
            if (session.alreadyStarted || session.isPublished) {
                binding.countdownTimerView.hide()
            }
            play(session)

            val countdownTimerView = binding.countdownTimerView
            countdownTimerView.startTime = session.startTime?.toLong() ?: 0L
            countdownTimerView.isFinished = session.isFinished
            // Removes pending timer callbacks before starting again, so repeated session emissions
            // do not stack several countdowns.
            countdownTimerView.timerHandler?.removeCallbacksAndMessages(null)
            countdownTimerView.startCountdown()

            // For third-party sessions the countdown shows while not live; a finished third-party
            // session also shows it and releases the shared player.
            if (session.is3rdParty()) {
                binding.countdownTimerView.showIf(!session.isLive)
            }
            if (session.is3rdParty() && session.isFinished) {
                binding.countdownTimerView.show()
                val repository = LivePlayerRepository.getInstance()
                        ?: throw IllegalStateException(
                                "You have to setup the repository before accessing it using setup(context) method.")
                val controller = repository.controller
                controller.source = null
                controller.release()
            }
            setupStreamLessQna()

            // Without a nav doc, a non-blank URL the player cannot handle stops here and the tabs
            // are not refreshed; in that case play sends live or published sessions to a custom
            // tab instead.
            if (navDoc == null
                    && !session.url.isNullOrBlank()
                    && !LivePlayerController.canPlay(session.url)
            ) {
                return@observe
            }

            val sessionAdapter = binding.viewPager.adapter as VirtualSessionFragmentAdapter
            sessionAdapter.setContent(navDoc, session)
            sessionAdapter.notifyDataSetChanged()
            // The tab strip shows only with two or more pages, for example nav doc plus Q&A; a
            // single page shows without it.
            binding.tabLayout.showIf(sessionAdapter.count > 1)
        }

        viewModel.hideCountdown.observe(viewLifecycleOwner) {
            binding.countdownTimerView.showIf(!it)
        }

        // When the stream ends, the player source is cleared and the player is released; in
        // picture-in-picture the whole task is finished, otherwise the countdown view shows in the
        // player's place.
        viewModel.streamEnded.observe(viewLifecycleOwner) {
            val repository = LivePlayerRepository.getInstance()
                    ?: throw IllegalStateException(
                            "You have to setup the repository before accessing it using setup(context) method.")
            val controller = repository.controller
            controller.source = null
            controller.release()

            val repository1 = LivePlayerRepository.getInstance()
                    ?: throw IllegalStateException(
                            "You have to setup the repository before accessing it using setup(context) method.")
            if (repository1.controller.isInPictureInPicture) {
                activity?.finishAndRemoveTask()
            } else {
                val repository2 = LivePlayerRepository.getInstance()
                        ?: throw IllegalStateException(
                                "You have to setup the repository before accessing it using setup(context) method.")
                val controller2 = repository2.controller
                controller2.source = null
                controller2.release()
                binding.countdownTimerView.show()
            }
        }

        // The card needs all three: not in picture-in-picture, a question present and a live
        // session. A null question hides the card and leaves its last text unchanged.
        viewModel.highlightedQuestion.observe(viewLifecycleOwner) { highlightedQuestion ->
            binding.highlightedQuestionCard.showIf(
                !isInPictureInPicture
                    && highlightedQuestion != null
                    && viewModel.session.value?.isLive == true
            )
            if (highlightedQuestion != null) {
                binding.highlightedQuestionCard.setQuestion(highlightedQuestion)
            }
        }

        viewModel.snackbarMessage.observe(viewLifecycleOwner) { message ->
            Snackbar.make(binding.textInput, message, Snackbar.LENGTH_SHORT).show()
        }

        viewModel.interaction.observe(viewLifecycleOwner) { interaction ->
            binding.whoIsWatchingTv.text = interaction.viewers?.length?.toString()
                ?: interaction.viewers?.count.toString()
        }

        // Any emission, whatever its value, enters picture-in-picture.
        viewModel.enterPip.observe(viewLifecycleOwner, object : Observer<Any?> {
            override fun onChanged(value: Any?) {
                enterPipMode()
            }
        })

        viewModel.isFullScreen.observe(viewLifecycleOwner) { isInFullscreen ->
            applyFullScreenMode(isInFullscreen)
        }

        // subscribe to poll updates
        subscribeToPolling()
    }

    private fun subscribeToPolling() {
        // A null poll is ignored. A new dialog is made when none exists or the execution id
        // differs: with execution A shown, B's arrival closes A's dialog and creates a new one.
        // Every non-null poll updates the dialog, but it is shown only outside picture-in-picture
        // and only if unanswered or its results are released.
        viewModel.poll.observe(viewLifecycleOwner) { poll ->
            if (poll == null) {
                return@observe
            }
            if (pollDialog == null
                    || poll.pollExecution?.id != pollDialog?.poll?.pollExecution?.id
            ) {
                pollDialog?.close()
                pollDialog = PollDialog(requireContext())
            }
            pollDialog?.update(viewModel, poll)

            if (isInPictureInPicture) {
                return@observe
            }
            pollDialog?.takeIf {
                !it.isAnswered || poll.pollExecution?.resultsReleased == true
            }?.let {
                // The loading snackbar is dismissed so it does not sit over the dialog.
                snackbar?.dismiss()
                snackbar = null
                it.show()
            }
        }

        viewModel.pollLoading.observe(viewLifecycleOwner) {
            val message = trHelper.translate("live-stream.polling.loading")
            // The 10000 duration is in milliseconds, so the loading message lasts ten seconds
            // unless a shown dialog dismisses it first.
            snackbar = Snackbar.make(binding.root, message, 10000).apply {
                show()
            }
        }

        viewModel.pollClosed.observe(viewLifecycleOwner) {
            pollDialog?.close()
            pollDialog = null
        }
    }

    private fun play(session: VirtualSession) {
        val url = session.url
        // Only live or published sessions with a URL play; any other session leaves the player as
        // it is.
        if (url != null && (session.isLive || session.isPublished)) {
            if (LivePlayerController.canPlay(url)) {
                val repository = LivePlayerRepository.getInstance()
                        ?: throw IllegalStateException(
                                "You have to setup the repository before accessing it using setup(context) method.")
                val controller = repository.controller

                val headers = buildHeaders(session)
                val playerUri = Uri.parse(url)
                // Skips preparing when the controller already has this URI, so a resume or a
                // repeated emission of the same session neither restarts nor re-mutes playback.
                if (!controller.isPreparedFor(playerUri)) {
                    // First time for this stream: prepare it and start muted
                    controller.prepare(url, null, headers)
                    controller.setMuted(true)
                }
                // Attaches the shared controller on every call, because onStop detaches it.
                binding.livePlayerView.setController(controller)
                return
            }
            // getAndSet lets the custom-tab navigation happen at most once per fragment instance.
            if (!thirdPartyOpened.getAndSet(true)) {
                findNavController().navigate(
                    R.id.to_custom_tab,
                    CustomTabArgs.create(url),
                    null,
                    null
                )
            }
        }
    }

    /**
     * Streamless sessions have no video: the player, hint and countdown are hidden and the
     * interactive area stretches from the toolbar down, where a height of 0 means
     * match-constraint. Called after each session emission and each orientation change, because
     * the constraint set applied there would otherwise overwrite these params.
     */
    private fun setupStreamLessQna() {
        val session = viewModel.session.value ?: return
        val isStreamLess = VirtualSession.Provider.STREAMLESS == session.provider
        binding.takeIf { isStreamLess }?.let {
            it.tapToUnmute.hide()
            it.countdownTimerView.hide()
            it.livePlayerView.hide()

            val layoutParams = (it.interactiveContainer.layoutParams as? ConstraintLayout.LayoutParams)
            layoutParams?.let { lp ->
                lp.height = 0
                lp.width = MATCH_PARENT
                lp.topToBottom = it.toolbar.id
            }
            it.toolbar.title = trHelper.translate("qna.title")
            setupToolbarColor(it.toolbar)
        }
    }

    /**
     * Joins the session cookies into one header value; for example, {a=1, b=2} gives "a=1; b=2; "
     * with a trailing separator. Null or empty cookies give null instead of an empty header.
     */
    fun buildHeaders(
        session: VirtualSession
    ): Map<String, String>? = with(StringBuilder()) {
        session.cookies?.let { cookies ->
            cookies.entries.forEach { entry ->
                append(entry.key)
                append("=")
                append(entry.value)
                append("; ")
            }
        }
        toString().takeIf { it.isNotEmpty() }?.let { cookiesAsString ->
            mapOf("cookie" to cookiesAsString)
        }
    }

    override fun onStart() {
        super.onStart()
        // Refreshes on every start, so returning to the screen reloads the session, and the
        // resulting emission drives playback.
        viewModel.refresh()
    }

    override fun onResume() {
        super.onResume()
        // Re-attaches the player after onStop detached it, using the last known session; before
        // the first session nothing happens.
        viewModel.session.value?.let {
            play(it)
        }
    }

    override fun onStop() {
        super.onStop()
        binding.clappingView.stopListening()
        // Detaches this view from the shared controller and drops the player listener while
        // stopped; the controller is not released here.
        binding.livePlayerView.setController(null)
        binding.livePlayerView.setListener(null)
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        binding.run {
            TransitionManager.beginDelayedTransition(root)
            val repository = LivePlayerRepository.getInstance()
                    ?: throw IllegalStateException(
                            "You have to setup the repository before accessing it using setup(context) method.")
            // This controller flag is what streamEnded reads to decide between finishing the task
            // and showing the countdown.
            repository.controller.isInPictureInPicture = isInPictureInPictureMode
            val isNotRegularPlayer = isInPictureInPictureMode
            // The countdown title and text show only in picture-in-picture; a published session
            // hides the whole countdown regardless.
            countdownTimerView.countDownTitle.showIf(isNotRegularPlayer)
            countdownTimerView.countDownText.showIf(isNotRegularPlayer)
            viewModel.session.value?.let {
                if (it.isPublished) {
                    countdownTimerView.hide()
                }
            }

            livePlayerView.setShowControls(!isInPictureInPictureMode)
            toolbar.showIf(!isInPictureInPictureMode)
            tapToUnmute.showIf(!isInPictureInPictureMode && !viewModel.isUnmuted)
            interactiveContainer.showIf(!isInPictureInPictureMode)

            if (isInPictureInPictureMode) {
                clappingView.stopListening()
                clappingView.hide()

                highlightedQuestionCard.hide()
                whoIsWatchingTv.hide()
                pollDialog?.hide()
            } else {
                pollDialog?.show()
                highlightedQuestionCard.showIf(viewModel.highlightedQuestion.value != null)
                if (viewModel.session.value?.whoIsWatching == true) {
                    whoIsWatchingTv.show()
                }
                if (viewModel.session.value?.clapping == true) {
                    clappingView.startListening()
                    clappingView.show()
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved so onCreate can restore them ahead of the arguments.
        navDoc?.let { outState.putSerializable("nav_doc", it) }
        outState.putString(LIVE_STREAM_ID_KEY, liveStreamId)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applyOrientation(newConfig.orientation)
    }

    /**
     * Clones constraints from a layout inflated just for this and applies them to the root: the
     * small layout in picture-in-picture or portrait, the large one in landscape. Only the
     * non-picture-in-picture changes animate. Full-screen and streamless adjustments are then
     * re-applied, because the new constraint set replaces them.
     */
    private fun applyOrientation(orientation: Int) {
        val cs = ConstraintSet()
        if (isInPictureInPicture) {
            cs.clone(LayoutInflater.from(requireContext()).inflate(R.layout.activity_virtual_session_constraint_small, null) as ConstraintLayout)
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            TransitionManager.beginDelayedTransition(binding.root)
            cs.clone(LayoutInflater.from(requireContext()).inflate(R.layout.activity_virtual_session_constraint_small, null) as ConstraintLayout)
        } else {
            TransitionManager.beginDelayedTransition(binding.root)
            cs.clone(LayoutInflater.from(requireContext()).inflate(R.layout.activity_virtual_session_constraint, null) as ConstraintLayout)
        }
        cs.applyTo(binding.root)

        val fullScreen = viewModel.isFullScreen.value ?: false
        applyFullScreenMode(fullScreen)

        setupStreamLessQna()
    }

    private fun applyFullScreenMode(fullScreen: Boolean) {
        // Full screen makes the player fill its parent; otherwise a size of 0 lets its constraints
        // decide. The clapping bottom margin is 64 dp in landscape full screen and 8 dp in every
        // other case, for example 192 or 24 px at density 3.
        val lp = binding.livePlayerView.layoutParams as ConstraintLayout.LayoutParams
        val clappingLp = binding.clappingView.layoutParams as ConstraintLayout.LayoutParams
        if (fullScreen) {
            lp.height = MATCH_PARENT
            lp.width = MATCH_PARENT
            val clappingBottomMargin = if (Configuration.ORIENTATION_LANDSCAPE == resources.configuration.orientation) {
                (64 * Resources.getSystem().displayMetrics.density).toInt()
            } else {
                (8 * Resources.getSystem().displayMetrics.density).toInt()
            }
            clappingLp.setMargins(clappingLp.leftMargin, clappingLp.topMargin, clappingLp.rightMargin, clappingBottomMargin)
        } else {
            lp.height = 0
            lp.width = 0
            val clappingBottomMargin = (8 * Resources.getSystem().displayMetrics.density).toInt()
            clappingLp.setMargins(clappingLp.leftMargin, clappingLp.topMargin, clappingLp.rightMargin, clappingBottomMargin)
        }
        // The transition starts before the params are reassigned, so the resize animates.
        TransitionManager.beginDelayedTransition(binding.root)
        binding.livePlayerView.layoutParams = lp
        binding.clappingView.layoutParams = clappingLp
    }

    private fun enterPipMode() {
        // Streamless and third-party sessions have no in-app video to shrink, so the task is
        // finished instead; with no activity, nothing happens.
        activity?.let {
            if (is3rdPartyOrNullStream()) {
                it.finishAndRemoveTask()
            } else {
                it.enterPictureInPictureMode(updatePictureInPictureParams())
            }
        }
    }

    /**
     * Uses the player's on-screen size for the aspect ratio and its visible rectangle as the
     * source hint, for example 1080×608 gives 1080:608. It also pushes the params to the activity,
     * not just returning them.
     */
    override fun updatePictureInPictureParams(): PictureInPictureParams {
        val params = PictureInPictureParams.Builder()
        val editedRectBounds = Rect()
        binding.livePlayerView.getGlobalVisibleRect(editedRectBounds)
        params.setAspectRatio(Rational(binding.livePlayerView.width, binding.livePlayerView.height))
        params.setSourceRectHint(editedRectBounds)
        val updatedPipParams = params.build()
        activity?.setPictureInPictureParams(updatedPipParams)
        return updatedPipParams
    }

    /**
     * Returns false before the first session arrives.
     */
    override fun is3rdPartyOrNullStream(): Boolean {
        viewModel.session.value?.let {
            return listOf(VirtualSession.Provider.STREAMLESS, VirtualSession.Provider.THIRD_PARTY).contains(it.provider)
        }

        return false
    }

    override fun onDestroyView() {
        // The poll dialog and snackbar are closed, and the listeners and pager adapter are cleared
        // before the binding is dropped, so view callbacks do not touch it after it is nulled.
        super.onDestroyView()
        pollDialog?.close()
        pollDialog = null
        snackbar?.dismiss()
        snackbar = null
        with(binding) {
            clappingView.stopListening()
            tabLayout.setupWithViewPager(null)
            viewPager.adapter = null
            textInput.onFocusChangeListener = null
            buttonSendQuestion.setOnClickListener(null)
            tapToUnmute.setOnClickListener(null)
            toolbar.setNavigationOnClickListener(null)
            livePlayerView.setListener(null)
        }
        _binding = null
    }

    companion object {
        const val ARG_SESSION = "ARG_SESSION"
        /**
         * Key for the stream id in both the arguments and the saved state.
         */
        const val LIVE_STREAM_ID_KEY = "VirtualSessionNavFragment.LIVE_STREAM_ID_KEY"

        /**
         * Builds the arguments this fragment reads: the nav doc's id wins over the explicit id,
         * then empty; it also sets fullscreen to true.
         */
        @JvmStatic
        @JvmOverloads
        internal fun virtualSessionArgs(
                navDoc: WebViewNavDoc?,
                liveStreamId: String? = null)
        = bundleOf(
                LIVE_STREAM_ID_KEY to (navDoc?.getLiveStreamId() ?: liveStreamId ?: ""),
                "nav_doc" to navDoc,
                "fullscreen" to true
        )
    }
}

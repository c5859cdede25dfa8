/*
 * Shows one conversation: it builds the screen's view, wires the message composer to the view
 * model, loads posts through the nav document's source loader and renders them as precomputed rows
 * in a ConversationAdapter. Posts flow from loadPosts through tagLatestCallStartForUI into
 * displayPosts, which computes rows off the main thread before handing them to the adapter.
 * Messages being sent come back from the view model as pending events and are appended at once as
 * sending rows. Sent-message events, matching document changes and notifications all reload the
 * source loader, and the toolbar gets details and video-call items depending on the nav document.
 */
package com.prirero.android.fragments.conversation

import android.app.NotificationManager
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.adapters.recyclerviews.ConversationAdapter
import com.prirero.android.appreload.BaseAppReloadReceiver
import com.prirero.android.di.PictureInPictureActivities
import com.prirero.android.fragments.BaseConversationNavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.NotificationHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.services.gcm.content.DisplayMessageContent
import com.prirero.android.ui.inflaters.rowinfo.ConversationRowInfo
import com.prirero.android.utils.RenderValues
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import o.MainApplication as AppContextHolder
import o.Logger as AppLogger
import o.NotificationReceiver as AppReloadReceiver
import o.ConversationNavPresenter as ConversationNavView
import o.ChatViewModel as ConversationViewModel
import o.ErrorReporter
import o.AppServices as Injector
import o.KeyboardUtils as KeyboardHelper
import o.EditTextWithButton as MessageComposer
import o.InternCache as NavDocArgs
import shared.PictureInPictureManager
import shared.TimeHelper
import shared.VideoCallActivity

class ConversationNavFragment : BaseConversationNavFragment<MessageNavDoc, ConversationNavView>()
{
    /**
     * Used only in setNavMenu to pick the menu icon tint.
     */
    private val contrastModeHelper: ContrastModeHelper = Injector.contrastModeHelper()

    /**
     * Built lazily from the nav document and conversation id on first access, which is the
     * startSession call in onCreateView.
     */
    private val viewModel: ConversationViewModel by viewModels {
        ConversationViewModel.Factory(navDoc as MessageNavDoc, conversationId)
    }
    /**
     * Kept across view recreations: onCreateView creates it only once per fragment instance, so
     * rows survive and posts are loaded only while it is empty.
     */
    private lateinit var adapter: ConversationAdapter

    /**
     * Throws if navDoc or its rowInfoCalculator is null; preCalculateRow catches that and falls
     * back to an empty row.
     */
    private val rowInfoCalculator get() = (navDoc!! as MessageNavDoc).rowInfoCalculator!!

    /**
     * Id of the adapter's last row, sent along with each new message; an empty string when the
     * adapter has no rows.
     */
    private val previousMessageId: String
        get() = adapter.lastItem?.messageId ?: ""

    /**
     * Prefers the chat name and falls back to the base title when the name is null or empty.
     */
    override fun setTitle() {
        val chatName = (navDoc!! as MessageNavDoc).chatName

        if (!TextUtils.isEmpty(chatName)) {
            setTitle((navDoc!! as MessageNavDoc).chatName)
            return
        }

        super.setTitle()
    }

    /**
     * Hides the soft keyboard while the view is still attached, before the base class stops the
     * fragment.
     */
    override fun onStop() {
        KeyboardHelper.hideKeyboard(activity, view)
        super.onStop()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflateFragmentView(inflater, container, 2131624099)

        // Guard keeps the existing adapter and its rows when the view is recreated.
        if (!::adapter.isInitialized)
            adapter = ConversationAdapter(navDoc as MessageNavDoc, viewModel, allParticipants)

        viewModel.startSession()
        NotificationHelper.resetMessageNotifications()

        // Dismiss the notification of this conversation
        val notificationId = if (!TextUtils.isEmpty(conversationId)) conversationId.hashCode() else 0
        (AppContextHolder.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(notificationId)

        ConversationNavView(this, navDoc, rootView)
        navView.adapter = adapter

        // The send action is wired only when there is a conversation id; without one the failure
        // is logged and reported, and the composer has no listener.
        if (conversationId.isNotEmpty()) {
            navView.setInputListener(object : MessageComposer.OnActionListener {
                override fun onAction() {
                    viewModel.sendMessage(navView.currentText(), allParticipants, previousMessageId)
                }
            })
        } else {
            AppLogger.logMessage(
                "No conversation_id found: " + (navDoc!! as MessageNavDoc).dsContext
            )
            ErrorReporter.report(1283, "conversation_nav.send_message_failed")
        }
        // Posts load only for an empty adapter; launchWhenStarted holds the load until the view
        // lifecycle is started, and the job is kept in sourceLoaderJob.
        if (adapter.itemCount == 0) {
            navView.showProgress()
            sourceLoaderJob = viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                loadPosts()
            }
        }
        // Runs after navView is set up, because the observers call into navView.
        subscribe()

        return navView.getContentView()
    }

    /**
     * Returns without loading when there is no source loader; on the home screen a delayed preload
     * first waits the configured number of milliseconds.
     */
    private suspend fun loadPosts() {
        val loader: SourceLoader = (navDoc as MessageNavDoc).sourceLoader ?: return
        if (isHome && loader.delayedPreloadManager.isPreloadDelayed())
            delay(loader.configurationManager.getPreloadDelayMillis())

        // Each emitted list is tagged, turned into LiveData tied to the view lifecycle, rendered,
        // and then the progress bar is hidden.
        val posts = loader.load<List<MutableMap<String, Any>>>()
        posts?.onEach { postsSources ->
            tagLatestCallStartForUI(postsSources)
        }?.catch {
        }?.asLiveData()?.observe(viewLifecycleOwner) { list ->
            displayPosts(list)
            navView.viewHolder().progressBar?.setVisibility(View.GONE)
        }
    }

    /**
     * The reply field is set up once the view exists; the toolbar is themed only when present.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navView.setupReplyField()

        toolbar?.let { Themer.themeToolbar(it) }
    }


    /**
     * Finds the last map whose "type" is "callstart" and puts "last" = true into it in place; for
     * types [text, callstart, callstart, text] only the third map is tagged, and a list with no
     * call start is left unchanged.
     */
    internal fun tagLatestCallStartForUI(list: List<MutableMap<String, Any>>) {
        val latest = list.lastOrNull { "callstart" == it["type"] }

        latest?.put("last", java.lang.Boolean.TRUE)
    }

    /**
     * All observers use viewLifecycleOwner, so they are dropped when the view is destroyed and
     * added again on recreation.
     */
    private fun subscribe() {
        viewModel.errorEvent.observe(viewLifecycleOwner) { throwable ->
            navView.onSendFailed(throwable)
        }

        viewModel.pendingMessageEvent.observe(viewLifecycleOwner) { messageData ->
            onMessageDispatching(messageData)
        }
        viewModel.sentMessageEvent.observe(viewLifecycleOwner) { displayIncomingMessageDoc() }
        // A signal event opens the video call screen, the same path as the video call menu item.
        viewModel.signalEvent.observe(viewLifecycleOwner) { openOnBoardingDialog() }
    }

    /**
     * The pending message is shown before the server confirms it, appended at the end and scrolled
     * to using the item count as the target.
     */
    private fun onMessageDispatching(messageData: Map<String, Any>) {
        val rowInfo = markAsSending(preCalculateRow(messageData))

        navView.adapter!!.addMessage(rowInfo)
        navView.scrollTo(navView.adapter!!.itemCount)
    }

    /**
     * Mutates and returns the same row, marking it as sending with the repository event's pid and
     * the current time.
     */
    private fun markAsSending(rowInfo: ConversationRowInfo): ConversationRowInfo {
        rowInfo.isSending = true
        rowInfo.senderPid = viewModel.repository.event.pid
        rowInfo.sentAt = TimeHelper.now()
        return rowInfo
    }

    /**
     * Reload triggers are ignored here; reloads come through the receiver below and the view model
     * events.
     */
    override fun onReloadTriggered() = Unit

    /**
     * The receiver only forwards its three callbacks to this fragment's methods.
     */
    override fun getAppReloadReceiver(): BaseAppReloadReceiver {
        return object : AppReloadReceiver() {
            override fun onNotify() {
                this@ConversationNavFragment.onNotify()
            }

            override fun onDocumentChanged(changedDoc: HashMap<String, Any>) {
                this@ConversationNavFragment.onDocumentChanged(changedDoc)
            }

            override fun onNotificationData(notificationType: String, notificationData: HashMap<String, Any>) {
                this@ConversationNavFragment.onNotificationData(notificationType, notificationData)
            }
        }
    }

    /**
     * Only a changed document with fp_type "mail" causes a reload; null or other types are
     * ignored.
     */
    fun onDocumentChanged(changedDoc: HashMap<String, Any>?) {
        if (changedDoc != null && "mail" == changedDoc["fp_type"]) displayIncomingMessageDoc()
    }

    /**
     * Reloads only for "conversation_update" notifications that carry data.
     */
    private fun onNotificationData(notificationType: String, notificationData: HashMap<String, Any>?) {
        if ("conversation_update" == notificationType && notificationData != null) displayIncomingMessageDoc()
    }

    /**
     * With a notificationData map, only "callstart" or "callstop" events restart the session and
     * reload afterwards, and other event types do nothing; without such a map the conversation
     * reloads directly.
     */
    fun updateConversation(data: DisplayMessageContent.MessageData) {
        val jsInfo = data.notificationJsInfo

        (jsInfo?.params?.get("notificationData") as? Map<*, *>)?.let { notificationData ->
            val eventType = notificationData["event_type"] as? String
            if ("callstart" == eventType || "callstop" == eventType)
                viewModel.startSession { displayIncomingMessageDoc() }
        } ?: displayIncomingMessageDoc()
    }

    /**
     * Re-runs the source loader; it does nothing when the loader is null.
     */
    fun displayIncomingMessageDoc() {
        navDoc.sourceLoader?.reload()
    }

    /**
     * Any failure is logged and replaced by an empty ConversationRowInfo, so one bad document does
     * not stop the rest of the list.
     */
    fun preCalculateRow(doc: Map<String, Any>): ConversationRowInfo {
        try {
            val renderValues = RenderValues(doc)
            return rowInfoCalculator.preCalculateRow(renderValues) as ConversationRowInfo
        } catch (e: Exception) {
            AppLogger.logException(e)
        }

        return ConversationRowInfo()
    }

    protected fun onNotify() {
        reloadPostsList()
    }

    /**
     * Rows are computed on Dispatchers.Default with errors passed to logError, then the whole list
     * is set on the adapter back in lifecycleScope.
     */
    protected fun displayPosts(postSources: List<Map<String, Any>>) {
        val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
            logError(throwable)
        }

        val list: MutableList<ConversationRowInfo> = ArrayList()
        lifecycleScope.launch {
            withContext(Dispatchers.Default + coroutineExceptionHandler) {
                for (post in postSources) {
                    list.add(preCalculateRow(post))
                }
            }

            this@ConversationNavFragment.adapter.setData(null, list)
        }
    }

    private fun logError(e: Throwable) {
        AppLogger.logError(e, "Unable to display message")
    }

    /**
     * Icons are tinted with the contrast primary color unless the appearance is Default; otherwise
     * the navigation bar title font color from the theme directives is used, with white as the
     * fallback.
     */
    override fun setNavMenu() {
        val menu = toolbar!!.menu

        val iconColor =
            ColorStateList.valueOf(if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default)
                contrastModeHelper.getColor(ContrastModeColor.Primary)
            else
                ThemeHelper.getInstance().parseColor(
                    navThemeDirectives.path("navigation_bar")
                        .path("title")
                        .path("font_color")
                        .asText(),
                    Color.WHITE
                ))

        // The details item appears only when both participantInteractions and renameChatRoom
        // actions exist; its order of 1 puts it after the video call item, which has order 0.
        if (hasDetailsScreen()) {
            val detailsItem = menu.add(0, 0, 1, "Details")
            detailsItem.setIconTintList(iconColor)
            detailsItem.setIcon(com.prirero.givdemo15.R.drawable.ic_info)
            detailsItem.setShowAsAction(2)
            detailsItem.setOnMenuItemClickListener {
                    openConversationDetails()
                true
            }
        }

        // The nullable cast and comparison with true make a null nav document or flag count as
        // disabled.
        val videoCallsEnabled = (navDoc as MessageNavDoc?)?.enableVideoCalls == true

        if (videoCallsEnabled) {
            val videoCallItem = menu.add(0, 0, 0, "Video call")
            videoCallItem.setIconTintList(iconColor)
            videoCallItem.setIcon(com.prirero.givdemo15.R.drawable.ic_webcam_white)
            videoCallItem.setShowAsAction(2)
            videoCallItem.setOnMenuItemClickListener {
                    openOnBoardingDialog()
                true
            }
        }
    }

    override fun providesOptionsMenu(): Boolean {
        return true
    }

    /**
     * Opens the details screen with arguments built from the current nav document.
     */
    private fun openConversationDetails() {
        NavHostFragment.findNavController(this).navigate(
            com.prirero.givdemo15.R.id.to_fragment_conversation_detail,
            NavDocArgs.buildArgs(navDoc!!, false, true)
        )
    }

    private fun hasDetailsScreen(): Boolean {
        return ((navDoc as MessageNavDoc).actions.participantInteractions != null)
                && (navDoc as MessageNavDoc).actions.renameChatRoom != null
    }

    fun reloadPostsList() {
        (navDoc!! as MessageNavDoc).sourceLoader?.reload()
    }

    /**
     * Closes any open picture-in-picture VideoCall activities, then starts a new call with the
     * view model's session id and this conversation id.
     */
    private fun openOnBoardingDialog() {
        val bounds: PictureInPictureManager = Injector.pictureInPictureManager()
        val activitiess = arrayOf(PictureInPictureActivities.VideoCall)
        bounds.closeActivities(activitiess)
        startActivity(VideoCallActivity.createIntent(
            requireContext(), viewModel.sessionId, conversationId
        ))
    }
}

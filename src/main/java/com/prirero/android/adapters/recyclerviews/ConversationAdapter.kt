/*
 * Binds conversation rows (chat messages, date separators and system or call notifications) into
 * chat-bubble views for a RecyclerView. onBindViewHolder looks at each row together with its
 * neighbours. setupViews fills in the text and decides whether the time is visible, and themeView
 * then sets spacing, alignment, background and colours, passing plain bubbles to
 * buildConversationMessage. An unread row starts a mark-as-read app script taken from the nav
 * doc's actions. addMessage keeps the list ordered by timestamp and replaces any row that has the
 * same message id.
 */
package com.prirero.android.adapters.recyclerviews

import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.StyleSpan
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.google.android.material.button.MaterialButton
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.ui.inflaters.rowinfo.ConversationRowInfo
import com.prirero.givdemo15.R

import java.io.IOException
import java.util.HashMap

import o.AppServices as AppComponents
import o.ChatViewModel as ConversationViewModel
import o.ErrorReporter
import util.ViewUtils

/**
 * Each message, date notification or system notification is a separate
 * [ConversationRowInfo] row in the adapter.
 */
class ConversationAdapter(
    navDoc: MessageNavDoc,
    private val viewModel: ConversationViewModel,
    private val participantsPidAndNames: Map<String, String>,
    private val contrastModeHelper: ContrastModeHelper = AppComponents.contrastModeHelper()
) : RecyclerModelAdapter<ConversationRowInfo>(navDoc) {

    /**
     * Looked up in the app strings when a row is still sending; if the lookup returns this key
     * unchanged, a fallback label is built from the key itself.
     */
    private val sendingKey: String = "newmessage_nav.sending"

    companion object {

        protected val TAG: String = "ConversationAdapter"

        /**
         * A row's status is compared with this value to decide whether a mark-as-read request is
         * needed.
         */
        private const val UNREAD = "unread"
        /**
         * Set on a row before its read request is sent, so the status no longer equals UNREAD and
         * later binds of the same row do not send the request again.
         */
        private const val IN_PROGRESS = "in_progress"

        /**
         * JvmField exposes these as static fields to Java callers.
         */
        @JvmField
        val READ_VALUE = "read"

        @JvmField
        val UNREAD_VALUE = "unread"
    }

    // Empty when the current user has no event yet
    private val myPid: String
        get() {
            // Read again on every access, so a change of active event is seen on the next bind.
            val session = AppComponents.takeIf { it.hasActiveEvent() }
            return session?.event?.pid ?: ""
        }

    /**
     * Caches the row's views; the join button's label is set once here because it is the same for
     * every row.
     */
    class ConversationViewHolder(view: View) : RecyclerModelAdapter.ViewHolder(view) {
        val chatRow: ConstraintLayout
        val time: TextView
        val body: TextView
        val button: MaterialButton

        init {
            chatRow = view.findViewById(R.id.chat_row)
            body = view.findViewById(R.id.body)
            time = view.findViewById(R.id.time)
            button = view.findViewById(R.id.join_video_chat)
            button.text = AppComponents.strings().get("video_calls.labels.join")
        }
    }

    /**
     * The second argument is ignored; every row inflates the same layout.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): ConversationViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.view_item_row_conversation, viewGroup, false)
        return ConversationViewHolder(view)
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates ConversationViewHolder
     * instances.
     */
    override fun onBindViewHolder(holder: RecyclerModelAdapter.ViewHolder, position: Int) {
        onBindViewHolder(holder as ConversationViewHolder, position)
    }

    fun onBindViewHolder(conversationViewHolder: ConversationViewHolder, position: Int) {

        val rowInfo = list[position]

        // At the ends of the list an empty row is compared in place of the missing neighbour.
        val previousRowInfo = if (position == 0) ConversationRowInfo() else list[position - 1]
        val nextRowInfo = if (position == lastPosition) ConversationRowInfo() else list[position + 1]

        setupViews(conversationViewHolder, rowInfo, previousRowInfo, nextRowInfo)

        // A larger top gap is used when the sender changes or when either this row or the previous
        // one is a notification.
        val isDistinctSpacing = rowInfo.participantPid != previousRowInfo.participantPid ||
                isNotification(rowInfo) || isNotification(previousRowInfo)

        themeView(conversationViewHolder, rowInfo, isDistinctSpacing)
    }

    fun setupViews(
        conversationViewHolder: ConversationViewHolder,
        data: ConversationRowInfo,
        previousData: ConversationRowInfo,
        nextData: ConversationRowInfo
    ) {

        if (data.status == UNREAD) {
            try {
                markAsRead(data)
            } catch (e: IOException) {
                ErrorReporter.report(e)
            }

        }

        // Hidden by default because holders are recycled; themeView shows it again only for a live
        // call start.
        ViewUtils.hide(conversationViewHolder.button)

        val isMessageMine = isMessageMine(data)

        // The name appears only on the first message in a run from the same sender, or after a
        // notification.
        val isShowParticipantName = data.participantPid != previousData.participantPid || isNotification(previousData)

        val isNotification = isNotification(data)

        val participantName = participantsPidAndNames[data.participantPid]

        // Only others' messages whose sender is in the name map get a name prefix. For example,
        // sender "Sam" with body "Hi" becomes "Sam\nHi" with "Sam" in bold. A row with date text
        // shows it even if it also has system text.
        when {
            !isNotification && !isMessageMine && participantName != null -> {

                val senderAndText = SpannableStringBuilder()

                if (isShowParticipantName) {

                    senderAndText.append(participantName)
                    // The bold span covers only the name characters, so the message text stays
                    // regular.
                    senderAndText.setSpan(StyleSpan(Typeface.BOLD), 0, participantName.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    senderAndText.append("\n")
                }

                senderAndText.append(data.body)

                conversationViewHolder.body.text = senderAndText
            }
            isDateNotification(data) -> conversationViewHolder.body.text = data.dateText
            isSystemNotification(data) -> conversationViewHolder.body.text = data.systemText
            else -> conversationViewHolder.body.text = data.body
        }

        if (!isNotification) {
            if (!data.isSending) {
                conversationViewHolder.time.text = data.timeText
            } else {
                val text = AppComponents.strings().get(sendingKey)
                // For example, if no translation exists, "newmessage_nav.sending" becomes
                // "Sending".
                conversationViewHolder.time.text = if (text == sendingKey) sendingKey.substringAfterLast('.').replaceFirstChar { it.uppercase() } else text
            }
        }

        // The time is shown only on the last of several consecutive rows with the same time text,
        // and always while a row is sending. For example, with times 10:02, 10:02, 10:03, the
        // first row hides its time and the second shows it. Notifications never show it.
        val areTimestampsEqual = data.timeText == nextData.timeText
        ViewUtils.setVisible(conversationViewHolder.time, !isNotification && (!areTimestampsEqual || data.isSending))
    }

    fun themeView(conversationViewHolder: ConversationViewHolder, data: ConversationRowInfo, distinctSpacing: Boolean) {
        /*
        Run root theme rules
        */
        super.themeView(conversationViewHolder, data)

        // The base class's row directives are passed to Themer for system notifications.
        val tagData = rowDirectives

        val textViewParams = conversationViewHolder.body.layoutParams as ConstraintLayout.LayoutParams
        val rowParams = conversationViewHolder.chatRow.layoutParams as ConstraintLayout.LayoutParams

        // Spacings of 8 and 16 dp are converted to pixels using the system display density.
        val topSpacingSmall = (Resources.getSystem().displayMetrics.density * 8).toInt()
        val topSpacingLarge = (Resources.getSystem().displayMetrics.density * 16).toInt()

        // Reset on every bind so a recycled holder does not keep another row's margin.
        rowParams.topMargin = topSpacingSmall

        // always set the unused value back to its default setting
        conversationViewHolder.body.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        // Gap between the webcam icon, when there is one, and the text.
        conversationViewHolder.body.compoundDrawablePadding = (Resources.getSystem().displayMetrics.density * 8).toInt()
        (conversationViewHolder.time.layoutParams as? ConstraintLayout.LayoutParams)?.horizontalBias = 0f

        // Notifications are centred and use smaller text. Call notifications are then realigned by
        // buildConversationMessage, which sets the bias to the sender's side.
        if (isNotification(data)) {
            rowParams.horizontalBias = 0.5f
            conversationViewHolder.body.textSize = 12f

            if (isChatNotification(data)) {
                rowParams.topMargin = if (distinctSpacing) topSpacingLarge else topSpacingSmall

                buildConversationMessage(conversationViewHolder, data, rowParams)

                // Own call notifications use a white icon and others use a black one, matching the
                // bubble colours.
                if (isMessageMine(data)) {
                    conversationViewHolder.body.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_webcam_white, 0, 0, 0)
                } else {
                    conversationViewHolder.body.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_webcam_black, 0, 0, 0)
                }

                //only show the join button on a call start
                ViewUtils.setVisible(conversationViewHolder.button, isChatStart(data) && viewModel.isLive && data.hasCall)

                // The listener is replaced on every bind, so a recycled holder never keeps a
                // previous row's handler.
                conversationViewHolder.button.setOnClickListener {
                    viewModel.signalEvent.post(null)
                }

            } else if (isDateNotification(data)) {
                // Date separators have no bubble and always get the large gap above them.
                conversationViewHolder.chatRow.background = null
                rowParams.topMargin = topSpacingLarge;

                (conversationViewHolder.time.layoutParams as? ConstraintLayout.LayoutParams)?.horizontalBias = .5f
            } else if (isSystemNotification(data)) {
                // White text is set first; the chat_notifications theme rules can then override
                // it.
                conversationViewHolder.body.setTextColor(Color.WHITE)
                conversationViewHolder.chatRow.background = ContextCompat.getDrawable(conversationViewHolder.itemView.context, R.drawable.shape_chat_bubble_notification)
                Themer.applyTheme("chat_notifications", conversationViewHolder.body, tagData)
            }

        } else {
            buildConversationMessage(conversationViewHolder, data, rowParams)
        }

        // set the layout params back to the view
        conversationViewHolder.body.layoutParams = textViewParams
        conversationViewHolder.chatRow.layoutParams = rowParams

        // Caps the bubble width at a dimension resource converted to pixels.
        val textViewMaxWidth = getResources(conversationViewHolder).getDimension(R.dimen.chat_bubble_max_width).toInt()
        conversationViewHolder.body.maxWidth = textViewMaxWidth
    }

    private fun buildConversationMessage(
        holder: ConversationViewHolder,
        info: ConversationRowInfo,
        rowParams: ConstraintLayout.LayoutParams
    ) {
        // Makes links, email addresses and phone numbers in the body tappable.
        holder.body.autoLinkMask = Linkify.ALL

        // Any appearance other than Default switches the bubble to a tint and colours from the
        // contrast palette.
        val useContrast = contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default

        // Own bubbles sit to the right (bias 1) with white links by default. Others' bubbles sit
        // to the left (bias 0) with black links by default.
        if (isMessageMine(info)) {
            holder.chatRow.background = ContextCompat.getDrawable(holder.itemView.context, R.drawable.shape_chat_bubble_mine)?.apply {
                if (useContrast) setTint(contrastModeHelper.getColor(ContrastModeColor.Background2))
            }

            val textColor = if (useContrast) contrastModeHelper.getColor(ContrastModeColor.Foreground1) else ContextCompat.getColor(holder.itemView.context, R.color.chat_mine_text_color)
            holder.body.setTextColor(textColor)
            rowParams.horizontalBias = 1f
            holder.body.setLinkTextColor(if (useContrast) contrastModeHelper.getColor(ContrastModeColor.Primary) else Color.WHITE)
        } else {
            holder.chatRow.background = ContextCompat.getDrawable(holder.itemView.context, R.drawable.shape_chat_bubble_others)?.apply {
                if (useContrast) setTint(contrastModeHelper.getColor(ContrastModeColor.Background2))
            }

            val textColor = if (useContrast) contrastModeHelper.getColor(ContrastModeColor.Foreground1) else ContextCompat.getColor(holder.itemView.context, R.color.chat_others_text_color)
            holder.body.setTextColor(textColor)
            rowParams.horizontalBias = 0f
            holder.body.setLinkTextColor(if (useContrast) contrastModeHelper.getColor(ContrastModeColor.Primary) else Color.BLACK)
        }
    }

    fun getResources(conversationViewHolder: ConversationViewHolder): Resources {
        return conversationViewHolder.itemView.context.resources
    }

    private fun isMessageMine(data: ConversationRowInfo): Boolean {
        return myPid == data.participantPid
    }

    /**
     * A row is a notification when it has either date text or system text; otherwise it is a
     * message.
     */
    private fun isNotification(data: ConversationRowInfo): Boolean {
        return !TextUtils.isEmpty(data.dateText) || !TextUtils.isEmpty(data.systemText)
    }

    private fun isDateNotification(data: ConversationRowInfo): Boolean {
        return !TextUtils.isEmpty(data.dateText)
    }

    private fun isSystemNotification(data: ConversationRowInfo): Boolean {
        return !TextUtils.isEmpty(data.systemText)
    }

    /**
     * These four types mark call events, which are styled as bubbles with a webcam icon.
     */
    private fun isChatNotification(data: ConversationRowInfo): Boolean {
        return data.type == "callstart" || data.type == "callstop" || data.type == "calljoin" || data.type == "callpart"
    }

    private fun isChatStart(data: ConversationRowInfo): Boolean {
        return data.type == "callstart"
    }

    /**
     * The status change is made in place on the row object before the request is sent.
     */
    @Throws(IOException::class)
    private fun markAsRead(conversationData: ConversationRowInfo) {
        conversationData.status = IN_PROGRESS
        val messageId = conversationData.messageId
        val conversationId = conversationData.conversationId

        markAsRead(messageId, conversationId)
    }

    @Throws(IOException::class)
    private fun markAsRead(messageId: String, conversationId: String) {
        // Carries the ids under the keys parent_mail and conversation_id.
        val messageReadInfo = HashMap<String, String>()
        messageReadInfo["parent_mail"] = messageId
        messageReadInfo["conversation_id"] = conversationId

        runMarkMessageReadAppScript(messageReadInfo)
    }

    /**
     * Takes the script's copied params, adds the read info and version 4, and writes them back
     * before running the script. Errors during execution are reported and are not thrown to the
     * caller.
     */
    private fun runMarkMessageReadAppScript(messageReadInfo: Map<String, Any>) {
        val navDoc = this.navDoc as MessageNavDoc
        val appScript = navDoc.getActions().markMessageAsRead

        val params = appScript.cloneParams()
        params["messageReadInfo"] = messageReadInfo
        params["version"] = 4
        appScript.setParams(params)

        try {
            val appScriptsExecutor = AppComponents.appScriptsExecutor()
            appScriptsExecutor.executeAppScript(appScript)
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }

    /**
     * Replaces the row with the same message id, or else inserts the message
     * before the first row with a later timestamp (at the end when there is none).
     */
    fun addMessage(newRowInfo: ConversationRowInfo) {
        // Rows without a message id are ignored.
        if (TextUtils.isEmpty(newRowInfo.messageId)) return

        // A row with a matching id is replaced in place, which keeps its position.
        val indexToReplace = list.indices.findIndex { list[it].messageId == newRowInfo.messageId }

        if (indexToReplace != null) {
            replaceItem(newRowInfo, indexToReplace)
            return
        }

        // For example, with timestamps [1, 3, 5], a new row with timestamp 4 goes to index 2, and
        // one with timestamp 6 is appended at index 3. Because the comparison is strict, a row
        // with an equal timestamp lands after the existing rows.
        val indexToAdd = list.indices.findIndex { list[it].timestamp > newRowInfo.timestamp }
        addItem(indexToAdd ?: list.size, newRowInfo)
    }

    /**
     * Reading this on an empty list throws instead of returning a value.
     */
    val lastItem: ConversationRowInfo
        get() = if (!isEmpty) {
            getItem(lastPosition) as ConversationRowInfo
        } else {
            throw IllegalStateException("Previous message is required to reply!")
        }

    /**
     * Returns the first index that matches the predicate, or null when none does.
     */
    private fun IntRange.findIndex(predicate: (Int) -> Boolean): Int? {
        for (i in this) if (predicate(i)) return i
        return null
    }
}

/*
 * Fills and themes a meeting block from a MeetingContent. setupBlockView sets the title, location,
 * long date, time range and a status badge, then builds the participant avatars. Timestamps are
 * epoch seconds and are converted to milliseconds, and a value of zero or below counts as unset,
 * which hides the matching view. Avatars go into a new BonusLayout that replaces the participants
 * row's contents. Each participant gets initials at once, or an asynchronous image load whose
 * listener later adds the picture or initials.
 */
package com.prirero.android.modules.meeting

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.NewBlockCreator
import com.prirero.android.modules.meeting.data.MeetingContent
import com.prirero.android.modules.meeting.data.MeetingParticipant
import com.prirero.givdemo15.R
import o.AvatarImageView
import common.BonusLayout
import o.ImageLoader
import o.ImageUtils
import o.MainApplication
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime

class MeetingBlockCreator : NewBlockCreator<MeetingContent, MeetingBlockCreator.ViewHolder>() {

    fun updateStatusImage(status: MeetingStatusType) {
        // MAYBE and every other status share the orange question mark, so an unrecognised status
        // looks undecided.
        when (status) {
            MeetingStatusType.YES -> {
                setBackgroundTintAndImageDrawable(R.color.green, R.drawable.ic_check)
            }

            MeetingStatusType.NO -> {
                setBackgroundTintAndImageDrawable(R.color.red_default, R.drawable.ic_cross)
            }

            MeetingStatusType.MAYBE -> {
                setBackgroundTintAndImageDrawable(R.color.orange, R.drawable.ic_question_mark)
            }
            else -> {
                setBackgroundTintAndImageDrawable(R.color.orange, R.drawable.ic_question_mark)
            }
        }
    }

    fun setBackgroundTintAndImageDrawable(@ColorRes backgroundTint: Int, @DrawableRes drawable: Int) {
        // Both resources are resolved through the application instance rather than the view's
        // context, and the colour becomes a single-state tint list, so it applies in every view
        // state.
        with(MainApplication.getInstance()) {
            viewHolder.statusImageView?.backgroundTintList =
                ColorStateList.valueOf(this@with.resources.getColor(backgroundTint))
            viewHolder.statusImageView?.setImageDrawable(this@with.resources.getDrawable(drawable, null))
        }
    }

    override fun setupBlockView(): MeetingBlockCreator {
        // The parent setup runs first. Then each text view is filled or hidden, and the badge gets
        // a circle background that updateStatusImage then tints.
        super.setupBlockView()
        val vc = MainApplication.getInstance()
        with(viewHolder) {
            titleView.text = blockContent.title
            statusImageView.background = vc.resources.getDrawable(R.drawable.circle, null)
            ViewHolder.setTextOrHide(blockContent.location, locationView)
            ViewHolder.setTextOrHide(getDateFormatted(blockContent), dateView)
            ViewHolder.setTextOrHide(getStartAndEndTimeFormatted(blockContent), timeView)
            updateStatusImage(MeetingStatusType.fromStatus(blockContent.status))
            // A fresh container is built on every setup, so avatars from an earlier bind are
            // discarded rather than reused.
            addParticipantsAvatar(BonusLayout(vc), blockContent.participants)
        }
        return this
    }

    fun getStartAndEndTimeFormatted(meetingContent: MeetingContent): String? {
        // For example, a start at 09:05 and an end at 17:30 in the device's default time zone give
        // "09:05 - 17:30". If either time is zero or below, null is returned and timeView is
        // hidden.
        if (meetingContent.startTime <= 0 || meetingContent.endTime <= 0) return null
        val startDate = DateTime(TimeUnit.SECONDS.toMillis(meetingContent.startTime))
        val endDate = DateTime(TimeUnit.SECONDS.toMillis(meetingContent.endTime))
        val start = formatTime(startDate.hourOfDay, startDate.minuteOfHour)
        val end = formatTime(endDate.hourOfDay, endDate.minuteOfHour)
        return "$start - $end"
    }

    fun getDateFormatted(meetingContent: MeetingContent): String? {
        if (meetingContent.startTime <= 0) return null
        val date = Date(TimeUnit.SECONDS.toMillis(meetingContent.startTime))
        // This uses the default locale's long date style, so the wording follows the locale. Only
        // startTime is read, so a meeting that spans days shows its first day.
        val dateFormat = SimpleDateFormat.getDateInstance(DateFormat.LONG)
        return dateFormat.format(date)
    }

    /**
     * Each part is padded to two digits, so hour 9 and minute 5 give "09:05".
     */
    fun formatTime(hourOfDay: Int, minuteOfHour: Int) = String.format("%02d:%02d", hourOfDay, minuteOfHour)

    fun addParticipantsAvatar(containerLayout: BonusLayout, participants: List<MeetingParticipant>) {
        // Participants with a blank URL get initials immediately. Others add nothing now and
        // appear only when their load finishes, so avatars can arrive after the container is
        // attached and in a different order from the list.
        for (participant in participants) {
            if (participant.imageUrl.isBlank()) {
                containerLayout.addInitials(getNameAndLastNameInitials(participant))
            } else {
                ImageLoader.loadImage(
                    participant.imageUrl,
                    containerLayout.context,
                    listener = AvatarLoadListener(containerLayout, participant)
                )
            }
        }

        // The container is swapped in right after the loop, while image loads may still be
        // pending.
        updateParticipantsContainerLayout(containerLayout)
    }

    fun updateParticipantsContainerLayout(containerLayout: BonusLayout) {
        viewHolder.participantsLayout?.removeAllViews()
        viewHolder.participantsLayout?.addView(containerLayout)
    }

    fun getNameAndLastNameInitials(participant: MeetingParticipant): String {
        // Name "anna" with last name "berg" gives "AB". A full name "carl" alone gives "C". If all
        // are blank, the result is "?".
        return when {
            participant.name.isNotBlank() && participant.lastName.isNotBlank() -> {
                return StringBuilder().apply {
                    append(Character.toUpperCase(participant.name[0]))
                    append(Character.toUpperCase(participant.lastName[0]))
                }.toString()
            }
            participant.fullName.isNotBlank() -> return Character.toUpperCase(participant.fullName[0]).toString()
            else -> return "?"
        }
    }

    override fun themeBlockView(): MeetingBlockCreator {
        with(viewHolder) {
            // All four text views use the "title" directive key and the same foreground contrast
            // colour.
            Themer.themeTextView("title", titleView, blockDirectives, ContrastModeColor.Foreground1)
            Themer.themeTextView("title", locationView, blockDirectives, ContrastModeColor.Foreground1)
            Themer.themeTextView("title", dateView, blockDirectives, ContrastModeColor.Foreground1)
            Themer.themeTextView("title", timeView, blockDirectives, ContrastModeColor.Foreground1)
            Themer.themeBackground(blockView, blockDirectives, ContrastModeColor.Background3)
        }

        return this
    }

    class AvatarLoadListener internal constructor(
        private val containerLayout: BonusLayout,
        private val participant: MeetingParticipant
    ) : ImageLoader.Listener() {

        override fun onLoadingFailed(e: Exception?) {
            // This takes only the first character of the first non-empty name, last name or full
            // name, without upper-casing it. A failed load can therefore show different initials
            // than a blank URL would.
            containerLayout.addInitials((participant.name.firstOrNull() ?: participant.lastName.firstOrNull() ?: participant.fullName.firstOrNull() ?: '?').toString())
        }

        override fun onLoadingComplete(resource: Drawable?) {
            val bitmap = ImageUtils.drawableToBitmap(resource)
            // The count rises before the check, so the fifth and every later successful load only
            // updates the overflow indicator and adds no view.
            containerLayout.avatarCount++
            // Beyond four avatars only the overflow indicator is updated
            if (containerLayout.avatarCount > 4) {
                containerLayout.updateOverflowCount()
                return
            }
            val avatarView = AvatarImageView(containerLayout.viewContext).apply {
                id = View.generateViewId()
                scaleType = ImageView.ScaleType.CENTER_CROP
                layoutParams = containerLayout.createAvatarLayoutParams()
                setCornerRadius(30f)
                setBorderWidth(2f)
                setBorderColor(Color.WHITE)
                // Background mutation is switched on once, and the view is invalidated so the
                // background drawable picks up the changed attributes.
                if (!mutateBackground) {
                    mutateBackground = true
                    updateBackgroundDrawableAttrs(true)
                    invalidate()
                }
                setTileModeX(Shader.TileMode.CLAMP)
                setTileModeY(Shader.TileMode.CLAMP)
                setOval(true)
            }
            // The generated id of the most recently added avatar is recorded on the container.
            containerLayout.lastAvatarId = avatarView.id
            avatarView.setImageBitmap(bitmap)
            containerLayout.addView(avatarView)
        }
    }

    class ViewHolder(blockView: ViewGroup) : BlockCreator.BlockViewHolder(blockView) {
        /**
         * Each child is looked up once by id into a non-null property, so a layout that lacks any
         * of these ids fails when the holder is constructed.
         */
        override val titleView: TextView = blockView.findViewById(R.id.titleTextView)
        val locationView: TextView = blockView.findViewById(R.id.locationTextView)
        val dateView: TextView = blockView.findViewById(R.id.dateTextView)
        val timeView: TextView = blockView.findViewById(R.id.timeTextView)
        val statusImageView: ImageView = blockView.findViewById(R.id.statusImageView)
        val participantsLayout: LinearLayout = blockView.findViewById(R.id.rightLinearLayout)

        companion object {
            // Shows the text, or hides the view (keeping its space) when there is nothing to show
            @JvmStatic
            fun setTextOrHide(text: String?, view: TextView) {
                // Null and "" both count as nothing to show, while whitespace-only text is still
                // displayed.
                val displayText = text.takeUnless { it.isNullOrEmpty() }
                if (displayText != null) {
                    view.text = displayText
                    view.visibility = View.VISIBLE
                } else {
                    view.visibility = View.INVISIBLE
                }
            }
        }
    }
}

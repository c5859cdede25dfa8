package o

import android.graphics.Color
import android.graphics.drawable.Drawable
import app.AvatarBuilder
import com.prirero.android.ui.virtualsessions.model.Participant

/** The round letter badge of a participant row: the name's initials on a colour picked from the pid. */
object ParticipantBadges {
    private val colors = intArrayOf(0xFF3F51B5.toInt(), 0xFF009688.toInt(), 0xFFE91E63.toInt(), 0xFF795548.toInt(), 0xFF607D8B.toInt())

    @JvmStatic
    fun participantBadgeDrawable(participant: Participant): Drawable =
        AvatarBuilder.Builder(0).configure().textColor(Color.WHITE).finishConfig().roundShape()
            .build(formatName(participant.participant), colors[Math.floorMod(participant.pid.hashCode(), colors.size)])
}

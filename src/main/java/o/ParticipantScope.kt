package o

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.ui.virtualsessions.model.Participant

/** What shows a session's participant list ([ParticipantAdapter]): told when a participant row is tapped. */
fun interface ParticipantScope {
    fun onParticipantClicked(participant: Participant)
}

/** The participant list's base: a RecyclerView list adapter over [Participant] rows. */
typealias BaseParticipantAdapter = ListAdapter<Participant, RecyclerView.ViewHolder>

/** Rows are the same participant when their pid matches; the contents when all fields match. */
class ParticipantDiffCallback : DiffUtil.ItemCallback<Participant>() {
    override fun areItemsTheSame(oldItem: Participant, newItem: Participant): Boolean = oldItem.pid == newItem.pid
    override fun areContentsTheSame(oldItem: Participant, newItem: Participant): Boolean = oldItem == newItem
}

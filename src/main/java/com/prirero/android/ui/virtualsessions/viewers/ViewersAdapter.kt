/*
 * Lists the people watching through an AsyncListDiffer. Callers submit new lists to the public
 * differ, which compares them off the main thread and updates only the changed rows. Each row
 * shows a name (or the translated anonymous label) and an optional subtitle, and a tap reports
 * that row's participant.
 */
package com.prirero.android.ui.virtualsessions.viewers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.databinding.RowParticipantBinding
import com.prirero.android.ui.virtualsessions.model.Participant
import o.Translations
import o.VirtualSessionViewModel

/** The people watching a virtual session: name (or "anonymous") and subtitle; a tap on one goes to [onViewerClick]. */
class ViewersAdapter(private val viewModel: VirtualSessionViewModel, private val onViewerClick: (Participant) -> Unit = {}) :
    RecyclerView.Adapter<ViewersAdapter.ViewerHolder>() {

    val differ = AsyncListDiffer(this, object : DiffUtil.ItemCallback<Participant>() {
        // Rows are matched by pid, so a viewer whose name changes is updated in place rather than
        // removed and re-added. Contents are compared with data-class equality over pid,
        // participant and subtitle.
        override fun areItemsTheSame(oldItem: Participant, newItem: Participant) = oldItem.pid == newItem.pid
        override fun areContentsTheSame(oldItem: Participant, newItem: Participant) = oldItem == newItem
    })

    // The count follows differ.currentList, which changes only after a diff is applied. Before the
    // first submit it is 0.
    override fun getItemCount(): Int = differ.currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewerHolder =
        ViewerHolder(RowParticipantBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewerHolder, position: Int) {
        val participant = differ.currentList[position]
        holder.bind(participant)
        // The listener is set again on each bind, so a recycled holder reports the participant it
        // shows now.
        holder.itemView.setOnClickListener { onViewerClick(participant) }
    }

    class ViewerHolder(private val binding: RowParticipantBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(participant: Participant) {
            binding.participantName.text = participant.participant ?: Translations.translate("qna.input.anonymous")
            binding.subtitle.text = participant.subtitle
            // A null or empty subtitle is hidden, so it leaves no blank line.
            binding.subtitle.isVisible = !participant.subtitle.isNullOrEmpty()
        }
    }
}

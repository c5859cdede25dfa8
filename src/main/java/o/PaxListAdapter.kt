/*
 * Keeps the (pid, name) pairs in an AsyncListDiffer, which works out list changes off the main
 * thread and then updates the RecyclerView. The list comes in through the public differ. Each row
 * binds the name and its initials. A tap compares the row's pid with the event user's id, then
 * either opens the document or launches the contact menu in the view model's scope.
 */
package o

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.R
import com.prirero.android.databinding.RowVideoCallPaxBinding
import kotlinx.coroutines.launch

/**
 * The video call's participant list (PaxListDetailBottomSheetFragment): one row per (pid, name) of
 * [ConversationNavViewModel.participants], the own entry first. Tapping the own row opens the own document, any other
 * row opens that participant's contact menu ([ContactMenuAction]). The row shows the name's initials.
 */
internal class PaxListAdapter(private val viewModel: ConversationNavViewModel) :
    RecyclerView.Adapter<PaxListAdapter.PaxViewHolder>() {

    /**
     * getItemCount and onBindViewHolder both read differ.currentList, so they see the snapshot the
     * last diff dispatched.
     */
    val differ = AsyncListDiffer(this, PaxDiff())

    override fun getItemCount(): Int = differ.currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaxViewHolder =
        PaxViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_video_call_pax, parent, false))

    override fun onBindViewHolder(holder: PaxViewHolder, position: Int) {
        val pax = differ.currentList[position]
        // A null pair gives an empty name, so the row still binds.
        val name = pax?.second.orEmpty()
        holder.binding.paxName.text = name
        holder.binding.paxNameImg.text = formatName(name)
        holder.binding.root.setOnClickListener { view -> onItemClick(pax?.first, name, view) }
    }

    private fun onItemClick(paxId: String?, name: String, view: View) {
        // A tap on a row without a pid does nothing.
        paxId ?: return
        // If the event has no user, the id compared is null, so every row with a pid opens the
        // contact menu.
        if (paxId == viewModel.contactRepo.event.user?.id) {
            viewModel.openDocument(paxId)
        } else {
            // Runs as a coroutine in the view model's scope, which is cancelled when the view
            // model is cleared.
            viewModel.viewModelScope.launch { ContactMenuAction(paxId, viewModel, name, view).run() }
        }
    }

    class PaxDiff : DiffUtil.ItemCallback<Pair<String?, String>?>() {
        /**
         * Rows match by pid; two rows with null pids count as the same item.
         */
        override fun areItemsTheSame(oldItem: Pair<String?, String>, newItem: Pair<String?, String>): Boolean =
            oldItem.first == newItem.first

        /**
         * Pair equality compares both pid and name, so a changed name makes the row rebind.
         */
        override fun areContentsTheSame(oldItem: Pair<String?, String>, newItem: Pair<String?, String>): Boolean =
            oldItem == newItem
    }

    class PaxViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val binding = RowVideoCallPaxBinding.bind(v)
    }
}

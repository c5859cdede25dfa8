/*
 * Shows participants as RecyclerView rows: each row is inflated from row_participant, filled from
 * a Participant, and on tap hands that participant to the ParticipantScope given at construction.
 * Contrast colours are applied only when the helper's appearance is not Default.
 */
package o

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.R
import com.prirero.android.databinding.RowParticipantBinding
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.ui.virtualsessions.model.Participant

class ParticipantAdapter private constructor(
    private val scope: ParticipantScope,
    private val contrastHelper: ContrastModeHelper
) : BaseParticipantAdapter(ParticipantDiffCallback()) {
    /**
     * Callers give only the scope; the contrast helper comes from MainApplication.
     */
    constructor(scope: ParticipantScope) : this(scope, MainApplication.contrastModeHelper())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ParticipantViewHolder(RowParticipantBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.row_participant, parent, false)))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // These casts assume every holder comes from onCreateViewHolder and every item is a
        // Participant; anything else throws ClassCastException.
        holder as ParticipantViewHolder
        val participant = getItem(position) as Participant

        with(holder.binding) {
            participantImage.background = ParticipantBadges.participantBadgeDrawable(participant)
            // A null name falls back to the translated anonymous label.
            participantName.text = participant.participant ?: AppServices.translator().getString("qna.input.anonymous")
            subtitle.text = participant.subtitle
            // Shown only for a non-null, non-empty subtitle.
            ViewVisibility.setVisible(subtitle, participant.subtitle?.isNotEmpty() == true)
            root.setOnClickListener { holder.openParticipant(this@ParticipantAdapter, participant) }

            if (contrastHelper.appearance != ContrastModeHelper.Appearance.Default) {
                participantName.setTextColor(contrastHelper.getColor(ContrastModeColor.Foreground1))
                subtitle.setTextColor(contrastHelper.getColor(ContrastModeColor.Foreground2))
                root.setBackgroundColor(contrastHelper.getColor(ContrastModeColor.Background2))
            }
        }
    }

    /**
     * Uses the pid's hash as a Long, so the id follows the participant, not its position.
     */
    override fun getItemId(position: Int) = (getItem(position) as Participant).pid.hashCode().toLong()

    inner class ParticipantViewHolder(val binding: RowParticipantBinding) : RecyclerView.ViewHolder(binding.root) {
        fun openParticipant(adapter: ParticipantAdapter, participant: Participant) {
            // Reaches the adapter's private scope with the participant captured at bind time.
            adapter.scope.onParticipantClicked(participant)
        }
    }
}

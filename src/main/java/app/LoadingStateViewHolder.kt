/*
 * RecyclerView row holder that inflates the loading-state layout without attaching it to the
 * parent and exposes its progress bar through view binding.
 */
package app

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.R
import com.prirero.android.databinding.RowLoadingStateBinding

class LoadingStateViewHolder(parent: ViewGroup) :
	RecyclerView.ViewHolder(
		LayoutInflater
			.from(parent.context)
			.inflate(R.layout.row_loading_state, parent, false)
	) {

	@JvmField
	val progressBar = RowLoadingStateBinding.bind(itemView).progressBar
}

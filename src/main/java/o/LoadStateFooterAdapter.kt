package o

import android.view.View
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import app.LoadingStateViewHolder

/** The footer of a paged list: a spinner while the next page loads. */
class LoadStateFooterAdapter : LoadStateAdapter<LoadingStateViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState) = LoadingStateViewHolder(parent)

    override fun onBindViewHolder(holder: LoadingStateViewHolder, loadState: LoadState) {
        holder.progressBar.visibility = if (loadState is LoadState.Loading) View.VISIBLE else View.GONE
    }
}

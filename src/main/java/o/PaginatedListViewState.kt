/*
 * Paged row data plus a loading flag; data stays null until paging data is provided.
 */
package o

import androidx.paging.PagingData as ListData
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

data class PaginatedListViewState(
    val loading: Boolean = false,
    val data: ListData<BaseRowInfo>? = null
)

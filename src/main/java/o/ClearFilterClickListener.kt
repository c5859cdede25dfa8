package o

import android.view.View

/** The "clear" button of a filter's header: unpicks every choice of that filter. */
class ClearFilterClickListener(
    private val adapter: FilterExpandableAdapter,
    private val groupPosition: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.selectedChoices.remove(groupPosition)
        adapter.notifyDataSetChanged()
    }
}

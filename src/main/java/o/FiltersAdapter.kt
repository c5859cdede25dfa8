/*
 * Shows a remote list's filter groups in an expandable list, each group's name followed by its
 * options, with the count of picked options beside the name and a checked box beside each picked
 * option. The adapter only reads options and selections and never changes them; a tap just reports
 * the group, or the group and option, through the callbacks, and the handler assigns new lists.
 * Positions index straight into options, while selections are matched to a group by key, not
 * position. Text colour follows the contrast mode on every bind.
 */
package o

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.CheckedTextView
import android.widget.TextView
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper

/**
 * The groups of a remote filters screen, each with its options; picked options are checked. Taps go
 * to [onGroupClick] (group name) and [onChildClick] (group and option names).
 */
class FiltersAdapter(private val contrastModeHelper: ContrastModeHelper) : BaseExpandableListAdapter() {

    /**
     * Each entry is a group name with its options in display order; this list's order fixes the
     * group positions. Assigning it does not call notifyDataSetChanged.
     */
    var options: List<Map.Entry<String, List<String>>> = emptyList()
    var selections: List<Map.Entry<String, List<String>?>> = emptyList()

    var onGroupClick: ((String) -> Unit)? = null
    var onChildClick: ((String, String) -> Unit)? = null

    /**
     * Takes the first selections entry with the group's key; a missing group or a null value
     * yields an empty list, e.g. selections [Track to [A, B]] give picked("Track") = [A, B] and
     * picked("Day") = [].
     */
    private fun picked(group: String): List<String> = selections.firstOrNull { it.key == group }?.value ?: emptyList()

    override fun getGroupCount() = options.size

    override fun getChildrenCount(groupPosition: Int) = options[groupPosition].value.size

    override fun getGroup(groupPosition: Int): String = options[groupPosition].key

    override fun getChild(groupPosition: Int, childPosition: Int): String = options[groupPosition].value[childPosition]

    override fun getGroupId(groupPosition: Int) = groupPosition.toLong()

    /**
     * Child ids restart at 0 in every group, so they are unique only within a group; hasStableIds
     * reports false to match.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int) = childPosition.toLong()

    override fun hasStableIds() = false

    override fun isChildSelectable(groupPosition: Int, childPosition: Int) = true

    private fun textColor(): Int =
        if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default)
            contrastModeHelper.getColor(ContrastModeColor.Foreground1, Color.BLACK)
        else Color.BLACK

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        // A recycled view is reused only if it is a TextView; a new one gets paddings in dp scaled
        // by density, e.g. density 2 gives 80 px on the left.
        val view = convertView as? TextView ?: TextView(parent.context).apply {
            val density = resources.displayMetrics.density
            setPadding((40 * density).toInt(), (12 * density).toInt(), (16 * density).toInt(), (12 * density).toInt())
            textSize = 16f
        }
        val group = getGroup(groupPosition)
        val count = picked(group).size
        view.text = if (count > 0) "$group ($count)" else group
        view.setTextColor(textColor())
        view.setOnClickListener { onGroupClick?.invoke(group) }
        return view
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?,
                              parent: ViewGroup): View {
        val view = convertView as? CheckedTextView ?: CheckedTextView(parent.context).apply {
            val density = resources.displayMetrics.density
            setPadding((56 * density).toInt(), (10 * density).toInt(), (16 * density).toInt(), (10 * density).toInt())
            setCheckMarkDrawable(android.R.drawable.checkbox_off_background)
        }
        val group = getGroup(groupPosition)
        val option = getChild(groupPosition, childPosition)
        view.text = option
        view.setTextColor(textColor())
        // The checked state and the box drawable are both set on every bind, so a recycled view
        // never keeps a previous option's box.
        view.isChecked = option in picked(group)
        view.setCheckMarkDrawable(if (view.isChecked) android.R.drawable.checkbox_on_background else android.R.drawable.checkbox_off_background)
        view.setOnClickListener { onChildClick?.invoke(group, option) }
        return view
    }
}

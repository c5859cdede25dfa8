/*
 * Shows filter groups in an expandable list and reports taps through two optional callbacks. Each
 * group is a named entry that holds its item names. Group headers show a translated label and a
 * clear control. Child rows are checkable text views whose checked state is looked up in
 * checkedItems. Assigning the properties does not call notifyDataSetChanged.
 */
package o

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.CheckedTextView
import android.widget.LinearLayout
import android.widget.TextView
import com.fasterxml.jackson.databind.node.NullNode
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer
import com.prirero.givdemo15.R

class FilterListAdapter(private val contrastHelper: ContrastModeHelper) : BaseExpandableListAdapter() {

    /**
     * The order of this list fixes group positions. Each key is a group name, and its value holds
     * the child items in display order.
     */
    var groups: List<Map.Entry<String, List<String>>> = emptyList()
    /**
     * Entries are matched to groups by key, not position. Any group missing here shows all of its
     * children unchecked.
     */
    var checkedItems: List<Map.Entry<String, List<String>>> = emptyList()
    var onChildChanged: ((group: String, item: String) -> Unit)? = null
    var onGroupChanged: ((group: String) -> Unit)? = null

    override fun getGroup(groupPosition: Int): Any {
        return groups[groupPosition].key
    }

    override fun getGroupCount(): Int {
        return groups.size
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return groups[groupPosition].value.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        // Ids come from the name's hashCode, so a given name keeps the same id across data
        // changes.
        return groups[groupPosition].key.hashCode().toLong()
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return groups[groupPosition].value[childPosition].hashCode().toLong()
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        // A recycled view is rebound as it is. The parent is only used when a new view has to be
        // inflated.
        val view = convertView ?: LayoutInflater.from(parent!!.context).inflate(2131624068, parent, false)
        val groupName = groups[groupPosition].key
        Themer.applyBackground(view, NullNode.getInstance(), ContrastModeColor.Background3)
        view.findViewById<TextView>(R.id.header_label).apply {
            text = AppServices.translations()
                .translate("nav_personlist.filters.".plus(groupName))
            Themer.applyTextColor(null, this, NullNode.getInstance(), ContrastModeColor.Foreground1)
        }
        view.findViewById<TextView>(R.id.label_clear).apply {
            text = AppServices.translations()
                .translate("filters.clear")
            Themer.applyTextColor(null, this, NullNode.getInstance(), ContrastModeColor.Foreground1)
            (this.parent as? LinearLayout)?.setOnClickListener {
                onGroupSelected(this@FilterListAdapter, groupName)
            }
        }
        return view
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        val view: View = (convertView
            ?: LayoutInflater.from(parent!!.context).inflate(2131624408, parent, false))
        val groupName = groups[groupPosition].key
        val itemName = groups[groupPosition].value[childPosition]
        (view as CheckedTextView).apply {
            text = itemName
            this.contentDescription = itemName
            // The check mark is tinted only outside the default appearance, with white passed as
            // the fallback color.
            if (contrastHelper.appearance != ContrastModeHelper.Appearance.Default) {
                this.checkMarkTintList = ColorStateList.valueOf(contrastHelper.getColor(ContrastModeColor.Foreground1, Color.WHITE))
            }
        }
        Themer.applyBackground(view, NullNode.getInstance(), ContrastModeColor.Background2)
        Themer.applyTextColor(null, view as TextView, NullNode.getInstance(), ContrastModeColor.Foreground1)
        // An empty list is used when no entry has this group's key. For example, "status" mapped
        // to ["open"] checks only the "open" row under "status".
        view.isChecked = (checkedItems.firstOrNull { (key, _) ->
            key == groupName
        }?.value ?: emptyList()).contains(itemName)
        // The listener is set again on every bind, so a recycled row reports its current group and
        // item.
        view.setOnClickListener { onChildSelected(this, groupName, itemName) }
        return view
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any = groups[groupPosition].value[childPosition]

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = true

    /**
     * Both helpers do nothing when the matching callback is null.
     */
    companion object {
        @JvmStatic
        fun onChildSelected(adapter: FilterListAdapter, groupName: String, itemName: String) {
            adapter.onChildChanged?.invoke(groupName, itemName)
        }

        @JvmStatic
        fun onGroupSelected(adapter: FilterListAdapter, groupName: String) {
            adapter.onGroupChanged?.invoke(groupName)
        }
    }
}

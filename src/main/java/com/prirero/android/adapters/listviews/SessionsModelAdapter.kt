/*
 * Presents a flat list of session rows as an expandable list. buildSessionGroups scans the rows
 * once and turns each Master or Regular row into a SessionGroup that remembers its flat index; it
 * counts the Track rows that follow a Master as that group's children. Group and child positions
 * are mapped back to flat positions: the group row is at groupPositionIndex and child n is at
 * groupPositionIndex + n + 1. This lets getGroup, getChild and the view methods all reuse getItem
 * and getView. The inner SessionModelFilter narrows rows by the selected filters and then by
 * search text, re-adding a Master just before its first surviving Track so the result can still be
 * grouped.
 */
package com.prirero.android.adapters.listviews

import android.content.Context
import android.database.DataSetObservable
import android.database.DataSetObserver
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ExpandableListAdapter
import android.widget.HeterogeneousExpandableList
import android.widget.ImageView
import android.widget.TextView

import com.prirero.android.fragments.SessionsNavFragment.SessionType
import com.prirero.android.models.FilterSettings
import com.prirero.android.models.FiltersDocument
import com.prirero.android.models.navdoc.SessionsNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.ui.inflaters.rowinfo.BaseSessionRowInfo
import com.prirero.android.ui.inflaters.rowinfo.RowInfo
import com.prirero.givdemo15.R

import java.util.ArrayList
import java.util.Locale

import o.BaseRowInflater as RowViewInflater

/**
 * Takes model backed objects and provides views for each.
 */
open class    SessionsModelAdapter @JvmOverloads constructor(filteringFinishedListener: FilteringFinishedListener, context: Context, document: SessionsNavDoc, data: List<BaseRowInfo>) : FilterableModelAdapter<SessionsNavDoc>(filteringFinishedListener, context, document, data), ExpandableListAdapter, HeterogeneousExpandableList {

    /**
     * Observers registered by the expandable list view live here; notifyDataSetChanged and
     * notifyDataSetInvalidated report only to this observable.
     */
    private val mDataSetObservable = DataSetObservable()

    /**
     * Holds one entry per group row, in flat-list order; buildSessionGroups fills it and only
     * clear() empties it.
     */
    protected val mSessionGroups = mutableListOf<SessionGroup>()

    /**
     * Groups are built from the constructor data, so group queries can be answered before any call
     * to addAllToShow.
     */
    init {
        buildSessionGroups(data)
    }

    /**
     * Rows without an "agenda_type" render value are ignored. Tracks count toward the most recent
     * group only if that group is a master, so tracks after a Regular row or before any master add
     * nothing. Example: rows [Master, Track, Track, Regular, Track] give groups (index 0, length
     * 2) and (index 3, length 0). New groups are appended to mSessionGroups.
     */
    protected open fun buildSessionGroups(originalValues: List<BaseRowInfo>) {
        var lastMaster: SessionGroup? = null
        for ((i, value) in originalValues.withIndex()) {
            // Every row must be a RowInfo; any other BaseRowInfo makes this cast throw
            // ClassCastException.
            val baseRow = value as RowInfo
            if (baseRow.renderValues.containsKey("agenda_type")) {
                val sessionType = SessionType.fromRow(baseRow.renderValues)

                if (sessionType == SessionType.Master) {
                    lastMaster = SessionGroup(i, sessionType.type)
                    mSessionGroups.add(lastMaster)
                } else if (sessionType == SessionType.Regular) {
                    lastMaster = SessionGroup(i, sessionType.type)
                    mSessionGroups.add(lastMaster)

                } else if (sessionType == SessionType.Track) {

                    // There will be sub-tracks also, only add to length if current master is "master"
                    if (lastMaster != null && lastMaster.groupType.equals(SessionType.Master.type, ignoreCase = true)) {
                        // This count is what getChildrenCount reports, and getChild and
                        // getChildView index within it.
                        lastMaster.groupLength++
                    }

                }

            }
        }
    }

    @Throws(UnsupportedOperationException::class)
    // We shouldn't add a single item, use list to create session sorting by group correctly
    override fun add(rowInfo: BaseRowInfo) {
        throw UnsupportedOperationException()
    }

    override fun addAllToShow(rowInfo: List<BaseRowInfo>) {
        // The rows go to the superclass first and are then scanned for groups; the group indexes
        // are counted from the start of rowInfo.
        super.addAllToShow(rowInfo)

        // Parse data again to create session groups
        buildSessionGroups(rowInfo)

    }

    /*********** IMPLEMENT ExpandableListAdapter ***********/

    override fun clear() {
        // Rows and groups are cleared together, so no group keeps an index into rows that are
        // gone.
        super.clear()
        mSessionGroups.clear()
    }

    override fun getChild(groupPosition: Int, childPosition: Int): BaseRowInfo {
        // Children sit right after their group row in the flat list: for a group at index 4, child
        // 0 is item 5 and child 1 is item 6.
        return getItem(mSessionGroups[groupPosition].groupPositionIndex + childPosition + 1)
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        // Every child id is 0, so getCombinedChildId varies only with the group id.
        return 0
    }

    override fun getChildType(groupPosition: Int, childPosition: Int): Int {
        return 0
    }

    override fun getChildTypeCount(): Int {
        return 1
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return mSessionGroups[groupPosition].groupLength
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {
        return getView(mSessionGroups[groupPosition].groupPositionIndex + childPosition + 1, convertView, parent)
    }

    override fun getCombinedChildId(groupId: Long, childId: Long): Long {
        // Follows the ExpandableListAdapter id layout: the top bit (Long.MIN_VALUE) marks a child,
        // bits 32 to 62 hold the group id and the low bits hold the child id. Example: group 3,
        // child 0 gives 0x8000000300000000.
        return ((groupId and 0x7FFFFFFF) shl 32) or Long.MIN_VALUE or childId
    }

    override fun getCombinedGroupId(groupId: Long): Long {
        // Group 3 becomes 0x0000000300000000; the top bit stays clear, which keeps group ids apart
        // from child ids.
        return (groupId and 0x7FFFFFFF) shl 32
    }

    override fun getFilter(): ModelFilter {
        // The filter is created once, on first request, and reused after that.
        if (modelFilter == null) {
            modelFilter = SessionModelFilter(filteringFinishedListener)
        }

        return modelFilter
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroup(groupPosition: Int): BaseSessionRowInfo {
        // Group rows must be BaseSessionRowInfo, or this cast throws ClassCastException.
        return getItem(mSessionGroups[groupPosition].groupPositionIndex) as BaseSessionRowInfo
    }

    override fun getGroupCount(): Int {
        return mSessionGroups.size
    }

    override fun getGroupType(groupPosition: Int): Int {
        // Two group view types let convertViews for master and non-master headers be recycled
        // separately. Type 1 is any group whose type string equals "master", ignoring case.
        return if (mSessionGroups[groupPosition].groupType.equals("master", ignoreCase = true)) 1 else 0
    }

    override fun getGroupTypeCount(): Int {
        return 2
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        // The group row is rendered through getView and then decorated. The expander arrow turns
        // to 0 degrees when expanded and -90 when collapsed, over 150 ms, and the count view shows
        // groupLength. Both views may be absent from the layout.
        val view = getView(mSessionGroups[groupPosition].groupPositionIndex, convertView, parent)
        val expander = view.findViewById<ImageView>(R.id.expander)
        if (expander != null) {

            val degrees = (if (isExpanded) 0 else -90).toFloat()
            expander.animate().rotation(degrees).setDuration(150).setInterpolator(AccelerateDecelerateInterpolator()).start()

        }

        val numberOfSessions = view.findViewById<TextView>(R.id.number)
        if (numberOfSessions != null) {
            numberOfSessions.text = mSessionGroups[groupPosition].groupLength.toString() + ""
        }

        return view

    }

    /**
     * Picks an inflater from the row's session type. It reuses convertView only when that view
     * carries a tag under the type's layout resource id; otherwise it inflates a new view and
     * stores the holder in the plain tag. Content and style are bound on every call, whether the
     * view is recycled or new.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val originalRowInfo = getItem(position)
        val sessionType = getSessionType(originalRowInfo)

        @Suppress("UNCHECKED_CAST")
        val rowViewInflater = sessionType.rowRenderType.getInflater(navDoc) as RowViewInflater<RowViewInflater.Holder, BaseRowInfo>
        val navThemeDirectives = navThemeDirectives
        val viewHolder: RowViewInflater.Holder
        var view = convertView
        // A view inflated for another row type lacks this keyed tag, so it is never reused with a
        // mismatched holder.
        if (view != null && view.getTag(sessionType.rowRenderType.resourceId) != null) {
            viewHolder = view.tag as RowViewInflater.Holder
        } else {
            // parent must be non-null whenever a new view has to be inflated.
            view = rowViewInflater.inflateLayout(parent!!, sessionType.rowRenderType.resourceId)
            viewHolder = rowViewInflater.createHolder(view)
            view.tag = viewHolder
            // View.setTag with a key requires an application resource id as the key, and the
            // layout resource id is one.
            view.setTag(sessionType.rowRenderType.resourceId, sessionType.rowRenderType.rowType)
        }

        // The theme directives are set before binding, so bind and bindStyle read the current
        // node.
        rowViewInflater.node = navThemeDirectives
        rowViewInflater.bind(viewHolder, originalRowInfo)
        rowViewInflater.bindStyle(viewHolder, originalRowInfo)
        return view
    }

    private fun getSessionType(rowInfo: BaseRowInfo): SessionType {
        return SessionType.fromRow(rowInfo.renderValues)
    }

    override fun isEmpty(): Boolean {
        // Emptiness is judged by groups, so rows that form no group, such as tracks without a
        // master, still leave the adapter empty.
        return groupCount == 0
    }

    override fun areAllItemsEnabled(): Boolean {
        return true
    }


    /**
     * Notify that data has changed
     */
    override fun notifyDataSetChanged() {
        mDataSetObservable.notifyChanged()
    }

    override fun notifyDataSetInvalidated() {
        mDataSetObservable.notifyInvalidated()
    }

    override fun onGroupCollapsed(groupPosition: Int) {

    }

    override fun onGroupExpanded(groupPosition: Int) {

    }

    override fun registerDataSetObserver(observer: DataSetObserver) {
        mDataSetObservable.registerObserver(observer)
    }

    override fun unregisterDataSetObserver(observer: DataSetObserver) {
        mDataSetObservable.unregisterObserver(observer)
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }


    /**
     * groupPositionIndex is the flat index of the group's own row; groupType is the session type
     * string the group was built from.
     */
    protected inner class SessionGroup(val groupPositionIndex: Int, val groupType: String) {

        var groupLength: Int = 0

    }

    /**
     * Works in two stages: the selected filters, applied only when any are set, and then the
     * search text, applied only when non-empty, on the output of the first stage.
     */
    protected inner class SessionModelFilter(filteringFinishedListener: FilteringFinishedListener) : ModelFilter(filteringFinishedListener) {

        // Invoked in a worker thread to filter the data according to the constraint.
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val filterResults = FilterResults()
            var results: List<BaseRowInfo> = originalValues

            if (selectedFilters != null && selectedFilters.hashSelectedFilters()) {
                results = applyFilters(results, selectedFilters, (navDoc as SessionsNavDoc).filterSettings)
            }

            filterResults.values = if (!TextUtils.isEmpty(searchText)) applySearch(results, searchText, searchTemplate) else results
            return filterResults
        }

        /**
         * Filters combine as AND across filters and OR within one: each selected filter keeps rows
         * whose rendered choice values share at least one selected option name, and the next
         * filter runs on what is left. A master is never kept on its own; it is emitted once,
         * right before its first matching Track. Example: [M, T1, T2, R] with only T2 and R
         * matching yields [M, T2, R]. If any of the three inputs is null or empty, values come
         * back unchanged.
         */
        protected override fun filterValues(values: List<BaseRowInfo>, filtersDocument: FiltersDocument, filterSettings: List<FilterSettings>?): List<BaseRowInfo> {
            var values = values
            // Do filtering

            val availableFilters = filtersDocument.availableFilters
            val selectedFilterChoices = filtersDocument.getSelectedFilterChoices()
            if (availableFilters != null && !availableFilters.isEmpty() && selectedFilterChoices != null && !selectedFilterChoices.isEmpty() && filterSettings != null && !filterSettings.isEmpty()) {

                // First keyed by position of filter
                for (s in selectedFilterChoices.keys) {

                    // The key s is used as a position into both availableFilters and
                    // filterSettings, so these must line up by index.
                    val filterSelections = selectedFilterChoices[s]!!

                    if (!filterSelections.isEmpty()) {

                        val currentFilterOptions = availableFilters[s].choicesName
                        val selectedFilterOptions = ArrayList<String>(filterSelections.size)
                        // Second keyed by position of specific value
                        for (i in filterSelections) {
                            // Selected choices are stored as indexes; they are turned into option
                            // names here because rows are compared by name.
                            selectedFilterOptions.add(currentFilterOptions[i])
                        }

                        val filterSetting = filterSettings[s]
                        val newValues = ArrayList<BaseRowInfo>()

                        // Parse selected filter options and compare
                        val valuesMutable: Collection<BaseRowInfo> = values
                        var maybeMaster: BaseRowInfo? = null
                        for (value in valuesMutable) {

                            val sessionType = getSessionType(value)

                            if (sessionType == SessionType.Master) {
                                // Keep track of the current master
                                maybeMaster = value
                                continue
                            }

                            // A non-Track row ends the run of tracks, so a later Track cannot pull
                            // in an earlier master.
                            if (maybeMaster != null && sessionType != SessionType.Track) {
                                // Reset the master since we're past the tracks
                                maybeMaster = null
                            }

                            val valuesToCompareAgainst = filterSetting.getRenderedFilterChoiceValuesForRow(value.renderValues)

                            // Use retainAll to exclude non matches
                            valuesToCompareAgainst.retainAll(selectedFilterOptions)
                            // After retainAll, a non-empty list means the row matched at least one
                            // selected option.
                            if (!valuesToCompareAgainst.isEmpty()) {

                                if (sessionType == SessionType.Track && maybeMaster != null) {
                                    // Add master since current track has a master
                                    newValues.add(maybeMaster)
                                    // Clearing it stops the master from being added again for
                                    // later matching tracks.
                                    maybeMaster = null
                                }

                                newValues.add(value)
                            }
                        }
                        values = newValues
                    }
                }
            }
            return values
        }

        /**
         * Uses the same master-before-first-matching-Track rule as filterValues. The search text
         * is lowercased once with the default locale, and then each row is tested by match.
         */
        override fun searchValues(values: List<BaseRowInfo>, searchText: String, searchTemplate: String?): List<BaseRowInfo> {
            // Do search
            val lowerSearchText = searchText.lowercase(Locale.getDefault())
            val newValues = ArrayList<BaseRowInfo>()
            var maybeMaster: BaseRowInfo? = null
            for (value in values) {
                val sessionType = this@SessionsModelAdapter.getSessionType(value)
                if (sessionType == SessionType.Master) {
                    maybeMaster = value
                    continue
                }

                if (maybeMaster != null && sessionType != SessionType.Track) {
                    // Reset the master since we're past the tracks
                    maybeMaster = null
                }

                if (match(value.renderValues, lowerSearchText, searchTemplate)) {

                    if (sessionType == SessionType.Track && maybeMaster != null) {
                        // Add master since current track has a master
                        newValues.add(maybeMaster)
                        maybeMaster = null
                    }

                    newValues.add(value)
                }
            }
            return newValues
        }
    }

}

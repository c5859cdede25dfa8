package com.prirero.android.models.agenda

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter
import java.io.Serializable

/**
 * One row of an agenda day page. The "type" picks the class: "banner" rows are
 * [BannerAgendaRowInfo], "master" rows [MasterAgendaRowInfo]; any other type, or none, is read
 * as a plain row of this class. The type stays readable as [rowType], which also picks the row
 * layout.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(
    use = JsonTypeInfo.Id.NAME,
    include = JsonTypeInfo.As.EXISTING_PROPERTY,
    property = "type",
    visible = true,
    defaultImpl = BaseAgendaRowInfo::class
)
@JsonSubTypes(
    JsonSubTypes.Type(value = BannerAgendaRowInfo::class, name = "banner"),
    JsonSubTypes.Type(value = MasterAgendaRowInfo::class, name = "master")
)
open class BaseAgendaRowInfo : AgendaDayRecyclerAdapter.AgendaBinder, Serializable {

    @JsonProperty("id")
    var id: String? = null

    @JsonProperty("type")
    var rowType: String? = null

    @JsonProperty("title")
    var title: String? = null

    @JsonProperty("subtitle")
    var subtitle: String? = null

    @JsonProperty("start")
    var start: String? = null

    @JsonProperty("end")
    var end: String? = null

    /** The functions a tap runs, in order. */
    @JsonProperty("actions")
    var actions: List<Map<String, Any>>? = null

    /** On the last row of a page: the request of the next page (SessionsPagingSource's next key). */
    @JsonProperty("nextPage")
    var nextPage: Map<String, Any>? = null

    /** A plain row shows its title, subtitle and times; other holders are left as they are. */
    override fun bindToViewHolder(agendaRowViewHolder: AgendaDayRecyclerAdapter.BaseAgendaRowViewHolder, position: Int) {
        if (agendaRowViewHolder !is AgendaDayRecyclerAdapter.RegularAgendaViewHolder) {
            return
        }
        val binding = agendaRowViewHolder.binding
        binding.title.text = title
        binding.subtitle.text = subtitle
        binding.startTime.text = start
        binding.endTime.text = end
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other.javaClass != javaClass) return false
        other as BaseAgendaRowInfo
        return id == other.id && rowType == other.rowType && title == other.title &&
            subtitle == other.subtitle && start == other.start && end == other.end &&
            actions == other.actions
    }

    override fun hashCode(): Int = listOf(id, rowType, title, subtitle, start, end, actions).hashCode()

    companion object {
        private const val serialVersionUID = 1L
    }
}

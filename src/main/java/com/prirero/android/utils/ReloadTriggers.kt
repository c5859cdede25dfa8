package com.prirero.android.utils

import java.io.Serializable

/**
 * What makes a screen reload: changed documents of one of [fpTypes], changes to one of the documents
 * [docIds], and the timers and in-app notices named in [timersAndInAppNotices]. A data source reads
 * its triggers from its "reload_triggers" (fp_types, doc_ids, timers_and_in_app_notices); a screen
 * gathers those of all its sources.
 */
class ReloadTriggers : Serializable {

    val fpTypes: MutableSet<String> = LinkedHashSet()
    val docIds: MutableSet<String> = LinkedHashSet()
    val timersAndInAppNotices: MutableSet<String> = LinkedHashSet()

    fun addFpType(fpType: String?) {
        if (!fpType.isNullOrEmpty()) fpTypes.add(fpType)
    }

    fun addDocId(docId: String?) {
        if (!docId.isNullOrEmpty()) docIds.add(docId)
    }

    fun addTimerOrInAppNotice(name: String?) {
        if (!name.isNullOrEmpty()) timersAndInAppNotices.add(name)
    }

    fun addAll(other: ReloadTriggers?) {
        if (other == null) return
        fpTypes.addAll(other.fpTypes)
        docIds.addAll(other.docIds)
        timersAndInAppNotices.addAll(other.timersAndInAppNotices)
    }

    fun isEmpty(): Boolean = fpTypes.isEmpty() && docIds.isEmpty() && timersAndInAppNotices.isEmpty()

    /** A changed document concerns these triggers when its type or its id is listed. */
    fun matchesDocument(fpType: String?, docId: String?): Boolean =
        (fpType != null && fpType in fpTypes) || (docId != null && docId in docIds)

    fun matchesNotice(name: String?): Boolean = name != null && name in timersAndInAppNotices

    override fun toString(): String =
        "ReloadTriggers{fpTypes=$fpTypes, docIds=$docIds, timersAndInAppNotices=$timersAndInAppNotices}"

    companion object {
        private const val serialVersionUID = 1L
    }
}

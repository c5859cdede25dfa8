package app

import android.text.TextUtils
import android.view.ViewGroup
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.navdoc.RowNavDoc
import o.Logger

/**
 * Keeps one view per NavDoc across calls, so a row listed again is refreshed in place instead of
 * inflated anew.
 */
class RowViewInflater {

		/**
			* Cached row views per NavDoc.
			*/
		private val viewsByDoc = hashMapOf<NavDoc, ViewGroup>()
		/**
		 * Filled during one call and cleared at its end.
		 */
		private val docsInUse = hashSetOf<NavDoc>()

		fun inflateRows(rows: Collection<RowNavDoc>, sourceProvider: JsonNode?): ArrayList<ViewGroup> {
				val result = ArrayList<ViewGroup>(rows.size)
				for (doc in rows) {
						try {
								var rowView: ViewGroup? = null
								val inflater = doc.inflater
								if (inflater != null) {
										// Rows whose data source has a show condition are always inflated anew.
										if (viewsByDoc.containsKey(doc) && !TextUtils.isEmpty(doc.dataSource.show)) {
												viewsByDoc.remove(doc)
										}

										// Reuse existing or inflate a new view for specific NavDoc.
										if (viewsByDoc.containsKey(doc)) {
												// A cached view must leave its old parent before it
												// can be added again. If it has no parent, there is
												// nothing to leave.
												rowView = viewsByDoc[doc]
												(rowView!!.parent as? ViewGroup)?.removeView(rowView!!)

												// Refresh the cached row view with the new data.
												inflater.fetchView(sourceProvider, rowView)

										} else {
												rowView = inflater.fetchView(sourceProvider)
												viewsByDoc[doc] = rowView
										}

										// Docs without an inflater, or whose row failed, are not
										// added here, so their cached views are dropped below.
										docsInUse.add(doc)
								}

								if (rowView != null) {
										result.add(rowView)
								}
						} catch (e: Exception) {
								Logger.error(e, "Unable to load row's view data or inflate it, navDoc: $doc")
						}
				}

				// Drop cached views of NavDocs that are no longer listed.
				viewsByDoc.keys.retainAll(docsInUse)
				docsInUse.clear()

				return result
		}
}

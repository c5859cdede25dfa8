package o

import android.view.View
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.navdoc.RowNavDoc

/**
 * Makes the row views of a menu screen: each row doc gets its render type's inflater, which fills
 * the row from the row's own data source, themed with the screen's nav style.
 */
class RowViewBuilder {

    fun build(rows: List<RowNavDoc>, nav: JsonNode): List<View> =
        rows.map { row -> row.inflater.fetchView(nav) }
}

/*
 * Each row map becomes a typed row info through a calculator chosen by the nav doc from the row's
 * agenda_type, and rowFlow streams the results on the given dispatcher.
 */
package o

import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.RenderValues
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Parses the raw rows of a [RenderableNavDoc] into [BaseRowInfo] items
 */
open class RowParser<I : BaseRowInfo>(
    private val navDoc: RenderableNavDoc,
    val rows: List<Map<String, Any?>> = emptyList()
) {

    /**
     * An empty row list returns emptyFlow without flowOn; otherwise rows are parsed in list order
     * each time the cold flow is collected.
     */
    fun rowFlow(dispatcher: CoroutineDispatcher): Flow<I> = if (rows.isEmpty()) emptyFlow() else flow {
        rows.forEach { map ->
            val info = parseRow(map)
            // Rows with no calculator or a null result are dropped rather than ending the flow.
            info?.let { emit(it) }
        }
    }.flowOn(dispatcher)

    fun parseRow(map: Map<String, Any?>): I? {
        val calculator = findResolver(map) ?: return null
        @Suppress("UNCHECKED_CAST")
        return calculator.preCalculateRow(RenderValues(map)) as I?
    }

    private fun findResolver(map: Map<String, Any?>): RowInfoCalculator<I>? {
        val rowStyle = map["agenda_type"]?.toString()
            ?: ""
        val renderType: RowRenderType = navDoc.getRowRenderType(rowStyle)
        @Suppress("UNCHECKED_CAST")
        return renderType.getRowInfoCalculator(navDoc) as RowInfoCalculator<I>?
    }
}

/*
 * Turns a navigation document into a list of row items on screen and rebuilds it when the active
 * event changes or a sync finishes. updateRows builds theme-adjusted document rows, and applyRows
 * inflates each row into a RowItem on the view model's scope before publishing the list through
 * uiState. updateSyncState starts a sync and sets the syncing flag, and the sync flow later clears
 * that flag, adds a success message and refreshes the sync row's time. The rows and eventId fields
 * are shared state: clearing rows on an event change makes the next updateRows call rebuild even
 * when the document is unchanged.
 */
package app

import androidx.lifecycle.asFlow
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.SpotManRowNavDoc
import com.prirero.android.models.navdoc.EnumNavDoc
import com.prirero.android.models.navdoc.RowNavDoc
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.joda.time.DateTime

class NavRowsViewModel(
    private val themeHelper: ThemeHelper = ThemeHelper.getInstance(),
    private val syncController: SyncController = Dependencies.syncController(),
    eventSource: EventHolder = Dependencies.eventHolder(),
) : BaseViewModel() {

    /**
     * Set to true only by updateSyncState, so the sync-finished flow reacts only to syncs started
     * here.
     */
    private val syncing = AtomicBoolean(false)

    val messages = ViewModelSupport.stateOf(emptyList<UiMessage>(), null)
    private val state = MutableStateFlow(ScreenState<List<RowItem>>(isLoading = true))
    val uiState: StateFlow<ScreenState<List<RowItem>>> = state.asStateFlow()
    private var rows: List<RowNavDoc> = emptyList()
    /**
     * Holds the event id last seen, so a repeated load of the same event causes no reload.
     */
    private var eventId: String? = if (eventSource.hasEvent()) eventSource.event.appEIDPID else null

    init {
        eventSource.eventLoaded
            .asFlow()
            .filter { eventSource.hasEvent() }
            .onEach {
                val newId = eventSource.event.appEIDPID
                // Ignores a repeated emission for the same event id.
                if (eventId == newId) return@onEach

                state.emit(ScreenState(isLoading = true))
                eventId = newId
                onEventChanged()
                // Emptying the cache means the next updateRows call differs from rows and
                // rebuilds, unless the new list is also empty.
                rows = emptyList()
            }
            .launchIn(ViewModelSupport.scopeOf(this))

        syncController.isSyncing()
            .asFlow()
            .filter { it == false }
            .onEach {
                // compareAndSet returns false on a not-syncing emission with no sync started here,
                // so the message is added once per started sync.
                if (syncing.compareAndSet(true, false).not()) return@onEach
                else {
                    messages.value = messages.value.plus(UiMessage("sync.success"))
                    state.update {
                        // Only the sync rows' times change, and the other rows are kept.
                        it.copy(data = it.data?.withDates(), isSyncing = false, isRefreshing = false)
                    }
                }
            }.launchIn(ViewModelSupport.scopeOf(this))
    }

    fun updateRows(doc: EnumNavDoc, force: Boolean = false) {
        doc.buildDocRows().also {
            applyRows(it.first, it.second, force)
        }
    }

    fun updateSyncState(force: Boolean = false) {
        if (syncController.canSync().not()) {
            messages.value = messages.value.plus(
                UiMessage("sync.cooldown")
            )

            return
        } else {
            state.update {
                // With force, only isRefreshing is set, otherwise only isSyncing.
                it.copy(isSyncing = !force, isRefreshing = force)
            }

            syncController.startSync()
            syncing.set(true)
        }
    }

    private fun applyRows(newRows: List<RowNavDoc>, node: JsonNode, force: Boolean) {
        // With force false and an equal list, nothing is rebuilt.
        if (force || rows != newRows) {
            rows = newRows
            val newRowsList = newRows.toMutableList()

            // Move the sync row to the end of the list
            newRowsList
                .indexOfFirst { it.rowRenderType == RowRenderType.SyncRow }
                .takeIf { it >= 0 }
                ?.let { syncRow ->
                    val sync = newRowsList[syncRow]
                    // For example, [Header, Sync, Item] becomes [Header, Item, Sync], and only the
                    // first sync row moves.
                    newRowsList.removeAt(syncRow)
                    newRowsList.add(sync)
                }

            ViewModelSupport.scopeOf(this).launch {
                // A row whose inflation or mapping throws, or that returns null, is dropped, and
                // the others still show.
                val items = newRowsList.mapNotNull { s ->
                    runCatching { s.inflater.inflate(node).buildRowItem(s) }.getOrNull()
                }
                // Builds a fresh ScreenState holding only the items, so every other field takes
                // its constructor default.
                state.update { ScreenState(data = items) }
            }
        }
    }

    private fun BaseRowInfo?.buildRowItem(doc: RowNavDoc): RowItem? =
        this?.let {
            // Only an explicit false hides the row, so a missing key or null renderValues still
            // shows it.
            if (it.renderValues?.get("visible") != false) {
                // Falls back to the current time when no sync time exists.
                val time = syncController.lastSyncTime() ?: DateTime.now()

                when (doc.rowRenderType) {
                    RowRenderType.SpotManProfileRow -> {
                        ProfileRowItem(it.title, it.subtitle, it.image, it.caption, doc.id, doc.navEventSpecs, it.renderValues, doc.rowRenderType, doc.rowThemeOverride)
                    }

                    RowRenderType.SpotManNewProfileRow -> {
                        ProfileRowItem(it.title, it.subtitle, it.image, it.caption, doc.id, doc.navEventSpecs, it.renderValues, doc.rowRenderType, doc.rowThemeOverride)
                    }

                    RowRenderType.SpotManItemRow -> {
                        EntryRowItem(it.title, it.description, it.image, doc.id, doc.navEventSpecs, it.renderValues, doc.rowRenderType, doc.rowThemeOverride)
                    }

                    RowRenderType.SpotManHeaderRow,
                    RowRenderType.SpotManSectionHeaderRow -> {
                        HeaderRowItem(it.title, doc.id, doc.rowRenderType, doc.rowThemeOverride)
                    }

                    RowRenderType.SyncRow -> {
                        SyncRowItem(
                            Templates.render(doc.mustacheTemplates["synced_title"] as String?, it.renderValues),
                            Templates.render(doc.mustacheTemplates["syncing_img"] as String?, it.renderValues),
                            time,
                            doc.id,
                            doc.rowRenderType,
                            doc.rowThemeOverride
                        )
                    }
                    else -> null
                }
            } else null
        }

    private fun EnumNavDoc.buildDocRows(): Pair<List<RowNavDoc>, JsonNode> {
        // The theme node is later read by each row inflater.
        var node: JsonNode = themeHelper.navThemes().getNav(this)
        val docRows = mutableListOf<RowNavDoc>()
        docRows.addAll(headers)
        val elements = navBarFreeRows()
        // Banner layout: switch the single profile row to the new profile rendering
        if (isBannerLayoutEnabled) {
            elements.markProfileRow()
            // Copies the theme entry under the new key so the renamed render type finds the same
            // theme data.
            node = (node as ObjectNode).set("profile_new_row_nav", node["profilerow_nav"])
        }
        docRows.addAll(elements)
        return docRows to node
    }

    @Suppress("UNCHECKED_CAST")
    private fun EnumNavDoc?.navBarFreeRows(): List<SpotManRowNavDoc> =
        if (this == null) emptyList()
        else (elements as List<SpotManRowNavDoc>).filterNot { it.isInNavBar }

    private fun List<SpotManRowNavDoc>.markProfileRow() {
        // Renames only when exactly one row uses profilerow_nav, so zero or two matches change
        // nothing.
        mapNotNull { if (it.renderInfo.rowNavRenderType == "profilerow_nav") it else null }
            .takeIf { it.count() == 1 }
            ?.first()
            ?.renderInfo
            ?.setRowNavRenderType("profile_new_row_nav")
    }

    private fun List<RowItem>.withDates() =
        map {
            // Reads the sync time again after a sync ends, so the row shows the new time.
            if (it is SyncRowItem) it.copy(syncTime = syncController.lastSyncTime() ?: DateTime.now())
            else it
        }

    companion object {
        // Called after the active event changes.
        @JvmStatic
        fun onEventChanged() {
        }
    }
}

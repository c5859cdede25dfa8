/*
 * Drives a QR scanner screen by routing UI events from handle to steps that update a ScannerState
 * flow: bottom sheet visibility, busy, loading and the list of screens. For a scan or a dismiss,
 * the matching app script action from the nav doc runs through the executor. The first result the
 * script gives collapses the sheet and is emitted on a replayed shared flow. A failure or an empty
 * result ends busy. lastData and the busy flag keep the same code from running twice and keep
 * scripts from overlapping, while the nav doc sets the starting screens and any content shown at
 * start.
 */
package o

import o.ErrorReporter as ErrorLogger


import o.AppServices as AppScriptsExecutors
import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.savedstate.SavedStateRegistryOwner
import common.ScannerState
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.models.navdoc.ScannerNavDoc
import com.prirero.android.modules.qrscanner.BottomSheetVisibility
import com.prirero.android.modules.qrscanner.ScanResult
import com.prirero.android.modules.qrscanner.ScannerScreen
import com.prirero.android.utils.ObjectMapperFactory
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The events the screen sends to handle; each event subclass maps to one private step.
 */
sealed class ScannerEvent

class ScanEvent(val data: String) : ScannerEvent()
object DismissEvent : ScannerEvent()
object ExpandEvent : ScannerEvent()
object CollapseEvent : ScannerEvent()
class SelectEvent(val index: Int) : ScannerEvent()

/**
 * navDoc comes from NavDocViewModel and is read with !! here, so it must be present at
 * construction because stateFlow is built then.
 */
class ScannerViewModel(
    private val executor: AppScriptsExecutor = AppScriptsExecutors.appScriptsExecutor(),
    params: SavedStateHandle,
) : NavDocViewModel<ScannerNavDoc>(params) {

    // Data of the scan being or last handled, so the same code is not run twice
    private var lastData: String? = null

    /**
     * Starts true; setScanSelected sets it to whether the selected screen is the Scan screen and
     * copies it into state.
     */
    private val loadingState = MutableStateFlow(true)
    val loading = loadingState.asStateFlow()

    /**
     * With replay = 1, a collector that subscribes late still gets the latest result, including
     * initial content emitted during construction.
     */
    private val scanEvents = MutableSharedFlow<ScanResult>(replay = 1)

    val scanResults = scanEvents.asSharedFlow()

    /**
     * Both ScanEvent and Scan lead to scan, using data and scannedCode respectively.
     */
    fun handle(event: ScannerEvent) {
        when (event) {
            is ScanEvent -> {
                scan(data = event.data)
            }
            is Scan -> {
                scan(data = event.scannedCode)
            }
            DismissEvent -> {
                dismiss()
            }
            ExpandEvent -> {
                expand()
            }
            CollapseEvent -> {
                collapse()
            }
            is SelectEvent -> {
                setScanSelected(selectedIndex = event.index)
            }
        }
    }

    /** Shows [result] in the collapsed result sheet, as a scan's answer is shown. */
    fun showResult(result: ScanResult) {
        // Launched because emit may suspend; busy is cleared and the sheet collapsed before the
        // result goes out.
        viewModelScope.launch {
            stateFlow.update { it.copy(busy = false, visibility = BottomSheetVisibility.COLLAPSED) }
            scanEvents.emit(result)
        }
    }

    private fun setScanSelected(selectedIndex: Int) {
        // Example: with screens [QR, Scan], index 1 gives true and index 0 gives false; an index
        // outside the list throws IndexOutOfBoundsException.
        loadingState.value = stateFlow.value.screens[selectedIndex] == ScannerScreen.Scan
        stateFlow.update { it.copy(loading = loadingState.value) }
    }

    private fun collapse() {
        stateFlow.update { it.copy(visibility = BottomSheetVisibility.COLLAPSED) }
    }

    private fun expand() {
        stateFlow.update { it.copy(visibility = BottomSheetVisibility.EXPANDED) }
    }

    /**
     * Clearing lastData lets the same code be scanned again after a dismiss; without a dismiss
     * action, the sheet is only hidden.
     */
    private fun dismiss() {
        lastData = null
        stateFlow.update { it.copy(visibility = BottomSheetVisibility.HIDDEN) }
        navDoc!!.actions.dismiss?.apply {
            stateFlow.update { currentState -> currentState.copy(busy = true) }
            try {
                // A null params is replaced by an empty map before the script runs.
                this.params = (this.params ?: emptyMap())
                viewModelScope.launch {
                    // Only the first result is taken; after catch handles an error the flow ends
                    // empty, so firstOrNull gives null and the run branch also clears busy.
                    executor.executeAppScriptFlow<ScanResult>(this@apply)
                        .catch { e ->
                            stateFlow.update { currentState -> currentState.copy(busy = false) }
                            ErrorLogger.logError(e, "Bottom sheet dismiss result error: ")
                            lastData = null
                        }
                        .firstOrNull()
                        ?.let { result ->
                            stateFlow.update {
                                it.copy(
                                    busy = false,
                                    visibility = BottomSheetVisibility.COLLAPSED
                                )
                            }
                            scanEvents.emit(result)
                        } ?: run {
                        // The script gave no result
                        stateFlow.update { currentState -> currentState.copy(busy = false) }
                    }
                }
            } catch (e: Exception) {
                // Catches only failures while the job is being set up and launched; exceptions
                // thrown later inside the coroutine do not reach this block.
                stateFlow.update { currentState -> currentState.copy(busy = false) }
                ErrorLogger.logErrorWithMessage(
                    exception = e,
                    message = "Bottom sheet dismiss result exception"
                )
                lastData = null
            }
        }
    }

    private fun scan(data: String) {
        // Example: a camera reporting the same code repeatedly runs the script once, until dismiss
        // or a failure resets lastData; a different code is also ignored while busy.
        if (lastData != data && !stateFlow.value.busy) {
            stateFlow.update { currentState -> currentState.copy(busy = true) }
            lastData = data
            val scan = navDoc!!.actions.scan
            try {
                // Copies the action's params and sets "data" to the scanned string, overwriting
                // any earlier "data" value; storing the copy back means the action keeps the last
                // scan's data.
                val dataJsonMap = hashMapOf<String, Any?>().apply {
                    scan.params?.let { putAll(it) }
                    put("data", data)
                }
                scan.params = dataJsonMap
                viewModelScope.launch {
                    try {
                        // Errors raised while building the flow, before catch applies, fall
                        // through to the outer Exception handler and scanFailed.
                        executor.executeAppScriptFlow<ScanResult>(scan)
                            .catch { e ->
                                ErrorLogger.logError(e, "scanner_nav.scan result error")
                                stateFlow.update { currentState -> currentState.copy(busy = false) }
                                lastData = null
                            }
                            .firstOrNull()
                            ?.let { result ->
                                stateFlow.update {
                                    it.copy(
                                        busy = false,
                                        visibility = BottomSheetVisibility.COLLAPSED
                                    )
                                }
                                scanEvents.emit(result)
                            } ?: run {
                            // The script gave no result
                            stateFlow.update { currentState -> currentState.copy(busy = false) }
                        }
                    } catch (e: CancellationException) {
                        // Cancellation is rethrown so that clearing viewModelScope is not logged
                        // or treated as a failed scan.
                        throw e
                    } catch (e: Exception) {
                        scanFailed(e)
                    }
                }
            } catch (e: Exception) {
                scanFailed(e)
            }
        }
    }

    /** A scan's script failed (before or while it ran): logged, busy ends and the same code may be scanned again. */
    private fun scanFailed(e: Exception) {
        stateFlow.update { currentState -> currentState.copy(busy = false) }
        ErrorLogger.logErrorWithMessage(
            message = "Scan AS exception",
            exception = e
        )
        lastData = null
    }

    /**
     * Runs after scanEvents is initialised, which the launch below needs. Example: an empty qr
     * gives [Scan]; a qr with isQrCodeFirst gives [QR, Scan]; otherwise [Scan, QR].
     */
    private val stateFlow = run {
        val title = navDoc!!.title
        val qr = navDoc!!.qr
        val qrImageUrl = navDoc!!.qrImageUrl
        val screens =
            if (navDoc!!.qr.isNullOrEmpty()) listOf(ScannerScreen.Scan)
            else if (navDoc!!.isQrCodeFirst) listOf(ScannerScreen.QR, ScannerScreen.Scan)
            else listOf(ScannerScreen.Scan, ScannerScreen.QR)

        val visibility = when (navDoc!!.initialContentToExpand.isNullOrEmpty()) {
            true -> {
                BottomSheetVisibility.HIDDEN
            }
            false -> {
                // Jackson converts the initial content into a ScanResult inside the coroutine, so
                // a conversion error surfaces there; the sheet starts collapsed to show it.
                viewModelScope.launch {
                    scanEvents.emit(ObjectMapperFactory.mapper().convertValue(
                        navDoc!!.initialContentToExpand, object : TypeReference<ScanResult>() {}
                    ))
                }
                BottomSheetVisibility.COLLAPSED
            }
        }

        MutableStateFlow(
            ScannerState(
                title = title,
                qr = qr,
                qrImageUrl = qrImageUrl,
                screens = screens,
                visibility = visibility
            )
        )
    }

    val state = stateFlow.asStateFlow()

    /**
     * Lets the ViewModel be created with a SavedStateHandle tied to the owner's saved state
     * registry.
     */
    class Factory(
        owner: SavedStateRegistryOwner,
        args: Bundle?
    ) : AbstractSavedStateViewModelFactory(owner, args) {
        // Returns a ScannerViewModel whatever modelClass asks for, with a fresh executor and the
        // given handle.
        override fun <T : ViewModel> create(
            key: String,
            modelClass: Class<T>,
            params: SavedStateHandle
        ): T = ScannerViewModel(
            executor = AppScriptsExecutors.appScriptsExecutor(),
            params = params
        ) as T
    }
}

package o


import o.AppServices as Injector
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AbstractSavedStateViewModelFactory as SavedStateFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.savedstate.SavedStateRegistryOwner
import android.os.Bundle
import android.view.View
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.models.navdoc.BlocksListNavDoc
import com.prirero.android.modules.feed.InlineBlockInfo
import com.prirero.android.utils.ObjectMapperFactory
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import mapping.BlockItem

/**
 * ViewModel for a [BlocksListNavDoc].
 */
class BlocksListViewModel(
    val uiDispatcher: CoroutineDispatcher = Dispatchers.Main,
    private val executor: AppScriptsExecutor = Injector.provideExecutor(),
    updateSource: UpdateSource = UpdateSource(),
    savedStateHandle: SavedStateHandle
) : NavDocViewModel<BlocksListNavDoc>(savedStateHandle) {

    var sourceLoader: SourceLoader? = null
    private var pendingData: Any? = null
    var job: Job? = null

    /** The open event (its pid and user name give the avatar of the write-a-post row). */
    val eventHolder = Injector.eventHolder()

    /** Set while the screen must not reload when it starts again. */
    val skipReload = AtomicBoolean(false)

    /** The next page's token from the last page loaded; null when there is no further page. */
    var pageToken: Any? = null

    init {
        // The subscription runs for as long as viewModelScope does.
        updateSource
            .updates
            .onEach { handleMessage(it) }
            .launchIn(viewModelScope)
    }

    private val mapper = ObjectMapperFactory.getObjectMapper()

    /**
     * Read once at construction; search and reload triggers put this value back into
     * params["page"], so each reload starts from the initial page and not from the last one
     * loaded.
     */
    val page: Any? = navDoc!!.dataSource?.params?.get("page")

    val state = mutableStateOf(ListState())

    fun search(term: String, clear: Boolean = false) {
        // set the search term and which page to load from
        navDoc!!.dataSource.params["search"] = term
        (navDoc!!.dataSource.params as MutableMap<String, Any?>)["page"] = page
        // Without clear, the loaded blocks are dropped and a full refresh is shown; with clear,
        // the blocks stay and only the next-page spinner is shown.
        state.value = if (!clear) {
            state.value.copy(blocks = null, status = null, isRefreshing = true, isLoadingNextPage = false)
        } else {
            state.value.copy(status = null, isRefreshing = false, isLoadingNextPage = true)
        }

        job?.cancel()
        job = viewModelScope.launch {
            // With no source loader set, the launched job does nothing.
            loadPage(false)
        }
    }

    /**
     * Loads a page of the doc's data source into [state]: the first page replaces the blocks, a
     * next page ([nextPage]) is added after them. The source answers a list of blocks, or a map
     * with "blocks" and "next_page" (the token of the page after it).
     */
    suspend fun loadPage(nextPage: Boolean) {
        val loader = sourceLoader ?: return
        try {
            loader.load<Any?>().collect { page ->
                val rawBlocks = if (page is Map<*, *>) page["blocks"] else page
                pageToken = (page as? Map<*, *>)?.get("next_page")
                val blockList = mapper.convertValue(rawBlocks ?: emptyList<Any>(), object : TypeReference<List<BlockInfo<*, *>>>() {})
                val newBlocks = blockList.map { it.asBlockEntry() }
                val current = state.value
                state.value = current.copy(
                    blocks = if (nextPage) (current.blocks ?: emptyList()) + newBlocks else newBlocks,
                    status = null,
                    isRefreshing = false,
                    isLoadingNextPage = false,
                    canFetchMore = pageToken != null
                )
            }
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Exception) {
            state.value = state.value.copy(status = e, isRefreshing = false, isLoadingNextPage = false)
        }
    }

    class Factory(
        owner: SavedStateRegistryOwner,
        arguments: Bundle?
    ) : SavedStateFactory(owner, arguments) {

        override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
            // The cast is unchecked, so this factory must only be asked for a BlocksListViewModel.
            @Suppress("UNCHECKED_CAST")
            return BlocksListViewModel(
                uiDispatcher = Dispatchers.Main,
                executor = Injector.provideExecutor(),
                updateSource = UpdateSource(),
                savedStateHandle = handle
            ) as T
        }
    }

    fun loadScript(id: String, prompt: String, appScriptInfo: AppScriptInfo?) {
        // Without script info no coroutine is started.
        appScriptInfo ?: return

        viewModelScope.launch {
            // firstOrNull keeps only the first emission and cancels the rest of the flow.
            val results = executor.executeAppScriptFlow<Any>(appScriptInfo)
                .flowOn(executor.dispatcher)
                .catch {
                    // a failed script leaves the result empty
                }.firstOrNull()

            // Null means the script failed or emitted nothing; a map whose "ok" is true is
            // skipped, and any other result, map or not, is written into the blocks.
            if (results != null && (results as? Map<*, *>)?.get("ok") != true) {
                // Refresh the item in the list with this result
                val newBlocks = state.value.blocks?.map {
                    // Every entry with this block id gets the result; when blocks is null, they
                    // stay null.
                    if (it.blockId() == id) {
                        it.withContent(prompt, results)
                    } else {
                        it
                    }
                }

                state.value = state.value.copy(blocks = newBlocks)
            }
        }
    }

    private fun updateBlocks(target: String?, message: DocEvent) {
        target ?: return
        // Message targets match the doc id case-insensitively.
        if (!navDoc!!.id.equals(target, true)) {
            return
        }
        // blocks must come as a list of blocks, otherwise nothing is done
        val rawBlocks = message.data["blocks"] as? ArrayList<*>
            ?: return

        // One element that fails conversion drops the whole message, so a batch is applied in full
        // or not at all.
        val blockList = runCatching {
            rawBlocks.map {
                mapper.convertValue(it, BlockInfo::class.java)
            }
        }.getOrNull() ?: return

        val newBlocks = blockList.map { it.asBlockEntry() }

        // pull in current state
        state.value.also { current ->
            // append to the existing blocks, starting from an empty list when there are none
            val newList = current.blocks?.toMutableList() ?: mutableListOf()

            // New blocks are appended after the ones already shown.
            newList.addAll(newBlocks)

            state.value = current.copy(
                blocks = newList,
                errors = current.errors + ListMessage(message.data["action_label"] as? String ?: "")
            )
        }
    }

    // Handles every message coming from the update source.
    private fun handleMessage(message: DocEvent) {
        val target = message.data["target"] as? String

        when (message.type) {
            "reload-with" -> {
                // A matching reload-with changes nothing, and it is not checked against the reload
                // triggers.
                if (target != null && navDoc!!.id.equals(target, ignoreCase = true)) {
                    // a matching target needs no further handling
                }
            }
            "blocks:new-content" -> updateBlocks(target, message)
            // the following messages add, replace or remove entries in state.blocks
            "blocks:insert" -> {
                target?.also { targetValue ->
                    if (navDoc!!.id.equals(targetValue, ignoreCase = true)) {
                        // for blocks:insert we can be getting data in singular or plural so we need to switch
                        // on what we got
                        val addTo = message.data["add_to"] as? String
                        // Compared case-insensitively; a missing or other value inserts at the
                        // top.
                        val insertAtBottom = addTo?.equals("bottom", true) ?: false
                        // is it a list of block infos
                        val rawBlocks = message.data["blocks"]?.let { src ->
                            runCatching {
                                // If "blocks" is missing or fails to convert, the singular "block"
                                // key is tried next.
                                mapper.convertValue(src, object : TypeReference<List<BlockInfo<*, *>>>() {})
                            }.getOrNull()
                        }

                        if (rawBlocks != null) {
                            // turn it into a list of block entries
                            val newEntries = rawBlocks.map { it.asBlockEntry() }
                            state.value.also { current ->
                                val newList = current.blocks?.toMutableList()

                                // size puts bottom inserts after the current last entry.
                                val newIndex = if (insertAtBottom) {
                                    current.blocks?.size ?: 0
                                } else {
                                    0
                                }

                                // When there are no blocks yet the list is null, so nothing is
                                // inserted and blocks stay null.
                                newList?.also { targetList ->
                                    targetList.addAll(newIndex, newEntries)
                                }

                                state.value = current.copy(blocks = newList)
                            }
                        } else if (message.data["block"] != null) {
                            val entry = runCatching {
                                mapper.convertValue(message.data["block"], object : TypeReference<BlockInfo<*, *>>() {})
                            }.getOrNull()?.asBlockEntry()

                            if (entry != null) {
                                state.value.also { current ->
                                    val newList = current.blocks?.toMutableList()

                                    val newIndex = if (insertAtBottom) {
                                        current.blocks?.size ?: 0
                                    } else {
                                        0
                                    }

                                    newList?.also { targetList -> targetList.add(newIndex, entry) }

                                    state.value = current.copy(blocks = newList)
                                }
                            }
                        }
                    } else {
                        // the target is not this doc, so it names an inline block or one of its tokens
                        val infoBlock = runCatching {
                            // A block that fails to convert ends the handling of the whole
                            // message.
                            mapper.convertValue(message.data["block"], InlineBlockInfo::class.java)
                        }.getOrNull() ?: return

                        // A direct block id match wins; tokens are only searched when no block has
                        // this id.
                        if (state.value.blocks?.any { it.blockId() == targetValue } == true) {

                            val entry = state.value.blocks?.firstOrNull { it.blockId() == targetValue }

                            entry?.also { target ->
                                state.value = state.value.copy(
                                    blocks = state.value.blocks?.toMutableList()?.apply {
                                        // replace the entry, using the id of the received block info
                                        this[indexOf(target)] = target.withInfo(infoBlock.id, infoBlock)
                                    }
                                )
                            }

                        } else {
                            // we have to loop and find embedded tokens
                            val hasChildBlocks = state.value.blocks?.firstOrNull { entry ->
                                entry.tokens().any {
                                    // Only the first entry with a matching token is changed, and
                                    // within it only the first matching token.
                                    it.matches(targetValue)
                                }
                            }

                            // we found a matching token sub
                            hasChildBlocks?.also { value ->
                                // find the appropriate token
                                val token = value.tokens().firstOrNull { it.matches(targetValue) }

                                // replacing something
                                if (token != null) {
                                    state.value = state.value.copy(
                                        blocks = state.value.blocks?.toMutableList()?.apply {
                                            set(indexOf(value), value.withToken(token.id(), infoBlock))
                                        }
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // remove the block
            "blocks:remove" -> {
                target?.also { targetValue ->
                    // see if we can find the block
                    val foundIndex = state.value.blocks?.indexOfFirst { entry ->
                        entry.blockId() == targetValue
                    }

                    // if we have not found the index then it must be
                    // a token id
                    if (foundIndex == -1) {
                        val hasChildBlock = state.value.blocks?.firstOrNull { entry ->
                            entry.tokens().any {
                                it.matches(targetValue)
                            }
                        }

                        state.value.also { currentState ->
                            // null means not found so ignore it.
                            hasChildBlock?.let { inlineBlockEntry ->
                                // replace the block entry with a new entry with a simple id
                                state.value = currentState.copy(
                                    blocks = currentState.blocks?.toMutableList().apply {
                                        this?.also {
                                            // the tokenized block is here
                                            val index = it.indexOf(inlineBlockEntry)
                                            // A token id is not removed; the entry holding that
                                            // token is replaced by a copy given the target as its
                                            // id.
                                            it[index] = inlineBlockEntry.withId(targetValue)
                                        }
                                    }
                                )
                            }
                        }

                        // never go any further
                        return@also
                    }

                    state.value = state.value.copy(
                        blocks = state.value.blocks?.toMutableList().apply {
                            // with no blocks the list stays null
                            this?.also { list ->
                                if (foundIndex != null) {
                                    list.removeAt(foundIndex)
                                }
                            }
                        }
                    )
                }
            }
            // update a block found by its id or by one of its tokens
            "blocks:update" -> {
                target?.also { targetValue ->
                    // null means not found
                    val blockIndex = state.value.blocks?.firstOrNull { entry ->
                        entry.blockId() == targetValue || entry.tokens().any {
                            it.matches(targetValue)
                        }
                    }

                    blockIndex?.also { targetBlock ->
                        val updates = message.data["updates"] as? Map<*, *>
                        if (updates != null) {
                            // Content and actions may each be null and are passed to withUpdates
                            // as null.
                            val content = updates["content"] as? Map<*, *>
                            val actions = updates["actions"] as? Map<*, *>

                            state.value.also { current ->
                                state.value = current.copy(blocks = current.blocks?.toMutableList()?.apply {
                                    // apply the updates to the matching block
                                    set(indexOf(targetBlock), targetBlock.withUpdates(targetValue, content, actions, mapper))
                                })
                            }
                        }
                    }
                }
            }
            // do we need to show the loading spinner
            "set-loading" -> {
                target?.also { targetValue ->
                    if (navDoc!!.id.equals(targetValue, ignoreCase = true)) {
                        // if loading change the state here.
                        val isLoading = runCatching {
                            // A null or non-boolean value leaves the spinner as it is.
                            mapper.convertValue(message.data["value"], Boolean::class.java)
                        }.getOrNull() ?: return@also

                        state.value = state.value.copy(isLoadingNextPage = isLoading)
                    }
                }
            }
            // any other message reloads when it is one of the doc's reload triggers
            else -> {
                val reloadTriggers = navDoc!!.dataSource.reloadTriggers

                // A message type listed in the type groups, or a target listed in the doc ids,
                // reloads the list.
                if (message.type in reloadTriggers.fpTypes ||
                    target in reloadTriggers.docIds ||
                    message.type in reloadTriggers.timersAndInAppNotices) {
                    (navDoc!!.dataSource.params as MutableMap<String, Any?>)["page"] = page

                    job?.cancel()
                    job = viewModelScope.launch {
                        loadPage(false)
                    }
                }
            }
        }
    }

    class ActionCallback(
        private val holder: ActionHolder
    ) : CardViewHolder.Callbacks {
        /**
         * The job is started only after write has run.
         */
        override fun onHide() {
            holder.also {
                it.write()

                it.job.start()
            }
        }

        override fun onShow() {
            holder.also {
                // The pending job is cancelled before the view is shown again.
                it.job.cancel()

                // The view is written and animated only when it is still invisible, so repeated
                // show calls do nothing.
                if (it.view.visibility == View.INVISIBLE) {
                    it.view.visibility = View.VISIBLE

                    it.write()

                    it.animator.start()
                }
            }
        }
    }
}

package com.prirero.android.models.block

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.MissingNode
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.getBlock
import com.prirero.android.utils.RenderValues
import com.prirero.givdemo15.R
import o.TemplateRenderer

/**
 * Builds and binds the view of one block from its BlockInfo: createNewBlockView inflates the
 * block type's layout, setupBlockView fills it, themeBlockView styles it with the block's theme
 * directives and setupActions wires its taps.
 *
 * @param <C> the content class
 * @param <A> the actions type
 * @param <H> the view holder class
 */
abstract class BlockCreator<C : BlockContent, A, H : BlockCreator.BlockViewHolder> {

    lateinit var viewHolder: H

    var blockInfo: BlockInfo<C, A>? = null
        private set

    /** The nav's theme node the block directives are read from. */
    protected var navThemeDirectives: JsonNode = MissingNode.getInstance()
        private set

    private var reloadReceiver: BroadcastReceiver? = null

    open val blockData: BlockData<C, A>
        get() = blockInfo!!.embeddedBlockData

    val blockContent: C
        get() = blockData.content

    val actions: A
        get() = blockData.actions

    val uiInfo: BlockInfo.UiInfo?
        get() = blockInfo?.uiInfo

    val blockInputKey: String?
        get() = blockData.inputKey

    /** The theme entry for this block type, with the style the block data names on top. */
    val blockDirectives: JsonNode
        get() = ThemeHelper.getInstance().getTheme()
            .getBlock(blockInfo!!.blockType, navThemeDirectives, blockData.blockTheme)

    open val isSingleHeightBlock: Boolean
        get() = uiInfo?.height == BlockInfo.UiInfo.Height.SINGLE

    fun withUpdatedBlockInfo(blockInfo: BlockInfo<*, *>): BlockCreator<C, A, H> {
        @Suppress("UNCHECKED_CAST")
        this.blockInfo = blockInfo as BlockInfo<C, A>
        return this
    }

    fun withNavThemeDirectives(navThemeDirectives: JsonNode): BlockCreator<C, A, H> {
        this.navThemeDirectives = navThemeDirectives
        return this
    }

    /** Inflates the block type's layout (the elevated one where the type is elevated by default). */
    fun createNewBlockView(parent: ViewGroup, viewId: Int): BlockCreator<C, A, H> {
        val blockType = blockInfo!!.blockType
        @Suppress("UNCHECKED_CAST")
        viewHolder = blockType.createBlockViewHolder(parent, blockType.isDefaultElevation) as H
        viewHolder.blockView.id = viewId
        return this
    }

    fun withNewViewId(viewId: Int): BlockCreator<C, A, H> {
        viewHolder.blockView.id = viewId
        return this
    }

    /** A block spans as many single-block heights as its height asks for. */
    fun adjustViewHeight(): BlockCreator<C, A, H> {
        val height = uiInfo?.height ?: return this
        val blockView = viewHolder.blockView
        val singleHeight = blockView.context.resources.getDimension(2131165278)
        blockView.layoutParams?.let {
            it.height = (singleHeight * height.heightMultiplier).toInt()
            blockView.layoutParams = it
        }
        return this
    }

    /** Rebuilds the block when the event's data has been replicated again. */
    fun registerReloadTriggers(): BlockCreator<C, A, H> {
        if (reloadReceiver == null) {
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    loadLazyBlockData { setupBlockView().themeBlockView() }
                }
            }
            ContextCompat.registerReceiver(
                viewHolder.blockView.context.applicationContext,
                receiver,
                IntentFilter("event_data_replicated_and_calculated"),
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
            reloadReceiver = receiver
        }
        return this
    }

    fun unregisterFromChanges() {
        reloadReceiver?.let {
            viewHolder.blockView.context.applicationContext.unregisterReceiver(it)
        }
        reloadReceiver = null
    }

    /** Same block (id and type) as the given info, so this creator can show it again. */
    fun isFromBlockInfo(blockInfo: BlockInfo<*, *>): Boolean {
        val current = this.blockInfo ?: return false
        return current.id != null && current.id == blockInfo.id && current.blockType == blockInfo.blockType
    }

    /** The block's data comes with its info, so the listener runs at once. */
    fun loadLazyBlockData(listener: LazyBlockDataListener) {
        listener.onLazyBlockDataLoaded()
    }

    /** Shows the title, then wires the actions. */
    open fun setupBlockView(): BlockCreator<*, *, *> {
        viewHolder.titleView?.text = blockContent.titleText.optionalRender()
        setupActions()
        return this
    }

    open fun themeBlockView(): BlockCreator<*, *, *> {
        val directives = blockDirectives
        Themer.themeView(viewHolder.blockView, directives, null)
        Themer.themeText("title", viewHolder.titleView, directives, null)
        return this
    }

    fun reThemeBlockView(): BlockCreator<*, *, *> = themeBlockView()

    protected open fun setupActions(): BlockCreator<*, *, *> = this

    open fun getBundleToRestore(): Bundle? = null

    /** The block came into view; blocks that play media resume here. */
    open fun onBlockVisible() {}

    /** The block left the view; blocks that play media pause here. */
    open fun onBlockHidden() {}

    /** The values the block's templates are rendered with. */
    protected val renderValues: RenderValues
        get() = RenderValues()

    open fun restoreFromBundle(bundle: Bundle) {}

    /** Renders the text with the global values, unless the block's data source keeps responses as sent. */
    fun optionalRender(text: String?): String? {
        if (text == null) {
            return null
        }
        val dataSource = blockInfo?.dataSource
        return if (dataSource != null && !dataSource.shouldRenderResponse()) text else TemplateRenderer.render(text, RenderValues())
    }

    @JvmName("optionalRenderText")
    fun String?.optionalRender(): String? = optionalRender(this)

    fun interface LazyBlockDataListener {
        fun onLazyBlockDataLoaded()
    }

    open class BlockViewHolder(val blockView: ViewGroup) : RecyclerView.ViewHolder(blockView) {

        open val titleView: TextView? = blockView.findViewById(blockTitleId)

        /** The value an input block reports; null for blocks without input. */
        open val inputValue: Any?
            get() = null

        protected open val blockTitleId: Int
            get() = R.id.block_title
    }
}

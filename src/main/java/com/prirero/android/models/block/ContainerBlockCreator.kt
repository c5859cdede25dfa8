package com.prirero.android.models.block

import android.view.ViewGroup
import com.prirero.android.utils.ObjectMapperFactory

/**
 * A block that holds other blocks (list rows, slider pages) and builds their creators.
 */
abstract class ContainerBlockCreator<C : BlockContent, H : BlockCreator.BlockViewHolder> : OldBlockCreator<C, H>() {

    /**
     * One set-up and themed creator per nested block, in order, with view ids from 1. Blocks given
     * as JSON are read as BlockInfo first.
     */
    fun buildNestedBlockCreators(blocks: List<*>, parent: ViewGroup): List<BlockCreator<*, *, *>> {
        val mapper = ObjectMapperFactory.getMapper()
        return blocks.mapIndexed { index, block ->
            val info = block as? BlockInfo<*, *> ?: mapper.convertValue(block, BlockInfo::class.java)
            val creator = info.newBlockCreator
                .createNewBlockView(parent, index + 1)
                .withNavThemeDirectives(navThemeDirectives)
            creator.loadLazyBlockData { creator.setupBlockView().themeBlockView() }
            creator
        }
    }
}

/*
 * Text block info: TextContent plus the old-style list of actions.
 */
package com.prirero.android.models.block;

import java.util.List;

/** A block_text block. */
public class TextBlockInfo extends BlockInfo<TextContent, List<Action>> {

    private static final long serialVersionUID = 1L;
}

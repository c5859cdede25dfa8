/*
 * Image block info: ImageContent plus the old-style list of actions.
 */
package com.prirero.android.models.block;

import java.util.List;

/** A block_image block. */
public class ImageBlockInfo extends BlockInfo<ImageContent, List<Action>> {

    private static final long serialVersionUID = 1L;
}

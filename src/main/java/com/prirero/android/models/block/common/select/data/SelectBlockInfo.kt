package com.prirero.android.models.block.common.select.data

import com.prirero.android.models.block.MultipleActionBlockInfo

/** A block_common_edit_select block. */
class SelectBlockInfo : MultipleActionBlockInfo<SelectContent>()

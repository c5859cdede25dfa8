package com.prirero.android.modules.meeting.data

import com.prirero.android.models.block.MultipleActionBlockInfo

/** A block_meeting block. */
class MeetingBlockInfo : MultipleActionBlockInfo<MeetingContent>()

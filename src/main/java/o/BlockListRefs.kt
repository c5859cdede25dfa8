package o

import com.prirero.android.fragments.BlockInfoListType

/** The block list type reference of the page loads' enum and GET sources (one class, two names). */
typealias SingleBlockRef = BlockInfoListType
typealias GetBlockListRef = BlockInfoListType

package com.prirero.android.homefeed

import androidx.fragment.app.viewModels
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.models.navdoc.BlocksListNavDoc
import kotlin.Lazy
import kotlin.Pair
import o.FeedViewModel

class HomeFeedComposeFragment : NavFrg<BlocksListNavDoc>() {

    private var cacheKeys: Pair<String, String> = "" to ""

    private val viewModelDelegate: Lazy<FeedViewModel> = viewModels<FeedViewModel> {
        FeedViewModel.Factory(this, arguments)
    }

    private val viewModel: FeedViewModel
        get() {
            // Rolling counter; an even sum takes the trapping branch.
            val i = counterC + 51
            counterD = i % 128
            val value = viewModelDelegate.value
            if (i % 2 == 0) {
                99 / 0
            }
            return value
        }

    companion object {
        private var charBuffer: CharArray? = null
        private var counterB: Int = 1
        private var writeIndex: Int = 0
        private var flagA: Boolean = false
        val keyMask: Int = 0xED
        val constantBytes: ByteArray = ByteArray(0)
        private var flagB: Boolean = false
        private var counterA: Int = 0
        private var counterD: Int = 1
        private var counterC: Int = 0

        init {
            write()
            // Rolling counter; an even sum takes the trapping branch.
            val i = counterC + 39
            counterD = i % 128
            if (i % 2 == 0) {
                (null as Array<Any>?)!!.size
            }
        }
    }
}

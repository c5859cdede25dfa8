package com.prirero.android.adapters.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The doc's "list_padding" around the blocks: each block gets half of [horizontal] / [vertical]
 * pixels on each side, so neighbouring blocks sit the whole amount apart.
 */
class PaddingDecoration(private val horizontal: Int, private val vertical: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(horizontal / 2, vertical / 2, horizontal / 2, vertical / 2)
    }
}

/*
 * Shows a fixed list of SelectableContent items as RecyclerView rows, each with an optional icon
 * and a title, and reports a tap on a row to the SelectBlockItemListener with that row's item. For
 * each row, onBindViewHolder takes the item at the position and then loads or hides the icon, sets
 * the title, applies contrast colours and attaches the click listener, in that order. The list is
 * supplied to the constructor and getItemCount returns its size.
 */
package com.prirero.android.models.block.common.select.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.models.block.common.select.SelectBlockCreator
import com.prirero.android.models.block.common.select.data.SelectableContent
import com.prirero.givdemo15.R
import o.ImageLoader.Companion.loadImage

class SelectBlockAdapter(
    private val selectableItemList: List<SelectableContent>,
    private val selectableBlockItemListener: SelectBlockCreator.SelectBlockItemListener,
    private val contrastModeHelper: ContrastModeHelper
) :
    RecyclerView.Adapter<SelectBlockAdapter.SelectBlockItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectBlockItemViewHolder {
        // The row is inflated without being attached to the parent, because RecyclerView adds the
        // view to the parent itself when it lays the row out.
        return SelectBlockItemViewHolder(
            LayoutInflater.from(parent.context).inflate(
                2131623997,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int = selectableItemList.size

    override fun onBindViewHolder(holder: SelectBlockItemViewHolder, position: Int) {
        val selectableBlockContent = selectableItemList[position]
        holder.apply {
            loadOrHideImage(selectableBlockContent.iconUrl, selectableBlockImageView)
            loadText(selectableBlockContent.title, selectableBlockTextView)
            themeForContrastMode(holder)
            setOnClickListener(holder, position)
        }
    }

    /**
     * Themes the component for contrast mode support.
     */
    private fun themeForContrastMode(viewHolder: SelectBlockItemViewHolder) {
        // With contrast mode off, the row keeps its current colours; nothing is reset here.
        if (!contrastModeHelper.isContrastMode) {
            return
        }
        viewHolder.itemView.setBackgroundColor(
            contrastModeHelper.read(ContrastModeColor.Background3)
        )
        // The icon is tinted with Foreground2 and the title uses Foreground1, both over a
        // Background3 row.
        viewHolder.selectableBlockImageView.imageTintList = ColorStateList.valueOf(
            contrastModeHelper.read(ContrastModeColor.Foreground2)
        )
        viewHolder.selectableBlockTextView.setTextColor(
            contrastModeHelper.read(ContrastModeColor.Foreground1)
        )
    }

    fun loadOrHideImage(imageUri: String, imageView: ImageView) {
        // An empty iconUrl hides the image. A non-empty one shows it again.
        if (imageUri.isEmpty()) {
            imageView.visibility = View.GONE
        } else {
            imageView.visibility = View.VISIBLE
            // Visibility is set on both branches because a recycled view may still carry the state
            // set for another row.
            loadImage(imageUri, imageView)
        }
    }

    fun loadText(label: String, textView: TextView) {
        textView.text = label
    }

    fun setOnClickListener(holder: SelectBlockItemViewHolder, position: Int) {
        // The item is fetched at bind time and captured by the listener, so a tap reports the item
        // bound to this holder rather than looking up a position when clicked.
        val selectableBlockContent = selectableItemList[position]

        holder.itemView.setOnClickListener {
            selectableBlockItemListener.onSelectBlockItemSelected(selectableBlockContent)
        }
    }

    /**
     * Finds the icon and title views once per inflated row, so binding does not search the view
     * tree each time.
     */
    class SelectBlockItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val selectableBlockImageView: ImageView = itemView.findViewById(R.id.selectableBlockImageView)
        val selectableBlockTextView: TextView = itemView.findViewById(R.id.selectableBlockTextView)
    }
}

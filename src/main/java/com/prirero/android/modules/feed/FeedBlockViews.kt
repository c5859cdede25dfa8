package com.prirero.android.modules.feed

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.prirero.android.models.AppScriptButton
import com.prirero.android.models.AppScriptInfo
import o.ImageLoader
import o.AppServices

/** Texts longer than this start collapsed behind the expand button. */
internal const val COLLAPSED_TEXT_LENGTH = 200
internal const val COLLAPSED_MAX_LINES = 4

/** Shows the text, or hides the view when there is none. */
internal fun TextView.showText(text: CharSequence?) {
    this.text = text
    visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
}

/** Loads the image into the view and shows the container, or hides the container when there is none. */
internal fun showImage(container: View, view: ImageView, url: String?) {
    if (url.isNullOrEmpty()) {
        container.visibility = View.GONE
    } else {
        container.visibility = View.VISIBLE
        ImageLoader.load(url, view)
    }
}

/**
 * Long texts show COLLAPSED_MAX_LINES lines and the expand button; a tap on it shows the whole
 * text and hides the button.
 */
internal fun setupExpandableText(textView: TextView, expandButton: TextView, text: String?, showFullText: Boolean) {
    val collapsed = !showFullText && text.orEmpty().length > COLLAPSED_TEXT_LENGTH
    textView.maxLines = if (collapsed) COLLAPSED_MAX_LINES else Int.MAX_VALUE
    expandButton.visibility = if (collapsed) View.VISIBLE else View.GONE
    expandButton.setOnClickListener {
        textView.maxLines = Int.MAX_VALUE
        expandButton.visibility = View.GONE
    }
}

internal fun runAppScript(action: AppScriptInfo?) {
    if (action != null) {
        AppServices.appScriptsExecutor().executeAppScript(action)
    }
}

/** One text button per action, each running its app script; the container is hidden when empty. */
internal fun LinearLayout.showButtons(buttons: List<AppScriptButton>?) {
    removeAllViews()
    buttons.orEmpty().forEach { button ->
        val buttonView = TextView(context)
        buttonView.text = button.label
        buttonView.isSelected = button.isSelected
        buttonView.setOnClickListener { runAppScript(button.action) }
        addView(buttonView)
    }
    visibility = if (childCount == 0) View.GONE else View.VISIBLE
}

/** Builds the replies of a post or reply into the container, in order. */
internal fun LinearLayout.showInlineBlocks(inlineBlocks: List<InlineBlockInfo>?) {
    removeAllViews()
    inlineBlocks.orEmpty().forEachIndexed { index, inlineBlock ->
        val creator = inlineBlock.newBlockCreator
            .createNewBlockView(this, index + 1)
        val blockView = creator.viewHolder.blockView
        creator.loadLazyBlockData { creator.setupBlockView().themeBlockView() }
        addView(blockView)
    }
    visibility = if (childCount == 0) View.GONE else View.VISIBLE
}

package com.prirero.android.models.block.common

import android.content.Context
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import com.prirero.android.helpers.Themer
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.NewBlockCreator
import com.prirero.givdemo15.R
import o.HintEditText

/** A text field; the text typed is the block's input value. */
class HintEditTextBlockCreator :
    NewBlockCreator<HintEditTextContent, HintEditTextBlockCreator.HintEditTextViewHolder>() {

    override fun setupBlockView(): HintEditTextBlockCreator {
        super.setupBlockView()
        viewHolder.editText.hint = blockContent.hint.optionalRender()
        // A rebind keeps what the user has typed; only an empty field takes the starting value.
        if (viewHolder.editText.text.isNullOrEmpty()) {
            viewHolder.editText.setText(blockContent.value.optionalRender())
        }
        return this
    }

    override fun themeBlockView(): HintEditTextBlockCreator {
        super.themeBlockView()
        Themer.themeText("edit_text", viewHolder.editText, blockDirectives)
        return this
    }

    /** Puts the cursor in the field and opens the keyboard for it. */
    fun focusEditTextAndShowSoftKeyboard() {
        val editText = viewHolder.editText
        if (editText.requestFocus()) {
            val inputMethodManager =
                editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    class HintEditTextViewHolder(blockView: ViewGroup) : BlockCreator.BlockViewHolder(blockView) {
        val editText: HintEditText = blockView.findViewById(R.id.editText)

        override val inputValue: Any?
            get() = editText.text?.toString()
    }
}

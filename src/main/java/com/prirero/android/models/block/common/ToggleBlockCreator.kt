/*
 * Binds a toggle block. setupBlockView shows the subtitle and one of the two controls, sets the
 * starting checked state and wires the change listener, and themeBlockView then themes the
 * subtitle and tints the toggle. The holder's toggle property picks whichever control is visible,
 * so visibilities must be set before it is read, and themeBlockView tints the shown control only
 * when it runs after setupBlockView.
 */
package com.prirero.android.models.block.common

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import com.prirero.android.helpers.Themer
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.NewBlockCreator
import com.prirero.givdemo15.R
import o.AppServices
import ui.CheckBoxView
import ui.ToggleSwitch

/**
 * An on/off block shown as a switch, or as a checkbox when the content asks for one. Its state is
 * the block's input value; a change runs the "toggle" action with the new value.
 */
class ToggleBlockCreator : NewBlockCreator<ToggleContent, ToggleBlockCreator.ToggleViewHolder>() {

    override fun setupBlockView(): ToggleBlockCreator {
        super.setupBlockView()
        val content = blockContent
        val subtitle = content.subtitle.optionalRender()
        viewHolder.subtitleView.text = subtitle
        viewHolder.subtitleView.visibility = if (subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        // These two visibilities must be set before viewHolder.toggle is read below, because that
        // getter picks the control by its visibility.
        viewHolder.checkbox.visibility = if (content.isCheckbox) View.VISIBLE else View.GONE
        viewHolder.switch.visibility = if (content.isCheckbox) View.GONE else View.VISIBLE
        val toggle = viewHolder.toggle
        // Clearing the listener first keeps the isChecked assignment below from firing a listener
        // left by an earlier binding, which would run a toggle script for a value the user never
        // chose.
        toggle.setOnCheckedChangeListener(null)
        toggle.isChecked = content.isChecked
        // Without a toggle action the control still flips and its state is still read as the input
        // value, but no script runs.
        val toggleAction = actions?.toggle
        if (toggleAction != null) {
            toggle.setOnCheckedChangeListener { _, isChecked ->
                val params = toggleAction.cloneParams().apply { put("value", isChecked) }
                AppServices.appScriptsExecutor()
                    .executeAppScript(AppScriptInfo.fromPathAndParams(toggleAction.path, params))
            }
        }
        return this
    }

    override fun themeBlockView(): ToggleBlockCreator {
        super.themeBlockView()
        Themer.themeText("subtitle", viewHolder.subtitleView, blockDirectives)
        Themer.themeTint("toggle", viewHolder.toggle, blockDirectives)
        return this
    }

    class ToggleViewHolder(blockView: ViewGroup) : BlockCreator.BlockViewHolder(blockView) {
        val checkbox: CheckBoxView = blockView.findViewById(R.id.toggleCheckbox)
        val switch: ToggleSwitch = blockView.findViewById(R.id.toggleSwitch)
        val subtitleView: TextView = blockView.findViewById(R.id.toggleSubtitle)

        /** The control that is shown. */
        val toggle: CompoundButton
            get() = if (checkbox.visibility == View.VISIBLE) checkbox else switch

        override val blockTitleId: Int
            get() = R.id.toggleTitle

        /**
         * The block's input value is the checked state of the visible control, so it is a Boolean
         * and never null.
         */
        override val inputValue: Any?
            get() = toggle.isChecked
    }
}

/*
 * Models a JSON-mapped, serializable text fragment that can be marked as a bold, clickable range
 * inside a Spannable. applyStyle attaches a LinkedTextSpan holding an optional script action plus
 * a bold span over the same characters. When tapped, the span puts the label into the action's
 * params under "text" and runs the action through the app's script scope.
 */
package com.prirero.android.models

import android.graphics.Typeface
import android.text.Spannable
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import com.fasterxml.jackson.annotation.JsonProperty
import o.AppServices as AppGraph
import o.ErrorReporter
import java.io.IOException
import java.io.Serializable

data class LinkedText @JvmOverloads constructor(
    @JsonProperty("text") var label: String = "", // label visible to end user
    @JsonProperty("metadata") var metadata: Any?, // optional metadata
    @JsonProperty("index") var startIndex: Int = 0,
    @JsonProperty("icon_url")  var iconUrl: String = ""
) : Serializable {

    /**
     * The range is startIndex up to startIndex plus label length, taken from the argument rather
     * than the property; for example start 4 with label "Help" covers 4 to 8. Both spans are
     * exclusive at each end, so text typed at either edge stays unstyled.
     */
    fun applyStyle(targetSpannable: Spannable, startIndex: Int, action: AppScriptInfo?) {
        val boldStyle = StyleSpan(Typeface.BOLD)
        val clickableSpan = LinkedTextSpan(this).apply {
            this.action = action
        }
        targetSpannable.setSpan(clickableSpan, startIndex, startIndex + label.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        targetSpannable.setSpan(boldStyle, startIndex, startIndex + label.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val linkedText = other as LinkedText
        if (startIndex != linkedText.startIndex) return false
        if (iconUrl != linkedText.iconUrl) return false
        return if (label != linkedText.label) false else metadata == linkedText.metadata
    }

    override fun hashCode(): Int {
        // Hashes the same four values equals compares, so equal objects always get equal hashes.
        return arrayOf(startIndex, iconUrl, label, metadata).contentHashCode()
    }

    override fun toString(): String {
        return "LinkedText{" +
                "iconUrl='" + iconUrl + '\''.toString() +
                ", label='" + label + '\''.toString() +
                ", metadata=" + metadata +
                ", startIndex=" + startIndex +
                '}'.toString()
    }

    class LinkedTextSpan(val linkedText: LinkedText) : ClickableSpan() {

        var action: AppScriptInfo? = null
        override fun onClick(view: View) {
            // Without an action a tap does nothing.
            action?.let { action ->
                try {
                    // Params are replaced by cloneParams' result with the current label added, so
                    // every click sends the label under "text".
                    action.params = action.cloneParams().apply {
                        put("text", linkedText.label)
                    }

                    AppGraph.scriptScope().executeAppScript(action)
                } catch (e: IOException) {
                    // Only IOException is caught and reported; any other exception propagates from
                    // the click.
                    ErrorReporter.report(e)
                }
            }

        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Keeps the link colour set by ClickableSpan but drops its underline.
            ds.isUnderlineText = false
        }
    }

    companion object {
        /**
         * A fixed id keeps Java-serialized instances readable after the class changes.
         */
        private const val serialVersionUID = 5677583653529076755L
    }
}

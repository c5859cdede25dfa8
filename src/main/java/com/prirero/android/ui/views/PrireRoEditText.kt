/*
 * Builds an input field by inflating a layout into this FrameLayout, which holds an
 * AutoCompleteTextView, an optional tinted icon, a divider, a progress bar and a container.
 * Styling is read from XML attributes once in init and stored in fields. Each setter updates its
 * field and pushes the value to the matching child view. A TextWatcher compares the edited text
 * with currentText, which is set from the attribute or by setText, and notifies the listener only
 * when the state switches between UNCHANGED and MODIFIED.
 */
package com.prirero.android.ui.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.prirero.givdemo15.R

class PrireRoEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attrs, defStyle) {

    enum class TextState {
        MODIFIED, UNCHANGED,
    }

    /**
     * Called on state transitions only, not on every keystroke.
     */
    interface TextStateListener {
        fun onModified()
        fun onUnchanged()
    }

    val editText: AutoCompleteTextView
    private val icon: ImageView
    private val divider: View
    val container: LinearLayout
    private val progressBar: ProgressBar

    @ColorInt
    private var textColor: Int = 0xDE000000.toInt()

    @ColorInt
    private var hintColor: Int = 0xFF9B9B9B.toInt()

    @ColorInt
    private var iconColor: Int = 0xFF4A4A4A.toInt()

    @ColorInt
    private var dividerColor: Int = 0xFFE6E6E6.toInt()

    @ColorInt
    private var progressBarColor: Int = 0xFFFB4F15.toInt()

    /**
     * These defaults stay in force when an attribute is absent; the getters below repeat the same
     * defaults.
     */
    private var maxLines = 1
    private var focusable = true
    private var imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI or EditorInfo.IME_ACTION_DONE
    private var inputType = InputType.TYPE_CLASS_TEXT

    private var mode = Mode.EDIT_TEXT
    private var textState = TextState.UNCHANGED
    private var textStateListener: TextStateListener? = null

    @DrawableRes
    private var iconResId: Int = 0
    /**
     * Baseline text that edits are compared against to decide MODIFIED or UNCHANGED.
     */
    private var currentText: String? = null
    private var hintText: String? = null

    /**
     * value is the integer stored in the XML attribute; init maps it back to a constant.
     */
    enum class Mode(val value: Int) {
        EDIT_TEXT(0),
        SUGGESTIONS(1),
        PICKER(2)
    }

    init {
        // Passing this as root attaches the layout here, so the findViewById calls below find its
        // children.
        inflate(context, R.layout.edit_view_layout, this)

        editText = findViewById(R.id.edit_text)
        icon = findViewById(R.id.icon)
        divider = findViewById(R.id.divider)
        container = findViewById(R.id.container)
        progressBar = findViewById(R.id.progressBar)

        // Values come from the AttributeSet and theme; each getter falls back to its given default
        // when the attribute is missing.
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.editTextStyleable,
            0, 0
        ).apply {
            // finally recycles the TypedArray even if a getter throws.
            try {
                // The numeric indices are positions in the styleable array and must match its
                // declared order.
                currentText = getString(10)
                hintText = getString(3)
                iconResId = getResourceId(5, 0)
                textColor = getColor(11, 0xDE000000.toInt())
                hintColor = getColor(4, 0xFF9B9B9B.toInt())
                iconColor = getColor(6, 0xFF4A4A4A.toInt())
                dividerColor = getColor(9, 0xFFE6E6E6.toInt())
                maxLines = getInt(7, 1)
                focusable = getBoolean(2, true)
                imeOptions = getInt(
                    1,
                    EditorInfo.IME_FLAG_NO_EXTRACT_UI or EditorInfo.IME_ACTION_DONE
                )
                inputType = getInt(
                    0,
                    InputType.TYPE_CLASS_TEXT
                )

                // With no attribute, or a value no constant matches, mode stays EDIT_TEXT; for
                // example, a value of 2 selects PICKER.
                if (hasValue(8)) {
                    val modeValue = getInt(8, 0)
                    Mode.values().forEach { candidate ->
                        if (modeValue == candidate.value) {
                            mode = candidate
                            // return@forEach ends only this lambda call; the loop still checks the
                            // rest, which can't match because the values are distinct.
                            return@forEach
                        }
                    }
                }
            } finally {
                recycle()
            }
        }

        // Runs before the watcher is added, so the initial text never fires a state callback.
        editText.setText(currentText)
        editText.hint = hintText
        editText.setTextColor(textColor)
        editText.setHintTextColor(hintColor)
        editText.maxLines = maxLines
        editText.isFocusableInTouchMode = focusable
        editText.imeOptions = imeOptions
        editText.inputType = inputType

        if (iconResId != 0) {
            icon.visibility = VISIBLE
            icon.setImageResource(iconResId)
            icon.setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP)
        } else {
            icon.visibility = GONE
        }

        divider.setBackgroundColor(dividerColor)
        editText.addTextChangedListener(object : TextWatcher {
            // Example: with currentText "abc", typing "abcd" switches to MODIFIED and calls
            // onModified, and deleting back to "abc" calls onUnchanged. Further edits that keep
            // the same state call nothing.
            override fun afterTextChanged(s: Editable) {
                when (textState) {
                    TextState.UNCHANGED -> if (s.toString() != currentText) {
                        textState = TextState.MODIFIED
                        textStateListener?.onModified()
                    }
                    TextState.MODIFIED -> if (s.toString() == currentText) {
                        textState = TextState.UNCHANGED
                        textStateListener?.onUnchanged()
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

        })

        // No attribute sets this color, so the field default applies until setProgressBarColor is
        // called.
        progressBar.indeterminateTintList = ColorStateList.valueOf(progressBarColor)

        // Only PICKER changes the layout here; otherwise the container keeps its visibility from
        // the layout unless setContainerVisibility changes it.
        if (mode == Mode.PICKER) {
            container.visibility = VISIBLE
        }
    }

    /**
     * currentText is updated before the view text, so the watcher sees the new text as matching
     * the baseline and never reports MODIFIED here.
     */
    fun setText(text: String?) {
        currentText = text
        editText.setText(text)

        textState = TextState.UNCHANGED
        // Fires on every call, even when the state was already UNCHANGED.
        textStateListener?.onUnchanged()
    }

    fun setHint(hint: String?) {
        hintText = hint
        editText.hint = hint
    }

    fun setMaxLines(maxLines: Int) {
        this.maxLines = maxLines
        editText.maxLines = maxLines
    }

    /**
     * Only swaps the image and toggles visibility; the tint comes from init or setIconColor.
     */
    fun setIconRes(iconRes: Int) {
        iconResId = iconRes
        if (iconResId != 0) {
            icon.visibility = VISIBLE
            icon.setImageResource(iconResId)
        } else {
            icon.visibility = GONE
        }
    }

    fun setTextColor(@ColorInt color: Int) {
        textColor = color
        editText.setTextColor(textColor)
    }

    fun setHintColor(@ColorInt color: Int) {
        hintColor = color
        editText.setHintTextColor(hintColor)
    }

    fun setIconColor(@ColorInt color: Int) {
        iconColor = color
        icon.setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP)
    }

    fun setDividerColor(@ColorInt color: Int) {
        dividerColor = color
        divider.setBackgroundColor(dividerColor)
    }

    fun setProgressBarColor(@ColorInt color: Int) {
        progressBarColor = color
        progressBar.indeterminateTintList = ColorStateList.valueOf(progressBarColor)
    }

    /**
     * Holds a single listener; a new one replaces the old, and neither is called immediately.
     */
    fun setTextStateListener(listener: TextStateListener) {
        textStateListener = listener
    }

    /**
     * Takes the id of the view that the suggestion popup is positioned against.
     */
    fun setDropDownAnchor(id: Int) {
        editText.dropDownAnchor = id
    }

    fun setAdapter(adapter: ArrayAdapter<*>?) {
        editText.setAdapter(adapter)
    }

    /**
     * Number of typed characters needed before suggestions appear.
     */
    fun setThreshold(threshold: Int) {
        editText.threshold = threshold
    }

    fun setOnItemClickListener(onItemClickListener: AdapterView.OnItemClickListener) {
        editText.onItemClickListener = onItemClickListener
    }

    fun setContentDescription(contentDescription: String) {
        editText.contentDescription = contentDescription
    }

    /**
     * Expects a View visibility constant such as VISIBLE or GONE.
     */
    fun setContainerVisibility(visibility: Int) {
        container.visibility = visibility
    }
}

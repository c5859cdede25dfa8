/*
 * Builds a row of tappable text labels, one for each FilterType, styles them from the current
 * event theme, and reports which one the user picks. setup fills the row through addFilters and
 * addFilterView, hides the testing label, pads the row and marks ALL as selected. Each label holds
 * its FilterType as its view tag. The shared click listener reads that tag, stores it in
 * selectedFilter, refreshes every label's selected state through updateSelection, and only then
 * notifies the listener.
 */
package com.prirero.android.eventlist.view

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.PorterDuff
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.util.StateSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.EventTheme
import com.prirero.givdemo15.R
import o.AppServices
import androidx.core.content.ContextCompat as ColorResolver
import androidx.core.view.ViewCompat

class EventListFilterLayout : LinearLayout {

    interface OnFilterSelectedListener {
        fun onFilterSelected(filterType: FilterType?)
    }

    enum class FilterType {
        ALL,
        TESTING,
        ONGOING,
        FUTURE,
        PAST
    }

    /**
     * Filled by addFilters during setup; updateSelection iterates it, so it must be built first or
     * the lateinit access throws.
     */
    private lateinit var filterViews: ArrayList<TextView>
    /**
     * Null only until setup sets ALL; compared by identity against each label's tag.
     */
    private var selectedFilter: FilterType? = null
    private var clickListener: FilterClickListener = FilterClickListener()

    /**
     * When null, taps still update the labels' selection but nobody is notified.
     */
    private var listener: OnFilterSelectedListener? = null


    // Performs the target's action with the given arguments when run.
    class PendingAction(private val target: ActionTarget?, private val args: ActionArgs?) : Runnable {
        override fun run() {
            ActionTarget.perform(target, args)
        }
    }

    constructor(context: Context) : super(context) {
        setup()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setup()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setup()
    }

    fun setListener(listener: OnFilterSelectedListener?) {
        this.listener = listener
    }

    private fun setup() {
        clickListener = FilterClickListener()
        // Labels are added in the order ALL, TESTING, ONGOING, FUTURE, PAST, which is their order
        // in the row.
        addFilters(ThemeHelper.current().theme)

        // The testing filter is hidden
        val testingLayout: View? = findViewWithTag(FilterType.TESTING)
        if (testingLayout != null) {
            testingLayout.visibility = View.GONE
        }

        updateSelection()
        setGravity(Gravity.CENTER_VERTICAL)
        // Uses the system display density, so at density 2.0 the left padding is 32 px.
        val scale: Float = Resources.getSystem().displayMetrics.density
        val leftPadding = (16 * scale).toInt()
        setPadding(leftPadding, 0, 0, 0)
        // Because ALL starts selected, a first tap on ALL changes nothing and does not reach the
        // listener.
        selectedFilter = FilterType.ALL
        updateSelection()
    }

    private fun addFilters(theme: EventTheme) {
        filterViews = ArrayList()
        addFilterView(FilterType.ALL, "eventslist.filters.all", theme)
        addFilterView(FilterType.TESTING, "eventslist.filters.testing", theme)
        addFilterView(FilterType.ONGOING, "eventslist.filters.ongoing", theme)
        addFilterView(FilterType.FUTURE, "eventslist.filters.future", theme)
        addFilterView(FilterType.PAST, "eventslist.filters.past", theme)
    }

    private fun addFilterView(type: FilterType, label: String, theme: EventTheme) {
        val textView = TextView(context)
        textView.isAllCaps = false
        // The key is resolved through the localizer, and the same text serves as the accessibility
        // description.
        val text = AppServices.localizer().get(label)
        textView.text = text
        textView.contentDescription = text
        // This tag is what findViewWithTag, updateSelection and the click listener read back.
        textView.tag = type
        textView.setOnClickListener(clickListener)

        val textHexColor = theme.getActivationScreens().path("button")
            .path("title")
            .path("font_color")
            .asText()
        val textColor = ThemeHelper.current().parseColor(textHexColor, -1)
        // ColorStateList takes the first state set that matches, and the empty set matches every
        // state, so it must stay last; colors pair with states by index.
        val states = arrayOf(intArrayOf(16842913), intArrayOf())
        val colors = intArrayOf(textColor, ColorResolver.getColor(context, 2131099794))
        textView.setTextColor(ColorStateList(states, colors))

        val drawable = StateListDrawable()

        val attrs = intArrayOf(16843534)
        // Reads one theme attribute's drawable to use as the unselected background; the TypedArray
        // is recycled as soon as it has been read.
        val array = context.obtainStyledAttributes(attrs)
        val default = array.getDrawable(0)
        array.recycle()

        val backgroundColorHex = theme.getActivationScreens().path("button").path("background_color").asText()
        val backgroundColor = ThemeHelper.current().parseColor(
            backgroundColorHex,
            ColorResolver.getColor(context, 2131099683)
        )
        val selectedBackground =
            context.resources.getDrawable(R.drawable.background_event_list_filter_button_selected)
        // SRC_ATOP tints the selected shape with the theme's button color while keeping the
        // shape's own transparency.
        selectedBackground.setColorFilter(backgroundColor, PorterDuff.Mode.SRC_ATOP)
        drawable.addState(intArrayOf(16842913), selectedBackground)
        // WILD_CARD matches any state, so it is added after the specific state, which
        // StateListDrawable would otherwise never pick.
        drawable.addState(StateSet.WILD_CARD, default)
        drawable.setExitFadeDuration(200)

        textView.background = drawable
        textView.elevation = 0f
        ViewCompat.setElevation(textView, 0f)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)

        val params = LayoutParams(-2, -2)
        // Gap between labels, for example 30 px at density 3.0.
        val rightMargin = Resources.getSystem().displayMetrics.density * 10.0f
        params.rightMargin = rightMargin.toInt()
        textView.layoutParams = params

        addView(textView)
        filterViews.add(textView)
    }

    private fun updateSelection() {
        for (textView in filterViews) {
            // Identity comparison works because enum constants are single instances.
            textView.isSelected = textView.tag === selectedFilter
        }
    }

    inner class FilterClickListener : OnClickListener {
        override fun onClick(v: View) {
            val tag = v.tag as FilterType
            // Tapping the already selected filter does nothing and does not notify the listener.
            if (selectedFilter != tag) {
                selectedFilter = tag as FilterType
                updateSelection()
                val listener: OnFilterSelectedListener? = listener
                listener?.onFilterSelected(selectedFilter)
            }
        }
    }
}

/*
 * Builds toolbar views into a target ViewGroup from a NavDoc's toolbar items: buttons, image
 * buttons, spaces and segmented controls. Text and image values are resolved against RenderValues
 * through TemplateRenderer. Each button or segment gets a click listener carrying the resolved
 * targets of its Tap events, which tapTargets collects. The RumEventListener callbacks all have
 * empty bodies, so an instance discards every RUM event it receives.
 */
package o

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import com.datadog.android.rum.RumActionType
import com.datadog.android.rum.RumErrorSource
import com.datadog.android.rum.RumResourceKind
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.NavEvent
import com.prirero.android.models.ToolbarItem
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.RenderValues
import com.prirero.givdemo15.R
import o.TemplateRenderer as TextResolver

class ToolbarHelper : RumEventListener {

    override fun addError(message: String, source: RumErrorSource, throwable: Throwable?, attributes: Map<String, Any?>) {
    }

    override fun startAction(type: RumActionType, name: String, attributes: Map<String, Any?>) {
    }

    override fun startResource(key: String, method: String, url: String, attributes: Map<String, Any?>) {
    }

    override fun addAction(type: RumActionType, name: String, attributes: Map<String, Any?>) {
    }

    override fun startView(key: Any, name: String, attributes: Map<String, Any?>) {
    }

    override fun stopResource(key: String, statusCode: Int?, size: Long?, kind: RumResourceKind, attributes: Map<String, Any?>) {
    }

    override fun stopResourceWithError(key: String, statusCode: Int?, message: String, source: RumErrorSource,
            throwable: Throwable, attributes: Map<String, Any?>) {
    }

    override fun stopAction(type: RumActionType, name: String, attributes: Map<String, Any?>) {
    }

    override fun stopView(key: Any, attributes: Map<String, Any?>) {
    }

    companion object {
        internal var tag = "ToolbarHelper"

        @JvmStatic
        fun render(doc: NavDoc, values: RenderValues, target: ViewGroup, fragment: Fragment) {
            // An empty toolbar returns before anything is cleared, so whatever views the target
            // already holds stay in place.
            if (doc.toolbar.isEmpty())
                return

            val inflater = LayoutInflater.from(target.context)

            // Only child views are cleared here; the segments list of a ToolbarContainer is not
            // reset by this call.
            target.removeAllViews()

            for (item in doc.toolbar) {
                val itemType = item.itemType
                when (itemType) {
                    ToolbarItem.ToolbarItemType.Button,
                    ToolbarItem.ToolbarItemType.ImageButton -> {
                        // Title and image are both resolved for either button type, though each
                        // type uses only one of them.
                        val title = TextResolver.resolve(item.title, values)
                        val image = TextResolver.resolve(item.image, values)

                        // Tap targets are resolved once, when the toolbar is rendered, not when a
                        // click happens.
                        val clickListener = ToolbarItemClickListener(tapTargets(item.events, values), fragment)

                        // Inflated without attaching so the view gets layout params from target;
                        // it is attached by the addView call below.
                        val buttonItem = inflater.inflate(2131624012, target, false) as ViewGroup

                        // The safe call skips the height change when the inflated view has no
                        // layout params.
                        buttonItem.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT

                        // The inflated layout holds both a Button and an ImageButton; only the one
                        // matching the item type is filled in and made visible.
                        if (itemType == ToolbarItem.ToolbarItemType.Button) {
                            val button = buttonItem.findViewById<Button>(R.id.button)
                            button.text = title
                            button.setOnClickListener(clickListener)
                            button.visibility = View.VISIBLE
                            // The theme section comes from the nav theme for this document and is
                            // applied under the bar_button key.
                            Themer.apply("bar_button", button, ThemeHelper.getInstance().getTheme().getNav(doc))
                        } else {
                            val imageButton = buttonItem.findViewById<ImageButton>(R.id.image_button)
                            imageButton.setOnClickListener(clickListener)
                            imageButton.visibility = View.VISIBLE
                            ImageLoader.load(image, imageButton, object : ImageLoader.LoadListener() {
                                override fun onLoadingComplete(drawable: Drawable?) {
                                    // The layout is requested again once the image arrives,
                                    // because the button's size can change with the loaded
                                    // drawable.
                                    imageButton.requestLayout()
                                }
                            })
                        }

                        target.addView(buttonItem)
                    }

                    ToolbarItem.ToolbarItemType.Space -> {
                        // Spaces take effect only when the target is a ToolbarContainer; in any
                        // other ViewGroup they are skipped. A width of 16 gives a FixedSpace of
                        // 16, while a width of 0 or less gives a FlexibleSpace and sets
                        // hasFlexibleSpace.
                        if (target is ToolbarContainer) {
                            val space = item.width
                            if (space > 0) {
                                target.segments.add(ToolbarContainer.FixedSpace(target.context, space))
                            } else {
                                target.segments.add(ToolbarContainer.FlexibleSpace(target.context))
                                target.hasFlexibleSpace = true
                            }
                        }
                    }

                    ToolbarItem.ToolbarItemType.SegmentedControl -> {
                        val control = inflater.inflate(2131624402, target, false) as SegmentedControlView

                        val theme = ThemeHelper.getInstance().getTheme().getNav(doc)

                        // Each element becomes its own SegmentButton with its own tap targets,
                        // added to both the segments list and the view hierarchy in element order.
                        for (elem in item.elements) {
                            val title = TextResolver.resolve(elem.title, values)

                            val button = SegmentedControlView.SegmentButton(control.context, title)
                            Themer.apply("segmented_control", button.contentView, theme)
                            control.segments.add(button)

                            control.addView(button)

                            button.setOnClickListener(ActionClickListener(button, tapTargets(elem.events, values), fragment))
                        }

                        // The dimension is truncated to whole pixels by toInt.
                        val padding = control.resources.getDimension(2131165843).toInt()

                        for (index in 0 until control.segments.size) {
                            val segment = control.segments[index]

                            // Branches are tested in order, so with three segments and padding p
                            // the first gets (0,0,p,0), the last (p,0,0,0) and the middle
                            // (p,0,p,0). With a single segment, index 0 equals size - 1, but the
                            // first branch wins and the segment gets only right padding and is
                            // registered.
                            when (index) {
                                0 -> {
                                    segment.setPadding(0, 0, padding, 0)
                                    (segment.parent as SegmentedControlView).registerSegment(segment)
                                }
                                control.segments.size - 1 -> {
                                    segment.setPadding(padding, 0, 0, 0)
                                }
                                else -> {
                                    segment.setPadding(padding, 0, padding, 0)
                                }
                            }
                        }

                        target.addView(control)
                    }

                    else -> {
                    }
                }
            }
        }

        /**
         * Only Tap events count, and their resolved targets keep the order of the events; an empty
         * or all-non-Tap list gives an empty result.
         */
        private fun tapTargets(events: List<NavEvent>, values: RenderValues): List<String> {
            val result = mutableListOf<String>()

            for (event in events) {
                when (event.type) {
                    NavEvent.NavEventType.Tap -> result.add(TextResolver.resolve(event.target, values))
                    else -> {
                    }
                }
            }

            return result
        }
    }

}

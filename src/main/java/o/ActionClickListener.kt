package o

import android.view.View
import androidx.fragment.app.Fragment

/** A tap on a segment of a toolbar's segmented control: the segment becomes the selected one, then its targets run. */
class ActionClickListener(
    private val segment: SegmentedControlView.SegmentButton,
    targets: List<String>,
    fragment: Fragment
) : ToolbarItemClickListener(targets, fragment) {

    override fun onClick(view: View) {
        (segment.parent as? SegmentedControlView)?.registerSegment(segment)
        super.onClick(view)
    }
}

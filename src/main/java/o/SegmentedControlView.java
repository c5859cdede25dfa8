package o;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Row of toolbar segments; the registered segment is the selected one. */
public class SegmentedControlView extends LinearLayout {
    public final List<SegmentButton> segments = new ArrayList<>();

    public SegmentedControlView(Context context) {
        super(context);
    }

    public SegmentedControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Marks segment as the selected one of this control. */
    public void registerSegment(SegmentButton segment) {
        for (SegmentButton each : segments) {
            each.setSelected(each == segment);
        }
    }

    /** One segment: a frame around its title. */
    public static class SegmentButton extends FrameLayout {
        public final TextView contentView;

        public SegmentButton(Context context, String title) {
            super(context);
            contentView = new TextView(context);
            contentView.setText(title);
            contentView.setGravity(Gravity.CENTER);
            addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }
}

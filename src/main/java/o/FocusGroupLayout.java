/*
 * Overrides focus search so that forward and backward navigation hop between fixed child
 * containers in a set order. Arrow keys that find no target are sent into the fragment container
 * instead. The group list is built lazily on the first search, and a focused view outside every
 * group falls back to the default search.
 */
package o;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.prirero.givdemo15.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Layout that groups its focusable children into focus groups. Forward and backward
 * focus navigation cycles between the groups; a group is considered active if it's
 * currently visible.
 */
public class FocusGroupLayout extends RelativeLayout {

    /**
     * Array order is the cycle order: forward moves to the next id, backward to the previous,
     * wrapping at both ends.
     */
    private static final int[] FOCUS_GROUP_IDS = {
            R.id.pspdf__toolbar_coordinator,
            R.id.pspdf__activity_tab_bar,
            R.id.pspdf__activity_fragment_container,
            R.id.pspdf__redaction_view,
            R.id.pspdf__navigate_back,
            R.id.pspdf__navigate_forward,
            R.id.pspdf__activity_thumbnail_bar
    };

    private final Rect visibleRect = new Rect();
    /**
     * Filled once on the first focusSearch; ids not found then are skipped and never added later.
     */
    private List<ViewGroup> groups;

    public FocusGroupLayout(Context context) {
        super(context);
    }

    public FocusGroupLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusGroupLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Walks up the parent chain of the view and returns the first group, in list order, that is
     * the view or one of its ancestors; null if none.
     */
    private ViewGroup findContainingGroup(View from) {
        for (ViewGroup group : groups) {
            boolean isContained = from == group;
            View current = from;
            // Stops at a parent that is not a View, which ends the climb at the top of the
            // hierarchy.
            while (!isContained && current.getParent() != null && current.getParent() instanceof View) {
                if (current.getParent() == group) {
                    isContained = true;
                    break;
                } else {
                    current = (View) current.getParent();
                }
            }

            if (isContained) {
                return group;
            }
        }
        return null;
    }

    @Override
    public View focusSearch(View focused, int direction) {
        if (groups == null) {
            groups = new ArrayList<>();
            for (int id : FOCUS_GROUP_IDS) {
                ViewGroup group = (ViewGroup) findViewById(id);
                if (group != null) {
                    groups.add(group);
                }
            }
        }

        ViewGroup startingGroup = findContainingGroup(focused);
        // An empty group list also lands here, so the modulo by groups.size() below never divides
        // by zero.
        if (startingGroup == null) {
            // Not inside any group, let the default search handle it.
            return super.focusSearch(focused, direction);
        }

        View nextView = FocusFinder.getInstance().findNextFocus(this, focused, direction);

        ViewGroup activityFragmentContainer = (ViewGroup) findViewById(R.id.pspdf__activity_fragment_container);
        // With no neighbour in an arrow direction, focus goes to the first forward-focusable view
        // inside the fragment container.
        if (nextView == null && activityFragmentContainer != null) {
            switch (direction) {
                // Jump into the fragment container
                case View.FOCUS_UP:
                case View.FOCUS_DOWN:
                case View.FOCUS_LEFT:
                case View.FOCUS_RIGHT:
                    return FocusFinder.getInstance().findNextFocus(activityFragmentContainer, null, View.FOCUS_FORWARD);

                default:
                    break;
            }
        }

        int step;
        switch (direction) {
            case View.FOCUS_FORWARD:
                step = 1;
                break;
            case View.FOCUS_BACKWARD:
                // Adding size minus one equals stepping back by one modulo size without a negative
                // remainder; with 4 groups, from index 0 this gives (0 + 3) % 4 = 3.
                step = -1 + groups.size();
                break;
            default:
                // Currently only forward and backward are performing any action.
                return super.focusSearch(focused, direction);
        }

        int startingGroupIdx = groups.indexOf(startingGroup);
        // start from next index
        int idx = (startingGroupIdx + step) % groups.size();

        boolean isGroupVisible = false;

        // Each other group is tried at most once, and the loop ends when the index wraps back to
        // the starting group.
        while (idx != startingGroupIdx) {
            // Test the group visibility.
            ViewGroup possibleGroup = groups.get(idx);
            // A group counts as visible only if it is VISIBLE, not fully transparent, and has some
            // area on screen.
            isGroupVisible = possibleGroup.getVisibility() == View.VISIBLE && possibleGroup.getAlpha() != 0f && possibleGroup.getGlobalVisibleRect(visibleRect);
            if (isGroupVisible) {
                if (possibleGroup.getId() == R.id.pspdf__activity_fragment_container) {
                    // Let the system handle the fragment container.
                    return super.focusSearch(focused, direction);
                }

                nextView = FocusFinder.getInstance().findNextFocus(possibleGroup, null, direction);
                if (nextView != null) {
                    return nextView;
                }
            }

            // next index
            idx = (idx + step) % groups.size();
        }

        // Call the super.
        return super.focusSearch(focused, direction);
    }
}

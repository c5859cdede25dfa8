/*
 * Row renderer for navigation rows. It inflates an empty View, and when binding it only sets the
 * row's height from the nav document.
 */
package o;

import android.view.View;
import android.view.ViewGroup;

import com.prirero.android.models.navdoc.RowNavDoc;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import util.DisplayUtils;

public class NavRowRenderer extends RowRenderer {

    public final RowNavDoc getRowNavDoc() {
        return (RowNavDoc) super.getNavDoc();
    }

    @Override
    protected View inflateView(final int rowType, final ViewGroup parent) {

        return new View(parent.getContext());
    }

    @Override
    public void bindData(final RowHolder viewHolder, final BaseRowInfo rowInfo) {

        int rowHeight = ((RowNavDoc) super.getNavDoc()).getRowHeight();

        // A zero or negative height leaves the layout height untouched. A height of 48, for
        // example, is converted from dp to pixels and truncated to an int. The item view must
        // already have layout params, because they are changed in place.
        if (rowHeight > 0) {
            float dp = DisplayUtils.dpToPx(rowHeight);

            ViewGroup.LayoutParams layoutParams = viewHolder.itemView.getLayoutParams();

            layoutParams.height = (int) dp;
        }
    }
}

/*
 * A click listener that passes the view holder and row info it was built with to
 * RowBinder.onRowClicked on each click.
 */
package shared;

import android.view.View;

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;

public final class RowClickListener implements View.OnClickListener {
    private BaseRowInfo rowInfo;
    private RowBinder.ViewHolder holder;

    public RowClickListener(RowBinder.ViewHolder viewHolder, BaseRowInfo baseRowInfo) {
        this.holder = viewHolder;
        this.rowInfo = baseRowInfo;
    }

    @Override
    public final void onClick(View view) {
        RowBinder.onRowClicked(this.holder, this.rowInfo);
    }
}

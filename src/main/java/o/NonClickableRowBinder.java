package o;

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;

/**
 * Binds a row the same way as DefaultRowBinder, then makes the row's item view non-clickable.
 */
public final class NonClickableRowBinder extends DefaultRowBinder {
    @Override
    public final void bindRow(RowsAdapter.RowHolder holder, BaseRowInfo baseRowInfo) {
        super.bindRow(holder, baseRowInfo);
        holder.itemView.setClickable(false);
    }
}

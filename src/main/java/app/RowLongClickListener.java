package app;

import android.view.View;

import com.prirero.android.eventlist.data.EventRowInfo;

/** A long press on an event-list row: hands the row to its adapter (EventListAdapter.onRowLongClick). */
final class RowLongClickListener implements View.OnLongClickListener {
    private final EventListAdapter adapter;
    private final int position;
    private final EventRowInfo info;

    RowLongClickListener(EventListAdapter adapter, int position, EventRowInfo info) {
        this.adapter = adapter;
        this.position = position;
        this.info = info;
    }

    @Override
    public boolean onLongClick(View view) {
        return adapter.onRowLongClick(info, view);
    }
}

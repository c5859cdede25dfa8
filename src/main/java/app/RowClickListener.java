package app;

import android.view.View;

import com.prirero.android.eventlist.data.EventRowInfo;

/** A tap on an event-list row: hands the row to its adapter (EventListAdapter.onRowClick). */
final class RowClickListener implements View.OnClickListener {
    private final EventListAdapter adapter;
    private final int position;
    private final EventRowInfo info;

    RowClickListener(EventListAdapter adapter, int position, EventRowInfo info) {
        this.adapter = adapter;
        this.position = position;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        adapter.onRowClick(info, view);
    }
}

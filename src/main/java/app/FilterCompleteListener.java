package app;

import android.widget.Filter;

public final class FilterCompleteListener implements Filter.FilterListener {

	private ParticipantSearch search;

	public FilterCompleteListener(ParticipantSearch participantsearch) {
		search = participantsearch;
	}

	@Override
	public final void onFilterComplete(int i) {
		// The result count is ignored; completion is forwarded with the stored search.
		ParticipantSearchLambda.onFilterComplete(search);
	}
}

/*
 * Runs once a Filter finishes. It ignores the result count and passes the stored fragment to
 * ParticipantSearchLambda.showDropDown.
 */
package app;

import android.widget.Filter;

import com.prirero.android.fragments.conversation.NewMessageNavFragment;

import o.ParticipantSearchLambda;

public final class FilterCompleteListener implements Filter.FilterListener {

	private NewMessageNavFragment search;

	public FilterCompleteListener(NewMessageNavFragment participantsearch) {
		search = participantsearch;
	}

	@Override
	public final void onFilterComplete(int i) {
		ParticipantSearchLambda.showDropDown(search);
	}
}

/*
 * A Filter listener that, once filtering completes, shows the new-message fragment's participant
 * dropdown through ParticipantSearchLambda.showDropDown, whatever the result count n.
 */
package shared;

import android.widget.Filter;

import com.prirero.android.fragments.conversation.NewMessageNavFragment;
import o.ParticipantSearchLambda;

public final class SearchFilterListener implements Filter.FilterListener {
    private NewMessageNavFragment fragment;

    public SearchFilterListener(NewMessageNavFragment newMessageNavFragment) {
        this.fragment = newMessageNavFragment;
    }

    @Override
    public final void onFilterComplete(int n) {
        ParticipantSearchLambda.showDropDown(this.fragment);
    }
}

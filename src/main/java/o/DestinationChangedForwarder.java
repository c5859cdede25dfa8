package o;

import android.os.Bundle;

import com.prirero.android.PrireRoActivity;

/**
 * Passes navigation destination changes to the activity, dropping the controller argument.
 */
public final class DestinationChangedForwarder implements NavigationController.DestinationChangedListener {

    private PrireRoActivity activity;

    public DestinationChangedForwarder(PrireRoActivity prireRoActivity) {
        this.activity = prireRoActivity;
    }

    @Override
    public final void onDestinationChanged(NavigationController controller, NavigationDestination destination, Bundle bundle) {
        activity.onDestinationChanged(destination, bundle);
    }
}

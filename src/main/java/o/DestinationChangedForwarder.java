/*
 * Relays navigation changes to the activity: each onDestinationChanged call passes the new
 * destination and its argument bundle to PrireRoActivity.onDestinationChanged, dropping the
 * NavController argument.
 */
package o;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.prirero.android.PrireRoActivity;

public final class DestinationChangedForwarder implements NavController.OnDestinationChangedListener {

    private PrireRoActivity activity;

    public DestinationChangedForwarder(PrireRoActivity prireRoActivity) {
        this.activity = prireRoActivity;
    }

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle bundle) {
        activity.onDestinationChanged(destination, bundle);
    }
}

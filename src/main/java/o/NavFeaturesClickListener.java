/*
 * Click listener that passes the NavFeatures instance given at construction to NavFeatures.refresh
 * on every click, whichever view was clicked.
 */
package o;

import android.view.View;

public final class NavFeaturesClickListener implements View.OnClickListener {

    private NavFeatures features;

    public NavFeaturesClickListener(NavFeatures features) {
        this.features = features;
    }

    @Override
    public void onClick(View v) {
        NavFeatures.refresh(features);
    }
}

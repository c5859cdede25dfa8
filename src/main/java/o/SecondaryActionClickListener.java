/*
 * Click listener that passes the NavigationBarAction given at construction to
 * NavigationBarHelper.performSecondaryAction on each click, without using the clicked view.
 */
package o;

import android.view.View;

import com.prirero.android.models.actions.NavigationBarAction;

public final class SecondaryActionClickListener implements View.OnClickListener {
    private NavigationBarAction action;

    public SecondaryActionClickListener(NavigationBarAction navigationBarAction) {
        this.action = navigationBarAction;
    }

    @Override
    public final void onClick(View view) {
        NavigationBarHelper.performSecondaryAction(this.action);
    }
}

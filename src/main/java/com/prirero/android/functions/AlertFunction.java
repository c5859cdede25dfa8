/*
 * Shows an alert dialog built from this function's "title", "message" and "buttons" parameters.
 * Title and message are rendered as templates. When the app lock is enabled but not yet showing,
 * the dialog is deferred until the lock manager calls back. Otherwise it is shown right away in
 * the fragment's child fragment manager.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.prirero.android.fragments.AlertDialogFragment;
import com.prirero.android.utils.RenderValues;

import java.util.List;
import java.util.Map;

import o.AppLockManager;
import o.TemplateRenderer;

/**
 * Example "onTap: Alert" function spec:
 "onTap": {
    "fn": "alert",
    "title": "Alert Demo",
    "message": "This triggers OK/Cancel function blocks when user taps an OK/Cancel button.",
    "buttons": [
		{
			"title": "",
			"onTap": [{ "fn": "ok" }]
		},
		{
			"title": "",
			"onTap": [{ "fn": "cancel" }]
		}
	]
 }
*/
class AlertFunction extends PrireRoFunction {

	/**
	 * The singleton is fetched once, when this function object is created, and reused by each
	 * execute call.
	 */
	private AppLockManager appLockManager = AppLockManager.getInstance();
	private AlertDialogFragment alertDialogFragment;

	@Override
	public void execute(Fragment fragment) {
		Map<String, Object> parameters = getParameters();

		if(parameters != null) {
			// Each button is a map with a title and its own onTap function list, passed to the
			// dialog as is.
			List<Map<String, Object>> alertButtons = (List<Map<String, Object>>) parameters.get("buttons");

			final String title = TemplateRenderer.render((String) parameters.get("title"), new RenderValues());
			final String message = TemplateRenderer.render((String) parameters.get("message"), new RenderValues());

			// This check runs after rendering, so an empty parameter map still renders null
			// templates before returning without a dialog.
			if (parameters.isEmpty()) {
				return;
			}

			alertDialogFragment = new AlertDialogFragment();
			alertDialogFragment.setButtons(alertButtons);
			alertDialogFragment.setTitle(title);
			alertDialogFragment.setMessage(message);
			alertDialogFragment.setBeforeStart(getUri().beforeStart);
			alertDialogFragment.setParentNavFragment(fragment);

			showAlertAfterSetLockHasBeenDismissedIfNecessary(fragment.getChildFragmentManager());
		}
	}

	private void showAlertAfterSetLockHasBeenDismissedIfNecessary(FragmentManager fragmentManager) {
		// When the lock is enabled but not yet on screen, the dialog is marked beforeStart and
		// shown from the lock manager's listener. Setting that listener replaces any listener
		// already set.
		if(appLockManager.isEnabled() && !AppLockManager.isLockShowing()){
			alertDialogFragment.setBeforeStart(true);
			appLockManager.setListener(() -> showAlertDialogFragment(fragmentManager));
		} else {
			showAlertDialogFragment(fragmentManager);
		}
	}

	/**
	 * Uses the tag "alert_dialog" in the given child fragment manager.
	 */
	private void showAlertDialogFragment(FragmentManager fragmentManager){
		alertDialogFragment.show(fragmentManager, "alert_dialog");
	}

}

/*
 * Pops the last navigation entry and reports the outcome to the optional "on" event list. A normal
 * return dispatches Success. Any exception is logged and dispatches Fail instead, so exactly one
 * of the two is sent per call.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.NavEvent;
import com.prirero.android.utils.RenderValues;

import java.util.List;

import o.Logger;
import o.NavEventDispatcher;

/**
 * Closes the last navigation entry.
 */

public class CloseLastNavFunction extends PrireRoFunction {

	/**
	 * Binds the "on" key to the event specs that the dispatcher receives.
	 */
	public static class CloseParams {
		@JsonProperty("on") List<NavEvent> mNavEventSpecs;

		public List<NavEvent> getNavEventSpecs() {
			return mNavEventSpecs;
		}
	}

	@Override
	public void execute(Fragment fragment) {
		CloseParams params = this.getParameters(CloseParams.class);
		List<NavEvent> navEventSpecs = null;
		if (params != null) {
			navEventSpecs = params.getNavEventSpecs();
		}
		// An empty RenderValues is shared by both the Success and Fail dispatches.
		RenderValues renderValues = new RenderValues();

		try {
			// Only an exception thrown by the pop or by the Success dispatch leads to the Fail
			// branch.
			NavHostFragment.findNavController(fragment).popBackStack();
			NavEventDispatcher.dispatch(navEventSpecs, NavEvent.NavEventType.Success, renderValues, fragment.getContext());
		} catch (Exception e) {
			Logger.error(e, "Unable to pop backstack!");
			NavEventDispatcher.dispatch(navEventSpecs, NavEvent.NavEventType.Fail, renderValues, fragment.getContext());
		}
	}
}

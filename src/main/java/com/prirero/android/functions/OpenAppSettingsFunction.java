/*
 * Navigates from the given fragment to the settings screen through its navigation controller.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.prirero.givdemo15.R;

public class OpenAppSettingsFunction extends PrireRoFunction {
	protected static final String TAG = "OpenAppSettingsFunction";

	@Override
	public void execute(Fragment fragment) {
		// No arguments or navigation options are passed.
		NavHostFragment.findNavController(fragment).navigate(R.id.to_fragment_settigns, null, null, null);
	}
}

/*
 * Navigates from the given fragment to the event list destination, passing along this function's
 * parameters when it has any.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.prirero.android.eventlist.EventListFragment;

import java.util.LinkedHashMap;

import androidx.navigation.NavDirections;

public class OpenEventsListFunction extends PrireRoFunction {

    @Override
    public void execute(Fragment fragment) {
        NavDirections action = EventListFragment.navDirection();
        if (getParameters() != null) {
            // The parameters are copied into a LinkedHashMap so the argument is Serializable and
            // keeps the source map's iteration order.
            action.getArguments().putSerializable("params", new LinkedHashMap<>(getParameters()));
        }
        NavHostFragment.findNavController(fragment).navigate(action);
    }
}

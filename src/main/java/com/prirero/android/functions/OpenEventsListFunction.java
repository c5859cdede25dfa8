package com.prirero.android.functions;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.prirero.android.eventlist.EventListFragment;

import java.util.LinkedHashMap;

import o.NavAction;

public class OpenEventsListFunction extends PrireRoFunction {

    @Override
    public void execute(Fragment fragment) {
        NavAction action = EventListFragment.navDirection();
        if (getParameters() != null) {
            action.getArguments().putSerializable("params", new LinkedHashMap<>(getParameters()));
        }
        NavHostFragment.findNavController(fragment).navigate(action);
    }
}

package com.prirero.android.functions;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.prirero.givdemo15.R;

import androidx.navigation.NavController;

public class ResetNavigationFunction extends UIPrireRoFunction {

    @Override
    public void execute(Fragment fragment) {
        NavController navController = NavHostFragment.findNavController(fragment);
        // Pop back to the home fragment; if anything was popped, navigate up once more
        if (navController.popBackStack(R.id.fragment_home, false, false)) {
            navController.navigateUp();
        }
    }

}

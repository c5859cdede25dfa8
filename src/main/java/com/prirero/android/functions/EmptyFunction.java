package com.prirero.android.functions;

import androidx.fragment.app.Fragment;

/** Stands for an action that no function handles: it does nothing. */
class EmptyFunction extends PrireRoFunction {

    @Override
    public void execute(Fragment fragment) {
    }
}

package com.prirero.android.intents;

import android.content.Intent;

/**
 * Intent that holds knowledge about data required to trigger an app lock reset: token.
 */
public class ResetAppLockIntent extends PrireRoIntent {

    public String token = "";

    public ResetAppLockIntent(Intent intent) {
        super(intent);
        // A missing "token" parameter makes token null. Otherwise it is the parameter value.
        if (uri != null) {
            token = uri.getQueryParameter("token");
        }

    }
}

package com.prirero.android.intents;

import android.content.Intent;

/**
 * Intent that holds knowledge about data required to trigger activation. For now this is just the activation code
 */
public class ActivationIntent extends PrireRoIntent {

    public String activationCode = "";

    public ActivationIntent(Intent intent) {
        super(intent);
        // The whole query string, upper-cased, is the code. For example, "?ab12" gives "AB12".
        if (uri.getQuery() != null) {
            activationCode = uri.getQuery().toUpperCase();
        }
    }

}

package com.prirero.android.intents;

import android.content.Intent;

/**
 * Intent that holds knowledge about data required to trigger account password recovery: token.
 */
public class AccountLoginPasswordRecoveryIntent extends PrireRoIntent {

    public String token = "";

    public AccountLoginPasswordRecoveryIntent(Intent intent) {
        super(intent);
        // A missing parameter makes token null. It stays "" only when there is no uri.
        if (uri != null) {
            token = uri.getQueryParameter("resetPasswordToken");
        }

    }
}

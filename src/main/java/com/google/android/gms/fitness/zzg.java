/*
 * Wraps a sign-in account as API options, storing null instead of the account when it is the
 * default-account placeholder on a Lollipop-or-newer device reporting the "cn.google" feature. The
 * getter, hashCode and equals all work from that stored value alone, so two instances that both
 * dropped their account are equal.
 */
package com.google.android.gms.fitness;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.util.PlatformVersion;

public final class zzg implements Api.ApiOptions.HasGoogleSignInAccountOptions {
    /**
     * Either the constructor's account or null; never reassigned after construction.
     */
    private final GoogleSignInAccount zzkm;

    public zzg(Context context, GoogleSignInAccount account) {
        // All three conditions must hold; any other account, an older platform or a device without
        // the feature keeps the account.
        boolean clearAccount = false;
        // The default account is not kept on devices with the "cn.google" feature.
        if ("<<default account>>".equals(account.getEmail()) && PlatformVersion.isAtLeastLollipop() && context.getPackageManager().hasSystemFeature("cn.google")) {
            clearAccount = true;
        }
        if (clearAccount) {
            this.zzkm = null;
        } else {
            this.zzkm = account;
        }
    }

    @Override
    public final GoogleSignInAccount getGoogleSignInAccount() {
        return this.zzkm;
    }

    @Override
    public final int hashCode() {
        // A dropped account hashes to 0, matching equals treating two null accounts as equal.
        if (this.zzkm != null) {
            return this.zzkm.hashCode();
        }
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj == this || ((obj instanceof zzg) && Objects.equal(((zzg) obj).zzkm, this.zzkm));
    }
}

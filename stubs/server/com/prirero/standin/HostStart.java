// Stand-in for what a device does when the app's process starts and Robolectric (4.18) leaves out: the AndroidKeyStore
// provider (AndroidKeyStoreStandIn), and the content providers of the merged manifest (Firebase's and ML Kit's init
// providers, androidx.startup ...), which Robolectric lists but creates only when their authority is first resolved.
// Called by the start runner and the tests' set-up, never by the app. The libraries keep what their providers start in
// static state, which outlives a test in Robolectric's class loader (as in one process), so they are created once.
package com.prirero.standin;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class HostStart {
    private static boolean providersCreated;

    private HostStart() {
    }

    /** Registers the key store and creates the manifest's content providers, highest initOrder first. */
    public static synchronized void run(Context context) throws PackageManager.NameNotFoundException {
        AndroidKeyStoreStandIn.install();
        if (providersCreated) {
            return;
        }
        providersCreated = true;
        ProviderInfo[] declared = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        List<ProviderInfo> providers = new ArrayList<>(declared == null ? List.of() : Arrays.asList(declared));
        providers.sort((a, b) -> Integer.compare(b.initOrder, a.initOrder));
        for (ProviderInfo provider : providers) {
            // resolving the authority makes Robolectric create the provider (attachInfo, onCreate) once
            context.getContentResolver().acquireContentProviderClient(provider.authority.split(";")[0]).close();
        }
    }
}

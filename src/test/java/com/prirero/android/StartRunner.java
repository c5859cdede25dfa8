package com.prirero.android;

import android.app.Application;
import com.google.firebase.FirebaseApp;
import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.prirero.standin.HostStart;
import o.AppComponents;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The README's start command: starts the host's and the app's start-up services (key store, the manifest's init
 * providers with Firebase and ML Kit, AppComponents' database), then PrireRoActivity under Robolectric, and prints how
 * far the start got (not named *Test, so `mvn test` skips it).
 */
@RunWith(RobolectricTestRunner.class)
public class StartRunner {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HostStart.run(app);
        MlKitContext.getInstance(); // throws while ML Kit's init provider has not run
        System.out.println("start: host services: AndroidKeyStore (in-memory stand-in); init providers run: FirebaseApp "
                + FirebaseApp.getInstance().getName() + ", MlKitContext");
        // what onCreate starts behind its integrity check (AppComponents.initialize), driven here
        AppComponents.INSTANCE.initialize(app);
        System.out.println("start: AppComponents: database " + app.getDatabasePath("PrireRoDb").getName() + " open (schema version "
                + AppComponents.INSTANCE.database().getOpenHelper().getWritableDatabase().getVersion()
                + "), its key in encrypted preferences");
        Class<?> activityClass;
        try {
            activityClass = Class.forName("com.prirero.android.PrireRoActivity");
        } catch (ClassNotFoundException e) {
            System.out.println("PrireRoActivity is not in the build yet (build/excluded.txt): nothing to start.");
            return;
        }
        @SuppressWarnings("unchecked")
        ActivityController<?> controller =
                Robolectric.buildActivity((Class<? extends android.app.Activity>) activityClass);
        System.out.println("start: PrireRoActivity constructed");
        try {
            controller.setup();
            System.out.println("start: onCreate/onStart/onResume done; current screen: "
                    + controller.get().getTitle());
        } catch (RuntimeException e) {
            StackTraceElement where = null;
            for (StackTraceElement element : e.getStackTrace()) {
                if (element.getClassName().startsWith("com.prirero.android.PrireRoActivity")) {
                    where = element;
                    break;
                }
            }
            System.out.println("start: stopped in onCreate by the integrity checks (their hidden strings and keys are"
                    + " not in the source): " + e + (where == null ? "" : " at " + where));
        }
    }
}

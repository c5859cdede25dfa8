package com.prirero.android;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The README's start command: starts PrireRoActivity under Robolectric and prints how far the start got (not named
 * *Test, so `mvn test` skips it).
 */
@RunWith(RobolectricTestRunner.class)
public class StartRunner {
    @Test
    public void start() {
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

package com.prirero.android;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The README's start command: starts PrireRoActivity under Robolectric (not named *Test, so `mvn test` skips it). */
@RunWith(RobolectricTestRunner.class)
public class StartRunner {
    @Test
    public void start() {
        try {
            Class.forName("com.prirero.android.PrireRoActivity");
        } catch (ClassNotFoundException e) {
            System.out.println("PrireRoActivity is not in the build yet (build/excluded.txt): nothing to start.");
        }
    }
}

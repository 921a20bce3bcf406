package com.garreno.rsj;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): starts the backend stand-in, launches the app from its launcher
 * activity as the host would, and prints the screen it reaches. Not a test of its own: surefire
 * runs it only when named with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppHarness.startBackend();
        Activity launcher = AppHarness.launch();
        System.out.println("Launched " + launcher.getClass().getName());
        Activity reached = AppHarness.next(launcher);
        System.out.println("Screen reached: " + reached.getClass().getName());
    }
}

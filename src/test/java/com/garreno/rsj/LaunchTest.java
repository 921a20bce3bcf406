/*
 * Checks, under Robolectric, which screen the app's launch ends on. Without a sign-in the launch
 * reaches LoginActivity. After AppHarness.signIn, the next launch reaches MainActivity, and the
 * test counts that activity's tab fragments by tag to check that only one is shown at a time.
 */
package com.garreno.rsj;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.garreno.rsj.ui.MainActivity;
import com.garreno.rsj.ui.user.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The launch from SplashActivity reaches the login when logged out and the main tabs when logged in. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() {
        AppHarness.startBackend();
    }

    @After
    public void tearDown() {
        AppHarness.closeScreens();
    }

    @Test
    public void launchWithoutLoginReachesLogin() throws Exception {
        Activity reached = AppHarness.next(AppHarness.launch());
        assertEquals(LoginActivity.class, reached.getClass());
    }

    @Test
    public void loginStoresTheTokenAndTheNextLaunchReachesTheTabs() throws Exception {
        Activity main = AppHarness.signIn("13800000001");
        assertEquals(MainActivity.class, main.getClass());

        Activity again = AppHarness.next(AppHarness.launch());
        assertEquals(MainActivity.class, again.getClass());
        // await repeats the check until it holds, so the home tab may appear after MainActivity
        // itself is returned.
        AppHarness.await("the home tab", () -> visibleTabs(again) == 1);
        again.findViewById(R.id.main_tab_mine).performClick();
        // Two tab fragments are added but only one is visible, so switching tabs hides the home
        // fragment instead of removing it.
        AppHarness.await("the mine tab shown, home hidden", () -> visibleTabs(again) == 1 && tabs(again) == 2);
    }

    /**
     * Counts fragments whose tag starts with main_tab_ and that are not hidden. The null check on
     * the tag comes first so that untagged fragments are skipped before startsWith is called.
     */
    private static int visibleTabs(Activity main) {
        int visible = 0;
        for (Fragment f : ((AppCompatActivity) main).getSupportFragmentManager().getFragments()) {
            if (f.getTag() != null && f.getTag().startsWith("main_tab_") && !f.isHidden()) {
                visible++;
            }
        }
        return visible;
    }

    /**
     * Same tag filter without the hidden check, so this counts every tab fragment added so far,
     * whether shown or hidden.
     */
    private static int tabs(Activity main) {
        int added = 0;
        for (Fragment f : ((AppCompatActivity) main).getSupportFragmentManager().getFragments()) {
            if (f.getTag() != null && f.getTag().startsWith("main_tab_")) {
                added++;
            }
        }
        return added;
    }
}

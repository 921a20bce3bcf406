package com.garreno.rsj;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import androidx.test.platform.app.InstrumentationRegistry;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import com.garreno.toolslibrary.base.IListview;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Runs the app as its host would: the backend stand-in behind the HTTP proxy that the JVM's
 * http.proxyHost/http.proxyPort name, the launcher activity resolved from the manifest, and each
 * started activity followed from the intent the app sends.
 */
public final class AppHarness {

    private static BackendServer backend;
    /** Every activity created since the test's start, for {@link #closeScreens}. */
    private static final List<Activity> screens = new ArrayList<>();

    private AppHarness() {
    }

    /** A fresh backend state for each test, on the port that the proxy settings name, and the app's static state reset. */
    public static synchronized void startBackend() {
        if (backend != null) {
            backend.stop();
        }
        backend = BackendServer.start(Integer.getInteger("http.proxyPort", 18080));
        screens.clear();
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Tracker());
        // FileProvider keeps the roots it resolved in a static cache; each test has new (temporary) app directories
        try {
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
            // ButterKnife turns taps back on through the main looper; a test that ends right after a tap leaves them off
            Field taps = DebouncingOnClickListener.class.getDeclaredField("enabled");
            taps.setAccessible(true);
            taps.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the activity that the manifest names MAIN/LAUNCHER. */
    public static Activity launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        assertTrue("no launcher activity", !found.isEmpty());
        Class<? extends Activity> launcher = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, main).setup().get();
    }

    /** The next intent the app started (an activity of its own or another app's, e.g. the dialer). */
    public static Intent started() {
        final Application app = RuntimeEnvironment.getApplication();
        final Intent[] started = new Intent[1];
        await("a started intent", () -> (started[0] = Shadows.shadowOf(app).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Waits until the app starts another activity, then starts it as the host would. */
    public static Activity next(final Activity from) throws ClassNotFoundException {
        Intent intent = started();
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Logs in from the app's start as a user would (phone, SMS code, agreement, login) and returns the screen reached. */
    public static Activity signIn(final String phone) throws ClassNotFoundException {
        Activity login = next(launch());
        ((EditText) login.findViewById(R.id.user_login_username_email_phone)).setText(phone);
        login.findViewById(R.id.user_register_verifica_code_get_phone).performClick();
        await("the SMS code for " + phone, () -> BackendServer.lastSmsCode(phone) != null);
        ((EditText) login.findViewById(R.id.user_register_verifica_code_phone)).setText(BackendServer.lastSmsCode(phone));
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        login.findViewById(R.id.user_login_btn).performClick();
        return next(login);
    }

    /**
     * Ends the test's screens as the system would: runs what the last taps posted, lets answers on their way land,
     * closes the dialogs and takes every activity through pause, stop and destroy (which ends its requests and image
     * loads) and removes its window, so nothing of this test runs in the next one's start. Called from each @After.
     */
    public static void closeScreens() {
        idle(300);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                d.dismiss();
            }
        }
        Instrumentation host = InstrumentationRegistry.getInstrumentation();
        for (int i = screens.size() - 1; i >= 0; i--) {
            Activity a = screens.get(i);
            if (!a.isDestroyed()) {
                host.callActivityOnPause(a);
                host.callActivityOnStop(a);
                host.callActivityOnDestroy(a);
            }
            View decor = a.getWindow().peekDecorView();
            if (decor != null && decor.isAttachedToWindow()) {
                a.getWindowManager().removeViewImmediate(decor);
            }
        }
        screens.clear();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps the view and runs what the tap posted: ButterKnife's click guard ignores every other click
     * until its posted task has run, as between two taps of a user.
     */
    public static void tap(View v) {
        v.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app run (network answers, posted work) for about ms milliseconds. */
    public static void idle(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Taps a voice note's play row, with the host's player told that the sound at url lasts 3 s: the play icon
     * animates while it plays and is back on its first frame once it has ended.
     */
    public static void playVoiceNote(View play, ImageView icon, String url) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(3000, 0));
        tap(play);
        AnimationDrawable animation = (AnimationDrawable) icon.getDrawable();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue("animates while the sound plays", animation.isRunning());
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse("stops when the sound ends", animation.isRunning());
        assertSame(animation.getFrame(0), animation.getCurrent());
    }

    /** Records each activity as it is created. */
    private static final class Tracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            screens.add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    /** Runs the main looper (and the time it waits for) until the condition holds: network answers come on other threads. */
    public static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    // ---------------------------------------------------------------- screen helpers shared by the job tests

    /** Signs in, opens the mine tab and waits for the profile. */
    public static Activity openMine(String phone) throws Exception {
        Activity main = signIn(phone);
        tap(main.findViewById(R.id.main_tab_mine));
        await("the profile", () -> mine(main) != null && mine(main).getView() != null
                && text(mine(main).getView(), R.id.description_tv).startsWith("交易"));
        return main;
    }

    public static Fragment mine(Activity main) {
        return ((AppCompatActivity) main).getSupportFragmentManager().findFragmentByTag("main_tab_3");
    }

    public static View mineView(Activity main, int id) {
        Fragment mine = mine(main);
        return mine == null || mine.getView() == null ? null : mine.getView().findViewById(id);
    }

    /** The dialog fragment of that class showing in the manager or in one of its fragments' managers. */
    public static <T extends DialogFragment> T dialog(FragmentManager fm, Class<T> cls) {
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f) && f.isAdded() && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                return cls.cast(f);
            }
            if (f.isAdded()) {
                T inner = dialog(f.getChildFragmentManager(), cls);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    /** Waits until the list screen holds that many rows. */
    public static void awaitRows(String what, IListview list, int n) {
        await(what, () -> list.getAdapter().getmItems().size() == n);
    }

    /** Waits for a toast with this text, then forgets the toasts seen so far. */
    public static void awaitToast(String text) {
        try {
            await("the toast " + text, () -> ShadowToast.showedToast(text));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + ", the last toast: " + ShadowToast.getTextOfLatestToast());
        }
        ShadowToast.reset();
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    public static String text(View parent, int id) {
        return text(parent.findViewById(id));
    }

    public static String text(View v) {
        return v == null ? null : ((TextView) v).getText().toString();
    }

    public static View findText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

package com.ralterio.camera;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.ralterio.camera.push.MyPreferences;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.function.BooleanSupplier;

import cloudserver.CloudServer;
import cloudserver.Data;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, for the launcher and the tests: the replacement server on the app's server setting, the launch of
 * the manifest's launcher activity, and time passing while each activity the app starts is started in its turn.
 */
public final class AppHost {
    private static ActivityController<? extends Activity> current;
    /** The activities under the current one, newest first, each with the request code it started the next with. */
    private static final Deque<ActivityController<? extends Activity>> below = new ArrayDeque<>();
    private static final Deque<Integer> requestCodes = new ArrayDeque<>();

    private AppHost() {
    }

    /** Starts the server with the data file; a setting left unset first gets a free port of this machine. */
    public static Data startServer(String dataFile) throws Exception {
        if (System.getProperty("camera.server") == null) {
            try (ServerSocket socket = new ServerSocket(0)) {
                System.setProperty("camera.server", "http://127.0.0.1:" + socket.getLocalPort() + "/");
            }
        }
        return CloudServer.start(dataFile);
    }

    /** What a returning user's device keeps: consent given, guide seen, the last sign-in. */
    public static void returningUser(String user, String pwd) {
        Application app = RuntimeEnvironment.getApplication();
        MyPreferences.getInstance(app).setAgreePrivacyAgreement(true);
        app.getSharedPreferences("isFirst", Context.MODE_PRIVATE).edit().putBoolean("isNewFirstUuid9", false).commit();
        app.getSharedPreferences("Info_Login", Context.MODE_PRIVATE).edit()
                .putString("user0", user).putString("pwd0", pwd).commit();
    }

    /** Starts the launcher activity as the device does. */
    public static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Starts an activity with the intent and makes it the current one. */
    public static Activity start(Intent intent) throws Exception {
        return start(intent, -1);
    }

    /** requestCode: what the current activity started it with (-1: no result asked for). */
    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent, int requestCode) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> previous = current;
        if (previous != null) previous.pause();
        current = Robolectric.buildActivity(cls, intent).setup();
        if (previous != null) {
            previous.stop();
            if (previous.get().isFinishing()) {
                previous.destroy();
            } else {
                below.push(previous);
                requestCodes.push(requestCode);
            }
        }
        return current.get();
    }

    /** Lets time pass until the condition holds or the seconds are over; returns the current activity. */
    public static Activity until(BooleanSupplier done, double seconds) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                ShadowActivity.IntentForResult r;
                do r = shadowOf(current()).getNextStartedActivityForResult(); while (r != null && r.intent != next);
                start(next, r == null ? -1 : r.requestCode);
            } else if (current != null && current.get().isFinishing() && !below.isEmpty()) {
                back();
            }
        }
        return current();
    }

    /** Lets time pass until an activity of the class is the current one. */
    public static <T extends Activity> T until(Class<T> cls, double seconds) throws Exception {
        return cls.cast(until(() -> cls.isInstance(current()), seconds));
    }

    /** The finished current activity goes; the one under it comes back, with the result if it asked for one. */
    private static void back() {
        ActivityController<? extends Activity> done = current.pause().stop();
        current = below.pop();
        int code = requestCodes.pop();
        current.restart();
        Activity a = done.get();
        if (code >= 0) shadowOf(current.get()).receiveResult(a.getIntent(), shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        current.resume();
        done.destroy();
    }

    public static Activity current() {
        return current == null ? null : current.get();
    }

    /** The device is turned (by the user, or as the current activity asked): the activity hears of the new configuration. */
    public static void turn(boolean landscape) {
        RuntimeEnvironment.setQualifiers(landscape ? "+land" : "+port");
        current.configurationChange();
    }

    /** Forgets the activities and the consent store of the last test (Robolectric starts each test with a fresh application). */
    public static void reset() {
        ReflectionHelpers.setStaticField(MyPreferences.class, "instance", null);
        current = null;
        below.clear();
        requestCodes.clear();
    }
}

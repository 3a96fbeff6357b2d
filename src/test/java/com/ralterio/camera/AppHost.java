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
import java.util.HashMap;
import java.util.Map;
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
    /** The activities under the current one, and the request code each was started with (-1: no result wanted). */
    private static final Deque<ActivityController<? extends Activity>> below = new ArrayDeque<>();
    private static final Map<Activity, Integer> requestCodes = new HashMap<>();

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

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent, int requestCode) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> previous = current;
        if (previous != null) previous.pause();
        current = Robolectric.buildActivity(cls, intent).setup();
        requestCodes.put(current.get(), requestCode);
        if (previous != null) {
            previous.stop();
            if (previous.get().isFinishing()) previous.destroy();
            else below.push(previous);
        }
        return current.get();
    }

    /** The current activity finished: the one under it comes back, with the result if it asked for one. */
    private static void back() {
        ActivityController<? extends Activity> done = current;
        done.pause();
        while (!below.isEmpty() && below.peek().get().isFinishing()) below.pop().destroy();
        if (below.isEmpty()) return;
        current = below.pop();
        current.restart();
        Activity child = done.get();
        if (requestCodes.getOrDefault(child, -1) >= 0) {
            ShadowActivity shadow = shadowOf(child);
            shadowOf(current.get()).receiveResult(child.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        }
        current.resume();
        done.stop().destroy();
    }

    /**
     * Lets time pass until the condition holds or the seconds are over; returns the current activity. An activity
     * that finishes gives way to the one under it, which gets its result if it asked for one.
     */
    public static Activity until(BooleanSupplier done, double seconds) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(app).getNextStartedActivity();
            ShadowActivity.IntentForResult forResult = shadowOf(current()).getNextStartedActivityForResult();
            if (next != null && next.getComponent() != null) start(next, forResult == null ? -1 : forResult.requestCode);
            else if (current().isFinishing() && !below.isEmpty()) back();
        }
        return current();
    }

    /** Lets time pass until an activity of the class is the current one. */
    public static <T extends Activity> T until(Class<T> cls, double seconds) throws Exception {
        return cls.cast(until(() -> cls.isInstance(current()), seconds));
    }

    public static Activity current() {
        return current == null ? null : current.get();
    }

    /** Forgets the activities and the consent store of the last test (Robolectric starts each test with a fresh application). */
    public static void reset() {
        ReflectionHelpers.setStaticField(MyPreferences.class, "instance", null);
        current = null;
        below.clear();
        requestCodes.clear();
    }
}

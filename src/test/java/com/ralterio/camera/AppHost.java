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

import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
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
    /** The activities started and not yet finished, oldest first (the task's back stack). */
    private static final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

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
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> previous = current;
        if (previous != null) previous.pause();
        current = Robolectric.buildActivity(cls, intent).setup();
        stack.add(current);
        if (previous != null) {
            previous.stop();
            if (previous.get().isFinishing()) {
                previous.destroy();
                stack.remove(previous);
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
            if (next != null && next.getComponent() != null) start(next);
            if (current != null && current.get().isFinishing()) back();
        }
        return current();
    }

    /** Lets time pass until an activity of the class is the current one. */
    public static <T extends Activity> T until(Class<T> cls, double seconds) throws Exception {
        return cls.cast(until(() -> cls.isInstance(current()), seconds));
    }

    /** The current activity finished: it ends, and the one below it (the last not finished) comes back. */
    private static void back() {
        ActivityController<? extends Activity> done = current;
        stack.remove(done);
        while (!stack.isEmpty() && stack.get(stack.size() - 1).get().isFinishing()) {
            stack.remove(stack.size() - 1).destroy();
        }
        current = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        done.pause();
        if (current != null) current.restart().resume();
        done.stop().destroy();
    }

    public static Activity current() {
        return current == null ? null : current.get();
    }

    /** Forgets the activities of the last test (Robolectric starts each test with a fresh application). */
    public static void reset() {
        current = null;
        stack.clear();
    }
}

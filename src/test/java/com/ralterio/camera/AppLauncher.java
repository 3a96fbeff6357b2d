/*
 * Launches the app under Robolectric against the local cloud server and, after a fixed wait,
 * prints the screen it ended on: the newest activity's view tree, each visible window attached to
 * it, and the latest toast. Optionally it saves a PNG of what was drawn. The class hooks start the
 * server once before the run and stop it after. launch signs in a saved user if one is given,
 * starts the app and waits, then hands the activity to print. print calls draw for each window in
 * turn. draw prints the window's tree through walk and paints it onto one shared bitmap, so
 * windows painted later cover earlier ones.
 */
package com.ralterio.camera;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.util.List;

import cloudserver.CloudServer;

/**
 * Runs the app as its host would (not a test; surefire's default includes leave it out):
 * mvn -q test -Dtest=AppLauncher [-Dlauncher.data=file.json] [-Dlauncher.user=phone -Dlauncher.pwd=password]
 * [-Dlauncher.seconds=8] [-Dlauncher.png=target/screen.png]. Starts the replacement server, launches the
 * manifest's launcher activity, lets time pass while starting each activity the app starts, then prints the
 * screen the app shows: every window of the newest activity, as class, #id, text and size.
 */
@RunWith(org.robolectric.RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class AppLauncher {

    @BeforeClass
    public static void startServer() throws Exception {
        AppHost.startServer(System.getProperty("launcher.data"));
    }

    @AfterClass
    public static void stopServer() {
        CloudServer.stop();
    }

    @Test
    public void launch() throws Exception {
        String user = System.getProperty("launcher.user");
        // Only when launcher.user is set; the password then defaults to an empty string.
        if (user != null) AppHost.returningUser(user, System.getProperty("launcher.pwd", ""));
        AppHost.launch();
        // The condition never holds, so the wait always runs the full launcher.seconds (default 8)
        // before the activity it yields is printed.
        print(AppHost.until(() -> false, Double.parseDouble(System.getProperty("launcher.seconds", "8"))));
    }

    /** The activity's window, then the windows over it (its dialogs and pop-ups), in the order they opened. */
    private static void print(Activity activity) throws Exception {
        System.out.println("=== " + activity.getClass().getName() + " — title: " + activity.getTitle());
        View decor = activity.getWindow().getDecorView();
        // WindowManagerGlobal keeps these as parallel lists, so the root at index i was added with
        // the params at index i.
        List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        List<WindowManager.LayoutParams> params = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mParams");
        // The bitmap is the decor's size, so any part of a window that falls outside the
        // activity's bounds is cut off.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Rect screen = new Rect(0, 0, decor.getWidth(), decor.getHeight());
        // Dialogs carry the activity's token, while pop-ups attached to a view carry the decor's
        // window token; both tests below use these to keep only this activity's windows.
        Object token = activity.getWindow().getAttributes().token;
        draw(decor, activity.getWindow().getAttributes(), canvas, screen);
        for (int i = 0; i < roots.size(); i++) {
            View root = roots.get(i);
            WindowManager.LayoutParams lp = params.get(i);
            // The decor is skipped because it was drawn above; hidden roots and other activities'
            // windows are skipped too.
            if (root == decor || root.getVisibility() != View.VISIBLE
                    || (lp.token != token && lp.token != decor.getWindowToken())) continue;
            System.out.println("--- window " + lp.getTitle());
            draw(root, lp, canvas, screen);
        }
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) System.out.println("toast: \"" + toast + "\"");
        String png = System.getProperty("launcher.png");
        if (png != null) {
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality argument has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("=== screenshot: " + png + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
        }
    }

    private static void draw(View root, WindowManager.LayoutParams lp, Canvas canvas, Rect screen) {
        walk(root, "");
        Rect at = new Rect();
        // A gravity of 0 is treated as top-start; for example, with CENTER, a 600-wide window on
        // an 822-wide screen lands at left (822 - 600) / 2 = 111, then shifted by lp.x.
        Gravity.apply(lp.gravity == 0 ? Gravity.TOP | Gravity.START : lp.gravity, root.getWidth(), root.getHeight(), screen, lp.x, lp.y, at);
        if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
            // The dim covers everything painted so far, before the window itself is drawn; for
            // example, a dimAmount of 0.6 gives alpha 153.
            canvas.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
        }
        // save and restore keep this window's offset from moving the next one.
        canvas.save();
        canvas.translate(at.left, at.top);
        root.draw(canvas);
        canvas.restore();
    }

    /**
     * Prints one line per view, indented two spaces per level, and goes down only into visible
     * children, so gone or invisible subtrees are left out.
     */
    private static void walk(View view, String indent) {
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                // Throws a RuntimeException for ids that have no resource name, which the catch
                // below swallows.
                String name = view.getResources().getResourceEntryName(view.getId());
                if (!name.isEmpty()) line.append(" #").append(name);
            } catch (RuntimeException e) {
                // an id made in code has no name
            }
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Newlines are escaped so that each view stays on one printed line.
            if (text.length() > 0) line.append(" \"").append(text.toString().replace("\n", "\\n")).append('"');
        }
        line.append(" [").append(view.getWidth()).append('x').append(view.getHeight()).append(']');
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i).getVisibility() == View.VISIBLE) walk(group.getChildAt(i), indent + "  ");
            }
        }
    }
}

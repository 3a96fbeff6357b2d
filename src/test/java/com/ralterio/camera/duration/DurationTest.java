/*
 * Drives the camera's recording-duration screens end to end under Robolectric. Each test restarts
 * the cloud server from the example data, signs in through the launcher, goes from the home card
 * to the live view, and then to the overview and plan screens. It checks both what they show and
 * what the server's data holds afterwards. The server answers from the shared Data object, so
 * tests change it inside synchronized(data) blocks while the app runs. The helpers walk view trees
 * and join visible texts with "|", so assertions compare flat strings. setUp moves the JVM default
 * time zone and tearDown restores it, so picked times and plan times agree with the app's clock.
 */
package com.ralterio.camera.duration;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.ralterio.camera.AppHost;
import com.ralterio.camera.HomeActivity;
import com.ralterio.camera.R;
import com.ralterio.camera.activity.devconfiguration.TorraRexPlanActivity;
import com.ralterio.camera.activity.devconfiguration.TorraRexStrageSettingActivity;
import com.ralterio.camera.activity.h5.ShopH5Activity;
import com.ralterio.camera.activity.homepage.LivePlayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import cloudserver.CloudServer;
import cloudserver.Data;
import MNSDK.MNDevices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The duration cloud jobs, from the live view's duration tab. */
@RunWith(RobolectricTestRunner.class)
public class DurationTest {
    /**
     * One minute in milliseconds, the unit every plan time below is built from.
     */
    static final long MIN = 60_000L;
    /**
     * The server's live data for the current test, replaced in every setUp.
     */
    Data data;
    /**
     * The example data's CAM0001, the device whose live view and plans every test uses.
     */
    Data.Device cam;
    /**
     * The JVM default zone before setUp changed it, kept so tearDown can restore it for later test
     * classes.
     */
    TimeZone zone;

    /** Before the first app of the class starts: the app reads the server setting once. */
    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer(null);
    }

    @Before
    public void setUp() throws Exception {
        // Clears app state left by the previous test before a new server and a fresh launch.
        AppHost.reset();
        data = AppHost.startServer("stubs/cloudserver/example-data.json");
        // Granted up front so the live view opens without a permission prompt in the way.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        cam = data.device("CAM0001");
        // The device's clock at about noon, whatever the hour here, so today's plans have room either side.
        zone = TimeZone.getDefault();
        long now = System.currentTimeMillis();
        // Whole hours between now (UTC) and noon, truncated toward zero, become the zone offset,
        // so local time falls between 11:01 and 12:59. At 15:40 UTC it is 940 minutes into the
        // day; 720 − 940 = −220, and −220 / 60 = −3, so the zone is UTC−3 and the clock reads
        // 12:40. At 03:10 UTC, 530 / 60 = 8, giving UTC+8 and 11:10.
        TimeZone.setDefault(new SimpleTimeZone((int) ((12 * 60 - now / MIN % 1440) / 60 * 60 * MIN), "noon"));
    }

    @After
    public void tearDown() {
        // Stopped after every test, because setUp starts a new server each time.
        CloudServer.stop();
        // Restored so the noon zone does not leak into other test classes that run in the same
        // JVM.
        TimeZone.setDefault(zone);
    }

    /** Signs in from the launcher as a returning user and opens the camera's live view from its card on the home page. */
    static LivePlayActivity live() throws Exception {
        AppHost.returningUser("13800000001", "camera123");
        AppHost.launch();
        HomeActivity home = AppHost.until(HomeActivity.class, 30);
        // A one-slot array, because the lambda below can only capture effectively final locals and
        // has to hand the found card back out.
        View[] card = new View[1];
        // The card can appear after HomeActivity itself, so the search is repeated until it finds
        // the card or 15 s pass.
        AppHost.until(() -> (card[0] = card(home.getWindow().getDecorView())) != null, 15);
        card[0].findViewById(R.id.item_click_lay).performClick();
        return AppHost.until(LivePlayActivity.class, 10);
    }

    private static View card(View v) {
        // A device_txt view reading "Front door" is the match, and its grandparent is taken as the
        // card. The card is what holds item_click_lay.
        if (v.getId() == R.id.device_txt && "Front door".contentEquals(((TextView) v).getText())) return (View) v.getParent().getParent();
        View found = null;
        // Depth-first over the children, stopping at the first match; a view that is not a
        // ViewGroup ends the search with null.
        for (int i = 0; v instanceof ViewGroup && found == null && i < ((ViewGroup) v).getChildCount(); i++) found = card(((ViewGroup) v).getChildAt(i));
        return found;
    }

    /** The live view's duration tab opens the overview (after the screen's tap guard). */
    static TorraRexStrageSettingActivity overview(LivePlayActivity live) throws Exception {
        // A condition that never holds, so until only lets about 0.2 s pass before the tab is
        // tapped.
        AppHost.until(() -> false, 0.2);
        live.findViewById(R.id.tv_tab_turation).performClick();
        TorraRexStrageSettingActivity a = AppHost.until(TorraRexStrageSettingActivity.class, 5);
        // Returns once either the loaded frame or the loading layout shows. The failed-load test
        // relies on the second case.
        AppHost.until(() -> shown(a, R.id.main_frame_lay) || shown(a, R.id.rl_loading_lay), 10);
        return a;
    }

    /** "+" on the overview opens the plan screen. */
    static TorraRexPlanActivity openPlan(Activity overview) throws Exception {
        overview.findViewById(R.id.iv_add_btn).performClick();
        return AppHost.until(TorraRexPlanActivity.class, 5);
    }

    static ShopH5Activity tapShop(Activity overview, String kind) throws Exception {
        overview.findViewById(R.id.rl_remaining_time_lay).performClick();
        ShopH5Activity shop = AppHost.until(ShopH5Activity.class, 5);
        // The kind query parameter tells the trial page apart from the purchase page in the tests.
        assertTrue(shop.getIntent().getStringExtra("url").contains(kind));
        return shop;
    }

    /** The start time picked in its window. */
    static void pickStart(TorraRexPlanActivity p, long time) {
        p.findViewById(R.id.setting_start_time).performClick();
        View window = p.getTimeWindow().getContentView();
        // The picker lives in the activity's pop-up window, not in its own content view.
        TimePicker picker = window.findViewById(R.id.duration_time_picker);
        // The Calendar uses the default zone, the noon zone from setUp, to turn the time into hour
        // and minute. Seconds are dropped, which is why callers pass minute-aligned times.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        picker.setHour(c.get(Calendar.HOUR_OF_DAY));
        picker.setMinute(c.get(Calendar.MINUTE));
        window.findViewById(R.id.duration_time_ok).performClick();
    }

    /** The newest window: a pop-up over the activity. */
    static View popup() {
        // WindowManagerGlobal keeps root views in the order they were added, so the last one is
        // the pop-up opened most recently; with no windows, get(-1) throws.
        List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        return roots.get(roots.size() - 1);
    }

    /** Drags the wheel by so many rows (up: to later items). */
    static void drag(View wheel, int rows) {
        // A row is taken as twice 15sp in pixels. At density 1 that is 30 px, so 10 rows means a
        // 300 px drag.
        float row = 2 * TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, wheel.getResources().getDisplayMetrics());
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 1000, 0));
        // Down at y 1000 and up 10 ms later, rows × row pixels higher, with no move events
        // between. At 30 px rows, rows = 10 lifts the finger at y 700.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, 1000 - rows * row, 0));
    }

    static void refused(TorraRexPlanActivity p, String message) throws Exception {
        // Reset first so that a toast left by an earlier step with the same text cannot satisfy
        // the wait.
        ShadowToast.reset();
        p.findViewById(R.id.btn_setting).performClick();
        // Both the message and the spinner's dismissal are awaited, because the toast can appear
        // while the loading dialog is still up.
        AppHost.until(() -> message.equals(toast()) && !p.getLoadingDialog().isShowing(), 10);
        // Asserted again after the wait, which returns on timeout as well, so a miss fails here
        // with the actual toast.
        assertEquals(message, toast());
        assertFalse("the spinner is gone", p.getLoadingDialog().isShowing());
    }

    static void post(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // Closing the output stream sends the POST with an empty body before the response code is
        // read.
        c.getOutputStream().close();
        assertEquals(200, c.getResponseCode());
    }

    static boolean shown(Activity a, int id) {
        View v = a.findViewById(id);
        // isShown also needs every ancestor visible and the view attached. A missing id gives
        // false instead of throwing.
        return v != null && v.isShown();
    }

    static String text(Activity a, int id) {
        return texts(a.findViewById(id), new StringBuilder()).toString();
    }

    /** Each row of the plan list: its shown texts joined by "|". */
    static List<String> rows(Activity a) {
        RecyclerView list = a.findViewById(R.id.recycler);
        // A fixed 1000 × 5000 px measure and layout makes the RecyclerView create child views for
        // its rows even if the window has not laid it out. Rows below 5000 px would not be listed.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 5000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(texts(list.getChildAt(i), new StringBuilder()).toString());
        return rows;
    }

    private static StringBuilder texts(View v, StringBuilder out) {
        // Both INVISIBLE and GONE subtrees are skipped, so hidden labels never enter the joined
        // text.
        if (v.getVisibility() != View.VISIBLE) return out;
        // Buttons are TextViews too, so their labels (such as "Resume") appear in a row's text.
        // Empty texts add nothing, not even a separator.
        if (v instanceof TextView && ((TextView) v).length() > 0) out.append(out.length() > 0 ? "|" : "").append(((TextView) v).getText());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    /** Clicks the view of the id in the row that shows the text. */
    static void clickInRow(Activity a, String rowText, int id) {
        RecyclerView list = a.findViewById(R.id.recycler);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A substring match on the joined row text, taking the first row that contains it, so
            // "Pause" also matches a row that shows "Paused".
            if (texts(row, new StringBuilder()).toString().contains(rowText)) {
                row.findViewById(id).performClick();
                return;
            }
        }
        // The failure lists every row's text, so a mismatch shows what the list held.
        throw new AssertionError("no row shows " + rowText + ": " + rows(a));
    }

    static Data.Plan plan(Data.Device v, String id, long start, long seconds, int state) {
        Data.Plan p = new Data.Plan();
        p.id = id;
        p.start_time = start;
        // Seconds to milliseconds: a 600 s plan starting at now + 60 min ends at now + 70 min.
        p.end_time = start + seconds * 1000;
        p.record_duration = seconds;
        p.state = state;
        // Appended to the device's server list, so callers hold the data lock. The tests read
        // state 1 after Resume and state 2 after Pause.
        v.plans.add(p);
        return p;
    }

    static String toast() {
        CharSequence t = ShadowToast.getTextOfLatestToast();
        // An empty string when no toast has shown, so equals comparisons never meet null.
        return t == null ? "" : t.toString();
    }

    /** Paid time (given here, by the test) and a plan of each kind: the list groups them under their titles; delete, pause and resume reach the server. */
    @Test
    public void overviewListsPlansAndFollowsDeletePauseResume() throws Exception {
        long now = System.currentTimeMillis();
        synchronized (data) {
            // cam.left counts seconds: 7200 is two hours.
            cam.left = 7200;
            plan(cam, "wait", now + 60 * MIN, 600, 0);
            plan(cam, "paused", now - MIN, 1200, 2);
            plan(cam, "ended", now - 120 * MIN, 300, 0);
        }
        TorraRexStrageSettingActivity a = overview(live());
        assertEquals("01:55:00", text(a, R.id.tv_remaining_time));
        assertEquals("Waiting (1)", text(a, R.id.tv_context));
        List<String> rows = rows(a);
        // Five rows: each group title is a row of its own, above the plan rows it holds.
        assertEquals(rows.toString(), 5, rows.size());
        // The waiting plan's 600 s shows as 00:10:00.
        assertTrue(rows.get(0), rows.get(0).contains("Waiting") && rows.get(0).contains("00:10:00"));
        assertEquals("Recording", rows.get(1));
        assertTrue(rows.get(2), rows.get(2).contains("Paused") && rows.get(2).contains("Resume"));
        assertEquals("Recorded", rows.get(3));
        assertTrue(rows.get(4), rows.get(4).contains("Recorded: about 00:05:00"));

        clickInRow(a, "Resume", R.id.tv_edit);
        AppHost.until(() -> !rows(a).toString().contains("Resume"), 10);
        // Index 1 is the "paused" plan, the second added above.
        assertEquals(1, cam.plans.get(1).state);
        clickInRow(a, "Pause", R.id.tv_edit);
        AppHost.until(() -> rows(a).toString().contains("Resume"), 10);
        assertEquals(2, cam.plans.get(1).state);

        clickInRow(a, "00:10:00", R.id.tv_delete);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.rule_alert_positive).performClick();
        // Three rows remain once the waiting plan and its "Waiting" title both go.
        AppHost.until(() -> rows(a).size() == 3, 10);
        assertEquals(2, cam.plans.size());
        assertEquals("Recording", text(a, R.id.tv_context));
    }

    /** Without paid time: a failed load offers a reload; then the free trial (received on the shop page), the shop, the plan screen behind the purchase check, and after a purchase no call to buy. */
    @Test
    public void withoutPaidTimeTheOverviewOffersTheTrialThenTheShop() throws Exception {
        LivePlayActivity live = live();
        synchronized (data) {
            // With the camera gone from the server, the overview's load fails, which the loading
            // layout and the network-error toast below show.
            data.devices.remove(cam);
        }
        TorraRexStrageSettingActivity a = overview(live);
        assertTrue(shown(a, R.id.rl_loading_lay));
        assertEquals("Network error, please try again", toast());
        synchronized (data) {
            data.devices.add(cam);
        }
        // The refresh tap loads again, now with the camera back in the data.
        a.findViewById(R.id.ll_refresh_lay).performClick();
        AppHost.until(() -> shown(a, R.id.main_frame_lay), 10);
        assertEquals("Free recording duration is waiting for you", text(a, R.id.tv_remaining_time));
        assertEquals("Collect", text(a, R.id.tv_go_buy));
        assertEquals("A free duration storage package is waiting to be received.", text(a, R.id.tv_tip_text));

        ShopH5Activity shop = tapShop(a, "kind=receive_duration");
        // The trial is received by posting to the URL the shop page was opened with, as the page
        // would.
        post(shop.getIntent().getStringExtra("url"));
        shop.finish();
        // After the shop closes, the overview reloads and shows 01:00:00 (3600 s).
        AppHost.until(() -> AppHost.current() == a && "01:00:00".equals(text(a, R.id.tv_remaining_time)), 10);
        assertEquals("No recording plan yet. Add one with +.", text(a, R.id.tv_tip_text));

        synchronized (data) {
            cam.left = 0;
        }
        tapShop(a, "kind=duration").finish();
        // The wait's second part holds once the remaining-time title is hidden, which the tests
        // see only when nothing is left.
        AppHost.until(() -> AppHost.current() == a && !shown(a, R.id.tv_remaining_time_title), 10);
        assertEquals("No recording duration left, please buy a package", text(a, R.id.tv_remaining_time));
        assertEquals("The package is used up.|Buy", text(a, R.id.rl_tip_view));
        TorraRexPlanActivity p = openPlan(a);
        assertTrue(shown(p, R.id.ll_no_remaining_time_lay));
        assertFalse(shown(p, R.id.ll_has_remaining_time_lay));
        assertEquals("No recording duration left, please buy a package", text(p, R.id.tv_tip_msg_view));
        p.findViewById(R.id.btn_buy).performClick();
        ShopH5Activity buy = AppHost.until(ShopH5Activity.class, 5);
        assertTrue(buy.getIntent().getStringExtra("url").contains("kind=duration"));

        // Bought, and all of it held by a waiting plan: nothing to set, but no call to buy either.
        synchronized (data) {
            // 600 s left, all of it held by the new waiting plan's 600 s.
            cam.left = 600;
            plan(cam, "held", System.currentTimeMillis() + 60 * MIN, 600, 0);
        }
        buy.finish();
        AppHost.until(() -> AppHost.current() == p, 10);
        p.finish();
        // The title shows again once left is above zero, even though the waiting plan holds all of
        // it.
        AppHost.until(() -> AppHost.current() == a && shown(a, R.id.tv_remaining_time_title), 10);
        TorraRexPlanActivity held = openPlan(a);
        assertTrue(shown(held, R.id.ll_no_remaining_time_lay));
        assertEquals("No recording duration left.", text(held, R.id.tv_tip_msg_view));
    }

    /** A start picked in its window, a length in the picker (10 minutes first) capped by the next plan; "Set" sends the plan with the device's time zone, the overview shows it, and "+" works again. */
    @Test
    public void setPlanSendsItWithTheDeviceTimeZone() throws Exception {
        // The current minute, so pickStart, which drops seconds, gives back exactly these times.
        long minute = System.currentTimeMillis() / MIN * MIN;
        synchronized (data) {
            cam.left = 7200;
            plan(cam, "later", minute + 95 * MIN, 1800, 0);
        }
        TorraRexStrageSettingActivity overview = overview(live());
        TorraRexPlanActivity p = openPlan(overview);
        // 1h 30min is 5400 s, the 7200 s given less the later plan's 1800 s.
        assertEquals("Remaining duration|1h 30min", text(p, R.id.setting_remaining_time));
        assertEquals("Start time|Now", text(p, R.id.setting_start_time));
        assertEquals("Recording length|10min", text(p, R.id.setting_record_count));

        pickStart(p, minute + 30 * MIN);
        p.findViewById(R.id.setting_record_count).performClick();
        View window = popup();
        // The cap is the gap from the picked start at +30 min to the next plan at +95 min: 65 min.
        assertEquals("An existing plan limits this one.\nAt most 1 h 5 min", ((TextView) window.findViewById(R.id.tv_duration_exist)).getText().toString());
        // Ten rows up, from the default 10min to 20min, one minute per row.
        drag(window.findViewById(R.id.picker_minute), 10);
        window.findViewById(R.id.btn_complete).performClick();
        assertEquals("Recording length|20min", text(p, R.id.setting_record_count));

        p.findViewById(R.id.btn_setting).performClick();
        AppHost.until(() -> AppHost.current() == overview && text(overview, R.id.tv_context).equals("Waiting (2)"), 10);
        assertEquals("Waiting (2)", text(overview, R.id.tv_context));
        assertEquals("The plan has been set", toast());
        // Index 1 is the new plan, appended after "later".
        Data.Plan set = cam.plans.get(1);
        assertEquals(minute + 30 * MIN, set.start_time);
        assertEquals(1200, set.record_duration);
        // 480 minutes, 28800 s, is expected whatever default zone setUp chose for the JVM.
        assertEquals(480 * 60, set.timezone_seconds);
        assertEquals(2, rows(overview).size());

        // 7200 − 1800 − 1200 = 4200 s, shown as 1h 10min.
        assertEquals("Remaining duration|1h 10min", text(openPlan(overview), R.id.setting_remaining_time));
    }

    /** Refusals: a start in the past (here), no time zone from the device, then the server's: over the time left, overlapping; each shows its message and drops the spinner. */
    @Test
    public void setPlanRefusalsShowTheirMessages() throws Exception {
        long minute = System.currentTimeMillis() / MIN * MIN;
        synchronized (data) {
            cam.left = 7200;
        }
        TorraRexStrageSettingActivity overview = overview(live());
        // The device reported offline, so the plan screen cannot get the device's time zone when
        // it opens.
        MNDevices.update("CAM0001", "{\"online\":0}");
        TorraRexPlanActivity p = openPlan(overview);
        AppHost.until(() -> toast().equals("Network error, please try again"), 5);

        // Ten minutes ago, refused before anything is sent.
        pickStart(p, minute - 10 * MIN);
        refused(p, "The start time has passed, please choose it again");
        // The current minute passes the past-time check, so the missing time zone is what refuses
        // it.
        pickStart(p, minute);
        refused(p, "Network error, please try again");
        MNDevices.update("CAM0001", "{\"online\":1}");
        synchronized (data) {
            // 300 s left, under the default 10-minute length.
            cam.left = 300;
        }
        refused(p, "Not enough recording duration left");
        synchronized (data) {
            cam.left = 7200;
            // The new plan runs from +5 to +15 min, inside the 10 minutes that start at the picked
            // minute.
            plan(cam, "other", minute + 5 * MIN, 600, 0);
        }
        refused(p, "The plan overlaps another plan");
        // Only "other" is stored; none of the refused plans reached the list.
        assertEquals(1, cam.plans.size());
    }
}

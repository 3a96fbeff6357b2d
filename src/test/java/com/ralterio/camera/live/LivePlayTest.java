/*
 * Robolectric tests that open the live view from a device card on the home page and drive it
 * against a cloud server loaded from a JSON file, with device replies coming from the MNDevices
 * and tunnel classes. Each test starts the server again, resets the app and signs in a returning
 * user, so launching lands on the home page; tearDown stops the server. The open, reopen and
 * playing helpers walk from launch to a LivePlayActivity. Tests change the server's Data directly,
 * mostly while holding its monitor, and push matching device updates. Every asynchronous result is
 * awaited through wait, which polls with AppHost.until and then asserts the condition.
 */
package com.ralterio.camera.live;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prilalix.player.PrilaLixPlayControl;
import com.ralterio.camera.AppHost;
import com.ralterio.camera.HomeActivity;
import com.ralterio.camera.R;
import com.ralterio.camera.activity.devconfiguration.DevSetTFActivity;
import com.ralterio.camera.activity.devconfiguration.TorraRexStrageSettingActivity;
import com.ralterio.camera.activity.homepage.LivePlayActivity;
import com.ralterio.camera.activity.homepage.SetPerPositionNameActivity;
import com.ralterio.camera.activity.personal.AlbumActivity;
import com.ralterio.camera.tools.GetTFCardManager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.json.JSONObject;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import MNSDK.MNDevices;
import MNSDK.MNEtsTtunelProcessor;
import MNSDK.inface.IMNEtsTunnelFace;
import cloudserver.CloudServer;
import cloudserver.Data;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The live view, opened from a card of the home page, against the replacement server and the device stand-ins. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class LivePlayTest {
    /**
     * JSON file the server is started from, both once for the class and again before every test.
     */
    private static final String DATA = "stubs/cloudserver/example-data.json";
    /**
     * Server data returned by the start in setUp; tests edit its devices to set up each case and
     * read it back to check what the screen sent.
     */
    private Data data;

    /** The app reads the server setting when it starts: the port is fixed before. */
    @BeforeClass
    public static void setting() throws Exception {
        // The returned Data is dropped here; setUp starts the server again and keeps its own.
        AppHost.startServer(DATA);
    }

    @Before
    public void setUp() throws Exception {
        // Each test works on the Data from this start, not on the one left by an earlier test.
        data = AppHost.startServer(DATA);
        AppHost.reset();
        // The returning user makes a later AppHost.launch end on HomeActivity, which reopen waits
        // for.
        AppHost.returningUser("13800000001", "camera123");
        // Granted before launch for the recording, snapshot and talk steps below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() {
        // Paired with the start in setUp, so one server runs per test.
        CloudServer.stop();
    }

    // ---- job 1: a card's play button opens the live view, playing ----

    @Test
    public void cardOpensLiveViewPlaying() throws Exception {
        // Merged into the device's support_ability before the screen opens, so the screen reads
        // these values on its first load.
        abilities("CAM0001", "{\"ptz\":1,\"talk\":1,\"battery\":1}");
        synchronized (data) {
            // One battery entry at 80 percent and not charging; the screen is expected to show it
            // as "80%" in tv_electricity.
            data.device("CAM0001").info.add("battery", JsonParser.parseString("[{\"percent\":80,\"charging\":false}]"));
        }
        LivePlayActivity live = open("Front door");
        PrilaLixPlayControl player = live.findViewById(R.id.mn_play_control);
        wait(player::isRunning);
        assertEquals("Front door", text(live, R.id.tv_title));
        // The signal icon is set after loading, so it is awaited rather than asserted at once.
        wait(() -> res(live, R.id.iv_single_type) == R.mipmap.home_list_wifi_strong);
        wait(() -> "80%".equals(text(live, R.id.tv_electricity)));
    }

    // ---- job 2: stream, sound, talk, record and snapshot; full screen and back ----

    @Test
    public void streamSoundTalkRecordAndSnapshot() throws Exception {
        LivePlayActivity live = playing("Front door");
        click(live, R.id.iv_switch_stream);
        // The stream button opens a popup; its content view is kept so it can be checked again
        // after reopening.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        pop.findViewById(R.id.tv_stream_super).performClick();
        // Choosing the super stream leaves tag "2" on the button along with the matching icon.
        assertEquals("2", live.findViewById(R.id.iv_switch_stream).getTag());
        assertEquals(R.mipmap.live_list_btn_flu, res(live, R.id.iv_switch_stream));
        click(live, R.id.iv_switch_stream);
        // After reopening, the chosen entry is drawn in #1E88E5; pop still refers to the view
        // taken above.
        assertEquals(Color.parseColor("#1E88E5"), ((TextView) pop.findViewById(R.id.tv_stream_super)).getCurrentTextColor());
        // Dismissed so the later popup lookups find the new window, not this one.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();

        click(live, R.id.btnVoice);
        assertEquals(R.mipmap.live_list_btn_sound_pre, res(live, R.id.btnVoice));
        click(live, R.id.btnVoice);
        assertEquals(R.mipmap.live_list_btn_sound, res(live, R.id.btnVoice));
        click(live, R.id.btn_phone);
        assertEquals(R.mipmap.live_list_btn_call_pre, res(live, R.id.btn_phone));
        click(live, R.id.btn_phone);
        assertEquals(R.mipmap.live_list_btn_call, res(live, R.id.btn_phone));

        // Recording starts with the task_videoing toast.
        click(live, R.id.btnVideoTape);
        assertEquals(live.getString(R.string.task_videoing), ShadowToast.getTextOfLatestToast());
        // While recording, a stream change is refused with a toast.
        click(live, R.id.iv_switch_stream);
        assertEquals(live.getString(R.string.tv_recording_please_stop_and_try), ShadowToast.getTextOfLatestToast());
        click(live, R.id.btnVideoTape);
        assertEquals(live.getString(R.string.task_videosucc), ShadowToast.getTextOfLatestToast());
        // Stopping leaves exactly one file under filesDir/record.
        assertEquals(1, new File(live.getFilesDir(), "record").list().length);

        // The snapshot button reacts to a touch sequence, not to performClick.
        touch(live.findViewById(R.id.btnCot));
        wait(() -> live.getString(R.string.screenshot_success).equals(ShadowToast.getTextOfLatestToast()));
        // Child 2 of the play control is taken as the snapshot preview; clicking it opens the
        // album with the file path in the "screenshot" extra.
        View shot = ((ViewGroup) live.findViewById(R.id.mn_play_control)).getChildAt(2);
        shot.performClick();
        AlbumActivity album = AppHost.until(AlbumActivity.class, 5);
        String path = album.getIntent().getStringExtra("screenshot");
        // The snapshot is non-empty and stored directly under filesDir/screenshot.
        assertTrue(new File(path).length() > 0);
        assertEquals(new File(live.getFilesDir(), "screenshot"), new File(path).getParentFile());
    }

    /** Hold to talk: a press that is cancelled stops the talk as a release does. */
    @Test
    public void holdToTalkStopsWhenTheTouchIsCancelled() throws Exception {
        // The talk ability is 0 for this device; the test then drives the hold-to-talk button.
        abilities("CAM0001", "{\"talk\":0}");
        LivePlayActivity live = playing("Front door");
        View talk = live.findViewById(R.id.tv_hold_and_talk);
        long t = SystemClock.uptimeMillis();
        // Pressing swaps in the _pre icon.
        talk.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(R.mipmap.live_list_btn_voice_pre, res(live, R.id.tv_hold_and_talk));
        // A cancel 50 ms later restores the plain icon, as a release would.
        talk.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_CANCEL, 1, 1, 0));
        assertEquals(R.mipmap.live_list_btn_voice, res(live, R.id.tv_hold_and_talk));
    }

    @Test
    public void fullScreenAndBack() throws Exception {
        LivePlayActivity live = playing("Front door");
        // turn(true) brings the full-screen layout: title and bottom bars gone and FLAG_FULLSCREEN
        // set.
        AppHost.turn(true);
        assertEquals(View.GONE, live.findViewById(R.id.live_title_rl).getVisibility());
        assertEquals(View.GONE, live.findViewById(R.id.rl_bottom_lay).getVisibility());
        assertTrue((live.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // Back in full screen does not finish the activity; it asks for portrait instead.
        back(live);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, live.getRequestedOrientation());
        AppHost.turn(false);
        assertEquals(View.VISIBLE, live.findViewById(R.id.rl_bottom_lay).getVisibility());
        assertEquals(0, live.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Only this first back has been handled, so the screen must still be open.
        assertFalse(live.isFinishing());
        back(live);
        // A second back, now in portrait, finishes the screen.
        wait(live::isFinishing);
    }

    // ---- job 3: the rocker turns the camera; presets list, add, go and delete ----

    @Test
    public void rockerAndPresets() throws Exception {
        // Params of each tunnel message with id 900, in arrival order; a copy-on-write list lets
        // the callback add while wait reads it.
        List<JSONObject> answers = new CopyOnWriteArrayList<>();
        IMNEtsTunnelFace device = (sn, json, i) -> {
            try {
                JSONObject o = new JSONObject(json);
                if (o.getInt("id") == 900) answers.add(o.getJSONObject("params"));
            } catch (Exception e) {
                // The lambda cannot throw checked exceptions, so parse errors are wrapped.
                throw new IllegalStateException(e);
            }
        };
        // Registered before the screen opens and removed in finally, so no later test receives
        // these messages.
        MNEtsTtunelProcessor.getInstance().register(device);
        try {
            LivePlayActivity live = playing("Front door");
            View ztp = live.findViewById(R.id.ztp_control_view);
            touch(ztp.findViewById(R.id.btn_ptz_right));
            touch(ztp.findViewById(R.id.btn_ptz_up));
            // Right then up should leave the last reported position at x 1, y 1.
            wait(() -> at(answers, 1, 1));

            ztp.findViewById(R.id.btn_ptz_collection).performClick();
            SetPerPositionNameActivity name = AppHost.until(SetPerPositionNameActivity.class, 5);
            // The first preset added gets position id "0".
            assertEquals("0", name.getIntent().getStringExtra("positionId"));
            name.findViewById(R.id.btn_preset_done).performClick();
            // Done returns to the live view, which must be current again before its tabs are used.
            AppHost.until(LivePlayActivity.class, 5);
            click(live, R.id.tv_tab_location);
            RecyclerView points = live.findViewById(R.id.rv_local_points);
            // The location tab lists the one saved point.
            wait(() -> points.getChildCount() == 1);

            touch(ztp.findViewById(R.id.btn_ptz_left));
            touch(ztp.findViewById(R.id.btn_ptz_left));
            // Two left steps from (1,1) give (-1,1).
            wait(() -> at(answers, -1, 1));
            points.getChildAt(0).performClick();
            // Tapping the saved point moves the camera back to the stored (1,1).
            wait(() -> at(answers, 1, 1));

            // In edit mode a point tap opens a popup with delete, then a confirm dialog.
            live.findViewById(R.id.tv_local_edit).performClick();
            points.getChildAt(0).performClick();
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_del_per_point).performClick();
            waitDialog().findViewById(R.id.rule_alert_positive).performClick();
            wait(() -> points.getChildCount() == 0);
            synchronized (data) {
                // The deletion must reach the server too, leaving no presets on the device.
                assertEquals(0, data.device("CAM0001").presets.size());
            }
        } finally {
            MNEtsTtunelProcessor.getInstance().unregister(device);
        }
    }

    /**
     * True only when at least one answer exists and the latest one has the given x and y; optInt
     * gives 0 for a missing key, so a missing coordinate matches 0.
     */
    private static boolean at(List<JSONObject> answers, int x, int y) {
        JSONObject last = answers.isEmpty() ? null : answers.get(answers.size() - 1);
        return last != null && last.optInt("x") == x && last.optInt("y") == y;
    }

    // ---- job 4: the tab views ----

    @Test
    public void tabs() throws Exception {
        // Abilities for the time storage, time machine, manual alert and TF tabs.
        abilities("CAM0001", "{\"time_storage\":1,\"time_machine\":1,\"manual_alert\":1,\"tf_storage\":1}");
        synchronized (data) {
            // One alarm with status 0; opening it in the news tab should make the server mark it
            // 1.
            data.device("CAM0001").alarms.add(JsonParser.parseString("{\"alarmId\":\"a1\",\"status\":0,\"imageUrl\":\"http://127.0.0.1:1/a.jpg\"}"));
            data.device("CAM0001").time_machine.add("http://127.0.0.1:1/t.jpg");
        }
        LivePlayActivity live = playing("Front door");
        click(live, R.id.tv_tab_cruise);
        assertEquals(View.VISIBLE, live.findViewById(R.id.tab_curiseView).getVisibility());

        click(live, R.id.tv_tab_live_news);
        RecyclerView alarms = live.findViewById(R.id.rv_alarms);
        wait(() -> alarms.getChildCount() == 1);
        alarms.getChildAt(0).performClick();
        waitDialog().dismiss();
        // Read without the lock, polled until the server records the alarm as viewed.
        wait(() -> data.device("CAM0001").alarms.get(0).getAsJsonObject().get("status").getAsInt() == 1);

        click(live, R.id.tv_tab_light);
        View light = live.findViewById(R.id.tab_LightControlView);
        assertEquals(View.VISIBLE, light.getVisibility());
        ((RadioButton) light.findViewById(R.id.rb_light_black)).performClick();
        wait(() -> live.getString(R.string.settings_suc).equals(ShadowToast.getTextOfLatestToast()));

        click(live, R.id.tv_tab_time);
        View time = live.findViewById(R.id.tab_time_video_View);
        assertEquals(View.VISIBLE, time.getVisibility());
        wait(() -> text(time, R.id.tv_time_status).contains("1"));
        // Cleared so the assertNull below means the record button showed no toast at all.
        ShadowToast.reset();
        time.findViewById(R.id.btn_time_record).performClick();
        wait(() -> ((ImageView) time.findViewById(R.id.iv_time_capture)).getDrawable() != null);
        assertNull(ShadowToast.getTextOfLatestToast());
        // a time video message of the device does not take the next snapshot
        MNDevices.serverMessage("{\"actionType\":12,\"deviceSn\":\"CAM0001\",\"data\":{\"state\":0}}");
        // The condition is never true, so this waits out the full limit of 1 and lets the device
        // message be handled before the snapshot.
        AppHost.until(() -> false, 1);
        touch(live.findViewById(R.id.btnCot));
        wait(() -> live.getString(R.string.screenshot_success).equals(ShadowToast.getTextOfLatestToast()));

        click(live, R.id.tv_tab_turation);
        // The duration tab opens the storage setting screen rather than an inline view for the
        // owner.
        assertNotNull(AppHost.until(TorraRexStrageSettingActivity.class, 5));
    }

    /**
     * The device's TF card: an unformatted one that the device can format prompts for formatting; none, an unsupported or a normal one do not.
     * One manager asked twice answers from the second card; a result posted before its release reaches no one.
     */
    @Test
    public void tfCardStates() throws Exception {
        synchronized (data) {
            // An empty tf_card together with SDcardInit true is the case that prompts for
            // formatting.
            data.device("CAM0001").info.add("tf_card", new JsonObject());
            data.device("CAM0001").info.add("definitions", JsonParser.parseString("{\"SDcardInit\":true}"));
        }
        LivePlayActivity live = open("Front door");
        Dialog format = waitDialog();
        format.findViewById(R.id.rule_alert_positive).performClick();
        assertNotNull(AppHost.until(DevSetTFActivity.class, 5));
        // Accepting the prompt stores "YES" for CAM0001 in the waiting-for-formatting preferences.
        assertEquals("YES", tfPref());
        AppHost.current().finish();
        AppHost.until(LivePlayActivity.class, 5);
        // Three further card states, none of which may prompt.
        for (String card : new String[]{"{\"fileSystem\":\"NTFS\"}", "{\"state\":\"Running\"}", "null"}) {
            MNDevices.update("CAM0001", "{\"tf_card\":" + card + "}");
            click(live, R.id.tv_back_video_live);
            live = reopen("Front door");
            // reopen clears the preferences first, so "NO" here comes from this opening alone.
            wait(() -> "NO".equals(tfPref()));
            // The latest dialog is still the first prompt, so no new one was shown.
            assertSame(format, ShadowDialog.getLatestDialog());
        }
        // The screen's own manager would also ask about the replies the one below gets.
        click(live, R.id.tv_back_video_live);
        // Waited so the screen's own manager is gone before the one below asks.
        wait(live::isDestroyed);
        List<String> answers = new CopyOnWriteArrayList<>();
        GetTFCardManager manager = new GetTFCardManager(answers::add);
        MNDevices.update("CAM0001", "{\"tf_card\":{}}");
        manager.getTfCardInfo("CAM0001");
        wait(() -> answers.size() == 1);
        // The same manager asked again answers from the updated card, giving NeedFormat then
        // Normal.
        MNDevices.update("CAM0001", "{\"tf_card\":{\"state\":\"Running\",\"fileSystem\":\"FAT32\"}}");
        manager.getTfCardInfo("CAM0001");
        wait(() -> answers.size() == 2);
        assertEquals("[NeedFormat, Normal]", answers.toString());
        manager.onRelease();
        GetTFCardManager released = new GetTFCardManager(answers::add);
        // A result posted and then released before the main looper runs; idling the looper must
        // add nothing, leaving two answers.
        released.callBackResult("Normal");
        released.onRelease();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, answers.size());
    }

    // ---- job 5: low-power devices, shares ----

    @Test
    public void sleepingDeviceIsWokenThenPlays() throws Exception {
        AppHost.launch();
        HomeActivity home = AppHost.until(HomeActivity.class, 30);
        // The server must first report CAM0002 online as 1 before it is changed.
        wait(() -> data.device("CAM0002").online() == 1);
        synchronized (data) {
            // The server data and the device update both set online to 2.
            data.device("CAM0002").info.addProperty("online", 2);
        }
        MNDevices.update("CAM0002", "{\"online\":2}");
        LivePlayActivity live = reopen("Garden");
        PrilaLixPlayControl player = live.findViewById(R.id.mn_play_control);
        assertFalse(player.isRunning());
        // Before waking, the player is stopped and the dropped-signal icon shows.
        assertEquals(R.mipmap.home_list_wifi_dropped, res(live, R.id.iv_single_type));
        wait(player::isRunning);
        // Once playing, the server reports the device online as 1 again.
        assertEquals(1, data.device("CAM0002").online());
        // This test adds no battery entry, so 60% is what the screen shows from the loaded data.
        assertEquals("60%", text(live, R.id.tv_electricity));
    }

    /** A device shared to the user: its duration tab tells of no right; the owner cancels the share and the screen closes. */
    @Test
    public void receivedDeviceClosesWhenTheShareIsCancelled() throws Exception {
        Data.Share share = new Data.Share();
        share.user_id = "u1001";
        share.authority = 1;
        share.accepted = true;
        synchronized (data) {
            // Another owner plus one accepted share with authority 1 makes CAM0001 a received
            // device.
            data.device("CAM0001").owner = "u2002";
            data.device("CAM0001").shares.add(share);
        }
        LivePlayActivity live = playing("Front door");
        click(live, R.id.tv_tab_turation);
        View duration = live.findViewById(R.id.tab_turation_storage_view);
        assertEquals(View.VISIBLE, duration.getVisibility());
        assertEquals(live.getString(R.string.Err_NoRight), text(duration, R.id.tv_err_tip));

        synchronized (data) {
            data.device("CAM0001").shares.clear();
        }
        // Shares are cleared first, so this server message finds the share gone; confirming the
        // dialog closes the screen.
        MNDevices.serverMessage("{\"actionType\":2,\"deviceSn\":\"CAM0001\"}");
        waitDialog().findViewById(R.id.rule_alert_positive).performClick();
        wait(live::isFinishing);
        // The player must be stopped once the screen closes.
        assertFalse(((PrilaLixPlayControl) live.findViewById(R.id.mn_play_control)).isRunning());
    }

    // ---- helpers ----

    private static String tfPref() {
        // "" when no entry was stored for CAM0001.
        return RuntimeEnvironment.getApplication().getSharedPreferences("tf_card_waiting_for_formatting", 0).getString("CAM0001", "");
    }

    /**
     * Adds or overwrites only the given keys in support_ability; other abilities stay as loaded.
     */
    private void abilities(String sn, String json) {
        synchronized (data) {
            JsonObject ability = data.device(sn).info.getAsJsonObject("support_ability");
            JsonParser.parseString(json).getAsJsonObject().entrySet().forEach(e -> ability.add(e.getKey(), e.getValue()));
        }
    }

    /** A returning user's launch, then a tap on the named card's picture with its play button. */
    private static LivePlayActivity open(String name) throws Exception {
        AppHost.launch();
        return reopen(name);
    }

    /** Back on the home page, a tap on the named card. */
    private static LivePlayActivity reopen(String name) throws Exception {
        HomeActivity home = AppHost.until(HomeActivity.class, 30);
        // Cleared before every opening so tfPref reports only what this opening stored.
        RuntimeEnvironment.getApplication().getSharedPreferences("tf_card_waiting_for_formatting", 0).edit().clear().commit();
        // One-element array, since the lambda cannot assign a local variable.
        View[] card = new View[1];
        // Polled because the cards appear only after the device list loads.
        wait(() -> (card[0] = card(home.getWindow().getDecorView(), name)) != null);
        card[0].findViewById(R.id.item_click_lay).performClick();
        return AppHost.until(LivePlayActivity.class, 10);
    }

    private static LivePlayActivity playing(String name) throws Exception {
        LivePlayActivity live = open(name);
        // playing is open plus a wait until the player runs.
        wait(((PrilaLixPlayControl) live.findViewById(R.id.mn_play_control))::isRunning);
        return live;
    }

    /**
     * Depth-first search for the device_txt view whose text equals name; its grandparent is
     * returned as the card, or null when nothing matches.
     */
    private static View card(View v, String name) {
        if (v.getId() == R.id.device_txt && name.equals(((TextView) v).getText().toString())) {
            return (View) v.getParent().getParent();
        }
        // The instanceof check in the loop condition makes leaf views end the loop at once.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View c = card(((ViewGroup) v).getChildAt(i), name);
            if (c != null) return c;
        }
        return null;
    }

    private static Dialog waitDialog() throws Exception {
        // Waits until a dialog exists and is showing, then returns it.
        wait(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static void wait(BooleanSupplier condition) throws Exception {
        AppHost.until(condition, 15);
        // Asserting after until makes a timed-out condition fail the test.
        assertTrue(condition.getAsBoolean());
    }

    /** A tap after the screen's click guard has passed. */
    private static void click(LivePlayActivity a, int id) throws Exception {
        // The condition is never met, so this lets the whole 0.2 pass before the click.
        AppHost.until(() -> false, 0.2);
        a.findViewById(id).performClick();
    }

    private static void back(LivePlayActivity a) {
        // Down and up are both sent, as the screen handles back on the full key press.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private static void touch(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Down at (1,1), then up 50 ms later at the same point.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    private static String text(LivePlayActivity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int res(LivePlayActivity a, int id) {
        ImageView v = a.findViewById(id);
        // Resource id the drawable was created from, or 0 when the view has none.
        return v.getDrawable() == null ? 0 : shadowOf(v.getDrawable()).getCreatedFromResId();
    }
}

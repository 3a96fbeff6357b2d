/*
 * Tests the home page after a returning user's launch under Robolectric. The class runs on a 411 ×
 * 2000 dp screen. Each test starts the cloud server from the example data and reads or changes the
 * Data object it answers from, locking it while the app runs. Helpers find cards, rows and dialogs
 * by walking view trees. Others fake finger input (a pull to refresh, a row drag, a held long
 * press), sometimes by reaching into framework fields through reflection. wait polls a condition
 * and then asserts it, so the tests can ride out the app's asynchronous loads.
 */
package com.ralterio.camera.home;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralterio.camera.AppHost;
import com.ralterio.camera.HomeActivity;
import com.ralterio.camera.R;
import com.ralterio.camera.ServerApi;
import com.ralterio.camera.activity.adddev.AddQRcodeActivity;
import com.ralterio.camera.activity.enter.login.LoginByPhoneActivity;
import com.ralterio.camera.activity.homepage.LabelCreateActivity;
import com.ralterio.camera.activity.homepage.LabelDetailsActivity;
import com.ralterio.camera.activity.homepage.LabelHomeActivity;
import com.ralterio.camera.activity.homepage.LivePlayActivity;
import com.ralterio.camera.activity.homepage.SortDevActivity;
import com.ralterio.camera.adapter.CameraListFrgAdapter;
import com.ralterio.camera.base.DevicesBean;
import com.ralterio.camera.utils.Constants;
import com.ralterio.camera.widget.media.PlayCloudAlarmDlg;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import MNSDK.MNDevices;
import cloudserver.CloudServer;
import cloudserver.Data;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home page from a returning user's launch, against the replacement server and the device stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class HomeTest {
    /**
     * The example data file that every test's server starts from.
     */
    private static final String DATA = "stubs/cloudserver/example-data.json";
    /**
     * The data the current test's server answers from; assertions read it to see what the app
     * sent.
     */
    private Data data;

    /** The app reads the server setting when it starts: the server's port is fixed before. */
    @BeforeClass
    public static void setting() throws Exception {
        AppHost.startServer(DATA);
    }

    @Before
    public void setUp() throws Exception {
        // A new server per test gives each test unchanged example data to edit.
        data = AppHost.startServer(DATA);
        AppHost.reset();
        // Saves credentials so the next launch signs in on its own and reaches the home page.
        AppHost.returningUser("13800000001", "camera123");
    }

    @After
    public void tearDown() {
        CloudServer.stop();
    }

    // ---- job 1: the home frame ----

    @Test
    public void homeShowsTabsUserAndStartTab() throws Exception {
        // An inline data URI, so the avatar loads without a request. The test checks that it
        // reaches Constants.infoImageUrl unchanged and that it replaces the placeholder.
        String avatar = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==";
        // Set before home() launches the app, so no lock is needed and the first user-info answer
        // carries it.
        data.accounts.get(0).avatar = avatar;
        HomeActivity home = home();
        ViewPager pager = home.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        TextView me = home.findViewById(R.id.tv_personal_name);
        wait(() -> "Demo".contentEquals(me.getText()));
        assertEquals(avatar, Constants.infoImageUrl);
        ImageView head = home.findViewById(R.id.head_image);
        // The placeholder ph_icon is shown first, so the wait is for any other drawable to take
        // its place.
        wait(() -> head.getDrawable() != null && shadowOf(head.getDrawable()).getCreatedFromResId() != R.drawable.ph_icon);

        // The Home_Current_Auto extra picks the starting page: 1 opens the second of the three
        // pages.
        Intent intent = new Intent(home, HomeActivity.class).putExtra(Constants.Home_Current_Auto, 1);
        HomeActivity alarms = (HomeActivity) AppHost.start(intent);
        assertEquals(1, ((ViewPager) alarms.findViewById(R.id.viewPager)).getCurrentItem());
    }

    // ---- job 2: the device list ----

    @Test
    public void listTabsModeAndRefresh() throws Exception {
        HomeActivity home = home();
        assertEquals(List.of("Front door", "Garden", "Garage"), names(home));
        TabLayout tabs = home.findViewById(R.id.home_tablayout);
        // One tab more than the account's one group: tab 0 lists every device, and tab 1 is the
        // "Home" group.
        assertEquals(2, tabs.getTabCount());
        assertEquals("Home", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        // Selecting the group tab narrows the list to that group's device.
        wait(() -> names(home).equals(List.of("Front door")));
        tabs.getTabAt(0).select();

        home.findViewById(R.id.iv_more_action).performClick();
        popup().findViewById(R.id.tv_mode_list).performClick();
        // The list mode is detected by the adapter class of the shown page's list.
        wait(() -> page(home).getAdapter() instanceof CameraListFrgAdapter);

        addDevice("u1001", "CAM0004", "Attic", 1);
        pull(home);
        wait(() -> names(home).contains("Attic"));
        // The refresh keeps the list mode chosen before it.
        assertTrue(page(home).getAdapter() instanceof CameraListFrgAdapter);
    }

    @Test
    public void failedListRetriesAndEmptyListShowsInstallView() throws Exception {
        HomeActivity home = home();
        // A device with only an owner and no info; the test expects the next list load to come
        // back as a failure.
        Data.Device broken = new Data.Device();
        broken.owner = "u1001";
        synchronized (data) {
            data.devices.add(broken);
        }
        pull(home);
        View retryLay = home.findViewById(R.id.rl_no_dev_lay);
        wait(() -> retryLay.getVisibility() == View.VISIBLE);
        TextView retry = home.findViewById(R.id.tv_add_view);
        // The retry view reuses the add button's text view, showing st_refresh instead.
        assertEquals(home.getString(R.string.st_refresh), retry.getText().toString());

        synchronized (data) {
            data.devices.clear();
        }
        // The retry reloads against the cleared device list, which swaps the retry layout for the
        // install view.
        retry.performClick();
        View install = home.findViewById(R.id.rl_install_video_view);
        wait(() -> install.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, retryLay.getVisibility());
    }

    // ---- job 3: the cards ----

    @Test
    public void cardsShowStateBatterySignalCloudAndFirmware() throws Exception {
        synchronized (data) {
            JsonObject garden = data.device("CAM0002").info;
            garden.addProperty("online", 1);
            // Garden is made online, with configs that its card reads.
            garden.add("configs", JsonParser.parseString("{\"VideoStandard\":{\"videoStandard\":\"PAL\"},\"Language\":{\"language\":\"English\"}}"));
            // A latest version above current with upgrade_prompt 1 is what turns Garden's button
            // into the firmware prompt below.
            data.device("CAM0002").firmware = JsonParser.parseString("{\"current\":\"1.0.0\",\"latest\":{\"version\":\"1.1.0\","
                    + "\"upgrade_prompt\":1,\"force_upgrade\":0,\"desc\":\"fixes\",\"url\":\"http://127.0.0.1/f.bin\",\"md5\":\"x\",\"size\":1}}").getAsJsonObject();
            data.device("CAM0001").cloud_trial_days = 7;
            // Three days less one minute ahead, so the card's days text reads 3 even though a full
            // three days have not remained.
            data.device("CAM0003").cloud_until = System.currentTimeMillis() + 3 * 86_400_000L - 60_000;
            // The four_g ability plus remainDays 12 gives the Van card its "12 days" title and its
            // pay button.
            addDevice("u1001", "CAM0005", "Van", 1).info.add("support_ability", JsonParser.parseString("{\"four_g\":1}"));
            data.device("CAM0005").four_g = JsonParser.parseString("{\"stateForTrail\":0,\"remainDays\":12}").getAsJsonObject();
        }
        HomeActivity home = home();
        View garage = card(home, "Garage");
        // Garage is offline in the example data, so its card shows the offline layer and the plain
        // n2 icon.
        assertEquals(View.VISIBLE, garage.findViewById(R.id.rl_dev_offline).getVisibility());
        assertEquals(R.mipmap.home_icon_n2, res(garage, R.id.iv_dev_state_type));
        assertEquals("3", text(garage, R.id.tv_tv_service_dict).replaceAll("\\D", ""));

        // The signal icon is set only after the device reports in, so it is waited for rather than
        // read at once.
        wait(() -> res(card(home, "Front door"), R.id.iv_dev_signal) == R.mipmap.home_list_wifi_strong);
        View front = card(home, "Front door");
        assertEquals(View.GONE, front.findViewById(R.id.rl_dev_offline).getVisibility());
        assertEquals(R.mipmap.home_icon_n2_pre, res(front, R.id.iv_dev_state_type));
        assertEquals(home.getString(R.string.receive_server), text(front, R.id.tv_tv_service_dict));

        // The battery text arrives later than the card, like the signal icon.
        wait(() -> "60%".equals(text(card(home, "Garden"), R.id.dev_power_tip)));
        wait(() -> home.getString(R.string.devlist_firm).equals(text(card(home, "Garden"), R.id.state_btn)));
        assertEquals(View.VISIBLE, card(home, "Garden").findViewById(R.id.dev_cover_state).getVisibility());

        View van = card(home, "Van");
        assertEquals(View.VISIBLE, van.findViewById(R.id.dev_cover_state).getVisibility());
        assertEquals("12" + home.getString(R.string.gmoudle_day), text(van, R.id.dev_pacage_title));
        assertEquals(home.getString(R.string.four_pay), text(van, R.id.state_btn));
    }

    // ---- job 4: card actions ----

    @Test
    public void cardRenameAndLongPress() throws Exception {
        HomeActivity home = home();
        card(home, "Front door").findViewById(R.id.device_txt).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_custom_content)).setText("Porch");
        dialog.findViewById(R.id.btn_custom_ok).performClick();
        wait(() -> names(home).contains("Porch"));
        // The new name reaches the server's dev_name as well as the card.
        assertEquals("Porch", data.device("CAM0001").info.get("dev_name").getAsString());

        // held until the sort screen shows, then let go: the long press is the whole action
        View garage = card(home, "Garage").findViewById(R.id.item_click_lay);
        hold(garage);
        SortDevActivity sort = AppHost.until(SortDevActivity.class, 5);
        long t = SystemClock.uptimeMillis();
        garage.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
        // until with a condition that never holds returns the current activity after 2 s, so the
        // assertion proves the release did not leave the sort screen.
        assertEquals(sort, AppHost.until(() -> false, 2));
        ListView list = find(sort.getWindow().getDecorView(), ListView.class, View.NO_ID);
        assertEquals(3, list.getAdapter().getCount());
        // Sort rows are plain items whose first entry is the renamed Front door.
        assertEquals("Porch", list.getAdapter().getItem(0));
    }

    @Test
    public void cardTapWakesLowPowerDeviceAndOpensLive() throws Exception {
        HomeActivity home = home();
        // Garden must first be seen as online before the test marks it as asleep.
        wait(() -> data.device("CAM0002").online() == 1);
        synchronized (data) {
            data.device("CAM0002").info.addProperty("online", 2);
        }
        // The server data and the device's own report both change, so the card can show the wake
        // layout.
        MNDevices.update("CAM0002", "{\"online\":2}");
        wait(() -> card(home, "Garden").findViewById(R.id.rl_dev_wakeline).getVisibility() == View.VISIBLE);
        card(home, "Garden").findViewById(R.id.item_click_lay).performClick();
        LivePlayActivity live = AppHost.until(LivePlayActivity.class, 5);
        assertEquals("CAM0002", ((DevicesBean) live.getIntent().getSerializableExtra("device_info")).getSn());
        // Opening the live view wakes the device, which sets online back to 1 on the server.
        wait(() -> data.device("CAM0002").online() == 1);
    }

    // ---- job 5: device groups ----

    @Test
    public void groupsEditedReachServerAndHomeTabsFollow() throws Exception {
        Data.Group yard = new Data.Group();
        yard.groupId = "g2";
        yard.groupName = "Yard";
        // Added before launch, so the first load already sees two groups.
        data.accounts.get(0).groups.add(yard);
        HomeActivity home = home();
        TabLayout tabs = home.findViewById(R.id.home_tablayout);
        home.findViewById(R.id.iv_more_action).performClick();
        popup().findViewById(R.id.tv_set_lables).performClick();
        LabelHomeActivity labels = AppHost.until(LabelHomeActivity.class, 5);
        RecyclerView rows = labels.findViewById(R.id.recycler);
        // Each group row reads name(device count): Home holds one device, and Yard holds none.
        wait(() -> rows(rows, R.id.tv_lable_name).equals(List.of("Home(1)", "Yard(0)")));

        // Found by both class and id under the decor view, so the click goes to the Button itself.
        find(labels.getWindow().getDecorView(), Button.class, R.id.iv_add_lable).performClick();
        LabelCreateActivity create = AppHost.until(LabelCreateActivity.class, 5);
        ((EditText) create.findViewById(R.id.et_label_name)).setText("Office");
        create.findViewById(R.id.btn_label_save).performClick();
        AppHost.until(LabelHomeActivity.class, 5);
        wait(() -> rows(rows, R.id.tv_lable_name).equals(List.of("Home(1)", "Yard(0)", "Office(0)")));
        // The new group also adds a tab to the home page: one more than the three groups.
        wait(() -> tabs.getTabCount() == 4);

        // Row 2 (Office) is dragged over row 1 (Yard), which reorders the groups on the server and
        // the home tabs.
        drag(rows, 2, 1);
        wait(() -> groups().equals(List.of("Home", "Office", "Yard")));
        // Tab 0 lists every device, so the second group is tab 2.
        wait(() -> "Office".equals(String.valueOf(tabs.getTabAt(2).getText())));

        // Waits until the list itself has redrawn in the new order before clicking row 1.
        wait(() -> rows(rows, R.id.tv_lable_name).get(1).equals("Office(0)"));
        rows.getChildAt(1).performClick();
        LabelDetailsActivity details = AppHost.until(LabelDetailsActivity.class, 5);
        ((EditText) details.findViewById(R.id.et_label_name)).setText("Work");
        details.findViewById(R.id.btn_label_rename).performClick();
        wait(() -> groups().equals(List.of("Home", "Work", "Yard")));
        RecyclerView others = details.findViewById(R.id.rv_label_other);
        wait(() -> rows(others, R.id.tv_dev_name).contains("Garden"));
        // The action button of Garden's row in the "other devices" list adds it to this group.
        others.getChildAt(rows(others, R.id.tv_dev_name).indexOf("Garden")).findViewById(R.id.iv_action_btn).performClick();
        // groups.get(1) is the renamed Work group, after the reorder.
        wait(() -> data.accounts.get(0).groups.get(1).devices.equals(List.of("CAM0002")));
        RecyclerView mine = details.findViewById(R.id.rv_label_this);
        wait(() -> rows(mine, R.id.tv_dev_name).equals(List.of("Garden")));
        wait(() -> "Work".equals(String.valueOf(tabs.getTabAt(2).getText())));

        // The action button of the group's only device takes it out again before the group is
        // deleted.
        mine.getChildAt(0).findViewById(R.id.iv_action_btn).performClick();
        wait(() -> data.accounts.get(0).groups.get(1).devices.isEmpty());
        details.findViewById(R.id.btn_label_delete).performClick();
        AppHost.until(LabelHomeActivity.class, 5);
        wait(() -> groups().equals(List.of("Home", "Yard")));
        wait(() -> rows(rows, R.id.tv_lable_name).equals(List.of("Home(1)", "Yard(0)")));
        // Back to three tabs: the device tab plus Home and Yard.
        wait(() -> tabs.getTabCount() == 3);
    }

    // ---- job 6: share invitations ----

    @Test
    public void shareInvitationsAcceptedAndRefused() throws Exception {
        synchronized (data) {
            // The sharing account; its phone number is what the invitation message shows.
            Data.Account friend = new Data.Account();
            friend.user_id = "u2002";
            friend.phone = "13900000002";
            data.accounts.add(friend);
            for (String sn : new String[]{"CAM0008", "CAM0009"}) {
                Data.Share share = new Data.Share();
                share.user_id = "u1001";
                share.authority = 1;
                // The names read "Shop 8" and "Shop 9", from the seventh character of "CAM0008"
                // and "CAM0009".
                addDevice("u2002", sn, "Shop " + sn.charAt(6), 1).shares.add(share);
            }
        }
        HomeActivity home = home();
        // Found by its title text, since the two invitations share one layout.
        Dialog invitation = dialog(R.id.rule_alert_title, home.getString(R.string.tv_sharing_invitation));
        assertTrue(text(invitation.getWindow().getDecorView(), R.id.rule_alert_msg).contains("13900000002"));
        invitation.findViewById(R.id.rule_alert_positive).performClick();
        wait(() -> names(home).contains("Shop 8"));
        // Accepting sets the share's accepted flag on the server.
        assertTrue(data.device("CAM0008").shares.get(0).accepted);

        Dialog next = dialog(R.id.rule_alert_title, home.getString(R.string.tv_sharing_invitation));
        // The second invitation is its own dialog, not the first one shown again.
        assertTrue(next != invitation);
        next.findViewById(R.id.rule_alert_negative).performClick();
        // Refusing removes the share from the server's device.
        wait(() -> data.device("CAM0009").shares.isEmpty());
        // Two seconds more, so a late list reload would have time to show Shop 9 if it were going
        // to.
        AppHost.until(() -> false, 2);
        assertFalse(names(home).contains("Shop 9"));
    }

    // ---- job 7: app update and alarm mode ----

    @Test
    public void updateRulesAndAlarmSwitch() throws Exception {
        // A release with upgrade_prompt 2 and no force is the first case; the steps below raise it
        // step by step.
        data.app = JsonParser.parseString("{\"version\":\"5.0.0\",\"force_upgrade\":0,\"upgrade_prompt\":2,"
                + "\"desc\":\"New things\",\"url\":\"http://127.0.0.1:1/app.apk\"}").getAsJsonObject();
        HomeActivity home = home();
        Dialog update = dialog(R.id.update_tip_log, "New things");
        assertTrue(text(update.getWindow().getDecorView(), R.id.update_tip_version).contains("5.0.0"));
        update.findViewById(R.id.update_tip_cancel).performClick();

        home = (HomeActivity) AppHost.start(new Intent(home, HomeActivity.class));
        AppHost.until(() -> false, 3);
        // After the cancel, a new home page with upgrade_prompt 2 shows no dialog; the newest
        // dialog is still the one dismissed before.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        synchronized (data) {
            data.app.addProperty("upgrade_prompt", 1);
        }
        home = (HomeActivity) AppHost.start(new Intent(home, HomeActivity.class));
        update = dialog(R.id.update_tip_log, "New things");
        // upgrade_prompt 1 shows the dialog again, with the cancel button.
        assertEquals(View.VISIBLE, update.findViewById(R.id.update_tip_cancel).getVisibility());
        update.findViewById(R.id.update_tip_cancel).performClick();

        synchronized (data) {
            data.app.addProperty("force_upgrade", 1);
        }
        home = (HomeActivity) AppHost.start(new Intent(home, HomeActivity.class));
        update = dialog(R.id.update_tip_log, "New things");
        // force_upgrade 1 hides the cancel button.
        assertEquals(View.GONE, update.findViewById(R.id.update_tip_cancel).getVisibility());

        ImageView alert = home.findViewById(R.id.iv_app_alert);
        // The icon's tag shows the alarm mode the app read from the server.
        wait(() -> "push_true".equals(alert.getTag()));
        alert.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_push_switch).performClick();
        wait(() -> data.accounts.get(0).pushenable == 0);
        // The switch turns push off on the server, and the icon changes to nav_btn_house.
        wait(() -> shadowOf(alert.getDrawable()).getCreatedFromResId() == R.mipmap.nav_btn_house);
    }

    // ---- job 8: server messages, pending deletion ----

    @Test
    public void serverMessagesUpdateCardsAndPasswordChangeLeadsToLogin() throws Exception {
        HomeActivity home = home();
        // Device reports change the cards without a list reload.
        MNDevices.update("CAM0001", "{\"online\":0}");
        wait(() -> card(home, "Front door").findViewById(R.id.rl_dev_offline).getVisibility() == View.VISIBLE);
        MNDevices.update("CAM0003", "{\"online\":1}");
        wait(() -> card(home, "Garage").findViewById(R.id.rl_dev_offline).getVisibility() == View.GONE);

        // A server message with actionType 7 raises the alert dialog whose negative button leads
        // to the login page.
        MNDevices.serverMessage("{\"actionType\":7}");
        wait(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppHost.until(LoginByPhoneActivity.class, 10);
        // The home page finishes as the login page opens.
        assertTrue(home.isFinishing());
    }

    @Test
    public void pendingDeletionShowsDialogAndCancelReachesServer() throws Exception {
        // A logout_time seven days ahead puts the account in pending deletion, which the launch
        // turns into the dialog.
        data.accounts.get(0).logout_time = System.currentTimeMillis() + 7 * 86_400_000L;
        HomeActivity home = home();
        Dialog deletion = dialog(R.id.rule_alert_title, home.getString(R.string.notifyTitle));
        deletion.findViewById(R.id.rule_alert_negative).performClick();
        // Cancelling clears logout_time to 0 on the server.
        wait(() -> data.accounts.get(0).logout_time == 0);
        wait(() -> home.getString(R.string.cancel_ok).equals(ShadowToast.getTextOfLatestToast()));
    }

    // ---- job 9: add device, the Alarms and Me tabs ----

    @Test
    public void addButtonOpensAddScreenAgainAfterComingBack() throws Exception {
        HomeActivity home = home();
        // Done twice, to show that the add button still works after coming back from the add
        // screen.
        for (int i = 0; i < 2; i++) {
            home.findViewById(R.id.iv_add_dev).performClick();
            AppHost.until(AddQRcodeActivity.class, 5).finish();
            // Waits for home to be the current activity again before the next tap.
            AppHost.until(() -> AppHost.current() == home, 5);
        }
    }

    @Test
    public void alarmsTabListsDevicesAlarmsOpensOneAndMarksUnread() throws Exception {
        HomeActivity home = home();
        // The tab view and its badge are private fields, read by reflection.
        View tab = ReflectionHelpers.getField(home, "mAlarmItemView");
        View mark = ReflectionHelpers.getField(tab, "badge");
        // The example data has unread alarms, so the badge shows after the first load.
        wait(() -> mark.getVisibility() == View.VISIBLE);
        tab.performClick();
        ListView list = home.findViewById(R.id.lv_all_alarms);
        wait(() -> list.getChildCount() == 3);
        assertEquals(List.of("Garage", "Garden", "Garden"), rows(list, android.R.id.text1));
        assertEquals(View.GONE, home.findViewById(R.id.tv_no_alarms).getVisibility());
        // Clicking position 1, the first of Garden's two alarms, opens the cloud playback dialog.
        list.performItemClick(list.getChildAt(1), 1, 1);
        wait(() -> ShadowDialog.getLatestDialog() instanceof PlayCloudAlarmDlg && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        synchronized (data) {
            // Status 1 on Garden's first alarm; the trip to the add screen and back makes the home
            // page reload and hide the badge.
            data.device("CAM0002").alarms.get(0).getAsJsonObject().addProperty("status", 1);
        }
        home.findViewById(R.id.iv_add_dev).performClick();
        AppHost.until(AddQRcodeActivity.class, 5).finish();
        wait(() -> mark.getVisibility() == View.GONE);
    }

    @Test
    public void meShowsAccountAndLogsOut() throws Exception {
        HomeActivity home = home();
        TextView account = home.findViewById(R.id.tv_personal_account);
        // Phone and email on two lines, from the example account.
        wait(() -> "13800000001\ndemo@example.com".contentEquals(account.getText()));
        // The token of the signed-in session, kept to query the server with after logout.
        String token = Constants.access_token;
        home.findViewById(R.id.tv_personal_logout).performClick();
        LoginByPhoneActivity login = AppHost.until(LoginByPhoneActivity.class, 10);
        String signedOut = Constants.access_token;
        AppHost.launch();
        // The next launch stops at a new login page instead of signing in again, and the token
        // stays as the logout left it.
        assertNotSame(login, AppHost.until(LoginByPhoneActivity.class, 10));
        assertEquals(signedOut, Constants.access_token);
        Request info = new Request.Builder().url(ServerApi.HOST + "/api/v3/users/info").header("access_token", token).build();
        try (Response r = new OkHttpClient().newCall(info).execute()) {
            // The old token, used after logout, gets a body that carries 3000.
            assertTrue(r.body().string().contains("3000"));
        }
    }

    // ---- helpers ----

    private HomeActivity home() throws Exception {
        AppHost.launch();
        HomeActivity home = AppHost.until(HomeActivity.class, 20);
        // Returns only after the first list load has ended, with cards or with the install view
        // shown.
        wait(() -> names(home).size() > 0 || home.findViewById(R.id.rl_install_video_view).getVisibility() == View.VISIBLE);
        return home;
    }

    private static void wait(BooleanSupplier condition) throws Exception {
        AppHost.until(() -> {
            try {
                return condition.getAsBoolean();
            } catch (RuntimeException e) {
                // Views and pages that are not bound yet throw, for example a null list in card();
                // until then counts them as not met and keeps polling.
                return false;
            }
        }, 10);
        // until returns when the time runs out too, so the condition is checked once more and a
        // miss fails here.
        assertTrue("condition not met", condition.getAsBoolean());
    }

    private Data.Device addDevice(String owner, String sn, String name, int online) {
        Data.Device v = new Data.Device();
        v.owner = owner;
        // The values are joined into the JSON as they are, so the tests pass only plain serials
        // and names.
        v.info = JsonParser.parseString("{\"id\":\"" + sn + "\",\"sn\":\"" + sn + "\",\"dev_name\":\"" + name
                + "\",\"type\":1,\"online\":" + online + "}").getAsJsonObject();
        synchronized (data) {
            data.devices.add(v);
        }
        // Returned so that callers can add shares, abilities or 4G status to it.
        return v;
    }

    private List<String> groups() {
        List<String> names = new ArrayList<>();
        synchronized (data) {
            // Copied under the lock, because the server changes the list as the app's requests
            // arrive.
            for (Data.Group g : data.accounts.get(0).groups) names.add(g.groupName);
        }
        return names;
    }

    /** The texts of a view in each row of a list. */
    private static List<String> rows(ViewGroup list, int id) {
        List<String> texts = new ArrayList<>();
        // Only rows that have child views are read, the ones the list has laid out.
        for (int i = 0; i < list.getChildCount(); i++) texts.add(text(list.getChildAt(i), id));
        return texts;
    }

    /** The showing dialog whose view shows the text (waits for it). */
    private static Dialog dialog(int id, String text) throws Exception {
        Dialog[] found = new Dialog[1];
        wait(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // Dialogs that are no longer showing are skipped; if several match, the last one
                // listed is returned.
                View v = d.isShowing() ? d.findViewById(id) : null;
                if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) found[0] = d;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Holds a row of the list (a long press), moves it over another row and lets go. */
    private static void drag(RecyclerView list, int from, int to) {
        View row = list.getChildAt(from);
        long t = SystemClock.uptimeMillis();
        float x = row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        // With 100 px rows, from row top 200 and target row top 100: y = 250, and end = 250 + 100
        // − 200 − 2 = 148.
        float end = y + list.getChildAt(to).getTop() - row.getTop() - 2; // just past the other row's edge
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The long click starts the row's drag after the down event.
        row.performLongClick();
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y + (end - y) * i / 10, 0));
            // The main looper advances 20 ms per step, so the list can move the dragged row
            // between moves.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, end, 0));
    }

    /** Puts a finger on the view and keeps it there until the long press: the view's own tap and
     *  long-press checks run at once, so a redraw of the list can't cut the press short. */
    private static void hold(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (String check : new String[]{"mPendingCheckForTap", "mPendingCheckForLongPress"}) {
            Runnable run = ReflectionHelpers.getField(view, check);
            // Removed from the queue first so that the queued copy does not run a second time
            // later.
            view.removeCallbacks(run);
            run.run();
        }
    }

    /** The device list of the group page shown. */
    private static RecyclerView page(HomeActivity home) {
        ViewPager2 pager = home.findViewById(R.id.camera_view_pager);
        // ViewPager2's only child is the RecyclerView that holds its pages.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        RecyclerView.ViewHolder holder = pages.findViewHolderForAdapterPosition(pager.getCurrentItem());
        // Null while the current page is not bound yet; names() treats that as no cards.
        return holder == null ? null : holder.itemView.findViewById(R.id.dev_recycler);
    }

    private static List<String> names(HomeActivity home) {
        List<String> names = new ArrayList<>();
        RecyclerView list = page(home);
        // A hidden or missing list gives an empty list of names.
        for (int i = 0; list != null && list.getVisibility() == View.VISIBLE && i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.device_txt);
            // A row without device_txt is read from tv_cam_name instead; a row with neither
            // throws, which wait treats as not met.
            if (name == null) name = list.getChildAt(i).findViewById(R.id.tv_cam_name);
            names.add(name.getText().toString());
        }
        return names;
    }

    private static View card(HomeActivity home, String name) {
        RecyclerView list = page(home);
        for (int i = 0; i < list.getChildCount(); i++) {
            View card = list.getChildAt(i);
            // An exact match on the card's device_txt, unlike the substring matching used
            // elsewhere.
            if (name.equals(text(card, R.id.device_txt))) return card;
        }
        throw new AssertionError("no card " + name + " in " + names(home));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int res(View root, int id) {
        // The resource id the drawable was made from, as recorded by Robolectric's shadow.
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Pulls the list down, as a finger does, to refresh it. */
    private static void pull(HomeActivity home) {
        // Real animations are turned on only for the pull, because the refresh spinner moves by
        // them; they are turned off again at the end.
        ShadowView.setUseRealViewAnimations(true);
        View layout = home.findViewById(R.id.vp_refresh_layout);
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves of 100 px each, from y 10 down to y 1010, over 100 ms.
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, 10 + i * 100, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, 1010, 0));
        // the spinner's animation runs as the screen draws
        Canvas canvas = new Canvas(Bitmap.createBitmap(layout.getWidth(), layout.getHeight(), Bitmap.Config.ARGB_8888));
        // Twenty frames of 50 ms each, one second of main-looper time, with a draw after every
        // step.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The drawing time is set to the advanced clock, so each draw steps the animation to
            // the current time.
            ReflectionHelpers.setField(ReflectionHelpers.getField(layout, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
            layout.draw(canvas);
        }
        ShadowView.setUseRealViewAnimations(false);
    }

    /** The content of the newest pop-up window. */
    private static View popup() {
        // Robolectric records pop-up windows on the application, so the newest one is the menu
        // that was just opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The first view of the class (and of the id, unless NO_ID) under the root. */
    private static <T extends View> T find(View root, Class<T> cls, int id) {
        // Depth-first: the root counts first, then each child's subtree in order; NO_ID accepts
        // any id.
        if (cls.isInstance(root) && (id == View.NO_ID || root.getId() == id)) return cls.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), cls, id);
                if (found != null) return found;
            }
        }
        return null;
    }
}

/*
 * Robolectric tests that open three of the app's screens (the alert white-light mode, the
 * cloud-package migration and the bind-type list) straight from intents carrying the extras those
 * screens read. Before each test, AppHost is reset, the cloud server is restarted from the example
 * data, and a returning user is launched; the test waits until the home screen is showing and the
 * SDK reports link status 2 for the camera. Each test then clicks views, polls with AppHost.until
 * because replies come back later, and checks the device config, the toasts, the dialogs and the
 * screens that open next. The server data is shared with the server, so every read or write of it
 * takes a lock on CloudServer.data().
 */
package com.ralterio.camera.other;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.kotlin.presenter.migrations.DevMigratableViewModel;
import com.ralterio.camera.AppHost;
import com.ralterio.camera.HomeActivity;
import com.ralterio.camera.R;
import com.ralterio.camera.activity.adddev.AddApWifiBindStep1Activity;
import com.ralterio.camera.activity.adddev.AddBindTypeActivity;
import com.ralterio.camera.activity.adddev.AddCheckDevActivity;
import com.ralterio.camera.activity.adddev.AddQRcodeActivity;
import com.ralterio.camera.activity.devconfiguration.AlertWhiteLightModeActivity;
import com.ralterio.camera.activity.devconfiguration.migration.MainDevInfoMigrationActivity;
import com.ralterio.camera.activity.devconfiguration.migration.SelectMigrationDeviceActivity;
import com.ralterio.camera.base.DevicesBean;
import com.ralterio.camera.utils.DateUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import MNSDK.MNDevices;
import MNSDK.MNJni;
import cloudserver.CloudServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens from other versions, started with the extras they read after a returning user's launch. */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {
    /**
     * Serial number of the camera in the example data; the sign-in wait, the extras and the device
     * config all use it.
     */
    private static final String SN = "CAM0001";
    private static final String DATA = "stubs/cloudserver/example-data.json";

    /** The app reads the server setting when it starts, so the setting is made before. */
    @BeforeClass
    public static void setting() throws Exception {
        AppHost.startServer(DATA);
    }

    @Before
    public void signIn() throws Exception {
        // Resetting and restarting from the data file undoes what an earlier test changed (online
        // state, cloud_until, products), so each test starts from the same data.
        AppHost.reset();
        AppHost.startServer(DATA);
        AppHost.returningUser("13800000001", "camera123");
        AppHost.launch();
        // The assertion checks that the value returned by the wait is the home screen, so the test
        // fails if the wait ends before the home screen appears.
        assertTrue(AppHost.until(() -> AppHost.current() instanceof HomeActivity
                && MNJni.GetDeviceLinkStatus(SN) == 2, 30) instanceof HomeActivity);
    }

    @After
    public void stopServer() {
        // Runs after every test, so the next test's setup restarts the server from a stopped
        // state.
        CloudServer.stop();
    }

    /**
     * Parses the server's stored info JSON for the serial into a new DevicesBean on each call; the
     * lock keeps the server from changing the data while it is read.
     */
    private static DevicesBean device(String sn) {
        synchronized (CloudServer.data()) {
            return new Gson().fromJson(CloudServer.data().device(sn).info, DevicesBean.class);
        }
    }

    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /**
     * Gives null when no toast has been shown since the last ShadowToast.reset, which is how later
     * steps assert that nothing was shown.
     */
    private static String toast() {
        CharSequence t = ShadowToast.getTextOfLatestToast();
        return t == null ? null : t.toString();
    }

    /**
     * Reads the alert-mode config from the SDK directly rather than from the screen, so the tests
     * compare the device's state before and after a tap.
     */
    private static String alertMode() {
        return MNJni.RequestAlertModeConfig(SN, "{\"method\":\"getConfig\"}", 15);
    }

    /**
     * True only while the most recent dialog is still showing; the waits use "not spinner" to mean
     * the request has ended.
     */
    private static boolean spinner() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing();
    }

    @Test
    public void whiteLightRowsSetTheDeviceAndBackReturnsTheMode() throws Exception {
        Activity a = AppHost.start(intent(AlertWhiteLightModeActivity.class).putExtra("WhiteLightLightMode", "LightNormal")
                .putExtra("WhiteLightEnable", true).putExtra("SirenEnable", false).putExtra("device", device(SN)));
        // With the white light on and the siren off, the third row is refused: there is a "least
        // one warning" toast, and the device config stays exactly as it was before the tap.
        String before = alertMode();
        a.findViewById(R.id.rl_lay3).performClick();
        assertEquals(a.getString(R.string.tv_least_one_warning), toast());
        assertEquals(before, alertMode());

        a.findViewById(R.id.rl_lay2).performClick();
        View auto = a.findViewById(R.id.iv_select2);
        // Both the check mark and the closed spinner are awaited, so the success toast below comes
        // from this request.
        AppHost.until(() -> auto.getVisibility() == View.VISIBLE && !spinner(), 10);
        assertEquals(a.getString(R.string.tf_set_succ), toast());
        assertTrue(alertMode().contains("\"WhiteLight\":{\"Enable\":true,\"LightMode\":\"LightAuto\"}"));
        assertEquals(View.GONE, a.findViewById(R.id.iv_select1).getVisibility());

        a.findViewById(R.id.rl_lay1).performClick();
        AppHost.until(() -> a.findViewById(R.id.iv_select1).getVisibility() == View.VISIBLE && !spinner(), 10);
        assertTrue(alertMode().contains("\"LightMode\":\"LightNormal\""));

        a.findViewById(R.id.base_iv_back).performClick();
        assertTrue(a.isFinishing());
        // The value -9 is a default that no real extra matches, so a missing modeTip fails the
        // test instead of passing by chance.
        assertEquals(3, shadowOf(a).getResultCode());
        Intent result = shadowOf(a).getResultIntent();
        assertEquals(1, result.getIntExtra("modeTip", -9));
        assertEquals("LightNormal", result.getStringExtra("WhiteLightLightMode"));

        Activity on = AppHost.start(intent(AlertWhiteLightModeActivity.class).putExtra("WhiteLightLightMode", "LightNormal")
                .putExtra("WhiteLightEnable", true).putExtra("SirenEnable", true).putExtra("device", device(SN)));
        // With the siren on, the same third row that was refused earlier goes through and sets
        // WhiteLight Enable to false, keeping the mode.
        on.findViewById(R.id.rl_lay3).performClick();
        AppHost.until(() -> on.findViewById(R.id.iv_select3).getVisibility() == View.VISIBLE && !spinner(), 10);
        assertTrue(alertMode().contains("\"WhiteLight\":{\"Enable\":false,\"LightMode\":\"LightNormal\"}"));

        MNDevices.update(SN, "{\"online\":0}"); // the device stops answering: nothing may change
        ShadowToast.reset();
        on.findViewById(R.id.rl_lay2).performClick();
        // When the device is offline, the request ends with the spinner closed, no toast and no
        // row checked, and the result still reports the earlier state: modeTip 0 and LightNormal.
        AppHost.until(() -> !spinner(), 10);
        assertFalse(spinner());
        assertNull(toast());
        assertEquals(View.GONE, on.findViewById(R.id.iv_select2).getVisibility());
        on.findViewById(R.id.base_iv_back).performClick();
        assertEquals(0, shadowOf(on).getResultIntent().getIntExtra("modeTip", -9));
        assertEquals("LightNormal", shadowOf(on).getResultIntent().getStringExtra("WhiteLightLightMode"));

        // A screen destroyed while its request runs: the reply reaches none of its views.
        MNDevices.update(SN, "{\"online\":1}");
        // The screen is built through a controller so its lifecycle can be ended by hand; setup()
        // takes it to resumed, and SirenEnable is left out here.
        ActivityController<AlertWhiteLightModeActivity> gone = Robolectric.buildActivity(AlertWhiteLightModeActivity.class,
                intent(AlertWhiteLightModeActivity.class).putExtra("WhiteLightLightMode", "LightNormal")
                        .putExtra("WhiteLightEnable", true).putExtra("device", device(SN))).setup();
        ShadowToast.reset();
        gone.get().findViewById(R.id.rl_lay2).performClick();
        gone.pause().stop().destroy();
        // The condition is never true, so this call just lets the two-unit timeout pass while any
        // late reply could arrive.
        AppHost.until(() -> false, 2);
        assertNull(toast());
    }

    @Test
    public void migrationListsThePackagesInUseAndNextOpensTheDeviceChoice() throws Exception {
        Activity empty = AppHost.start(intent(MainDevInfoMigrationActivity.class).putExtra("device_info", device(SN)));
        // The provider is built on the screen's own store, so it returns the view model the screen
        // already holds rather than a new one.
        DevMigratableViewModel model = new ViewModelProvider((ViewModelStoreOwner) empty).get(DevMigratableViewModel.class);
        AppHost.until(() -> model.inUsePackageModel.getValue() != null, 10);
        // The code is only compared with the server's answer; with no package in use, the package
        // layout stays hidden.
        assertEquals(2000, model.inUsePackageModel.getValue().getCode());
        assertEquals(View.GONE, empty.findViewById(R.id.rl_packge_lay).getVisibility());

        // 7 × 86,400,000 ms gives a cloud package that ends 604,800,000 ms from now, set on the
        // server device before the screen loads.
        long end = System.currentTimeMillis() + 7 * 86_400_000L;
        synchronized (CloudServer.data()) {
            CloudServer.data().device(SN).cloud_until = end;
        }
        Activity a = AppHost.start(intent(MainDevInfoMigrationActivity.class).putExtra("device_info", device(SN)));
        RecyclerView list = a.findViewById(R.id.recycler_view);
        AppHost.until(() -> list.getChildCount() == 1, 10);
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_packge_lay).getVisibility());
        assertEquals("Cloud storage", ((TextView) list.getChildAt(0).findViewById(R.id.tv_package_name)).getText().toString());
        // The expected time is formatted with the same DateUtil pattern as the row, so the two
        // strings match to the minute.
        assertEquals(DateUtil.getStringDateByLong(end, DateUtil.DEFAULT_Y_M_D_H_M_FORMAT),
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_package_time)).getText().toString());

        a.findViewById(R.id.btn_next_step).performClick();
        Activity next = AppHost.until(SelectMigrationDeviceActivity.class, 5);
        // The serial is read from the extra, which shows that Next passes the device on to the
        // selection screen.
        assertEquals(SN, ((DevicesBean) next.getIntent().getSerializableExtra("device_info")).getSn());
    }

    /**
     * Only rows that have been laid out are searched; an AssertionError makes a missing name fail
     * the test rather than cause a crash.
     */
    private static View row(Activity a, String name) {
        RecyclerView list = a.findViewById(R.id.rl);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.tv_bind_type_name);
            if (t != null && name.contentEquals(t.getText())) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + name);
    }

    /** A finger pulling the list down from its top. */
    private static void pull(View v) {
        // All events share one timestamp: a press at y=10, twenty moves in 60-pixel steps from 60
        // to 1200, then a lift at 1200, down the middle of the view.
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 60; y <= 1200; y += 60) v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 1200, 0));
    }

    /**
     * The wait for three rows depends on the products that the calling test has already put on the
     * server.
     */
    private static Activity bindTypes() throws Exception {
        Activity a = AppHost.start(intent(AddBindTypeActivity.class));
        AppHost.until(() -> ((RecyclerView) a.findViewById(R.id.rl)).getChildCount() == 3, 10);
        return a;
    }

    @Test
    public void bindTypesComeFromTheServerAndATapGoesByTheNetworkAbility() throws Exception {
        Activity a = AppHost.start(intent(AddBindTypeActivity.class));
        AppHost.until(() -> {
            TextView t = a.findViewById(R.id.empty_content);
            return t != null && t.getText().length() > 0;
        }, 10);
        // Before any products exist, the empty view shows the no-content text.
        assertEquals(a.getString(R.string.sensor_no_text), ((TextView) a.findViewById(R.id.empty_content)).getText().toString());

        synchronized (CloudServer.data()) {
            // The parser accepts the single-quoted JSON. The three products have network abilities
            // [1,5], [2] and [5].
            CloudServer.data().products = JsonParser.parseString("[{'name':'Wi-Fi camera','device_type':1,"
                    + "'product_config':{'product_ability':{'distributionNetworkAbility':[1,5]}}},"
                    + "{'name':'Hotspot camera','device_type':2,'product_config':{'product_ability':{'distributionNetworkAbility':[2]}}},"
                    + "{'name':'4G camera','device_type':3,'product_config':{'product_ability':{'distributionNetworkAbility':[5]}}}]")
                    .getAsJsonArray();
        }
        SwipeRefreshLayout sr = a.findViewById(R.id.sr);
        pull(sr);
        assertTrue(sr.isRefreshing());
        // The layout calls its listener when the spinner's view animation ends, which Robolectric's animations don't
        // report to the view: the test calls it as the layout would.
        ((SwipeRefreshLayout.OnRefreshListener) a).onRefresh();
        AppHost.until(() -> ((RecyclerView) a.findViewById(R.id.rl)).getChildCount() == 3, 10);
        assertFalse(sr.isRefreshing());

        row(a, "Hotspot camera").performClick();
        // The product with ability 2 opens the hotspot first step with its device_type 2 as
        // devtype, and the bind-type screen finishes.
        assertEquals(2, AppHost.until(AddApWifiBindStep1Activity.class, 5).getIntent().getIntExtra("devtype", 0));
        assertTrue(a.isFinishing());

        // The product with [1,5] opens the device check screen, not the QR screen that the 5-only
        // product leads to.
        row(bindTypes(), "Wi-Fi camera").performClick();
        AppHost.until(AddCheckDevActivity.class, 5);

        Activity qr = bindTypes();
        row(qr, "4G camera").performClick();
        AppHost.until(() -> shadowOf(qr).getLastRequestedPermission() != null, 5);
        ShadowActivity.PermissionsRequest r = shadowOf(qr).getLastRequestedPermission();
        // A denial is simulated by passing the request's own code and permissions back with
        // PERMISSION_DENIED; the refusal dialog then ends with the camera permission name.
        qr.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        AppHost.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.rule_alert_msg) != null, 5);
        TextView refused = ShadowDialog.getLatestDialog().findViewById(R.id.rule_alert_msg);
        assertTrue(refused.getText().toString().endsWith("\n" + qr.getString(R.string.permission_name_camera)));

        // Once camera permission is granted, the same tap opens the QR screen with isScanBind set.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        row(qr, "4G camera").performClick();
        assertTrue(AppHost.until(AddQRcodeActivity.class, 5).getIntent().getBooleanExtra("isScanBind", false));
    }
}

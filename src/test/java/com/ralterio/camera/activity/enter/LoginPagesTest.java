package com.ralterio.camera.activity.enter;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;

import com.ralterio.camera.AppHost;
import com.ralterio.camera.HomeActivity;
import com.ralterio.camera.R;
import com.ralterio.camera.ServerApi;
import com.ralterio.camera.activity.enter.login.LoginByCodeActivity;
import com.ralterio.camera.activity.enter.login.LoginByPhoneActivity;
import com.ralterio.camera.activity.enter.login.LoginQQEmptyActivity;
import com.ralterio.camera.activity.enter.login.LoginUMPhoneActivity;
import com.ralterio.camera.dialog.CoutryTipDialog;
import com.ralterio.camera.utils.Constants;
import com.ralterio.camera.utils.SharedPreferUtils;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cloudserver.CloudServer;
import cloudserver.Data;

import static com.ralterio.camera.activity.enter.Entry.PHONE;
import static com.ralterio.camera.activity.enter.Entry.tap;
import static com.ralterio.camera.activity.enter.Entry.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** The login pages: SMS code on both SMS pages, one-key and third-party sign-in, the area picker. */
@RunWith(RobolectricTestRunner.class)
public class LoginPagesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Data data;

    @BeforeClass
    public static void startServer() throws Exception {
        AppHost.startServer(Entry.DATA);
    }

    @Before
    public void setUp() throws Exception {
        data = Entry.fresh();
    }

    @AfterClass
    public static void stopServer() {
        CloudServer.stop();
    }

    /**
     * From the start with nothing saved: the SMS page, with the area the launch looked up (this locale's, the US); a
     * wrong code is refused, the code sent signs a new phone up there and in, and the next launch signs in with the
     * refresh code that login saved.
     */
    @Test
    public void smsLoginByPhone() throws Exception {
        AppHost.returningUser("", "");
        AppHost.launch();
        LoginByPhoneActivity login = AppHost.until(LoginByPhoneActivity.class, 10);
        assertEquals("United States", Entry.text(login, R.id.login_area_country));
        assertEquals("+1", Entry.text(login, R.id.login_code));
        String phone = "13900000002";
        String code = Entry.sendCode(login, data, phone);
        type(login, R.id.et_vn, code + "0");
        tap(login, R.id.login_go);
        Entry.toast(R.string.login_error_code);
        type(login, R.id.et_vn, code);
        tap(login, R.id.login_go);
        HomeActivity home = AppHost.until(HomeActivity.class, 15);
        assertEquals("1", data.account(phone).ac);
        home.finish();
        AppHost.reset();
        AppHost.launch();
        assertNotSame(home, AppHost.until(HomeActivity.class, 15));
        assertEquals(phone, Constants.userName);
    }

    /** The slim SMS page; the account last signed in at another domain: the dialog, whose "last domain" switches to it. */
    @Test
    public void smsLoginByCode() throws Exception {
        String other = "localhost:" + CloudServer.port();
        synchronized (data) {
            data.account(PHONE).last_domain_name = other;
        }
        LoginByCodeActivity login = (LoginByCodeActivity) AppHost.start(new Intent(app, LoginByCodeActivity.class));
        String code = Entry.sendCode(login, data, PHONE);
        type(login, R.id.et_vn, code + "0");
        tap(login, R.id.login_go);
        tap(Entry.dialog(CoutryTipDialog.class).findViewById(R.id.rule_alert_negative));
        Entry.toast(R.string.login_error_code);
        assertEquals(other, SharedPreferUtils.read(Constants.LOGINFILENAME, "logincounty", ""));
        type(login, R.id.et_vn, code);
        tap(login, R.id.login_go);
        assertNotNull(AppHost.until(HomeActivity.class, 15));
    }

    /**
     * The account's area unknown to the server (its answer holds no area): "last domain" on either SMS page still
     * switches there and signs in.
     */
    @Test
    public void smsLoginLastDomainWithoutArea() throws Exception {
        String[] domains = {"localhost:" + CloudServer.port(), ServerApi.SERVER_DOMAIN};
        Class<?>[] pages = {LoginByCodeActivity.class, LoginByPhoneActivity.class};
        for (int i = 0; i < 2; i++) {
            synchronized (data) {
                data.account(PHONE).last_domain_name = domains[i];
                data.account(PHONE).nc = "DE";
            }
            Activity login = AppHost.start(new Intent(app, pages[i]));
            type(login, R.id.et_vn, Entry.sendCode(login, data, PHONE));
            tap(login, R.id.login_go);
            tap(Entry.dialog(CoutryTipDialog.class).findViewById(R.id.rule_alert_negative));
            assertNotNull(AppHost.until(HomeActivity.class, 15));
            assertEquals(domains[i], SharedPreferUtils.read(Constants.LOGINFILENAME, "logincounty", ""));
        }
    }

    /** One-key sign-in (no carrier here) falls back to the SMS page; Facebook fails, TikTok does nothing, QQ ends. */
    @Test
    public void oneKeyAndThirdParty() throws Exception {
        for (String p : new String[]{"com.facebook.katana", "com.zhiliaoapp.musically", "com.tencent.mobileqq"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = p;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = p;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        AppHost.start(new Intent(app, LoginUMPhoneActivity.class));
        LoginByPhoneActivity login = AppHost.until(LoginByPhoneActivity.class, 5);
        assertEquals(View.GONE, login.findViewById(R.id.login_qq).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.login_wechat).getVisibility());
        tap(login, R.id.login_fb);
        Entry.toast(R.string.enter_to_agree);
        tap(login, R.id.register_check);
        tap(login, R.id.login_fb);
        Entry.toast(R.string.facebook_login_authorization_failed);
        tap(login, R.id.login_tiktok);
        AppHost.until(() -> false, 1);
        assertSame(login, AppHost.current());
        AppHost.start(new Intent(app, LoginQQEmptyActivity.class));
        Entry.toast("onCancelQQ sign-in is not available");
        assertSame(login, AppHost.until(LoginByPhoneActivity.class, 5));
    }

    /** The server unreachable when the account's domain is looked up: the network error, the spinner closed. */
    @Test
    public void loginWithoutServer() throws Exception {
        LoginByPhoneActivity login = (LoginByPhoneActivity) AppHost.start(new Intent(app, LoginByPhoneActivity.class));
        tap(login, R.id.register_check);
        type(login, R.id.et_phone, PHONE);
        type(login, R.id.et_vn, "123456");
        CloudServer.stop();
        tap(login, R.id.login_go);
        Entry.toast(R.string.net_err);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The area and the phone prefix picked are what the SMS sign-up sends. */
    @Test
    public void areaPicker() throws Exception {
        LoginByPhoneActivity login = (LoginByPhoneActivity) AppHost.start(new Intent(app, LoginByPhoneActivity.class));
        tap(login, R.id.login_area_country);
        Entry.pick(login, "United States");
        assertEquals("United States", Entry.text(login, R.id.login_area_country));
        tap(login, R.id.login_code);
        Entry.pick(login, "United Kingdom");
        assertEquals("+44", Entry.text(login, R.id.login_code));
        String phone = "7700900123";
        tap(login, R.id.register_check);
        type(login, R.id.et_phone, phone);
        tap(login, R.id.login_by_code);
        Entry.toast(R.string.code_send);
        type(login, R.id.et_vn, data.code(phone));
        tap(login, R.id.login_go);
        assertNotNull(AppHost.until(HomeActivity.class, 15));
        assertEquals("44", data.account(phone).ac);
        assertEquals("US", data.account(phone).nc);
    }
}

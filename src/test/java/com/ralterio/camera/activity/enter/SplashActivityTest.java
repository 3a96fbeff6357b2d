package com.ralterio.camera.activity.enter;

import android.app.Dialog;
import android.content.Intent;

import com.prilalix.views.ClearEditText;
import com.prilalix.views.PrivacyPolicyDlg;
import com.ralterio.camera.AppHost;
import com.ralterio.camera.HomeActivity;
import com.ralterio.camera.R;
import com.ralterio.camera.ServerApi;
import com.ralterio.camera.activity.enter.login.LoginByPhoneActivity;
import com.ralterio.camera.dialog.CoutryTipDialog;
import com.ralterio.camera.push.MyPreferences;
import com.ralterio.camera.utils.Constants;
import com.ralterio.camera.utils.SharedPreferUtils;
import com.ralterio.camera.yke.MainYkeActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cloudserver.CloudServer;
import cloudserver.Data;

import static com.ralterio.camera.activity.enter.Entry.PHONE;
import static com.ralterio.camera.activity.enter.Entry.PWD;
import static com.ralterio.camera.activity.enter.Entry.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

/** The launch: consent, first-run guide, auto-login with saved credentials and its failures, the domain dialog. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private Data data;

    @Before
    public void setUp() throws Exception {
        data = Entry.fresh();
    }

    /** Before the app is made, so that its server setting names this server. */
    @BeforeClass
    public static void startServer() throws Exception {
        AppHost.startServer(Entry.DATA);
    }

    @AfterClass
    public static void stopServer() {
        CloudServer.stop();
    }

    private static boolean agreed() {
        return MyPreferences.getInstance(RuntimeEnvironment.getApplication()).hasAgreePrivacyAgreement();
    }

    /** First launch: the consent dialog; agreed, the first-run guide, then the login page LoginPageManager picks. */
    @Test
    public void firstLaunch() throws Exception {
        AppHost.launch();
        Dialog consent = Entry.dialog(PrivacyPolicyDlg.class);
        tap(consent.findViewById(R.id.btn_privacy_agree));
        GuidePageActivity guide = AppHost.until(GuidePageActivity.class, 10);
        assertTrue(agreed());
        tap(guide, R.id.btn_guide_start);
        assertNotNull(AppHost.until(LoginByPhoneActivity.class, 5));
    }

    /** Refused: guest mode, whose login page records the consent with the first code it sends. */
    @Test
    public void firstLaunchRefused() throws Exception {
        AppHost.launch();
        tap(Entry.dialog(PrivacyPolicyDlg.class).findViewById(R.id.btn_privacy_refuse));
        MainYkeActivity guest = AppHost.until(MainYkeActivity.class, 5);
        tap(guest, R.id.btn_yke_login);
        LoginByPhoneActivity login = AppHost.until(LoginByPhoneActivity.class, 5);
        assertFalse(agreed());
        Entry.type(login, R.id.et_phone, "13900000011");
        tap(login, R.id.register_check);
        tap(login, R.id.login_by_code);
        Entry.toast(R.string.code_send);
        assertTrue(agreed());
    }

    /** Saved credentials: signed in at launch, the home page. */
    @Test
    public void savedLogin() throws Exception {
        AppHost.returningUser(PHONE, PWD);
        AppHost.launch();
        assertNotNull(AppHost.until(HomeActivity.class, 15));
        assertEquals("u1001", Constants.USER_ID);
    }

    /** A saved password the server refuses (5000): the login page with that error (comeType 4) and the number. */
    @Test
    public void savedLoginRefused() throws Exception {
        AppHost.returningUser(PHONE, "wrong1");
        AppHost.launch();
        LoginByPhoneActivity login = AppHost.until(LoginByPhoneActivity.class, 15);
        assertEquals(4, login.getIntent().getIntExtra("comeType", 0));
        assertEquals(PHONE, ((ClearEditText) login.findViewById(R.id.et_phone)).getTextWithoutSpace());
    }

    /** No answer within 10 s, the app left for a moment meanwhile: the login page for a poor network (comeType 2). */
    @Test
    public void savedLoginUnanswered() throws Exception {
        AppHost.returningUser(PHONE, PWD);
        LoginByPhoneActivity login;
        synchronized (data) {
            AppHost.launch();
            AppHost.start(new Intent(RuntimeEnvironment.getApplication(), UserSuccActivity.class)).finish();
            login = AppHost.until(LoginByPhoneActivity.class, 20);
        }
        assertEquals(2, login.getIntent().getIntExtra("comeType", 0));
    }

    /**
     * The account last signed in at another domain: the dialog; keeping this phone's domain goes on to the home page,
     * and at the next launch switching to the last domain sends the sign-in there.
     */
    @Test
    public void savedLoginOtherDomain() throws Exception {
        String other = "localhost:" + CloudServer.port();
        synchronized (data) {
            data.account(PHONE).last_domain_name = other;
            data.area("CN").domain = other;
        }
        AppHost.returningUser(PHONE, PWD);
        SharedPreferUtils.write(Constants.LOGINFILENAME, "logincounty", ServerApi.SERVER_DOMAIN);
        AppHost.launch();
        tap(Entry.dialog(CoutryTipDialog.class).findViewById(R.id.rule_alert_positive));
        HomeActivity home = AppHost.until(HomeActivity.class, 15);
        assertEquals(ServerApi.SERVER_DOMAIN, SharedPreferUtils.read(Constants.LOGINFILENAME, "logincounty", ""));
        synchronized (data) {
            data.account(PHONE).last_domain_name = other;
        }
        home.finish();
        AppHost.reset();
        AppHost.launch();
        tap(Entry.dialog(CoutryTipDialog.class).findViewById(R.id.rule_alert_negative));
        assertNotSame(home, AppHost.until(HomeActivity.class, 15));
        assertEquals(other, data.account(PHONE).last_domain_name);
    }

    /** The account's area unknown to the server (no area in its answer): the last domain picked, signed in there. */
    @Test
    public void savedLoginLastDomainWithoutArea() throws Exception {
        String other = "localhost:" + CloudServer.port();
        synchronized (data) {
            data.account(PHONE).last_domain_name = other;
            data.account(PHONE).nc = "DE";
        }
        AppHost.returningUser(PHONE, PWD);
        SharedPreferUtils.write(Constants.LOGINFILENAME, "logincounty", ServerApi.SERVER_DOMAIN);
        AppHost.launch();
        tap(Entry.dialog(CoutryTipDialog.class).findViewById(R.id.rule_alert_negative));
        assertNotNull(AppHost.until(HomeActivity.class, 15));
        assertEquals(other, SharedPreferUtils.read(Constants.LOGINFILENAME, "logincounty", ""));
    }
}

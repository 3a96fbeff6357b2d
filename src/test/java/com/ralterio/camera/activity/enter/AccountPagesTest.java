/*
 * Robolectric tests that drive the account screens (registering, forgotten password, password
 * change while signed in, and the captcha dialog) against the local cloud server loaded from
 * Entry.DATA. Before each test, Entry.fresh restarts the server and resets the app's static state.
 * Its Data handle lets a test read the codes the server sent and the accounts it stored. Tests act
 * through Entry's tap and type, check toasts with Entry.toast, and wait on AppHost.until for an
 * activity or a condition before each next step. Register and forgot end on the done page, and
 * signInFromDonePage finishes the sign-in from there.
 */
package com.ralterio.camera.activity.enter;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralterio.camera.AppHost;
import com.ralterio.camera.HomeActivity;
import com.ralterio.camera.R;
import com.ralterio.camera.ServerApi;
import com.ralterio.camera.activity.enter.login.LoginByPwdActivity;
import com.ralterio.camera.activity.enter.login.LoginCaptchaDialogFragment;
import com.ralterio.camera.bean.CountryCodeBean;
import com.ralterio.camera.tools.DisplayDomainUtils;
import com.ralterio.camera.utils.Constants;
import com.ralterio.camera.utils.SharedPreferUtils;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import cloudserver.CloudServer;
import cloudserver.Data;

import static com.ralterio.camera.activity.enter.Entry.PHONE;
import static com.ralterio.camera.activity.enter.Entry.PWD;
import static com.ralterio.camera.activity.enter.Entry.tap;
import static com.ralterio.camera.activity.enter.Entry.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registering, the forgotten and the changed password, the captcha. */
@RunWith(RobolectricTestRunner.class)
public class AccountPagesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Replaced before each test; it is read for SMS codes and saved accounts, and changed by one
     * test it does not reach the next.
     */
    private Data data;

    @BeforeClass
    public static void startServer() throws Exception {
        AppHost.startServer(Entry.DATA);
    }

    @Before
    public void setUp() throws Exception {
        // Each test gets the example accounts again, along with the app's statics (flags, saved
        // host) as at a fresh start.
        data = Entry.fresh();
    }

    @AfterClass
    public static void stopServer() {
        CloudServer.stop();
    }

    /** The done page's button: the password login, filled in with what was just saved, signs in. */
    private static void signInFromDonePage() throws Exception {
        // Waits up to 10 s for the done page, then 5 s for the password login. That page comes up
        // already filled in, so tapping login_go alone signs in, with up to 15 s for home.
        tap(AppHost.until(UserSuccActivity.class, 10), R.id.btn_user_succ_login);
        tap(AppHost.until(LoginByPwdActivity.class, 5), R.id.login_go);
        assertNotNull(AppHost.until(HomeActivity.class, 15));
    }

    /** A code, then a password of letters and digits given twice: registered, and the account signs in. */
    @Test
    public void register() throws Exception {
        RegisterActivity reg = (RegisterActivity) AppHost.start(new Intent(app, RegisterActivity.class));
        // The get-code button is tapped only once it is visible, within 5 s.
        AppHost.until(() -> reg.findViewById(R.id.register_getcode).getVisibility() == View.VISIBLE, 5);
        // Ticks the agreement box, which the send is refused without.
        tap(reg, R.id.register_check);
        type(reg, R.id.et_phone, PHONE);
        tap(reg, R.id.register_getcode);
        // PHONE is an account in the example data, so the server refuses it as used.
        Entry.toast(R.string.phone_has_been_used);
        // A number that has no account in the data, so a code is sent.
        String phone = "13900000005";
        type(reg, R.id.et_phone, phone);
        tap(reg, R.id.register_getcode);
        Entry.toast(R.string.code_send);
        // The code is read from the server's data and goes into et_pwd.
        type(reg, R.id.et_pwd, data.code(phone));
        type(reg, R.id.rest_pwds_1, "abc123");
        // The two passwords differ in the last digit, so the register tap is refused with
        // set_noequals.
        type(reg, R.id.rest_pwds_2, "abc124");
        tap(reg, R.id.register_login);
        Entry.toast(R.string.set_noequals);
        type(reg, R.id.rest_pwds_2, "abc123");
        tap(reg, R.id.register_login);
        signInFromDonePage();
        // Constants.userName holds the phone of the account now signed in.
        assertEquals(phone, Constants.userName);
    }

    /**
     * The stored area's code on the area row and the prefix; both open the picker; the prefix picked is the one
     * registered (an area without codes).
     */
    @Test
    public void registerWithPickedPrefix() throws Exception {
        Entry.storeArea("Germany", "DE", "49");
        RegisterActivity reg = (RegisterActivity) AppHost.start(new Intent(app, RegisterActivity.class));
        // A stored area fills both the area row and the prefix with its code.
        assertEquals("+49", Entry.text(reg, R.id.country_code));
        assertEquals("+49", Entry.text(reg, R.id.login_code));
        tap(reg, R.id.country_code);
        Entry.pick(reg, "United Kingdom");
        assertEquals("+44", Entry.text(reg, R.id.country_code));
        tap(reg, R.id.login_code);
        Entry.pick(reg, "United States");
        assertEquals("+1", Entry.text(reg, R.id.login_code));
        // With +1 picked the code field is hidden, and the registration below goes ahead with no
        // code typed.
        assertEquals(View.GONE, reg.findViewById(R.id.et_pwd).getVisibility());
        tap(reg, R.id.register_check);
        type(reg, R.id.et_phone, "2025550123");
        type(reg, R.id.rest_pwds_1, "abc123");
        type(reg, R.id.rest_pwds_2, "abc123");
        tap(reg, R.id.register_login);
        AppHost.until(UserSuccActivity.class, 10);
        // The account saved carries the prefix row's 1, not the area row's 44.
        assertEquals("1", data.account("2025550123").ac);
    }

    /** Closed, the register screen hears no more area changes. */
    @Test
    public void registerClosed() throws Exception {
        // Runs the screen through its whole lifecycle to destroyed before announcing a new area.
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().pause().stop().destroy().get();
        String code = Entry.text(reg, R.id.login_code);
        CountryCodeBean.AreasBean area = new CountryCodeBean.AreasBean();
        area.setDomain(ServerApi.SERVER_DOMAIN);
        area.setNc("GB");
        area.setAc("44");
        // Announces a UK area; a destroyed screen must keep the prefix it had.
        DisplayDomainUtils.getInstance().domainChanged(area);
        assertEquals(code, Entry.text(reg, R.id.login_code));
    }

    /** The stored area's code shown, a code to the phone, checked, then a new password; the password login takes it. */
    @Test
    public void forgotPassword() throws Exception {
        Entry.storeArea("Japan", "JP", "81");
        ForgotActivity forgot = (ForgotActivity) AppHost.start(new Intent(app, ForgotActivity.class));
        assertEquals("+81", Entry.text(forgot, R.id.login_code));
        type(forgot, R.id.forgot_phone, PHONE);
        tap(forgot, R.id.forgot_getCode);
        Entry.toast(R.string.code_send);
        type(forgot, R.id.forgot_code, data.code(PHONE));
        tap(forgot, R.id.veriafy_ok);
        // The password-reset section appears only after the server accepts the code, within 10 s.
        AppHost.until(() -> forgot.findViewById(R.id.reset_pwd).getVisibility() == View.VISIBLE, 10);
        type(forgot, R.id.rest_pwds_1, "new123");
        type(forgot, R.id.rest_pwds_2, "new123");
        tap(forgot, R.id.forgot_veriafy_ok);
        signInFromDonePage();
        // The server stored the new password, so the login on the done page used it.
        assertEquals("new123", data.account(PHONE).password);
    }

    /** Signed in (isMeTo): the saved account gets the code, its visible title follows the steps, the new password is saved. */
    @Test
    public void changePassword() throws Exception {
        // Saves PHONE and PWD as the signed-in account; with isMeTo no phone is typed, and the
        // code goes to the saved account.
        AppHost.returningUser(PHONE, PWD);
        ForgotActivity forgot = (ForgotActivity) AppHost.start(new Intent(app, ForgotActivity.class).putExtra("isMeTo", true));
        assertEquals(Entry.string(R.string.login_account_ver), Entry.text(forgot, R.id.tv_titles));
        tap(forgot, R.id.forgot_getCode);
        Entry.toast(R.string.code_send);
        type(forgot, R.id.forgot_code, data.code(PHONE));
        tap(forgot, R.id.veriafy_ok);
        AppHost.until(() -> forgot.findViewById(R.id.reset_pwd).getVisibility() == View.VISIBLE, 10);
        assertEquals(Entry.string(R.string.third_code_setpwd), Entry.text(forgot, R.id.tv_titles));
        type(forgot, R.id.rest_pwds_1, "new456");
        type(forgot, R.id.rest_pwds_2, "new456");
        tap(forgot, R.id.forgot_veriafy_ok);
        Entry.toast(R.string.set_succ);
        // Unlike the forgotten-password path, this one ends on the toast by finishing the screen,
        // with no done page.
        assertTrue(forgot.isFinishing());
        assertEquals("new456", data.account(PHONE).password);
        // The new password is also saved locally under Info_Login, key pwd0.
        assertEquals("new456", SharedPreferUtils.read("Info_Login", "pwd0", ""));
    }

    /** A screen that hosts the captcha, as the dialog asks of its host. */
    public static class CaptchaHost extends FragmentActivity implements LoginCaptchaDialogFragment.NoticeDialogListener {
        /**
         * Null until the dialog reports success through onDialogSucc.
         */
        String ticket, randstr;

        @Override
        public void onDialogSucc(String ticket, String randstr) {
            this.ticket = ticket;
            this.randstr = randstr;
        }
    }

    /** The dialog loads the server's page; the page's check hands ticket and randstr to the host and closes it. */
    @Test
    public void captcha() throws Exception {
        CaptchaHost host = Robolectric.buildActivity(CaptchaHost.class).setup().get();
        LoginCaptchaDialogFragment captcha = LoginCaptchaDialogFragment.Companion.newInstance();
        // The second argument reaches the page's URL as captcha_app_id, as the assertion below
        // shows.
        captcha.showDialog(host.getSupportFragmentManager(), "app1");
        // Lets the dialog's view and its WebView load run.
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = captcha.getDialog().findViewById(R.id.webview);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(ServerApi.HOST + "/appv2/humanver.html?lang=en&captcha_app_id=app1", url);
        String page;
        // Fetches the page from the local server over HTTP to learn the answer it would hand back.
        try (InputStream in = new URL(url).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Takes the text between "JSON.stringify(" (15 characters, hence the offset) and ")) :",
        // the JSON the page passes to the bridge.
        String answer = page.substring(page.indexOf("JSON.stringify(") + 15, page.indexOf(")) :"));
        JsonObject check = JsonParser.parseString(answer).getAsJsonObject();
        // Reports the page as started, as a WebView does before the page's script runs.
        shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
        ((LoginCaptchaDialogFragment.JsBridge) shadowOf(web).getJavascriptInterface("jsBridge")).getData(answer);
        // Runs whatever the bridge posted to the main thread before checking the host.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(check.get("ticket").getAsString(), host.ticket);
        assertEquals(check.get("randstr").getAsString(), host.randstr);
        // On success the dialog is also removed from the host.
        assertFalse(captcha.isAdded());
    }
}

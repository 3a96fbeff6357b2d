package com.ralterio.camera.activity.enter;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralterio.camera.AppHost;
import com.ralterio.camera.R;
import com.ralterio.camera.ServerApi;
import com.ralterio.camera.activity.enter.utils.LoginPageManager;
import com.ralterio.camera.utils.Constants;
import com.ralterio.camera.utils.SharedPreferUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cloudserver.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** What the entry tests share: a fresh server and start state, taps the screens' fast-tap guard lets through, toasts. */
final class Entry {
    static final String PHONE = "13800000001", PWD = "camera123";
    private static long lastTap;

    private Entry() {
    }

    static final String DATA = "stubs/cloudserver/example-data.json";

    /** The example server, restarted, and the app's static state as a fresh start has it. */
    static Data fresh() throws Exception {
        Data data = AppHost.startServer(DATA);
        AppHost.reset();
        ServerApi.setHost();
        Constants.isCountryClick = false;
        Constants.ISCLICK = true;
        Constants.intExtraForAutoError = 0;
        SplashActivity.isSimError = false;
        LoginPageManager.isOneKeyCome = false;
        return data;
    }

    /** Taps, half a second after the last tap (Utils.isFastClick drops faster ones). */
    static void tap(View view) throws Exception {
        long wait = lastTap + 520 - System.currentTimeMillis();
        if (wait > 0) AppHost.until(() -> false, wait / 1000.0);
        lastTap = System.currentTimeMillis();
        assertTrue(view.performClick());
    }

    static void tap(Activity a, int id) throws Exception {
        tap(a.findViewById(id));
    }

    /** An area picked on an earlier visit, served by this server. */
    static void storeArea(String enName, String nc, String ac) {
        SharedPreferUtils.getEditor(Constants.LOGINFILENAME).putString("logincounty", ServerApi.SERVER_DOMAIN)
                .putString("logincode", nc).putString("loginenname", enName).putString("loginac", ac).commit();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Searches the area picker for the name and picks the first area found; back on the screen that opened it. */
    static void pick(Activity opener, String name) throws Exception {
        CountryCodeActivity picker = AppHost.until(CountryCodeActivity.class, 5);
        type(picker, R.id.filter_edit, name);
        ListView list = picker.findViewById(R.id.country_lvcountry);
        assertTrue(list.getAdapter().getItem(0).toString().startsWith(name));
        list.performItemClick(null, 0, 0);
        AppHost.until(() -> AppHost.current() == opener, 10);
        assertSame(opener, AppHost.current());
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Waits for the toast with this text, then forgets it, so the next one can be told apart. */
    static void toast(String text) throws Exception {
        AppHost.until(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10);
        assertEquals(text, String.valueOf(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    static void toast(int id) throws Exception {
        toast(string(id));
    }

    /** Waits for a dialog of the class to show. */
    static <T extends Dialog> T dialog(Class<T> cls) throws Exception {
        AppHost.until(() -> cls.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing(), 10);
        return cls.cast(ShadowDialog.getLatestDialog());
    }

    /** The SMS page's send: refused until the agreement box is ticked and the number passes PatternVerify; the code sent. */
    static String sendCode(Activity a, Data data, String phone) throws Exception {
        type(a, R.id.et_phone, phone);
        tap(a, R.id.login_by_code);
        toast(R.string.enter_to_agree);
        tap(a, R.id.register_check);
        type(a, R.id.et_phone, "1234");
        tap(a, R.id.login_by_code);
        toast(R.string.registe_nona);
        type(a, R.id.et_phone, phone);
        tap(a, R.id.login_by_code);
        toast(R.string.code_send);
        return data.code(phone);
    }
}

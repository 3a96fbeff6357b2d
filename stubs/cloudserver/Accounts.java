/* The replacement cloud server's account endpoints (stands in for the app's cloud accounts; its console stands in for the SMS and mail gateway). */
package cloudserver;

import static cloudserver.CloudServer.fail;
import static cloudserver.CloudServer.ok;

import com.google.gson.JsonObject;

import java.util.Locale;

import cloudserver.CloudServer.Call;

/** Verification codes, registration, sign-in (password, SMS code, refresh code), password reset, user info, push. */
final class Accounts {
    private static final long CODE_RESEND_MS = 60_000, CODE_VALID_MS = 10 * 60_000;

    private Accounts() {
    }

    /** The phone or (lower-case) e-mail the request names. */
    private static String target(Call c) {
        String email = c.str("email");
        if (email != null && !email.isEmpty()) return email.toLowerCase(Locale.ROOT);
        String phone = c.str("phone");
        return phone == null || phone.isEmpty() ? null : phone;
    }

    private static boolean codeRight(Call c, String to, String code) {
        Data.Code k = to == null ? null : c.data.codes.get(to);
        return k != null && k.code.equals(code) && System.currentTimeMillis() - k.sent < CODE_VALID_MS;
    }

    /** A new session of the account: its tokens, and with refresh a refresh code for the next launch. */
    private static JsonObject login(Call c, Data.Account a, boolean refresh) {
        Data.Session s = new Data.Session();
        s.account = a;
        s.access_token = Data.token();
        s.idm_token = Data.token();
        c.data.sessions.put(s.access_token, s);
        a.last_domain_name = c.host();
        JsonObject o = ok();
        o.addProperty("access_token", s.access_token);
        o.addProperty("idm_token", s.idm_token);
        o.addProperty("user_id", a.user_id);
        o.addProperty("logout_time", a.logout_time);
        if (refresh) {
            String id = Data.token();
            s.refresh_code = Data.token();
            c.data.refreshes.put(id, s);
            o.addProperty("refresh_code", s.refresh_code);
            o.addProperty("refresh_id", id);
        }
        return o;
    }

    /** scene 0 password reset, 1 registration, 2 SMS login; the code goes to the console. */
    static JsonObject sendCode(Call c) {
        String to = target(c);
        boolean mail = to != null && to.contains("@");
        if (to == null) return fail(5001, "no phone or e-mail");
        long scene = c.num("scene");
        Data.Account a = c.data.account(to);
        if (scene == 0 && a == null) return fail(5001, "not registered");
        if (scene == 1 && a != null) return mail ? fail(5002, "e-mail already used") : fail(5003, "phone already used");
        Data.Code old = c.data.codes.get(to);
        long now = System.currentTimeMillis();
        if (old != null && now - old.sent < CODE_RESEND_MS) {
            return mail ? fail(6002, "a mail was sent already") : fail(6001, "an SMS was sent already");
        }
        Data.Code code = new Data.Code();
        code.code = Data.random(6);
        code.sent = now;
        c.data.codes.put(to, code);
        String ac = c.str("ac");
        System.out.println((mail ? "[mail to " : "[SMS to " + (ac == null ? "" : ac + " ")) + to + "] verification code " + code.code);
        return ok();
    }

    static JsonObject verifyCode(Call c) {
        String to = target(c);
        if (c.num("scene") == 0 && c.data.account(to) == null) return fail(6001, "no such user");
        return codeRight(c, to, c.str("code")) ? ok() : fail(5000, "wrong verification code");
    }

    /** By phone or e-mail; a phone of an area (by its prefix ac, else nc) that takes no SMS codes may register without one. */
    static JsonObject register(Call c) {
        String to = target(c);
        if (to == null) return fail(5001, "no phone or e-mail");
        if (c.data.account(to) != null) return fail(5003, "already registered");
        Data.Area area = c.data.area(c.str("nc"));
        for (Data.Area a : c.data.areas) {
            if (a.ac != null && a.ac.equals(c.str("ac"))) area = a;
        }
        boolean needsCode = to.contains("@") || area == null || area.code == 0;
        String code = c.str("code");
        if (code != null && !code.isEmpty() ? !codeRight(c, to, code) : needsCode) return fail(5001, "verification code wrong or expired");
        c.data.codes.remove(to);
        Data.Account a = new Data.Account();
        a.user_id = c.data.newUserId();
        if (to.contains("@")) a.email = to;
        else a.phone = to;
        a.ac = c.str("ac");
        a.nc = c.str("nc");
        a.password = c.str("password");
        a.nickname = to;
        c.data.accounts.add(a);
        System.out.println("registered " + to);
        return ok();
    }

    /** Also the change of password of a signed-in user, who gets a code the same way. */
    static JsonObject resetPassword(Call c) {
        String to = target(c);
        Data.Account a = c.data.account(to);
        if (a == null) return fail(6001, "no such user");
        if (!codeRight(c, to, c.str("code"))) return fail(5001, "verification code wrong or expired");
        c.data.codes.remove(to);
        a.password = c.str("password");
        return ok();
    }

    static JsonObject signIn(Call c) {
        Data.Account a = c.data.account(c.str("user"));
        if (a == null) return fail(6001, "no such user");
        if (a.password == null || !a.password.equals(c.str("password"))) return fail(5000, "wrong password");
        return login(c, a, false);
    }

    static JsonObject refreshLogin(Call c) {
        Data.Session s = c.data.refreshes.get(c.str("refresh_id"));
        if (s == null || !s.refresh_code.equals(c.str("refresh_code"))) return fail(5001, "sign in with a code again");
        c.data.refreshes.remove(c.str("refresh_id"));
        c.data.sessions.remove(s.access_token);
        return login(c, s.account, true);
    }

    /** Signs in with phone and code, registering a new phone. */
    static JsonObject smsLogin(Call c) {
        String phone = c.str("phone");
        if (phone == null || !codeRight(c, phone, c.str("code"))) return fail(5002, "wrong verification code");
        c.data.codes.remove(phone);
        Data.Account a = c.data.account(phone);
        if (a == null) {
            a = new Data.Account();
            a.user_id = c.data.newUserId();
            a.phone = a.nickname = phone;
            a.ac = c.str("ac");
            a.nc = c.str("nc");
            c.data.accounts.add(a);
            System.out.println("registered " + phone);
        }
        JsonObject o = login(c, a, true);
        o.addProperty("phone", phone);
        return o;
    }

    /** No carrier can vouch for a one-key token here. */
    static JsonObject oneClickLogin(Call c) {
        return fail(5000, "one-key sign-in is not available on this server");
    }

    /** No account here is bound to a third-party sign-in. */
    static JsonObject thirdUserInfo(Call c) {
        return fail(5006, "no account is bound to this sign-in");
    }

    static JsonObject thirdLogin(Call c) {
        return fail(5006, "no account is bound to this sign-in");
    }

    static JsonObject pushRegister(Call c) {
        c.account.pushTokens.put(c.str("unique_id"), c.str("push_token"));
        return ok();
    }

    /** Its token comes in the body. */
    static JsonObject pushUnregister(Call c) {
        Data.Account a = c.signedIn();
        if (a != null) a.pushTokens.remove(c.str("unique_id"));
        return ok();
    }

    static JsonObject userInfo(Call c) {
        JsonObject user = new JsonObject();
        user.addProperty("avatar", c.account.avatar);
        user.addProperty("nickname", c.account.nickname);
        user.addProperty("email", c.account.email);
        user.addProperty("phone", c.account.phone);
        JsonObject o = ok();
        o.add("user", user);
        return o;
    }

    static JsonObject signOut(Call c) {
        Data.Session s = c.data.sessions.remove(c.header("access_token"));
        if (s != null) c.data.refreshes.values().remove(s);
        return ok();
    }

    /** Withdraws the pending deletion of the account. */
    static JsonObject cancelLogout(Call c) {
        c.account.logout_time = 0;
        return ok();
    }

    static JsonObject pushConfig(Call c) {
        JsonObject config = new JsonObject();
        config.addProperty("pushenable", c.account.pushenable);
        config.addProperty("sleepenable", c.account.sleepenable);
        config.addProperty("sleep_time", c.account.sleep_time);
        JsonObject o = ok();
        o.add("pushconfig", config);
        return o;
    }

    static JsonObject setPushConfig(Call c) {
        c.account.pushenable = (int) c.num("pushenable");
        c.account.sleepenable = (int) c.num("sleepenable");
        if (c.str("sleep_time") != null) c.account.sleep_time = c.str("sleep_time");
        return ok();
    }
}

/*
 * An account's token data as a read-only reply: access_token, idm_token, refresh_code, refresh_id,
 * user_id and logout_time, alongside BaseBean's code and msg. It has no setters.
 */
package com.ralterio.camera.bean;

public class AutoRefreshBean extends BaseBean {
    private String access_token;
    private String idm_token;
    private String refresh_code;
    private String refresh_id;
    private String user_id;
    private long logout_time;

    public String getAccess_token() {
        return access_token;
    }

    public String getIdm_token() {
        return idm_token;
    }

    public String getRefresh_code() {
        return refresh_code;
    }

    public String getRefresh_id() {
        return refresh_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public long getLogout_time() {
        return logout_time;
    }
}

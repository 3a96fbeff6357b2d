/*
 * Reply of a third-party login: BaseBean's fields plus a data object that holds the tokens, the
 * user id and logout_time. The fields keep the server's snake_case JSON names so the parser can
 * fill them by name.
 */
package com.ralterio.camera.presenter.threelogin.bean;

import com.ralterio.camera.bean.BaseBean;

public class ThirdLoginBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String access_token;
        private String idm_token;
        private String refresh_code;
        private String user_id;
        /**
         * Because it is a long, a missing logout_time reads as 0.
         */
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

        public String getUser_id() {
            return user_id;
        }

        public long getLogout_time() {
            return logout_time;
        }
    }
}

/*
 * Reply bean with BaseBean's fields and a data object holding a third-party user's open id, phone,
 * e-mail, last domain name and last area code. The field names match the JSON keys, so a missing
 * key leaves its field null.
 */
package com.ralterio.camera.presenter.threelogin.bean;

import com.ralterio.camera.bean.BaseBean;

public class ThirdUserInfoBran extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String open_id;
        private String last_domain_name;
        private String last_area_code;
        private String phone;
        private String email;

        public String getOpen_id() {
            return open_id;
        }

        public String getLast_domain_name() {
            return last_domain_name;
        }

        public String getLast_area_code() {
            return last_area_code;
        }

        public String getPhone() {
            return phone;
        }

        public String getEmail() {
            return email;
        }
    }
}

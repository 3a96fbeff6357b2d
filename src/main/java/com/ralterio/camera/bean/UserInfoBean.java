/*
 * Wraps a user's avatar, nickname, email and phone in a nested UserBean; all four are read-only
 * strings.
 */
package com.ralterio.camera.bean;

public class UserInfoBean {
    private UserBean user;

    public UserBean getUser() {
        return user;
    }

    public static class UserBean {
        /**
         * Each of these may be null when unset; this class supplies no default text.
         */
        private String avatar;
        private String nickname;
        private String email;
        private String phone;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getEmail() {
            return email;
        }

        public String getPhone() {
            return phone;
        }
    }
}

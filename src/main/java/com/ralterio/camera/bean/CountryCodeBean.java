/*
 * Holds the list of sign-in areas. Each AreasBean has a domain, ac, cn_name, en_name, nc and an
 * int code, all with getters and setters. Only AreasBean implements Serializable, so a single area
 * can be put into an Intent extra or a Bundle, while the outer holder cannot.
 */
package com.ralterio.camera.bean;

import java.io.Serializable;
import java.util.List;

/** The areas the app can sign in to (assets/json/code_json.json). */
public class CountryCodeBean {
    private List<AreasBean> areas;

    /**
     * Returns the stored list itself, not a copy, or null if it was never filled.
     */
    public List<AreasBean> getAreas() {
        return areas;
    }

    /**
     * Every field has a setter, so an area read from the file can be changed in place by any
     * holder of the reference.
     */
    public static class AreasBean implements Serializable {
        private String domain;
        private String ac;
        private String cn_name;
        private String en_name;
        private String nc;
        private int code;

        public String getDomain() {
            return domain;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public String getAc() {
            return ac;
        }

        public void setAc(String ac) {
            this.ac = ac;
        }

        public String getCn_name() {
            return cn_name;
        }

        public void setCn_name(String cn_name) {
            this.cn_name = cn_name;
        }

        public String getEn_name() {
            return en_name;
        }

        public void setEn_name(String en_name) {
            this.en_name = en_name;
        }

        public String getNc() {
            return nc;
        }

        public void setNc(String nc) {
            this.nc = nc;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }
    }
}

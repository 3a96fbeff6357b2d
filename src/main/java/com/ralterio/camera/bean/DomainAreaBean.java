package com.ralterio.camera.bean;

/** The account's last domain and area, as the server remembers them. */
public class DomainAreaBean extends BaseBean {
    private String last_domain_name;
    private String last_area_code;
    private CountryCodeBean.AreasBean area;

    public String getLast_domain_name() {
        return last_domain_name;
    }

    public String getLast_area_code() {
        return last_area_code;
    }

    public CountryCodeBean.AreasBean getArea() {
        return area;
    }
}

package com.ralterio.camera.bean;

/** The area the server picks for this phone. */
public class DomainBean extends BaseBean {
    private CountryCodeBean.AreasBean area;

    public CountryCodeBean.AreasBean getArea() {
        return area;
    }
}

/*
 * A single instance keeps the DomainChangeListeners in a copy-on-write list, so domainChanged can
 * loop over them while others register or unregister. domainChanged writes the area's five fields
 * to the login preferences file, calls ServerApi.setHost, and then calls both listener methods on
 * each listener. registerListener replays the stored area from the same five keys.
 */
package com.ralterio.camera.tools;

import android.content.SharedPreferences;

import com.ralterio.camera.ServerApi;
import com.ralterio.camera.bean.CountryCodeBean;
import com.ralterio.camera.utils.Constants;
import com.ralterio.camera.utils.SharedPreferUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Switches the app to another server area: stores the area, points the server host at its domain
 * and then tells the registered screens.
 */
public class DisplayDomainUtils {
    private static final DisplayDomainUtils INSTANCE = new DisplayDomainUtils();
    private final List<DomainChangeListener> listeners = new CopyOnWriteArrayList<>();

    public interface DomainChangeListener {
        void onDomainChanged(CountryCodeBean.AreasBean areasBean);

        void onAcAndNcChanged(String ac, String nc);
    }

    public static DisplayDomainUtils getInstance() {
        return INSTANCE;
    }

    /** A listener that registers while an area is stored hears that area at once. */
    public void registerListener(DomainChangeListener listener) {
        // A null or already registered listener is ignored, so no listener is called twice for one
        // change.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
            String domain = SharedPreferUtils.read(Constants.LOGINFILENAME, "logincounty", "");
            // With no stored domain (the empty read default), the new listener hears nothing until
            // domainChanged runs.
            if (!domain.isEmpty()) {
                CountryCodeBean.AreasBean bean = new CountryCodeBean.AreasBean();
                bean.setDomain(domain);
                bean.setNc(SharedPreferUtils.read(Constants.LOGINFILENAME, "logincode", ""));
                bean.setCn_name(SharedPreferUtils.read(Constants.LOGINFILENAME, "logincnname", ""));
                bean.setEn_name(SharedPreferUtils.read(Constants.LOGINFILENAME, "loginenname", ""));
                bean.setAc(SharedPreferUtils.read(Constants.LOGINFILENAME, "loginac", ""));
                listener.onDomainChanged(bean);
                listener.onAcAndNcChanged(bean.getAc(), bean.getNc());
            }
        }
    }

    public void unregisterListener(DomainChangeListener listener) {
        listeners.remove(listener);
    }

    public void domainChanged(CountryCodeBean.AreasBean bean) {
        if (bean == null) {
            return;
        }
        SharedPreferences.Editor editor = SharedPreferUtils.getEditor(Constants.LOGINFILENAME);
        editor.putString("logincounty", bean.getDomain());
        editor.putString("logincode", bean.getNc());
        editor.putString("logincnname", bean.getCn_name());
        editor.putString("loginenname", bean.getEn_name());
        editor.putString("loginac", bean.getAc());
        // commit writes at once rather than in the background as apply does, so the stored area is
        // in place before setHost and the listeners run.
        editor.commit();
        ServerApi.setHost();
        // Listeners hear the new area only after the host has been set.
        for (DomainChangeListener listener : listeners) {
            listener.onDomainChanged(bean);
            listener.onAcAndNcChanged(bean.getAc(), bean.getNc());
        }
    }
}

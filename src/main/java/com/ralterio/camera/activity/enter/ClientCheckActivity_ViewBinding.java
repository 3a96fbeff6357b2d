/*
 * Finds each widget of the client-check layout by id, stores it in the matching field of a
 * ClientCheckActivity, and wires three of them so that a click reaches the activity's
 * onViewClicked with the clicked view. All binding happens in the constructor. unbind reverses it
 * by clearing the activity's fields and detaching the three listeners, which this object keeps in
 * its own fields only for that purpose.
 */
package com.ralterio.camera.activity.enter;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralterio.camera.R;

public class ClientCheckActivity_ViewBinding implements Unbinder {
    /**
     * The activity that receives the views. unbind sets it to null, which is how a second unbind
     * is detected.
     */
    private ClientCheckActivity target;

    /**
     * These clickable views are held only so that unbind can remove their listeners.
     */
    private View view2131298271;
    private View view2131298272;
    private View view2131298268;

    public ClientCheckActivity_ViewBinding(ClientCheckActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set, or the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    public ClientCheckActivity_ViewBinding(final ClientCheckActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent or the view has another type, and it
        // uses the description string to name the field. Binding stops at the first failure, so
        // later fields stay unset.
        target.rigsterCountyname = Utils.findRequiredViewAsType(source, R.id.rigster_countyname, "field 'rigsterCountyname'", TextView.class);
        target.countryCode = Utils.findRequiredViewAsType(source, R.id.country_code, "field 'countryCode'", TextView.class);
        target.codeLl = Utils.findRequiredViewAsType(source, R.id.code_ll, "field 'codeLl'", RelativeLayout.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.regClear = Utils.findRequiredViewAsType(source, R.id.reg_clear, "field 'regClear'", ImageView.class);
        target.registerByMobileUsernameLay = Utils.findRequiredViewAsType(source, R.id.register_by_mobile_username_lay, "field 'registerByMobileUsernameLay'", LinearLayout.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
        // All three clickable views share one handler, so onViewClicked must tell them apart by
        // the view it is passed, for example by its id.
        view = Utils.findRequiredView(source, R.id.register_getcode, "field 'registerGetcode' and method 'onViewClicked'");
        target.registerGetcode = Utils.castView(view, R.id.register_getcode, "field 'registerGetcode'", TextView.class);
        view2131298271 = view;
        // The debouncing listener drops any click that arrives before its posted re-enable runs on
        // the main thread, so a rapid double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.register_login, "field 'registerLogin' and method 'onViewClicked'");
        target.registerLogin = Utils.castView(view, R.id.register_login, "field 'registerLogin'", Button.class);
        view2131298272 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.activityRegister = Utils.findRequiredViewAsType(source, R.id.activity_register, "field 'activityRegister'", LinearLayout.class);
        target.termsPrivacy = Utils.findRequiredViewAsType(source, R.id.terms_privacy, "field 'termsPrivacy'", TextView.class);
        view = Utils.findRequiredView(source, R.id.register_check, "field 'registerCheck' and method 'onViewClicked'");
        target.registerCheck = Utils.castView(view, R.id.register_check, "field 'registerCheck'", ImageView.class);
        view2131298268 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ClientCheckActivity target = this.target;
        // A second call throws rather than doing nothing, so each binding must be unbound exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields read as null.
        target.rigsterCountyname = null;
        target.countryCode = null;
        target.codeLl = null;
        target.etPhone = null;
        target.regClear = null;
        target.registerByMobileUsernameLay = null;
        target.etPwd = null;
        target.registerGetcode = null;
        target.registerLogin = null;
        target.activityRegister = null;
        target.termsPrivacy = null;
        target.registerCheck = null;

        // Removing each listener drops the view's reference to the captured activity, which would
        // otherwise still receive onViewClicked after unbind.
        view2131298271.setOnClickListener(null);
        view2131298271 = null;
        view2131298272.setOnClickListener(null);
        view2131298272 = null;
        view2131298268.setOnClickListener(null);
        view2131298268 = null;
    }
}

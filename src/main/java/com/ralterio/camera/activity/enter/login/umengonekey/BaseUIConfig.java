/*
 * Adds and removes the click handling of a QQ button found in the given activity, for the one-key
 * login page. init is the only way to build an instance. configAuthPage sets a listener that
 * closes the one-key page through the helper and then starts the QQ login. release removes the
 * listener and clears both references.
 */
package com.ralterio.camera.activity.enter.login.umengonekey;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ralterio.camera.R;
import com.ralterio.camera.activity.enter.login.LoginQQEmptyActivity;
import com.umeng.umverify.UMVerifyHelper;

/** The one-key page's QQ button opens the QQ login (LoginQQEmptyActivity). */
public class BaseUIConfig implements AuthPageConfig {

    private Activity activity;
    private UMVerifyHelper helper;

    private BaseUIConfig(Activity activity, UMVerifyHelper helper) {
        this.activity = activity;
        this.helper = helper;
    }

    public static AuthPageConfig init(Activity activity, UMVerifyHelper helper) {
        return new BaseUIConfig(activity, helper);
    }

    @Override
    public void configAuthPage() {
        // With no activity, or no login_qq in its layout, nothing is wired.
        View qq = activity == null ? null : activity.findViewById(R.id.login_qq);
        if (qq != null) {
            qq.setOnClickListener(v -> {
                if (helper != null) {
                    helper.quitLoginPage();
                }
                // Reads activity at click time; release removes this listener before clearing
                // activity.
                activity.startActivity(new Intent(activity, LoginQQEmptyActivity.class));
            });
        }
    }

    @Override
    public void onResume() {
        // The page keeps its controls while paused; nothing to restore.
    }

    @Override
    public void release() {
        View qq = activity == null ? null : activity.findViewById(R.id.login_qq);
        if (qq != null) {
            qq.setOnClickListener(null);
        }
        // Cleared only after the listener is removed, since finding the view needs the activity.
        activity = null;
        helper = null;
    }
}

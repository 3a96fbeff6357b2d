/*
 * Shows the signed-in account's name and contact lines read from the Info_Login preferences. A
 * listener, registered in onCreateView and removed in onDestroyView, refreshes them whenever any
 * key in that preference file changes. onRefresh does all of the reading and may be called from
 * outside.
 */
package com.ralterio.camera.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralterio.camera.HomeActivity;
import com.ralterio.camera.R;
import com.ralterio.camera.utils.Constants;
import com.ralterio.camera.utils.SharedPreferUtils;

/**
 * The home page's Me tab: the account's nickname as the home page saved it, else the account name,
 * its phone and e-mail, and "Log out": the saved sign-in is cleared, then the home page's sign-out.
 */
public class PersonalFragment extends Fragment {
    private TextView tvName;
    private TextView tvAccount;
    /** The name follows what the home page saves when the user info arrives. */
    private final SharedPreferences.OnSharedPreferenceChangeListener saved = (prefs, key) -> onRefresh();

    public static PersonalFragment newInstance() {
        return new PersonalFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal, container, false);
        tvName = view.findViewById(R.id.tv_personal_name);
        tvAccount = view.findViewById(R.id.tv_personal_account);
        view.findViewById(R.id.tv_personal_logout).setOnClickListener(v -> {
            // The saved user name, password and both refresh values are overwritten with empty
            // strings. commit writes them synchronously, before the home page's sign-out runs.
            SharedPreferences.Editor edit = SharedPreferUtils.getEditor(Constants.Info_Login);
            edit.putString("user0", "");
            edit.putString("pwd0", "");
            edit.putString("refresh_code", "");
            edit.putString("refresh_id", "");
            edit.commit();
            ((HomeActivity) requireActivity()).unregister();
        });
        // The listener is kept in a field because SharedPreferences holds its listeners weakly, so
        // a lambda passed inline could be collected. onDestroyView removes it, so later changes no
        // longer reach the old TextViews.
        prefs().registerOnSharedPreferenceChangeListener(saved);
        onRefresh();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        prefs().unregisterOnSharedPreferenceChangeListener(saved);
    }

    private SharedPreferences prefs() {
        return requireContext().getApplicationContext().getSharedPreferences(Constants.Info_Login, Context.MODE_PRIVATE);
    }

    public void onRefresh() {
        // Null until onCreateView has run, so calls that arrive earlier are skipped.
        if (tvName == null) {
            return;
        }
        String name = SharedPreferUtils.read(Constants.Info_Login, Constants.USER_ID + "nickname", "");
        // Falls back to the saved sign-in name when no nickname was saved for this user.
        tvName.setText(TextUtils.isEmpty(name) ? SharedPreferUtils.read(Constants.Info_Login, "user0", "") : name);
        String phone = SharedPreferUtils.read(Constants.Info_Login, Constants.USER_ID + "phone", "");
        String email = SharedPreferUtils.read(Constants.Info_Login, Constants.USER_ID + "email", "");
        // When both are present there are two lines, phone then e-mail. If either one is empty
        // they are joined with no separator, which leaves just the one that exists, or an empty
        // text when neither is saved.
        tvAccount.setText(TextUtils.isEmpty(phone) || TextUtils.isEmpty(email) ? phone + email : phone + "\n" + email);
    }
}

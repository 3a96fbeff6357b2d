package com.ralterio.camera.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralterio.camera.R;
import com.ralterio.camera.utils.Constants;
import com.ralterio.camera.utils.SharedPreferUtils;

/** The home page's Me tab: the account's nickname as the home page saved it, else the account name. */
public class PersonalFragment extends Fragment {
    private TextView tvName;

    public static PersonalFragment newInstance() {
        return new PersonalFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal, container, false);
        tvName = view.findViewById(R.id.tv_personal_name);
        onRefresh();
        return view;
    }

    public void onRefresh() {
        if (tvName == null) {
            return;
        }
        String name = SharedPreferUtils.read(Constants.Info_Login, Constants.USER_ID + "nickname", "");
        tvName.setText(TextUtils.isEmpty(name) ? SharedPreferUtils.read(Constants.Info_Login, "user0", "") : name);
    }
}

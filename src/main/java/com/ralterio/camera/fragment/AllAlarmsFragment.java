package com.ralterio.camera.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ralterio.camera.R;

/**
 * The home page's Alarms tab. The device cards show each device's alarms; this tab has no list
 * of its own, so the home page's load and refresh calls have nothing to do here.
 */
public class AllAlarmsFragment extends Fragment {

    public static AllAlarmsFragment newInstance() {
        return new AllAlarmsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_all_alarms, container, false);
    }

    public void initLoadDate() {
    }

    public void refresh4Gimage() {
    }

    public void onRefresh() {
    }

    public void onDevImageCacheRefresh() {
    }
}

package com.ralterio.camera.activity.homepage;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ralterio.camera.R;
import com.ralterio.camera.adapter.CloudDateHolder;
import com.ralterio.camera.base.BaseActivity;
import com.ralterio.camera.base.DevicesBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The devices of the home page's current group in their order, handed over through CloudDateHolder
 * under "cloudDevList" (a long press on a card or the home menu's sort opens it).
 */
public class SortDevActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTvTitle(getString(R.string.screens2_sort_dev));
        List<String> names = new ArrayList<>();
        Object devices = CloudDateHolder.getInstance().getData("cloudDevList");
        if (devices instanceof List) {
            for (Object device : (List<?>) devices) {
                names.add(((DevicesBean) device).getDev_name());
            }
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        setView(list);
    }
}

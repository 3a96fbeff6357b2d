/*
 * Builds its list in code rather than from a layout: onCreate reads the plan from the intent, sets
 * an ArrayAdapter-backed ListView as the base screen's content, observes the TorraRexViewModel's
 * duration-video result and then requests that plan's videos by id. A successful result adds one
 * "start - end" row per video.
 */
package com.ralterio.camera.activity.homepage;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.lifecycle.ViewModelProvider;

import com.kotlin.presenter.torrarex.TorraRexViewModel;
import com.ralterio.camera.R;
import com.ralterio.camera.base.BaseActivity;
import com.ralterio.camera.bean.torrarex.DurationPlansBean;
import com.ralterio.camera.bean.torrarex.DurationVideosBean;
import com.ralterio.camera.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The recorded pieces of one duration-cloud plan (extras device_info and plans_bean, from a row of
 * the plan list), each as its start and end time.
 */
public class DurationPlayActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTvTitle(getString(R.string.screens2_duration_play));
        DurationPlansBean.DataBean.PlansBean plan =
                (DurationPlansBean.DataBean.PlansBean) getIntent().getSerializableExtra("plans_bean");
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView list = new ListView(this);
        list.setAdapter(adapter);
        setView(list);
        // ViewModelProvider(this) scopes the model to this activity, so the observer below and the
        // request at the end share one instance and one result stream.
        TorraRexViewModel viewModel = new ViewModelProvider(this).get(TorraRexViewModel.class);
        viewModel.getResultDurationVideos().observe(this, bean -> {
            // Only code 2000 with a non-null data list counts as success; anything else shows a
            // toast and leaves the list unchanged.
            if (bean.getCode() != 2000 || bean.getData() == null) {
                ToastUtils.MyToast(getString(R.string.net_err_and_try));
                return;
            }
            // The pattern gives 24-hour times in the device's default locale and time zone, and
            // both ends of a piece use it.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            for (DurationVideosBean.DataBean video : bean.getData()) {
                adapter.add(format.format(video.getStart_time()) + " - " + format.format(video.getEnd_time()));
            }
        });
        viewModel.getDurationVideolist(this, plan.getId(), 0, 100);
    }
}

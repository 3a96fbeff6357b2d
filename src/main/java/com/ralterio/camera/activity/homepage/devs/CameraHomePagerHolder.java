/*
 * Holds one page of the home pager and passes every call straight to the CamerasHomeView that is
 * its item view, keeping no state of its own.
 */
package com.ralterio.camera.activity.homepage.devs;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralterio.camera.base.DevicesBean;
import com.ralterio.camera.bean.devgroup.DevGroupsBean;

import java.util.List;

/** One home page of a device group: holds the CamerasHomeView that holder_camera_home_pager is. */
public class CameraHomePagerHolder extends RecyclerView.ViewHolder {

    private final CamerasHomeView homeView;

    public CameraHomePagerHolder(View itemView, Context context) {
        super(itemView);
        // The cast throws ClassCastException unless the inflated item view is a CamerasHomeView.
        homeView = (CamerasHomeView) itemView;
    }

    public void setRecyclerStyle(int listModel) {
        homeView.setRecyclerStyle(listModel);
    }

    public void setData(List<DevicesBean> data, DevGroupsBean.DataBean label) {
        homeView.setData(data, label);
    }

    /**
     * Both refresh calls only forward; the holder keeps no copy of the list given to setData.
     */
    public void notifyDataSetChanged() {
        homeView.notifyDataSetChanged();
    }

    public void notifySignalChanged() {
        homeView.notifySignalChanged();
    }
}

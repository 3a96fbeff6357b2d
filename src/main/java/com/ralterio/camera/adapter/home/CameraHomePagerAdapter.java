/*
 * Pages the home screen by device group. Each page is a CameraHomePagerHolder given the full
 * device list, that page's group and a display mode read from MMKV. Bound holders are kept in
 * holderHashMap, so device-info and signal changes can be pushed to every page without rebinding.
 * setCameraLables empties that map before loading new groups.
 */
package com.ralterio.camera.adapter.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralterio.camera.R;
import com.ralterio.camera.activity.homepage.devs.CameraHomePagerHolder;
import com.ralterio.camera.bean.devgroup.DevGroupsBean;
import com.ralterio.camera.presenter.devices.MnDeviceManager;
import com.ralterio.camera.utils.LogUtil;
import com.ralterio.camera.utils.MMKVUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class CameraHomePagerAdapter extends RecyclerView.Adapter<CameraHomePagerHolder> {

    private String TAG = this.getClass().getSimpleName();

    private List<DevGroupsBean.DataBean> cameraLables = new ArrayList<>();

    private ConcurrentHashMap<Integer, CameraHomePagerHolder> holderHashMap = new ConcurrentHashMap<>();

    @Override
    public CameraHomePagerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LogUtil.i(TAG, "onCreateViewHolder() : size = " + cameraLables.size());
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.holder_camera_home_pager, parent, false);
        return new CameraHomePagerHolder(view, parent.getContext());
    }

    @Override
    public void onBindViewHolder(CameraHomePagerHolder holder, int position) {
        // The mode is read at every bind, so notifyListModelChanged only needs to rebind for a
        // mode saved under HOME_DEV_MODEL to show; 0 is used when nothing is stored.
        int devModel = MMKVUtil.getInt("HOME_DEV_MODEL", 0);
        DevGroupsBean.DataBean cameraLable = getCameraLable(position);
        holder.setRecyclerStyle(devModel);
        holder.setData(MnDeviceManager.getInstance().getAllDeViceList(), cameraLable);
        // The containsKey check registers a holder once even when it is bound again for another
        // page; entries are removed only by setCameraLables.
        int hash = holder.hashCode();
        LogUtil.d(TAG,"hashCode : "+hash);
        if (!holderHashMap.containsKey(hash)) {
            holderHashMap.put(hash, holder);
        }
    }

    @Override
    public int getItemCount() {
        return cameraLables.size();
    }

    /**
     * Returns null for a negative or out-of-range position instead of throwing, e.g. position 3
     * with 3 groups gives null.
     */
    private DevGroupsBean.DataBean getCameraLable(int position) {
        if (position >= 0) {
            if (cameraLables.size() > position) {
                return cameraLables.get(position);
            }
        }
        return null;
    }

    /**
     * Asks each registered holder to refresh its own list; a page bound later picks up the current
     * device list in onBindViewHolder.
     */
    public void notifyDevicesInfoChanged() {
        synchronized (holderHashMap) {
            for (CameraHomePagerHolder holder : holderHashMap.values()) {
                holder.notifyDataSetChanged();
            }
        }
    }

    public void notifyDeviceStateChanged() {
        synchronized (holderHashMap) {
            for (CameraHomePagerHolder holder : holderHashMap.values()) {
                holder.notifySignalChanged();
            }
        }
    }

    //改变视频显示模式
    public void notifyListModelChanged() {
        notifyDataSetChanged();
    }

    public void setCameraLables(List<DevGroupsBean.DataBean> cameraLabels) {
        // The registry is cleared before the data swap because notifyDataSetChanged rebinds the
        // pages, and each holder registers itself again on bind.
        synchronized (holderHashMap) {
            holderHashMap.clear();
        }
        cameraLables.clear();
        if (cameraLabels != null) {
            cameraLables.addAll(cameraLabels);
        }
        notifyDataSetChanged();
    }
}

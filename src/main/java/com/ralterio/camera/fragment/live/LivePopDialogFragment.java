/*
 * A menu dialog whose two actions both report to the host activity through NoticeDialogListener:
 * more settings passes the dialog itself, and the cloud row passes its tag and its displayed text.
 * The device has to be set through show(manager, device) before the view is built, because the tag
 * is chosen from it in onCreateView.
 */
package com.ralterio.camera.fragment.live;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.prilalix.player.tools.AbilityTools;
import com.ralterio.camera.R;
import com.ralterio.camera.base.DevicesBean;
import com.ralterio.camera.bean.CoverStoreBean;
import com.ralterio.camera.utils.MMKVUtil;

/**
 * The live view's settings menu: the device's settings, and its cloud storage (tag "receive" while
 * the free package is not taken, per the home page's cover info, else "buy"). The host activity
 * implements NoticeDialogListener.
 */
public class LivePopDialogFragment extends DialogFragment {
    private DevicesBean device;

    public interface NoticeDialogListener {
        void onDialogMoreSet(DialogFragment dialog);

        void onBuyCloudStoragePackage(String tag, String text);
    }

    public static LivePopDialogFragment newInstance() {
        return new LivePopDialogFragment();
    }

    /** No cloud storage to offer: the device lacks it, or it is shared to this account. */
    public static boolean isOnlySupportSetting(DevicesBean device) {
        return !AbilityTools.isSupportCloudStorage(device) || AbilityTools.isReceivedDevices(device);
    }

    public void show(FragmentManager manager, DevicesBean device) {
        this.device = device;
        show(manager, "LivePopDialogFragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_pop_dialog, container, false);
        // The cast throws ClassCastException if the host activity does not implement the listener.
        NoticeDialogListener listener = (NoticeDialogListener) requireActivity();
        view.findViewById(R.id.tv_live_pop_more_set).setOnClickListener(v -> listener.onDialogMoreSet(this));
        TextView cloud = view.findViewById(R.id.tv_live_pop_cloud);
        // A cover entry with this device's serial and storage_received 0 gives "receive". Any
        // other value, no matching entry, or no saved cover info gives "buy".
        String tag = freePackageLeft() ? "receive" : "buy";
        cloud.setText("receive".equals(tag) ? R.string.live_pop_receive : R.string.live_pop_buy);
        cloud.setOnClickListener(v -> {
            // dismissAllowingStateLoss lets the tap close the menu even after the activity has
            // saved its state.
            dismissAllowingStateLoss();
            listener.onBuyCloudStoragePackage(tag, cloud.getText().toString());
        });
        return view;
    }

    private boolean freePackageLeft() {
        CoverStoreBean cover = MMKVUtil.getObject("DEV_COVER_INFO", CoverStoreBean.class);
        // device stays null when the dialog is shown through the plain show(manager, tag) or
        // recreated by the system, and the tag then falls to "buy".
        if (device == null || cover == null || cover.getData() == null) {
            return false;
        }
        for (CoverStoreBean.DataBean data : cover.getData()) {
            // The first entry with a matching serial decides the answer; device.getSn() is called
            // here without a null check.
            if (device.getSn().equals(data.getSn())) {
                return data.getStorage_received() == 0;
            }
        }
        return false;
    }
}

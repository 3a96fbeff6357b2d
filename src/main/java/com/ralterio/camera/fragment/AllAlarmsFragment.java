/*
 * Builds one merged alarm list from a separate request for each device the device manager holds,
 * then shows it as two-line rows of device name and formatted time. initLoadDate starts a round:
 * it bumps the load counter, fires one request per device and counts the answers down. show runs
 * only if that round is still the latest when its last answer arrives, and it sorts the list,
 * refills the alarms and rows lists and toggles the empty text. A tap finds its alarm by position
 * in alarms, which show keeps in the same order as rows.
 */
package com.ralterio.camera.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.hdl.ruler.utils.DateUtils;
import com.prilalix.views.home.AlarmRefreshManager;
import com.prilalix.views.home.HomeAlarmsView;
import com.ralterio.camera.HomeActivity;
import com.ralterio.camera.R;
import com.ralterio.camera.ServerApi;
import com.ralterio.camera.base.DevicesBean;
import com.ralterio.camera.bean.AlarmsBean;
import com.ralterio.camera.presenter.devices.MnDeviceManager;
import com.ralterio.camera.presenter.utils.MNKit;
import com.ralterio.camera.utils.ToastUtils;
import com.ralterio.camera.widget.media.PlayCloudAlarmDlg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import network.NetworkManager;
import okhttp3.RequestBody;

/**
 * The home page's Alarms tab: the alarms of the account's devices, newest first, each with its
 * device's name and time, through the call a card's alarm row makes; a tap opens the alarm as a
 * card's row does. Each load also asks the server whether an alarm is unread, for the tab's mark.
 */
public class AllAlarmsFragment extends Fragment {
    /**
     * Parallel to rows: index i of both is the same alarm, so a row's click position finds its
     * alarm here.
     */
    private final List<AlarmsBean> alarms = new ArrayList<>();
    private final List<Map<String, String>> rows = new ArrayList<>();
    private SimpleAdapter adapter;
    private TextView tvNoAlarms;
    /** The latest load: an older one's answers are dropped. */
    private int load;

    public static AllAlarmsFragment newInstance() {
        return new AllAlarmsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_alarms, container, false);
        tvNoAlarms = view.findViewById(R.id.tv_no_alarms);
        ListView list = view.findViewById(R.id.lv_all_alarms);
        adapter = new SimpleAdapter(inflater.getContext(), rows, android.R.layout.simple_list_item_2,
                new String[]{"dev", "time"}, new int[]{android.R.id.text1, android.R.id.text2});
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, v, position, id) -> open(alarms.get(position)));
        return view;
    }

    /** The tab stays alive beside the others: each return to the home page loads again, for the mark. */
    @Override
    public void onResume() {
        super.onResume();
        initLoadDate();
    }

    public void initLoadDate() {
        // Before onCreateView has run there is no adapter or empty text to fill, so an early
        // refresh from the host is ignored.
        if (adapter == null) {
            return;
        }
        // Each round keeps its own number. Suppose round 1's last answer arrives after round 2 has
        // started: round 1 sees current != load and never calls show, so only round 2's list
        // appears.
        int current = ++load;
        // A copy, so the number of callbacks counted in left matches the list the loop walks even
        // if the manager's list changes meanwhile.
        List<DevicesBean> devices = new ArrayList<>(MnDeviceManager.getInstance().getAllDeViceList());
        List<AlarmsBean> found = new ArrayList<>();
        Map<AlarmsBean, String> names = new HashMap<>();
        // An array, so the callbacks can decrement a shared counter; with three devices it goes 3,
        // 2, 1, 0, and show runs on reaching 0.
        int[] left = {devices.size()};
        // With no devices no callback will ever count down, so the empty list is shown at once.
        if (devices.isEmpty()) show(found, names);
        for (DevicesBean device : devices) {
            HomeAlarmsView.requestAlarms(device, list -> {
                // Each alarm is mapped to its device's name, which show reads for the row's first
                // line.
                for (AlarmsBean alarm : list) names.put(alarm, device.getDev_name());
                found.addAll(list);
                // show waits for every device's answer; until the last one arrives, the previous
                // list stays on screen.
                if (--left[0] == 0 && current == load) show(found, names);
            });
        }
        // Independent of the alarm requests. It runs on the IO scheduler and answers on the main
        // thread, so the HomeActivity callback may touch views. Any error goes to the empty
        // handler.
        NetworkManager.getInstance().getApiService()
                .alarmExist(MNKit.getBaseHeader(), RequestBody.create(ServerApi.jsonType, "{}"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // getActivity can be null or another host once the fragment is detached;
                    // instanceof is false for null, so this check covers both cases.
                    if (bean.getCode() == 2000 && getActivity() instanceof HomeActivity) {
                        ((HomeActivity) getActivity()).onAlarmExistByStatusSuc(bean);
                    }
                }, e -> {
                });
    }

    private void show(List<AlarmsBean> found, Map<AlarmsBean, String> names) {
        // Descending by alarm time, newest first: times 300, 100, 200 end up as 300, 200, 100.
        // Long.compare avoids the overflow that subtracting two longs could cause.
        found.sort((a, b) -> Long.compare(b.getAlarmTime(), a.getAlarmTime()));
        alarms.clear();
        alarms.addAll(found);
        rows.clear();
        for (AlarmsBean alarm : found) {
            Map<String, String> row = new HashMap<>();
            row.put("dev", names.get(alarm));
            row.put("time", DateUtils.getDateTime(alarm.getAlarmTime()));
            rows.add(row);
        }
        // The adapter keeps a reference to rows itself, so clearing and refilling that same list
        // and then notifying is enough to redraw.
        adapter.notifyDataSetChanged();
        tvNoAlarms.setVisibility(found.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** As CamerasHomeView opens a card's alarm. */
    private void open(AlarmsBean alarm) {
        // An image URL of exactly "/null" gets the no-picture toast instead of the player.
        if ("/null".equals(alarm.getImageUrl())) {
            ToastUtils.MyToastCenter(getString(R.string.no_alarm_picture));
            return;
        }
        PlayCloudAlarmDlg dlg = new PlayCloudAlarmDlg(requireContext());
        // Both success callbacks tell AlarmRefreshManager that an alarm was refreshed, whether a
        // picture was decrypted or a 4G image was downloaded.
        dlg.setOnDecryptListener(new PlayCloudAlarmDlg.OnDecryptListener() {
            @Override
            public void OnDecryptSuc() {
                AlarmRefreshManager.getInstance().alarmRefreshed();
            }

            @Override
            public void On4GImageDownloadSuc() {
                AlarmRefreshManager.getInstance().alarmRefreshed();
            }
        });
        dlg.setOwnerActivity(requireActivity());
        dlg.showAlarmPlay(alarm);
    }

    /**
     * refresh4Gimage, onRefresh and onDevImageCacheRefresh are the host's entry points, and each
     * one just starts a new load round.
     */
    public void refresh4Gimage() {
        initLoadDate();
    }

    public void onRefresh() {
        initLoadDate();
    }

    public void onDevImageCacheRefresh() {
        initLoadDate();
    }
}

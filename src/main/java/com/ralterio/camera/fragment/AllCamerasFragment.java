/*
 * Shows the user's cameras on the home screen as tabbed pages, one page per device label, and
 * keeps them in step with device, battery, signal, firmware and push-setting events. A refresh
 * asks MnDeviceManager for data, and the answer arrives in RequestDevicesResult. That method
 * rebuilds the label list (with a synthetic "ALL" label first) and the device list. It then
 * rebuilds the tabs and starts per-device background work on a shared thread pool: linking,
 * decryption setup, battery and signal polling, low-power wake-up, cover images and firmware
 * checks. Most callbacks end in an adapter notification, and MyHandler merges bursts of them into
 * one refresh. Listeners are registered in onActivityCreated before the first refresh and released
 * in onDestroy, where the pool is also shut down.
 */
package com.ralterio.camera.fragment;

import MNSDK.MNAPPIDMProcessor;
import MNSDK.MNEtsTtunelProcessor;
import MNSDK.MNJni;
import MNSDK.MNlowPowerOnLineProcessor;
import MNSDK.inface.IMNAPPIDMFace;
import MNSDK.inface.IMNEtsTunnelFace;
import MNSDK.inface.IMNlowPowerDeviceFace;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dev.config.bean.DeviceBatteryBean;
import com.dev.config.bean.LanguageBean;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.prilalix.decrypt.EncryptedDeviceManager;
import com.prilalix.decrypt.EncryptedLinstener;
import com.prilalix.decrypt.EncryptedManager;
import com.prilalix.player.autoplayer.MNLablePlayerManager;
import com.prilalix.player.list.MNLocalCoverPageListener;
import com.prilalix.player.list.MNLocalCoverPageManager;
import com.prilalix.player.tools.AbilityTools;
import com.prilalix.views.CamDropdownListPopWindow;
import com.prilalix.views.LoadingDialog;
import com.prilalix.views.StartdevLive;
import com.prilalix.views.UserPushEnableDlg;
import com.prilalix.views.VpSwipeRefreshLayout;
import com.ralterio.camera.DevApi;
import com.ralterio.camera.HomeActivity;
import com.ralterio.camera.R;
import com.ralterio.camera.activity.adddev.AddQRcodeActivity;
import com.ralterio.camera.activity.devconfiguration.DevStandardBean;
import com.ralterio.camera.activity.homepage.LabelHomeActivity;
import com.ralterio.camera.activity.homepage.MultiScreenVActivity;
import com.ralterio.camera.activity.homepage.SearchDevActivity;
import com.ralterio.camera.activity.homepage.SortDevActivity;
import com.ralterio.camera.activity.homepage.devs.AdSubtitleView;
import com.ralterio.camera.activity.homepage.devs.InstallExoplayerView;
import com.ralterio.camera.adapter.CloudDateHolder;
import com.ralterio.camera.adapter.home.CameraHomePagerAdapter;
import com.ralterio.camera.base.AppStatusManager;
import com.ralterio.camera.base.DevicesBean;
import com.ralterio.camera.base.WifiLowManager;
import com.ralterio.camera.bean.CoverStoreBean;
import com.ralterio.camera.bean.DevListSortBean;
import com.ralterio.camera.bean.FirmwareVerBean;
import com.ralterio.camera.bean.ServerMsgBean;
import com.ralterio.camera.bean.UpFirmCallbackBean;
import com.ralterio.camera.bean.UserPushconfigBean;
import com.ralterio.camera.bean.WifiSignBean;
import com.ralterio.camera.bean.devgroup.DevGroupsBean;
import com.ralterio.camera.bean.face.FaceGroupsBean;
import com.ralterio.camera.bean.face.GroupsBean;
import com.ralterio.camera.event.DelDevEvent;
import com.ralterio.camera.event.UpdateLables;
import com.ralterio.camera.presenter.CoverInfoHelper;
import com.ralterio.camera.presenter.DoorWakeUpHeper;
import com.ralterio.camera.presenter.FaceBindDeviceHelper;
import com.ralterio.camera.presenter.FaceGetGroupHelper;
import com.ralterio.camera.presenter.GetFirmwareVerHelper;
import com.ralterio.camera.presenter.UserPushconfigHelper;
import com.ralterio.camera.presenter.devices.MnDeviceManager;
import com.ralterio.camera.presenter.viewinface.CoverInfoView;
import com.ralterio.camera.presenter.viewinface.FaceGetGroupView;
import com.ralterio.camera.presenter.viewinface.GetFirmwareVerView;
import com.ralterio.camera.presenter.viewinface.UserPushconfigView;
import com.ralterio.camera.tools.DevListMapTimerTaskManager;
import com.ralterio.camera.tools.DevgetFirmTools;
import com.ralterio.camera.tools.FirmSnTipTools;
import com.ralterio.camera.tools.GlobalBatteryManager;
import com.ralterio.camera.tools.KeepActiveManager;
import com.ralterio.camera.tools.TipClickDevListMapTools;
import com.ralterio.camera.tools.TipDevListMapTools;
import com.ralterio.camera.tools.UMenEventManager;
import com.ralterio.camera.utils.Constants;
import com.ralterio.camera.utils.LogUtil;
import com.ralterio.camera.utils.MMKVUtil;
import com.ralterio.camera.utils.SharedPreferUtils;
import com.ralterio.camera.utils.StatusUtils;
import com.ralterio.camera.utils.ToastUtils;
import com.ralterio.camera.utils.VibratorUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class AllCamerasFragment extends Fragment implements MnDeviceManager.RequestDevicesLinstener, UserPushEnableDlg.OnUserPushLinstener, UserPushconfigView, GlobalBatteryManager.OnGlobalBatteryStateListener, GetFirmwareVerView, IMNAPPIDMFace, IMNlowPowerDeviceFace, IMNEtsTunnelFace, EncryptedLinstener, CoverInfoView, MNLocalCoverPageListener, CamDropdownListPopWindow.OnListModelChangedListener, SwipeRefreshLayout.OnRefreshListener {

    private String TAG = this.getClass().getSimpleName();
    /**
     * Message code that MyHandler turns into a device-state refresh of the adapter. Callers remove
     * any pending copy before sending a new one, so several events within 500 ms produce a single
     * refresh.
     */
    private static int NOTIFY_SIGNAL_CHANGED = 1000;
    /**
     * Assigned by newInstance to the most recently created fragment.
     */
    private static AllCamerasFragment fragment;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_btn_multiScreen)
    ImageView ivBtnMultiScreen;
    @BindView(R.id.iv_search_dev)
    ImageView ivSearchDev;
    @BindView(R.id.iv_more_action)
    ImageView ivMoreAction;
    @BindView(R.id.iv_add_dev)
    ImageView ivAddDev;
    @BindView(R.id.iv_app_alert)
    ImageView ivAppAlert;
    @BindView(R.id.rl_title_lay)
    RelativeLayout rlTitleLay;
    @BindView(R.id.rl_install_video_view)
    InstallExoplayerView rlInstallVideoView;
    @BindView(R.id.tv_center_msg)
    TextView tvCenterMsg;
    @BindView(R.id.iv_center_icon)
    ImageView ivCenterIcon;
    @BindView(R.id.tv_add_view)
    TextView tvAddView;
    @BindView(R.id.rl_no_dev_lay)
    RelativeLayout rlNoDevLay;
    @BindView(R.id.camera_view_pager)
    ViewPager2 cameraViewPager;
    @BindView(R.id.home_tablayout)
    TabLayout homeTablayout;
    @BindView(R.id.ad_subtitle_view)
    AdSubtitleView adSubtitleView;
    @BindView(R.id.ll_dev_lay)
    LinearLayout llDevLay;
    @BindView(R.id.vp_refresh_layout)
    VpSwipeRefreshLayout vpRefreshLayout;
    @BindView(R.id.ll_refresh_lay)
    LinearLayout llRefreshLay;

    View rootView;
    LoadingDialog loadingDialog;
    UserPushEnableDlg pushEnableDlg;
    CamDropdownListPopWindow listPopWindow;
    CameraHomePagerAdapter mAdapter;

    /**
     * Devices from the last successful refresh. Pool tasks iterate this list while the main thread
     * may clear and refill it; a CopyOnWriteArrayList iterator walks a snapshot, so that does not
     * throw. RequestDevicesResult also uses the list as its lock.
     */
    private CopyOnWriteArrayList<DevicesBean> ALL_DEV_LIST = new CopyOnWriteArrayList<>();
    /**
     * Devices that the face-group callback in initFaceLibrary binds to the single face group.
     */
    private CopyOnWriteArrayList<DevicesBean> mFaceLibDevs = new CopyOnWriteArrayList<>();
    /**
     * Fixed pool of 30 threads with a queue of 1000 tasks, shared by all per-device work. Under
     * the default rejection policy, a task submitted while all threads are busy and the queue is
     * full throws instead of running.
     */
    private ThreadPoolExecutor cachedThreadPool = new ThreadPoolExecutor(30, 30, 60, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(1000));

    /**
     * The labels that the current tabs were built from. uploadLableDatas compares it with lables,
     * through their JSON form, to decide whether the tabs must be rebuilt.
     */
    private List<DevGroupsBean.DataBean> old_lables = new ArrayList<>();
    /**
     * Current labels. Entry i backs tab i and adapter page i. RequestDevicesResult always puts the
     * "ALL" label at index 0; updateLables replaces the list with whatever the event carries.
     */
    private List<DevGroupsBean.DataBean> lables = new ArrayList<>();
    TabLayoutMediator mediator;
    MyHandler myHandler = new MyHandler(this);
    /**
     * Index of the selected label page. uploadLableDatas restores it from the stored id under
     * home_last_lable_id, and onSetDevicesSort reads it.
     */
    private int currentIndex = 0;
    /**
     * Set when a refresh is requested and cleared at the end of uploadLableDatas. While it is set,
     * page selections caused by rebuilding tabs do not change currentIndex or the stored label id,
     * so the user's last label survives a refresh.
     */
    private boolean isRefreshDevs = false;

    ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            // Outside a refresh, the selected page becomes currentIndex and its group id is saved,
            // so the next tab rebuild can select the same label again.
            if (!isRefreshDevs) currentIndex = position;
            // The size check covers the moment when lables has just been cleared or shortened and
            // the pager still reports an old position.
            if (lables.size() > currentIndex && !isRefreshDevs) {
                MMKVUtil.putString("home_last_lable_id", lables.get(currentIndex).getGroupId());
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
        }
    };

    public static AllCamerasFragment newInstance() {
        fragment = new AllCamerasFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        LogUtil.i(TAG, "== onCreateView ==" + System.currentTimeMillis());
        // Inflated with attachToRoot false; the container adds the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_all_cameras, container, false);
        //绑定 ButterKnife
        ButterKnife.bind(this, rootView);
        // If the view already has a parent, it is detached here, because a view that still has a
        // parent cannot be added to the container.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (null != parent) {
            parent.removeView(rootView);
        }
        StatusUtils.setPaddingSmart(getActivity(), rlTitleLay);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtil.i(TAG, "== onActivityCreated ==" + System.currentTimeMillis());
        MnDeviceManager.getInstance().register(this);
        initViewPagerAdapter();
        initLinstener();
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.show();
        MnDeviceManager.getInstance().onRefresh();
        MNLablePlayerManager.getInstance().setCameraIsRootView(true);
    }

    private void initLinstener() {
        // Each registration here has a matching unregistration in onDestroy. The push-config
        // request at the end answers in onGetPushConfigSuc or onGetPushConfigFailed, which set the
        // alert icon and its tag.
        EventBus.getDefault().register(this);
        GlobalBatteryManager.getInstance().addListener(this);
        MNAPPIDMProcessor.getInstance().register(this);
        MNlowPowerOnLineProcessor.getInstance().register(this);
        MNEtsTtunelProcessor.getInstance().register(this);
        EncryptedManager.getInstance().subscribe(this);
        MNLocalCoverPageManager.getInstance().register(this);
        vpRefreshLayout.setColorSchemeResources(R.color.style_blue_2_color, R.color.style_blue_1_color);
        vpRefreshLayout.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(getContext(), R.color.style_dark_background_color_dark));
        vpRefreshLayout.setOnRefreshListener(this);
        if (pushCfgHelper == null) pushCfgHelper = new UserPushconfigHelper(this);
        pushCfgHelper.getPushConfig();
    }


    @Override
    public void onDestroy() {
        LogUtil.i(TAG, "onDestroy");
        EventBus.getDefault().unregister(this);
        GlobalBatteryManager.getInstance().removeListener(this);
        MNAPPIDMProcessor.getInstance().unregister(this);
        MNlowPowerOnLineProcessor.getInstance().unregister(this);
        MNEtsTtunelProcessor.getInstance().unregister(this);
        EncryptedManager.getInstance().unsubscribe(this);
        MNLocalCoverPageManager.getInstance().unregister(this);
        // shutdown lets queued tasks finish but refuses new submissions.
        cachedThreadPool.shutdown();
        if (homeTablayout != null) homeTablayout.removeAllTabs();
        if (cameraViewPager != null) {
            cameraViewPager.unregisterOnPageChangeCallback(pageChangeCallback);
            cameraViewPager.removeAllViews();
        }
        if (mediator != null) mediator.detach();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Drops any pending delayed refresh and refreshes device states at once, each time the
        // fragment becomes visible.
        if (myHandler != null) {
            myHandler.removeMessages(NOTIFY_SIGNAL_CHANGED);
            myHandler.sendEmptyMessage(NOTIFY_SIGNAL_CHANGED);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.i(TAG, "onResume()");
        // The install video is only visible when the device list is empty (see initShowView), so
        // only then is it resumed or paused.
        if (rlInstallVideoView != null && rlInstallVideoView.getVisibility() == View.VISIBLE) {
            rlInstallVideoView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.i(TAG, "onPause()");
        if (rlInstallVideoView != null && rlInstallVideoView.getVisibility() == View.VISIBLE)
            rlInstallVideoView.onPause();
        // Stops a pull-to-refresh spinner that no result has yet stopped, so it is not still
        // spinning when the user comes back.
        if (vpRefreshLayout != null) vpRefreshLayout.setRefreshing(false);
    }

    /**
     * Rebuilds the tabs only when the labels differ from the last build. In that case the snapshot
     * is replaced, the adapter gets the new labels, and the tab whose group id matches the saved
     * id is selected, which also sets currentIndex. When the labels are equal, only the device
     * info on the pages is refreshed. Either way the pager then moves to currentIndex without
     * animation and the refresh flag is cleared. Any exception is printed and leaves the current
     * state as it is.
     */
    public void uploadLableDatas() {
        try {
            String oldlabel = new Gson().toJson(old_lables);
            String newlabel = new Gson().toJson(lables);
            String lastLabelId = MMKVUtil.getString("home_last_lable_id", "");
            // Example: labels ALL, A, B with saved id "B" give a rebuild that selects tab 2, so
            // currentIndex is 2 and the pager shows page 2.
            if (!oldlabel.equals(newlabel)) {
                LogUtil.i(TAG, "标签不同。。。");
                old_lables.clear();
                old_lables.addAll(lables);
                // Starts at 0 so that the first tab is used when no label matches the saved id.
                currentIndex = 0;
                if (mAdapter != null) mAdapter.setCameraLables(lables);
                if (homeTablayout.getTabCount() > 0) homeTablayout.removeAllTabs();
                for (int i = 0; i < lables.size(); i++) {
                    DevGroupsBean.DataBean bean = lables.get(i);
                    if (bean != null) {
                        String id = bean.getGroupId();
                        // Names longer than 10 characters are cut to 10 and given an ellipsis;
                        // "LivingRoomCam" becomes "LivingRoom...". The mediator callback uses the
                        // same rule.
                        String name = bean.getGroupName().length() <= 10 ? bean.getGroupName() : bean.getGroupName().substring(0, 10) + "...";
                        TabLayout.Tab tab = homeTablayout.newTab().setText(name);
                        if (lastLabelId.equals(id)) {
                            currentIndex = i;
                            homeTablayout.addTab(tab, true);
                        } else {
                            homeTablayout.addTab(tab, false);
                        }
                    }
                }
            } else {
                LogUtil.i(TAG, "相同。。。");
                if (mAdapter != null) {
                    mAdapter.notifyDevicesInfoChanged();
                }
            }
            // If currentIndex is past the end, it is clamped to the last label; for example, 4
            // with three labels becomes 2.
            if (lables.size() > currentIndex) {
                cameraViewPager.setCurrentItem(currentIndex, false);
            } else {
                currentIndex = lables.size() - 1;
                cameraViewPager.setCurrentItem(currentIndex, false);
            }
            // Cleared only after setCurrentItem, so the page selection it causes does not
            // overwrite the saved label id.
            isRefreshDevs = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initViewPagerAdapter() {
        // The pager gets its adapter before the mediator attaches, because TabLayoutMediator needs
        // the adapter in place when it attaches.
        mAdapter = new CameraHomePagerAdapter();
        cameraViewPager.setAdapter(mAdapter);
        cameraViewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        cameraViewPager.registerOnPageChangeCallback(pageChangeCallback);
        // The selected tab is shown bold in the dark text colour and unselected tabs in regular
        // weight and grey, all at size 14. The first time a tab is styled it gets a custom view
        // inflated from tab_item_layout; later calls restyle that view through tab_item_textview.
        homeTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(@NonNull TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    LogUtil.i(TAG, "onTabSelected : view is null = " + tab.getText());
                    TextView label = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.tab_item_layout, null);
                    label.setTextColor(ContextCompat.getColor(getContext(), R.color.style_text_color_dark));
                    label.setTypeface(Typeface.DEFAULT_BOLD);
                    label.setTextSize(14);
                    label.setText(tab.getText());
                    tab.setCustomView(label);
                } else {
                    LogUtil.i(TAG, "onTabSelected  = " + tab.getText());
                    View view = tab.getCustomView();
                    TextView textView = view.findViewById(R.id.tab_item_textview);
                    textView.setTextColor(ContextCompat.getColor(getContext(), R.color.style_text_color_dark));
                    textView.setTypeface(Typeface.DEFAULT_BOLD);
                    textView.setTextSize(14);
                    textView.setText(tab.getText());
                }

            }

            @Override
            public void onTabUnselected(@NonNull TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    LogUtil.i(TAG, "onTabUnselected : view is null = " + tab.getText());
                    TextView label = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.tab_item_layout, null);
                    label.setTextColor(ContextCompat.getColor(getContext(), R.color.style_gray_2_text_color_dark));
                    label.setTypeface(Typeface.DEFAULT);
                    label.setText(tab.getText());
                    label.setTextSize(14);
                    tab.setCustomView(label);
                } else {
                    LogUtil.i(TAG, "onTabUnselected  = " + tab.getText());
                    View view = tab.getCustomView();
                    TextView textView = view.findViewById(R.id.tab_item_textview);
                    textView.setTextColor(ContextCompat.getColor(getContext(), R.color.style_gray_2_text_color_dark));
                    textView.setTypeface(Typeface.DEFAULT);
                    textView.setTextSize(14);
                    textView.setText(tab.getText());
                }
            }

            @Override
            public void onTabReselected(@NonNull TabLayout.Tab tab) {
            }
        });
        // The mediator links tabs to pages and re-creates the tabs when the adapter reports data
        // changes. Each tab is named from lables with the same 10-character cut, and positions
        // without a label are left unnamed.
        mediator = new TabLayoutMediator(homeTablayout, cameraViewPager, (tab, position) -> {
            if (lables.size() > position) {
                String name = lables.get(position).getGroupName();
                tab.setText(name.length() > 10 ? name.substring(0, 10) + "..." : name);
            }
        });
        mediator.attach();
    }


    @OnClick({R.id.iv_btn_multiScreen, R.id.iv_search_dev, R.id.iv_more_action, R.id.iv_add_dev, R.id.iv_app_alert, R.id.tv_add_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_multiScreen:
                if (Constants.ISCLICK) {
                    Constants.ISCLICK = false;
                    // The device list goes to the multi-screen activity through CloudDateHolder
                    // under the key "DevLists", not through intent extras.
                    CloudDateHolder.getInstance().setData("DevLists", ALL_DEV_LIST);
                    startActivity(new Intent(getContext(), MultiScreenVActivity.class));
                    UMenEventManager.setClickHomeMulti(getContext());
                }
                break;
            case R.id.iv_search_dev:
                if (Constants.ISCLICK) {
                    Constants.ISCLICK = false;
                    UMenEventManager.setClickHomeSearch();
                    ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeCustomAnimation(getContext(), R.anim.activity_from_bottom_open, R.anim.activity_from_immobility_gone);
                    ActivityCompat.startActivity(getContext(), new Intent(getContext(), SearchDevActivity.class), optionsCompat.toBundle());
                }
                break;
            case R.id.iv_more_action:
                showDropdowntPop();
                break;
            case R.id.iv_app_alert:
                if (pushEnableDlg == null) {
                    pushEnableDlg = new UserPushEnableDlg(getContext());
                    pushEnableDlg.setOnUserPushLinstener(this);
                }
                // The dialog gets the current setting as 1 when the tag is "push_true" and 0
                // otherwise. Its answer comes back through onUserPushEnable.
                pushEnableDlg.showDlg("push_true".equals(ivAppAlert.getTag()) ? 1 : 0);
                UMenEventManager.setClickLHomeAlarmSwitch(getContext());
                break;
            case R.id.iv_add_dev:
                if (Constants.QRCODETIP) {
                    Constants.QRCODETIP = false;
                    startActivity(new Intent(getActivity(), AddQRcodeActivity.class));
                }
                break;
            case R.id.tv_add_view:
                // The tag "onRefresh" is set only by the network-error layout in
                // RequestDevicesResult. There the button retries the request instead of opening
                // the QR-code screen.
                if ("onRefresh".equals(tvAddView.getTag())) {
                    if (loadingDialog != null) loadingDialog.show();
                    onRefresh();
                } else if (Constants.QRCODETIP) {
                    Constants.QRCODETIP = false;
                    startActivity(new Intent(getActivity(), AddQRcodeActivity.class));
                }
                break;
        }
    }

    private void showDropdowntPop() {
        // The popup is created once and reused. Its choices come back through onListModelChanged,
        // onSetLables and onSetDevicesSort.
        if (listPopWindow == null) {
            listPopWindow = new CamDropdownListPopWindow(getActivity());
            listPopWindow.setOnListModelChangedListener(this);
        }
        listPopWindow.showAsDropDown(ivMoreAction);
    }


    /**
     * Holds the fragment only weakly, so queued messages do not keep a destroyed fragment alive,
     * and messages that arrive after it is collected are dropped. Code 1000 refreshes device
     * states. Code 1 dismisses the dialog and shows a failure toast. Code 300 shows the dialog.
     * Code 2000 links devices. Any other code only dismisses the dialog.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<AllCamerasFragment> mHomeFrag;

        public MyHandler(AllCamerasFragment homeFrag) {
            mHomeFrag = new WeakReference<AllCamerasFragment>(homeFrag);
        }

        @Override
        public void handleMessage(Message msg) {
            AllCamerasFragment homeFrag = mHomeFrag.get();
            if (homeFrag != null) {
                if (msg.what == NOTIFY_SIGNAL_CHANGED) {
                    if (homeFrag.mAdapter != null) {
                        homeFrag.mAdapter.notifyDeviceStateChanged();
                    }
                } else if (msg.what == 1) {
                    if (homeFrag.loadingDialog != null) {
                        homeFrag.loadingDialog.dismiss();
                    }
                    ToastUtils.MyToastCenter(homeFrag.getString(R.string.settings_failed));
                } else if (msg.what == 300) {
                    if (homeFrag.loadingDialog != null) {
                        homeFrag.loadingDialog.show();
                    }
                } else if (msg.what == 2000) {
                    if (homeFrag.mAdapter == null) return;
                    // Links devices only when IDM_STATUS is 1. A copy of the manager's list is
                    // taken, so later changes do not affect this loop.
                    if (Constants.IDM_STATUS == 1) {
                        ArrayList<DevicesBean> list2 = new ArrayList<>();
                        list2.addAll(MnDeviceManager.getInstance().getAllDeViceList());
                        // count is raised before the check and the loop returns when it reaches
                        // 16. That submits at most 14 devices: device k is submitted only while k
                        // + 1 < 16.
                        int count = 1;
                        for (DevicesBean bean : list2) {
                            count++;
                            if (count == 16) return;
                            homeFrag.cachedThreadPool.execute(() -> {
                                // Types 2 and 17 are skipped. A nonzero authority marks the device
                                // as shared.
                                if (bean.getType() != 2 && bean.getType() != 17) {
                                    boolean isShared = bean.getAuthority() != 0;
                                    // When the app was opened from a push tap, low-power devices
                                    // without 4G are not linked; all others are. The same rule
                                    // appears in refreshDeviceSignalInfo, OnIDMServerLoginStatus
                                    // and OnCallOut.
                                    if (!Constants.isPushClickComing || AbilityTools.isFourGEnable(bean) || !AbilityTools.isLowPowerDev(bean)) {
                                        StartdevLive.goLink(bean.getSn(), isShared);
                                    }
                                }
                            });
                        }
                    }
                } else {
                    if (homeFrag.loadingDialog != null) {
                        homeFrag.loadingDialog.dismiss();
                    }
                }
            }
        }
    }

    /**
     * Returns the video standard found by the last device query in this session, then the value
     * saved in SharedPreferences, and an empty string if neither exists.
     * refreshLanguageStandardInfo treats an empty result as unknown and skips its request with
     * cached values.
     */
    public String getDevicePal(String sn) {
        String PAL = devEtsMapPal.get(sn);
        if (PAL != null) return PAL;
        return SharedPreferUtils.read("PAL", "PAL" + sn, "");
    }

    /**
     * Same lookup as getDevicePal, for the device language, using the "LANG" preference file and
     * key.
     */
    public String getDeviceLang(String sn) {
        String LANG = devEtsMapLan.get(sn);
        if (LANG != null) return LANG;
        return SharedPreferUtils.read("LANG", "LANG" + sn, "");
    }

    @Override
    public void RequestDevicesResult(DevGroupsBean devGroups, DevListSortBean devListBean) {
        LogUtil.i(TAG, "RequestDevicesResult() : devGroups => " + devGroups + " , devListBean : " + devListBean);
        try {
            synchronized (ALL_DEV_LIST) {
                if (getContext() == null) return;
                if (devGroups != null && devListBean != null) {

                    // lowPowersSn is filled afresh by refreshDeviceSignalInfo, so entries from
                    // earlier refreshes are dropped here.
                    lowPowersSn.clear();
                    ALL_DEV_LIST.clear();
                    lables.clear();

                    //设置标签数据
                    DevGroupsBean.DataBean bean = new DevGroupsBean.DataBean();
                    bean.setGroupId("ALL");
                    bean.setGroupName(getContext().getString(R.string.alarm_tipall));
                    lables.add(bean);
                    if (devGroups != null && devGroups.getData() != null) {
                        lables.addAll(devGroups.getData());
                    }

                    if (devListBean != null && devListBean.getDevices() != null) {
                        ALL_DEV_LIST.addAll(devListBean.getDevices());
                    }

                    initShowView(lables, ALL_DEV_LIST);
                    // Multi-screen is offered only with two or more devices.
                    if (ALL_DEV_LIST.size() >= 2) {
                        if (ivBtnMultiScreen != null) ivBtnMultiScreen.setVisibility(View.VISIBLE);
                        int model = MMKVUtil.getInt("HOME_DEV_MODEL", 0);
                        // The first time a list reaches 30 devices while the saved mode is 0, the
                        // saved mode is set to 2 and the adapter is told. Later refreshes then
                        // find mode 2 and leave it.
                        if (ALL_DEV_LIST.size() >= 30 && model == 0) {
                            MMKVUtil.putInt("HOME_DEV_MODEL", 2);
                            onListModelChanged(model);
                        }
                    } else {
                        if (ivBtnMultiScreen != null) ivBtnMultiScreen.setVisibility(View.GONE);
                    }
                    //刷新低功耗设备
                    refreshDeviceSignalInfo();
                } else {
                    llDevLay.setVisibility(View.GONE);
                    rlNoDevLay.setVisibility(View.VISIBLE);
                    ivCenterIcon.setImageResource(R.mipmap.blank_img_network);
                    tvCenterMsg.setText(getString(R.string.net_err));
                    tvAddView.setText(getString(R.string.st_refresh));
                    tvAddView.setVisibility(View.VISIBLE);
                    tvAddView.setTag("onRefresh");
                    if (ivBtnMultiScreen != null) ivBtnMultiScreen.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (vpRefreshLayout != null) vpRefreshLayout.setRefreshing(false);
            if (loadingDialog != null) loadingDialog.dismiss();
        }
    }

    private List<String> lowPowersSn = new ArrayList<>();
    private ArrayList<String> hadNewMsgSn = new ArrayList<>();
    private ConcurrentHashMap<String, String> devEtsMapPal = new ConcurrentHashMap<>();
    private ConcurrentHashMap<String, String> devEtsMapLan = new ConcurrentHashMap<>();

    /**
     * Makes one pass over the devices with a 1-based index. The pass collects the low-power and
     * message serial lists, adds WiFi low-power devices to WifiLowManager, and queues one pool
     * task per device. It then hands the low-power list to wake-up and keep-active handling. Lists
     * of 30 or more devices stop before cover and firmware requests; for example, 40 devices get
     * neither.
     */
    private void refreshDeviceSignalInfo() {
        hadNewMsgSn.clear();
        int index = 0;
        for (DevicesBean bean : ALL_DEV_LIST) {
            // finalIndex is 1-based. Only devices 1 to 15 are linked and put on the low-power
            // list.
            int finalIndex = ++index;
            // Type 17 counts as low-power even when AbilityTools does not report it as such.
            if (bean.getType() == 17 || AbilityTools.isLowPowerDev(bean)) {
                if (index < 16) lowPowersSn.add(bean.getSn());
            }
            // Devices of type 3 are not added to hadNewMsgSn. They get no cover request and do not
            // react to onEncryptedDataNotify.
            if (bean.getType() != 3) {
                hadNewMsgSn.add(bean.getSn());
            }
            if (AbilityTools.isLowPowerDev(bean)) {
                if (!AbilityTools.isFourGEnable(bean)) {
                    // Low-power devices without 4G go to WifiLowManager. That list is used below
                    // to keep them from being woken after a push tap.
                    WifiLowManager.Companion.getInstance().addList(bean, bean.getSn());
                }
            }
            cachedThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    // Each task first gives the native layer the device's support_ability JSON,
                    // before any link attempt for that device.
                    AbilityTools.isNewProtocol(bean, true);
                    MNJni.SetDeviceSupportAbility(bean.getSn(), new Gson().toJson(bean.getSupport_ability()));
                    if (Constants.IDM_STATUS == 1 && finalIndex < 16) {
                        // Only devices with a nonzero online flag are linked.
                        if (bean.getOnline() != 0) {
                            if (!Constants.isPushClickComing || AbilityTools.isFourGEnable(bean) || !AbilityTools.isLowPowerDev(bean)) {
                                StartdevLive.goLink(bean.getSn(), AbilityTools.isReceivedDevices(bean));
                            }
                        }
                    }
                    // Sets up the device's decryption password, with encryption enabled when the
                    // device's encryption field is 1.
                    EncryptedDeviceManager.getInstance().initDeviceCryptorPassword(bean.getDev_name(), bean.getSn(), bean.getEncryption() == 1);

                    // The push-tap rule also controls battery and signal polling. Battery polling
                    // is added only for battery devices, while signal polling is added for every
                    // device that passes the rule.
                    if (!Constants.isPushClickComing || AbilityTools.isFourGEnable(bean) || !AbilityTools.isLowPowerDev(bean)) {
                        if (AbilityTools.isBatteryDev(bean)) {
                            GlobalBatteryManager.getInstance().addBatterySn(bean.getSn());
                        }
                        GlobalBatteryManager.getInstance().addDevSignalSn(bean.getSn());
                    }
                }
            });
        }

        if (lowPowersSn != null && lowPowersSn.size() > 0) {
            if (doorWakeUpHeper == null) {
                doorWakeUpHeper = new DoorWakeUpHeper(null);
            }
            LogUtil.i("MNJni", "首页    Constants.isPushClickComing==>" + Constants.isPushClickComing);

            // After a push tap, the WiFi low-power devices collected above are removed from the
            // wake list, so they are neither woken nor kept active.
            if (Constants.isPushClickComing == true) {
                CopyOnWriteArrayList<String> mSns = WifiLowManager.Companion.getInstance().getSnList();
                if (mSns != null && mSns.size() > 0) {
                    for (int w = 0; w < mSns.size(); w++) {
                        if (lowPowersSn.contains(mSns.get(w))) {
                            LogUtil.i("MNJni", "推送 点击 包含 剔除 不让唤醒 isPushClickComing==>" + Constants.isPushClickComing + mSns.get(w));
                            lowPowersSn.remove(mSns.get(w));
                        }
                    }
                }
            }
            // If devices remain, or the list was emptied only by those removals, keep-active is
            // started and each remaining serial is added. The else branch stops keep-active only
            // when no low-power device was found at all.
            doorWakeUpHeper.setDoorWakeUpDataPre(lowPowersSn);
            keepActiveManager = KeepActiveManager.getInstance();
            keepActiveManager.startKeepActive();
            for (String sn : lowPowersSn) {
                keepActiveManager.addActiveSn(sn);
            }
        } else {
            if (keepActiveManager != null) keepActiveManager.stop();
        }
        if (ALL_DEV_LIST.size() >= 30) return;
        getCoverPageInfo();
        refreshLanguageStandardInfo();
    }

    private GetFirmwareVerHelper getFirmwareVerHelper;

    /**
     * Queues one task per device, and each task may request a firmware version twice. The first
     * request uses cached PAL and LANG values, if both are non-empty. The second happens when the
     * app is in the foreground and the device is low-power without 4G: the task asks the device
     * for its video standard and language, caches the answers in memory and preferences, and
     * requests again with the fresh values. Each request id is stored with DevgetFirmTools, so
     * GetFirmwareVerSuc can find the serial again.
     */
    private void refreshLanguageStandardInfo() {
        LogUtil.i("GetFirmwareVerHelper", "制式 制式  制式  制式  制式" + "ALL_DEV_LIST.size():: " + ALL_DEV_LIST.size());
        if (getFirmwareVerHelper == null) getFirmwareVerHelper = new GetFirmwareVerHelper(this);
        for (DevicesBean bean : ALL_DEV_LIST) {
            cachedThreadPool.execute(() -> {
                try {
                    String PAL = getDevicePal(bean.getSn());
                    String LANG = getDeviceLang(bean.getSn());
                    if (!TextUtils.isEmpty(PAL) && !TextUtils.isEmpty(LANG)) {
                        int requestId = DevgetFirmTools.getId();
                        DevgetFirmTools.getInstance().add(requestId, bean.getSn());
                        // The literal 1 is passed through to GetFirmwareVerHelper unchanged.
                        getFirmwareVerHelper.getFirmwareVer(bean.getSn(), PAL, LANG, 1, requestId);
                    }
                    try {
                        LogUtil.i("GetFirmwareVerHelper", "制式 制式  制式  制式  制式 " + bean.getDev_name());
                        // The device is queried only while the app is in the foreground; otherwise
                        // only the cached-value request above can run.
                        if (AppStatusManager.getInstance().isForground && AbilityTools.isLowPowerDev(bean) && !AbilityTools.isFourGEnable(bean)) {
                            String dateStr = MNJni.GetVideoStandard(bean.getSn(), 15);
                            LogUtil.i("GetFirmwareVerHelper", "制式====>" + bean.getDev_name() + bean.getSn() + "，" + bean.getSn() + " 制式： " + dateStr);

                            String langStr = MNJni.RequestLanguageConfig(bean.getSn(), "{\"method\":\"getConfig\"}", 15);
                            LogUtil.i("GetFirmwareVerHelper", bean.getSn() + " 语言： " + langStr);

                            String pal = null, lan = null;
                            if (!TextUtils.isEmpty(dateStr)) {
                                // The reply is trimmed before parsing. The standard is cached only
                                // when the params and their videoStandard are both present.
                                DevStandardBean tunnelBean = new Gson().fromJson(dateStr.trim(), DevStandardBean.class);
                                if (tunnelBean != null) {
                                    if (tunnelBean.getParams() != null) {
                                        if (tunnelBean.getParams().getVideoStandard() != null) {
                                            pal = tunnelBean.getParams().getVideoStandard();
                                            devEtsMapPal.put(bean.getSn(), pal);
                                            SharedPreferUtils.writeApply("PAL", "PAL" + bean.getSn(), pal);
                                        }
                                    }
                                }
                            }
                            if (!TextUtils.isEmpty(langStr)) {
                                LanguageBean languageBean = new Gson().fromJson(langStr.trim(), LanguageBean.class);
                                if (languageBean != null) {
                                    if (languageBean.getParams() != null) {
                                        // The language may be null here. The map then throws, the
                                        // catch below ends the task, and the firmware check is
                                        // skipped as the isEmpty check below would skip it.
                                        lan = languageBean.getParams().getLanguage();
                                        devEtsMapLan.put(bean.getSn(), lan);
                                        SharedPreferUtils.writeApply("LANG", "LANG" + bean.getSn(), lan);
                                    }
                                }
                            }
                            // A second request is sent only when this query produced both values;
                            // a device that answers only one of them gets none.
                            if (!TextUtils.isEmpty(pal) && !TextUtils.isEmpty(lan)) {
                                int requestId = DevgetFirmTools.getId();
                                DevgetFirmTools.getInstance().add(requestId, bean.getSn());
                                getFirmwareVerHelper.getFirmwareVer(bean.getSn(), pal, lan, 1, requestId);
                            }
                        }
                    } catch (Exception e) {
                        LogUtil.i("GetFirmwareVerHelper", "制式 制式  制式  制式  制式" + "Exception::::: " + bean.getDev_name());
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    LogUtil.i("GetFirmwareVerHelper", "制式 制式  制式  制式  制式" + "Exception    制式" + "Exception::::: " + bean.getDev_name());
                    e.printStackTrace();
                }
            });
        }
    }

    /**
     * Returns without change if either argument is null. A non-empty list shows the pages,
     * releases the install video and rebuilds the tabs. An empty list hides both layouts, shows
     * the install video and clears IS_BIND_SUC, so onRefresh is no longer ignored.
     */
    public void initShowView(List<DevGroupsBean.DataBean> labels, CopyOnWriteArrayList<DevicesBean> devList) {
        if (labels == null || devList == null) return;
        if (devList.size() > 0) {
            rlNoDevLay.setVisibility(View.GONE);
            rlInstallVideoView.setVisibility(View.GONE);
            rlInstallVideoView.releasePlayer();
            llDevLay.setVisibility(View.VISIBLE);
            uploadLableDatas();
        } else {
            llDevLay.setVisibility(View.GONE);
            rlNoDevLay.setVisibility(View.GONE);
            rlInstallVideoView.setVisibility(View.VISIBLE);
            Constants.IS_BIND_SUC = false;
        }
    }

    private FaceBindDeviceHelper bindHelper;
    private FaceGetGroupHelper faceHelper;

    /**
     * Requests cover info only for the serials in hadNewMsgSn. The answer is saved under
     * DEV_COVER_INFO by onGetCoverInfoSuc.
     */
    private void getCoverPageInfo() {
        if (coverInfoHelper == null) {
            coverInfoHelper = new CoverInfoHelper(this);
        }
        coverInfoHelper.getCoverInfo(hadNewMsgSn);
    }

    /**
     * Creates the two helpers once. When the group callback reports exactly one face group, each
     * device in mFaceLibDevs is bound to that group by id with a final argument of 0. With no
     * group or with several groups, nothing is bound.
     */
    public void initFaceLibrary() {
        if (bindHelper == null) {
            bindHelper = new FaceBindDeviceHelper(null);
        }
        if (faceHelper == null) {
            faceHelper = new FaceGetGroupHelper(new FaceGetGroupView() {
                @Override
                public void onGetFaceGroupSuc(FaceGroupsBean groupsBean) {
                    if (groupsBean == null || groupsBean.getGroups() == null || groupsBean.getGroups().size() == 0)
                        return;
                    if (groupsBean.getGroups().size() == 1) {
                        GroupsBean bean = groupsBean.getGroups().get(0);
                        for (DevicesBean dev : mFaceLibDevs) {
                            if (bindHelper != null) {
                                bindHelper.faceBindDevice(bean.getGroup_id(), dev.getId(), 0);
                            }
                        }
                    }
                }

                @Override
                public void onGetFaceGroupFailed(String errorMsg) {
                }
            });
        }
    }

    private DoorWakeUpHeper doorWakeUpHeper;
    private UserPushconfigHelper pushCfgHelper;
    private KeepActiveManager keepActiveManager;
    private CoverInfoHelper coverInfoHelper;

    @Override
    public void onGetCoverInfoSuc(CoverStoreBean coverspBean) {
        // The cover info is saved first, and then a refresh is scheduled so the pages can draw
        // from it.
        MMKVUtil.putObject("DEV_COVER_INFO", coverspBean);
        myHandler.removeMessages(NOTIFY_SIGNAL_CHANGED);
        myHandler.sendEmptyMessageDelayed(NOTIFY_SIGNAL_CHANGED, 500);

    }

    @Override
    public void onGetCoverInfoFailed(String errorMsg) {

    }

    @Override
    public void onUserPushEnable(boolean enable) {
        if (loadingDialog != null && getActivity() != null) {
            loadingDialog.show();
        }
        if (pushCfgHelper == null) pushCfgHelper = new UserPushconfigHelper(this);
        if (enable) {
            // The tag is set before the server replies. onSetPushConfigSuc reads it to choose the
            // icon and the saved value; onSetPushConfigFailed turns it back.
            ivAppAlert.setTag("push_true");
            pushCfgHelper.setPushConfig(1, 0, null);
        } else {
            ivAppAlert.setTag("push_false");
            pushCfgHelper.setPushConfig(0, 0, null);
        }
    }

    @Override
    public void onSetPushConfigSuc() {
        if ("push_true".equals(ivAppAlert.getTag())) {
            ivAppAlert.setTag("push_true");
            ivAppAlert.setImageResource(R.mipmap.nav_btn_outside);
        } else {
            ivAppAlert.setTag("push_false");
            ivAppAlert.setImageResource(R.mipmap.nav_btn_house);
        }
        SharedPreferUtils.write("homepage", "user_push_model", (String) ivAppAlert.getTag());
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    @Override
    public void onSetPushConfigFailed(String errorMsg) {
        // Turns the tag back, because onUserPushEnable set it before the request. For example,
        // "push_true" becomes "push_false" again, and the icon, which was not changed, still
        // matches.
        ivAppAlert.setTag("push_true".equals(ivAppAlert.getTag()) ? "push_false" : "push_true");
        if (loadingDialog != null) loadingDialog.dismiss();
        ToastUtils.MyToastCenter(getContext().getString(R.string.net_err_and_try));
    }

    @Override
    public void onGetPushConfigSuc(UserPushconfigBean pushconfigBean) {
        // A pushenable of 0 means disabled and anything else means enabled. The result is saved
        // for use when a later request fails.
        if (pushconfigBean.getPushconfig().getPushenable() == 0) {
            ivAppAlert.setTag("push_false");
            ivAppAlert.setImageResource(R.mipmap.nav_btn_house);
        } else {
            ivAppAlert.setTag("push_true");
            ivAppAlert.setImageResource(R.mipmap.nav_btn_outside);
        }
        SharedPreferUtils.writeApply("homepage", "user_push_model", (String) ivAppAlert.getTag());
    }

    @Override
    public void onGetPushConfigFailed(String errorMsg) {
        // Without a server answer, the saved value is used, and enabled is assumed when nothing
        // has been saved.
        if ("push_true".equals(SharedPreferUtils.read("homepage", "user_push_model", "push_true"))) {
            ivAppAlert.setTag("push_true");
            ivAppAlert.setImageResource(R.mipmap.nav_btn_outside);
        } else {
            ivAppAlert.setTag("push_false");
            ivAppAlert.setImageResource(R.mipmap.nav_btn_house);
        }
    }

    @Override
    public void OnGlobalBatteryState(String sn, DeviceBatteryBean.BatteryBean battery) {
        // Battery reports for many devices often arrive close together. Each report cancels the
        // pending refresh and schedules a new one 500 ms later, so a burst produces one adapter
        // update after the last report.
        myHandler.removeMessages(NOTIFY_SIGNAL_CHANGED);
        myHandler.sendEmptyMessageDelayed(NOTIFY_SIGNAL_CHANGED, 500);
    }

    @Override
    public void OnGlobalDevSignalInfo(String sn, WifiSignBean signbean) {
        myHandler.removeMessages(NOTIFY_SIGNAL_CHANGED);
        myHandler.sendEmptyMessageDelayed(NOTIFY_SIGNAL_CHANGED, 500);
    }

    private boolean requestWifiSignalFinished = false;

    @Override
    public void GetFirmwareVerSuc(FirmwareVerBean bean, int requestId) {
        if (bean == null) return;
        if (bean.getCode() == 2000) {
            List<FirmwareVerBean.FirmwaresBean> firmw = bean.getFirmwares();
            if (firmw != null && firmw.size() > 0) {
                FirmwareVerBean.FirmwaresBean bean1 = firmw.get(0);
                int upgrade_prompt = bean1.getUpgrade_prompt();
                int force_upgrade = bean1.getForce_upgrade();
                String sn = DevgetFirmTools.getInstance().getSn(requestId);
                String id = FirmSnTipTools.getId(sn);
                FirmSnTipTools.getInstance().add(id, sn);
                String version = bean1.getVersion();

                SharedPreferUtils.write("devFirmUpContent", sn, new Gson().toJson(bean));
                if (force_upgrade == 1) {
                    SharedPreferUtils.write_int("devFirmUp", sn, -1);
                } else if (upgrade_prompt == 0) {
                    SharedPreferUtils.write_int("devFirmUp", sn, 0);
                } else if (upgrade_prompt == 1) {
                    SharedPreferUtils.write_int("devFirmUp", sn, 1);
                    SharedPreferUtils.write("devFirmUpTipStr", sn, "");
                } else if (upgrade_prompt == 2) {
                    // For prompt 2, the tip text is reset only when the version differs from the
                    // one saved under "devFirmUpTipStrnoClick". A newer version therefore brings
                    // the tip back, while a repeat of the same version does not.
                    if (!version.equals(SharedPreferUtils.read("devFirmUpTipStrnoClick", sn, ""))) {
                        SharedPreferUtils.write("devFirmUpTipStr", sn, "");
                        SharedPreferUtils.write("devFirmUpTipStrnoClick", sn, version);
                    }
                    SharedPreferUtils.write_int("devFirmUp", sn, 2);
                }
                if (mAdapter != null) {
                    LogUtil.i(TAG, "CameraHomePagerAdapter 2 : notifyDataSetChanged()");
                    mAdapter.notifyDevicesInfoChanged();
                }
            } else {
                String sn = DevgetFirmTools.getInstance().getSn(requestId);
                FirmSnTipTools.getInstance().RemoveSn(FirmSnTipTools.getId(sn));
                SharedPreferUtils.write_int("devFirmUp", sn, 3);
                SharedPreferUtils.write("devFirmUpContent", sn, "");
            }
        } else {
            String sn = DevgetFirmTools.getInstance().getSn(requestId);
            FirmSnTipTools.getInstance().RemoveSn(FirmSnTipTools.getId(sn));
            SharedPreferUtils.write_int("devFirmUp", sn, 3);
            SharedPreferUtils.write("devFirmUpContent", sn, "");
        }
    }

    @Override
    public void GetFirmwareVerFailed(String errorMsg) {

    }

    @Override
    public void OnIDMServerLoginStatus(int status) {
        if (ALL_DEV_LIST != null && ALL_DEV_LIST.size() > 0) {
            cachedThreadPool.execute(() -> {
                LogUtil.WriteLog(DevApi.LogHjzConfig, "", "OnIDMServerLoginStatus... app idm上线了， 在首页页面，同同时是在列表拉取之后app idm才上线 进行设备链接" + "===》" + status);
                int index = 0;
                for (DevicesBean camera : ALL_DEV_LIST) {
                    // index counts only online devices, so offline devices do not use up any of
                    // the 16 places.
                    if (index < 16 && camera.getOnline() != 0) {
                        index++;
                        if (!Constants.isPushClickComing || AbilityTools.isFourGEnable(camera) || !AbilityTools.isLowPowerDev(camera)) {
                            StartdevLive.goLink(camera.getSn(), AbilityTools.isReceivedDevices(camera));
                        }
                    }
                }
            });
        }
    }


    @Override
    public void OnCallOut(String sn) {
        LogUtil.WriteLog(DevApi.LogHjzConfig, "", "OnCallOut... 低功耗设备 idm上线了，app目前在首页页面，进行设备链接》");
        try {
            if (DevApi.devOnlineIsLiveHashMap.get("keySn") != null && DevApi.devOnlineIsLiveHashMap.get("keySn").equals(sn)) {
                //正在直播中的设备不做登录操作
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (ALL_DEV_LIST != null && ALL_DEV_LIST.size() > 0) {
            for (int i = 0; i < ALL_DEV_LIST.size(); i++) {
                // After a push tap, low-power WiFi devices are skipped before the serial is
                // compared, so such a device gets no relink even when its serial matches.
                if (AbilityTools.isLowPowerDev(ALL_DEV_LIST.get(i)) && !AbilityTools.isFourGEnable(ALL_DEV_LIST.get(i)) && Constants.isPushClickComing) {
                    continue;
                }
                if (ALL_DEV_LIST.get(i).getSn().equals(sn)) {
                    StartdevLive.setDestoryToLink(sn, ALL_DEV_LIST.get(i).getAuthority() != 0);
                    break;
                }
            }
        } else {
            StartdevLive.setDestoryToLink(sn, false);
        }
    }

    @Override
    public void OnEtsTunnel(String sn, String json, int staus) {
        try {
            JSONObject obj = new JSONObject(json);
            if (obj.getInt("id") == 192) {
                LogUtil.i("CameraFragment", "PointFirmHelper " + "固件升级" + "OnEtsTunnel::" + sn + ",," + json);
                String xSn = TipClickDevListMapTools.getInstance().getSn(sn);
                if (xSn != null && sn.equals(xSn)) {
                    UpFirmCallbackBean bean = new Gson().fromJson(json, UpFirmCallbackBean.class);
                    refreshUi2(bean, xSn);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs on the handler's thread. A false result means the device could not be reached: the
     * progress timer and click record are removed, the serial is moved to TipDevListMapTools and
     * the pages are refreshed. Otherwise Preparing and Downloading change nothing. Succeeded, or
     * Upgrading at progress 100, shows a toast and refreshes. Any failure state refreshes without
     * a toast.
     */
    private void refreshUi2(UpFirmCallbackBean bean, String sn) {

        myHandler.post(() -> {
            try {
                if (bean.isResult() == false) {
                    //通讯失败
                    DevListMapTimerTaskManager.getInstance().removeTask(sn);
                    TipClickDevListMapTools.getInstance().removeSn(sn);
                    String moreId = TipDevListMapTools.getId(sn);
                    TipDevListMapTools.getInstance().add(moreId, sn);
                    if (mAdapter != null) {
                        LogUtil.i(TAG, "CameraHomePagerAdapter 3 : notifyDataSetChanged()");
                        mAdapter.notifyDevicesInfoChanged();
                    }
                } else {
                    int progress = bean.getParams().getProgress();
                    String state = bean.getParams().getState();
                    if ("Preparing".equals(state) || "Downloading".equals(state)) {
                    } else if ("Succeeded".equals(state)) {
                        ToastUtils.MyToastCenter(getContext().getString(R.string.ver_succ_wait));
                        if (mAdapter != null) {
                            LogUtil.i(TAG, "CameraHomePagerAdapter 4 : notifyDataSetChanged()");
                            mAdapter.notifyDevicesInfoChanged();
                        }
                        LogUtil.i("PointFirmHelper", "在列表位置 Succeeded ");


                    } else if ("Upgrading".equals(state)) {
                        if (progress == 100) {
                            ToastUtils.MyToastCenter(getContext().getString(R.string.ver_succ_wait));
                            if (mAdapter != null) {
                                LogUtil.i(TAG, "CameraHomePagerAdapter 5 : notifyDataSetChanged()");
                                mAdapter.notifyDevicesInfoChanged();
                            }
                        }
                    } else if (state == null) {

                    } else if (failStatus(state)) {
                        if (mAdapter != null) {
                            LogUtil.i(TAG, "CameraHomePagerAdapter 6 : notifyDataSetChanged()");
                            mAdapter.notifyDevicesInfoChanged();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }


    /**
     * Can be called from any thread; the refresh runs on the UI thread. The adapter is checked
     * again inside because the runnable runs later.
     */
    public void notifyDataChanged() {
        if (getActivity() != null) {
            if (mAdapter != null) {
                getActivity().runOnUiThread(() -> {
                    if (mAdapter != null)
                        mAdapter.notifyDevicesInfoChanged();
                });
            }
        }
    }

    /**
     * Matches exactly, with case, against the five upgrade failure states; any other state,
     * including an unknown one, returns false.
     */
    private boolean failStatus(String msg) {
        String[] list = {"Invalid", "Failed", "Cancelled", "NotEnoughMemory", "FileUnmatch"};
        for (int i = 0; i < list.length; i++) {
            if (msg.equals(list[i])) return true;
        }
        return false;
    }


    @Override
    public void onEncryptedDataNotify(String sn, String value, int version) {
        // Only devices from hadNewMsgSn, which excludes type 3, cause a refresh.
        if (hadNewMsgSn.contains(sn)) {
            mAdapter.notifyDevicesInfoChanged();
        }
    }

    @Override
    public void onListModelChanged(int modle) {
        if (mAdapter != null) mAdapter.notifyListModelChanged();
    }

    @Override
    public void onRefresh() {
        if (Constants.IS_BIND_SUC) return;
        isRefreshDevs = true;
        requestWifiSignalFinished = false;
        LogUtil.i(TAG, "MNJni CloudPlay onGoBack  首页去刷新 来到了 碎片");
        MnDeviceManager.getInstance().onRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result for request code 8081 reloads the device list, whatever the result code is.
        if (requestCode == 8081) {
            onRefresh();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateLables(DevGroupsBean groupsBean) {
        if (groupsBean != null && groupsBean.getData() != null && groupsBean.getData().size() > 0) {
            lables.clear();
            lables.addAll(groupsBean.getData());
            uploadLableDatas();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void createLableComplete(UpdateLables lables) {
        LogUtil.i(TAG, "MnDeviceManager.getInstance().onRefresh() ===  createLableComplete  ===");
        isRefreshDevs = true;
        MnDeviceManager.getInstance().onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnDelDevAction(DelDevEvent event) {
        LogUtil.i(TAG, "MnDeviceManager.getInstance().onRefresh() === DevListsHelper OnDelDevAction ===" + new Gson().toJson(event));
        isRefreshDevs = true;
        MnDeviceManager.getInstance().onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFrameEventBus(String event) {
        LogUtil.i(TAG, "MnDeviceManager.getInstance().onRefresh() === onFrameEventBus( " + event + " ) ===");
        if ("bindSucc".equals(event) || "refresh".equals(event)) {
            isRefreshDevs = true;
            MnDeviceManager.getInstance().onRefresh();
        }
    }


    @Override
    public void onSetLables() {
        startActivity(new Intent(getActivity(), LabelHomeActivity.class));
    }

    @Override
    public void onSetDevicesSort() {
        DevGroupsBean.DataBean bean = null;
        ArrayList<DevicesBean> devList = null;
        // If currentIndex is outside the labels, devList stays null and the method ends at the
        // empty-list toast.
        if (currentIndex < lables.size()) {
            bean = lables.get(currentIndex);
            if (bean != null && !"ALL".equals(bean.getGroupId())) {
                devList = MnDeviceManager.getInstance().getGroupDevices(bean.getGroupId());
            } else {
                devList = new ArrayList<>();
                devList.addAll(ALL_DEV_LIST);
            }
        }
        if (devList == null || devList.size() == 0) {
            ToastUtils.MyToastCenter(getString(R.string.tv_no_equipment_can_sorted));
            return;
        }
        if (Constants.ISCLICK) {
            Constants.ISCLICK = false;
            VibratorUtil.Vibrate(HomeActivity.getInstance(), 200);
            Intent intent = new Intent(getContext(), SortDevActivity.class);
            if (devList != null) {
                CloudDateHolder.getInstance().setData("cloudDevList", devList);
            }
            if (bean != null && !"ALL".equals(bean.getGroupId())) {
                intent.putExtra("cameraLable", bean);
            }
            startActivity(intent);
            HomeActivity.getInstance().overridePendingTransition(0, 0);
        }
    }

    public void setStopScoll() {
        if (adSubtitleView != null) adSubtitleView.setStopScoll();
    }

    public void setRestartScoll() {
        if (adSubtitleView != null) adSubtitleView.setRestartScoll();
    }

    /**
     * Refreshes at once, without the 500 ms delay used by deviceStateChanged.
     */
    public void deviceWaketoOnline(String sn) {
        if (mAdapter != null) mAdapter.notifyDeviceStateChanged();
    }

    public void deviceIsWake(ServerMsgBean bean) {
        if (mAdapter != null) mAdapter.notifyDeviceStateChanged();
    }

    /**
     * Marks the matching device online and, if it runs on battery, adds it to battery polling. The
     * pages are refreshed whether or not a device matched.
     */
    public void deviceIsOnline(ServerMsgBean bean) {
        if (mAdapter == null || ALL_DEV_LIST == null) return;
        for (int i = 0; i < ALL_DEV_LIST.size(); i++) {
            if (bean.getDeviceSn().equals(ALL_DEV_LIST.get(i).getSn())) {
                ALL_DEV_LIST.get(i).setOnline(1);
                if (ALL_DEV_LIST.get(i).getOnline() == 1) {
                    if (AbilityTools.isBatteryDev(ALL_DEV_LIST.get(i))) {
                        DevicesBean dev = ALL_DEV_LIST.get(i);
                        GlobalBatteryManager.getInstance().addBatterySn(dev.getSn());
                    }
                }
                break;
            }
        }
        mAdapter.notifyDevicesInfoChanged();
    }

    /**
     * Does nothing until initLinstener has created the helper.
     */
    public void onRefreshPushEnable() {
        if (pushCfgHelper != null) pushCfgHelper.getPushConfig();
    }

    public void setAlarmRefreh() {
        if (mAdapter != null) mAdapter.notifyDevicesInfoChanged();
    }

    public void setViewPagerInputEnabled(boolean enabled) {
        if (cameraViewPager != null) cameraViewPager.setUserInputEnabled(enabled);
    }

    /**
     * Schedules the same 500 ms merged refresh as the battery and signal callbacks.
     */
    public void deviceStateChanged() {
        myHandler.removeMessages(NOTIFY_SIGNAL_CHANGED);
        myHandler.sendEmptyMessageDelayed(NOTIFY_SIGNAL_CHANGED, 500);
    }

    @Override
    public void onLocalCoverPageChanged() {

    }

}

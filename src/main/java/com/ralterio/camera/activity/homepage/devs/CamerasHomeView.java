/*
 * Shows the devices of one group in a RecyclerView and turns taps on those devices into screen
 * launches. Data reaches the list by two routes: for the group id "ALL" it comes straight from
 * MnDeviceManager's full device list, and for any other group refreshLables asks
 * GetDevsForGroupsViewModel, whose answer arrives in OnGetDevsForGroupsSuc or
 * OnGetDevsForGroupsFailed. Both routes refill the shared cloudDevList and hand it only to the
 * adapter that matches the current listModel. Most click handlers check and then clear the static
 * Constants.ISCLICK flag before launching anything; this class never sets it back to true.
 * Low-power devices also start a wake-up through DoorWakeUpHeper, whose callbacks choose their
 * action from weakwakeEventType.
 */
package com.ralterio.camera.activity.homepage.devs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.kotlin.presenter.labels.GetDevsForGroupsCallBack;
import com.kotlin.presenter.labels.GetDevsForGroupsViewModel;
import com.prilalix.decrypt.EncryptedDeviceManager;
import com.prilalix.player.tools.AbilityTools;
import com.prilalix.views.CustomDialog;
import com.prilalix.views.LoadingDialog;
import com.prilalix.views.SpaceItemDecoration;
import com.prilalix.views.home.AlarmRefreshManager;
import com.ralterio.camera.HomeActivity;
import com.ralterio.camera.R;
import com.ralterio.camera.activity.devconfig_old.Old_DevSetMainActivity;
import com.ralterio.camera.activity.devconfig_old.Old_DevUpFirmActivity;
import com.ralterio.camera.activity.devconfiguration.BatteryPowerActivity;
import com.ralterio.camera.activity.devconfiguration.DevNvrWifiInfoActivity;
import com.ralterio.camera.activity.devconfiguration.DevServiceActivity;
import com.ralterio.camera.activity.devconfiguration.DevSetCoverActivity;
import com.ralterio.camera.activity.devconfiguration.DevSetMainActivity;
import com.ralterio.camera.activity.devconfiguration.DevUpFirmActivity;
import com.ralterio.camera.activity.devconfiguration.DevWifiInfoActivity;
import com.ralterio.camera.activity.devconfiguration.VideoEncryptActivity;
import com.ralterio.camera.activity.h5.ShopH5Activity;
import com.ralterio.camera.activity.homepage.LiveNvrPlayActivity;
import com.ralterio.camera.activity.homepage.LivePlayActivity;
import com.ralterio.camera.activity.homepage.SensorActivity;
import com.ralterio.camera.activity.homepage.SortDevActivity;
import com.ralterio.camera.activity.personal.ShareMeToFriendsActivity;
import com.ralterio.camera.activity.personal.ShareOtherToMeActivity;
import com.ralterio.camera.adapter.CameraFrgAdapter;
import com.ralterio.camera.adapter.CameraFrgAlarmAdapter;
import com.ralterio.camera.adapter.CameraGridFrgAdapter;
import com.ralterio.camera.adapter.CameraListFrgAdapter;
import com.ralterio.camera.adapter.CloudDateHolder;
import com.ralterio.camera.adapter.cameras.OnItemClickLinstener;
import com.ralterio.camera.base.DevicesBean;
import com.ralterio.camera.bean.AlarmsBean;
import com.ralterio.camera.bean.BaseBean;
import com.ralterio.camera.bean.FirmVersionBean;
import com.ralterio.camera.bean.WifiSignBean;
import com.ralterio.camera.bean.devgroup.DevGroupsBean;
import com.ralterio.camera.bean.devgroup.DeviceForGroupBean;
import com.ralterio.camera.presenter.DoorWakeUpHeper;
import com.ralterio.camera.presenter.SETMainHelper;
import com.ralterio.camera.presenter.devices.MnDeviceManager;
import com.ralterio.camera.presenter.viewinface.DoorWakeUpView;
import com.ralterio.camera.presenter.viewinface.SETMainView;
import com.ralterio.camera.tools.GlobalBatteryManager;
import com.ralterio.camera.tools.TipClickDevListMapTools;
import com.ralterio.camera.tools.UMenEventManager;
import com.ralterio.camera.utils.Constants;
import com.ralterio.camera.utils.DensityUtil;
import com.ralterio.camera.utils.LogUtil;
import com.ralterio.camera.utils.SharedPreferUtils;
import com.ralterio.camera.utils.ToastUtils;
import com.ralterio.camera.utils.Utils;
import com.ralterio.camera.utils.VibratorUtil;
import com.ralterio.camera.widget.media.PlayCloudAlarmDlg;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Implements the callback interfaces of all three adapters, the group view model and the wake-up
 * helper, so each of them can call back into this view.
 */
public class CamerasHomeView extends LinearLayout implements CameraFrgAdapter.OnItemClickLinstener, GetDevsForGroupsCallBack, CameraFrgAlarmAdapter.OnAlarmClickLinstener, DoorWakeUpView, OnItemClickLinstener {
    @BindView(R.id.dev_recycler)
    RecyclerView devRecycler;
    @BindView(R.id.ll_loading_lay)
    LinearLayout llLoadingLay;
    @BindView(R.id.play_mian_lay)
    FrameLayout playMianLay;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.tv_loading)
    TextView tvLoading;
    @BindView(R.id.bottom_line_view)
    View bottomLineView;

    @BindView(R.id.dev_frameLayout)
    FrameLayout devFrameLayout;
    /**
     * Rebuilt on every rename request; kept as a field so the dialog's own callback can dismiss
     * it.
     */
    private CustomDialog nameDialog;
    GetDevsForGroupsViewModel groupsViewModel;
    private LoadingDialog loadingDialog;
    /**
     * Device that the wake-up callbacks open for event types 2 and 3; it is read there without a
     * null check.
     */
    private DevicesBean mLocalDev;
    /**
     * There are three adapters, one per display mode. All three exist from construction on, but
     * only the one matching listModel gets new data.
     */
    private CameraFrgAdapter mAdapter;
    private CameraGridFrgAdapter mGrildAdapter;
    private CameraListFrgAdapter mListAdapter;
    /**
     * Group currently shown. A group id of "ALL" means every device, read locally; any other id is
     * fetched through the view model.
     */
    private DevGroupsBean.DataBean mCameraLable;
    /**
     * Created on the first rename and reused after that.
     */
    private SETMainHelper setMainHelper;

    private String TAG = this.getClass().getSimpleName();



    public CamerasHomeView(Context context ) {
        this(context,null);
    }

    public CamerasHomeView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * The other constructors chain into this one. The layout must be inflated before
     * ButterKnife.bind, or the bound views would be null. Adapters and helpers are then created
     * once per view.
     */
    public CamerasHomeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_cameras_home, this);
        ButterKnife.bind(this);
        initAdapter();
        initListeners();
    }

    /**
     * Each helper receives this view as its callback, so results come back through the interface
     * methods further down.
     */
    protected void initListeners() {
        loadingDialog = new LoadingDialog(getContext());
        doorWakeUpHeper = new DoorWakeUpHeper(this);
        groupsViewModel = new GetDevsForGroupsViewModel(this);
    }

    /**
     * Reattaching redraws the group from MnDeviceManager's full list. For a group that is not
     * "ALL", setData ignores that list and fetches the group again. With no group set yet, the
     * empty-device message is shown.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogUtil.i(TAG, "============  onAttachedToWindow  ============" + new Gson().toJson(mCameraLable));
        if (mCameraLable != null) {
            setData(MnDeviceManager.getInstance().getAllDeViceList(), mCameraLable);
        } else {
            devFrameLayout.setVisibility(GONE);
            llLoadingLay.setVisibility(View.VISIBLE);
            tvLoading.setText(getString(R.string.tv_no_device));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtil.i(TAG, "============  onDetachedFromWindow  ============" + new Gson().toJson(mCameraLable));
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        LogUtil.i(TAG, "============  onVisibilityChanged(" + visibility + ")  ============" + new Gson().toJson(mCameraLable) );
        if (visibility == VISIBLE) {
            isGotoLivePlayActivity = false;
        } else {
            isGotoLivePlayActivity = true;
        }
    }


    /**
     * Every adapter starts with null data and no load animation. Only the detailed adapter also
     * reports alarm-thumbnail clicks.
     */
    private void initAdapter() {
        mAdapter = new CameraFrgAdapter(getContext(), null);
        mAdapter.openLoadAnimation(false);
        mAdapter.setOnItemClickLinstener(this);
        mAdapter.setOnAlarmClickLinstener(this);
        mAdapter.openLoadAnimation(false);

        mGrildAdapter = new CameraGridFrgAdapter(getContext(), null);
        mGrildAdapter.openLoadAnimation(false);
        mGrildAdapter.setOnItemClickLinstener(this);
        mListAdapter = new CameraListFrgAdapter(getContext(), null);
        mListAdapter.openLoadAnimation(false);
        mListAdapter.setOnItemClickLinstener(this);

    }

    /**
     * 1 is list mode, 2 is grid mode, and any other value (0 by default) is the detailed mode.
     */
    private int listModel = 0;
    SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(8);

    /**
     * Swaps the layout manager and adapter but pushes no data. The chosen adapter only fills on
     * the next setData or group fetch, because those feed just the adapter matching listModel. The
     * spacing decoration is added for the two-column grid and removed in the other modes, so grid
     * spacing does not carry over into the linear layouts.
     */
    public synchronized void setRecyclerStyle(int listModel) {
        this.listModel = listModel;
        if (listModel == 1) {//列表模式
            devRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
            devRecycler.removeItemDecoration(spaceItemDecoration);
            devRecycler.setAdapter(mListAdapter);
        } else if (listModel == 2) {//网格模式
            devRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
            devRecycler.addItemDecoration(spaceItemDecoration);
            devRecycler.setAdapter(mGrildAdapter);
        } else {
            devRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
            devRecycler.removeItemDecoration(spaceItemDecoration);
            devRecycler.setAdapter(mAdapter);
        }
    }

    /**
     * Re-reads the local list for "ALL" and fetches from the network for any other group. It does
     * nothing before a group is set.
     */
    public synchronized void notifyDataSetChanged() {
        if (mCameraLable != null && "ALL".equals(mCameraLable.getGroupId())) {
            setData(MnDeviceManager.getInstance().getAllDeViceList(), mCameraLable);
        } else if (mCameraLable != null) {
            refreshLables(mCameraLable);
        }
    }

    /**
     * Redraws whatever adapter is attached without changing the data, for example so signal
     * indicators can update.
     */
    public synchronized void notifySignalChanged(){
        RecyclerView.Adapter adapter = devRecycler.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The group is stored before the request is sent, because the success callback uses
     * mCameraLable to cache the result under its group id. dataBean must be non-null.
     */
    public void refreshLables(DevGroupsBean.DataBean dataBean) {
        mCameraLable = dataBean;
        if (groupsViewModel == null) {
            groupsViewModel = new GetDevsForGroupsViewModel(this);
        }
        groupsViewModel.getDevsByGroups(dataBean.getGroupId());
    }

    /**
     * A copy-on-write list, so iterating it, as getDeviceBySn does, works on a snapshot even while
     * a refresh clears and refills it. The same instance is handed to the adapters and to
     * MnDeviceManager, and it is refilled in place rather than replaced.
     */
    private CopyOnWriteArrayList<DevicesBean> cloudDevList = new CopyOnWriteArrayList<>();

    @Override
    public void OnGetDevsForGroupsSuc(DeviceForGroupBean deviceForGroupBean) {
        // A null response or null data leaves the list empty, which leads to the no-device message
        // below rather than an error.
        cloudDevList.clear();
        if (deviceForGroupBean != null && deviceForGroupBean.getData() != null) {
            cloudDevList.addAll(deviceForGroupBean.getData());
        }
        if (mCameraLable != null) {
            // The fetched list is stored per group id in MnDeviceManager.
            MnDeviceManager.getInstance().setGroupDevHashMap(mCameraLable.getGroupId(), cloudDevList);
        }
        if (cloudDevList == null || cloudDevList.size() == 0) {
            devFrameLayout.setVisibility(GONE);
            llLoadingLay.setVisibility(View.VISIBLE);
            tvLoading.setText(getString(R.string.tv_no_device));
        } else {
            llLoadingLay.setVisibility(View.GONE);
            devFrameLayout.setVisibility(VISIBLE);
        }
        // Only the adapter for the current mode is filled. Unlike setData, this path never scrolls
        // to a new device.
        LogUtil.i(TAG, "listModel : " + listModel);
        if (listModel == 1 && mListAdapter != null) {//列表模式
            mListAdapter.setData(cloudDevList);
        } else if (listModel == 2 && mGrildAdapter != null) {//网格模式
            mGrildAdapter.setData(cloudDevList);
        } else if (mAdapter != null) {//详细模式
            mAdapter.setMData(cloudDevList, mCameraLable);
        }
        HomeActivity.restoreBindData();
    }

    @Override
    public void OnGetDevsForGroupsFailed() {
        devFrameLayout.setVisibility(GONE);
        llLoadingLay.setVisibility(View.VISIBLE);
        tvLoading.setText(getString(R.string.net_err_and_try));
    }

    /**
     * deviceLabelBean must be non-null, because it is logged first. For "ALL", data must also be
     * non-null, since addAll would throw on null. For any other group, data is ignored and the
     * group is fetched instead.
     */
    public synchronized void setData(List<DevicesBean> data, DevGroupsBean.DataBean deviceLabelBean) {
        LogUtil.i(TAG, "setData() : " + deviceLabelBean.toString());
        mCameraLable = deviceLabelBean;
        cloudDevList.clear();
        if ("ALL".equals(deviceLabelBean.getGroupId())) {
            cloudDevList.addAll(data);
            if (cloudDevList == null || cloudDevList.size() == 0) {
                devFrameLayout.setVisibility(GONE);
                llLoadingLay.setVisibility(View.VISIBLE);
                tvLoading.setText(getString(R.string.tv_no_device));
            } else {
                llLoadingLay.setVisibility(View.GONE);
                devFrameLayout.setVisibility(VISIBLE);
            }
            LogUtil.i(TAG, "listModel : " + listModel);
            if (listModel == 1 && mListAdapter != null) {//列表模式
                mListAdapter.setData(cloudDevList);
            } else if (listModel == 2 && mGrildAdapter != null) {//网格模式
                mGrildAdapter.setData(cloudDevList);
            } else {

                if (mAdapter != null) {
                    mAdapter.setMData(cloudDevList, mCameraLable);
                }

                // Always true at this point, because the outer branch already matched "ALL", so
                // detailed mode always tries to scroll to a new or re-sorted device.
                if ("ALL".equals(deviceLabelBean.getGroupId())) {
                    gotoNewDevPostion();
                }
            }
            HomeActivity.restoreBindData();
            LogUtil.i(TAG, "" + new Gson().toJson(deviceLabelBean));
        } else {  //各个组别的调用接口
            refreshLables(mCameraLable);
        }
    }

    /**
     * Scrolls the list to a freshly bound or re-sorted device, reading the static flags in
     * Constants. Example: IS_BIND_SUC is true with 5 devices, so position 0. IS_SORT_SUC alone
     * with sortToPosition 3 and 5 devices gives position 3. IS_BIND_SHARE on its own never gets
     * past the first check, because neither IS_BIND_SUC nor IS_SORT_SUC is set.
     */
    private void gotoNewDevPostion() {
        LogUtil.i(TAG, "gotoNewDevPostion()" +
                " IS_BIND_SUC : " + Constants.IS_BIND_SUC +
                " , IS_BIND_SHARE : " + Constants.IS_BIND_SHARE +
                " , IS_SORT_SUC : " + Constants.IS_SORT_SUC +
                " , IS_BIND_SN : " + Constants.IS_BIND_SN);
        if ((Constants.IS_BIND_SUC || Constants.IS_SORT_SUC) && cloudDevList.size() > 0) {
            try {
                int scrollPosition = -1;
                if (Constants.IS_BIND_SUC || Constants.IS_BIND_SHARE) {//绑定加到第一个位置
                    scrollPosition = 0;
                } else if (Constants.IS_SORT_SUC && Constants.sortToPosition < cloudDevList.size()) {
                    scrollPosition = Constants.sortToPosition;
                }
                LogUtil.i(TAG, "gotoNewDevPostion scrollPosition( " + scrollPosition + " ) ， 绑定新设备" +
                        Constants.IS_BIND_SUC + " | " + Constants.IS_SORT_SUC);
                if(cloudDevList.size() > scrollPosition && (Constants.IS_BIND_SUC || Constants.IS_SORT_SUC)) {
                    LogUtil.i(TAG, "gotoNewDevPostion smoothScrollToPosition( " + scrollPosition + " ) ， 绑定新设备" +
                            (Constants.IS_BIND_SUC || Constants.IS_SORT_SUC));
                    // Any exception thrown by the scroll is caught and printed, so a bad position
                    // cannot crash the refresh.
                    devRecycler.smoothScrollToPosition(scrollPosition);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs only when the outer condition held, after the scroll attempt.
            HomeActivity.restoreBindData();
        }
    }

    /**
     * Skips the launch when the view has no context.
     */
    private void startActivity(Intent intent) {
        if (getContext() != null) {
            getContext().startActivity(intent);
        }
    }

    /**
     * Returns an empty string instead of throwing when no context is available, so the toasts and
     * labels that use it degrade to blank text.
     */
    private String getString(int resId) {
        if (getContext() != null) {
            return getContext().getString(resId);
        }
        return "";
    }

    /**
     * The fast-click filter runs before the ISCLICK check, so a rapid second tap is dropped
     * without clearing the flag. The decryption password is registered before any branch runs,
     * even for types that launch nothing.
     */
    @Override
    public void onLiveAction(DevicesBean bean) {
        if (Utils.isFastClick()) return;
        if (Constants.ISCLICK) {
            Constants.ISCLICK = false;
            EncryptedDeviceManager.getInstance().initDeviceCryptorPassword(bean.getDev_name(), bean.getSn(), bean.getEncryption() == 1);
            // The low-power check comes before the type checks, so a low-power device always opens
            // the live screen, whatever its type. It records event type 1 and starts a wake-up by
            // serial number.
            if (AbilityTools.isLowPowerDev(bean)) {
                weakwakeEventType = 1;
                if (doorWakeUpHeper != null)
                    doorWakeUpHeper.setDoorWakeUpData(bean.getSn());
                isGotoLivePlayActivity = true;
                Intent intent = new Intent(getContext(), LivePlayActivity.class);
                intent.putExtra("device_info", bean);
                intent.putExtra("battery_state",
                        GlobalBatteryManager.getInstance().getBatteryState(bean.getSn()));
                intent.putExtra("imgStr", SharedPreferUtils.read("cutoPic", bean.getSn(), ""));
                startActivity(intent);
                UMenEventManager.setClickLive(getContext());
            } else if (bean.getType() == 3 || bean.getType() == 14) {
                LogUtil.d(TAG, "=== 人脸门禁 === 智诺人脸门禁===");
            } else if (bean.getType() == 4) {
                // Type 4 opens the NVR live screen, which receives no battery state.
                Intent intent = new Intent(getContext(), LiveNvrPlayActivity.class);
                intent.putExtra("device_info", bean);
                intent.putExtra("imgStr", SharedPreferUtils.read("cutoPic", bean.getSn(), ""));
                startActivity(intent);
                UMenEventManager.setClickLive(getContext());
            } else if (bean.getType() == 11) {
                // Type 11 opens the sensor screen under the extra key "device" instead of
                // "device_info".
                Intent intent = new Intent(getContext(), SensorActivity.class);
                intent.putExtra("device", bean);
                startActivity(intent);
            } else {
                isGotoLivePlayActivity = true;
                Intent intent = new Intent(getContext(), LivePlayActivity.class);
                intent.putExtra("device_info", bean);
                intent.putExtra("imgStr", SharedPreferUtils.read("cutoPic", bean.getSn(), ""));
                intent.putExtra("battery_state",
                        GlobalBatteryManager.getInstance().getBatteryState(bean.getSn()));
                startActivity(intent);
                UMenEventManager.setClickLive(getContext());
            }
        }
    }

    @Override
    public void onShareAction(DevicesBean bean) {
        if (Constants.ISCLICK) {
            Constants.ISCLICK = false;
            Intent intent = new Intent(getContext(), ShareMeToFriendsActivity.class);
            intent.putExtra("deviceId", bean.getId());
            startActivity(intent);
        }
    }

    /**
     * The checks run in order: offline first, then received devices, then the click flag. A toast
     * therefore never consumes ISCLICK.
     */
    @Override
    public void onSetPwdAction(DevicesBean bean) {
        if (bean.getOnline() == 0) {
            ToastUtils.MyToastCenter(getString(R.string.task_offline));
        } else if (AbilityTools.isReceivedDevices(bean)) {
            ToastUtils.MyToastCenter(getString(R.string.cannot_set_device_password));
        } else if (Constants.ISCLICK) {
            Constants.ISCLICK = false;
            Intent intent = new Intent(getContext(), VideoEncryptActivity.class);
            intent.putExtra("deviceBean", bean);
            startActivity(intent);
        }
    }

    /**
     * Always measures the detailed adapter's data, whatever adapter is attached. Example: with 5
     * items, making position 4 visible meets 4 >= 4, so the list scrolls 74 dp over 70 ms to
     * reveal the expanded row. Any other case nudges the list 1 pixel down and then 1 pixel back,
     * which leaves the net offset unchanged.
     */
    @Override
    public void onMsgVisibleChanged(DevicesBean devicesBean, int position, boolean isVisible) {
        LogUtil.i(TAG, "onMsgVisibleChanged() position : " + position + " , visible : " + isVisible);
        if (mAdapter != null && mAdapter.getData() != null && mAdapter.getData().size() > 0) {
            if (isVisible && position >= mAdapter.getData().size() - 1) {
                int dp74 = DensityUtil.dip2px(getContext(), 74);
                devRecycler.smoothScrollBy(0, dp74, new AccelerateDecelerateInterpolator(), 70);
            } else {
                devRecycler.smoothScrollBy(0,1);
                devRecycler.smoothScrollBy(0,-1,new AccelerateDecelerateInterpolator(),70);
            }
        }
    }

    @Override
    public void onCloudStorageAction(DevicesBean bean) {
        // A device with an entry in TipClickDevListMapTools gets the ver_uping toast instead of
        // the service screen, and ISCLICK is left untouched.
        if (TipClickDevListMapTools.getInstance().getSn(bean.getSn()) != null) {
            ToastUtils.MyToastCenter(getString(R.string.ver_uping));
        } else if (Constants.ISCLICK) {
            Constants.ISCLICK = false;
            Intent intent;
            intent = new Intent(HomeActivity.getInstance(), DevServiceActivity.class);
            intent.putExtra("deviceData", bean);
            startActivity(intent);
            UMenEventManager.setClickHomeYC(getContext());
        }
    }

    /**
     * Needs a live HomeActivity instance as well as ISCLICK. It chooses the new or old settings
     * screen by protocol.
     */
    @Override
    public void onMoreSetAction(DevicesBean bean) {
        String devStr = new Gson().toJson(bean);
        LogUtil.obj(TAG, devStr, "onMoreSetAction : ");
        if (TipClickDevListMapTools.getInstance().getSn(bean.getSn()) != null) {
            ToastUtils.MyToastCenter(getString(R.string.ver_uping));
        } else if (HomeActivity.getInstance() != null && Constants.ISCLICK) {
            Constants.ISCLICK = false;
            if (AbilityTools.isNewProtocol(bean, true)) {
                Intent intent = new Intent(HomeActivity.getInstance(), DevSetMainActivity.class);
                intent.putExtra("newDevice", bean);
                startActivity(intent);
            } else {
                Intent intent = new Intent(HomeActivity.getInstance(), Old_DevSetMainActivity.class);
                intent.putExtra("newDevice", bean);
                startActivity(intent);
            }

        }
    }

    /**
     * Offline and ver_uping checks come before the click flag. The NVR screen for type 4 receives
     * no wifiSignBean.
     */
    @Override
    public void onDevWifiInfoAction(DevicesBean bean, WifiSignBean wifiSignBean) {
        if (bean.getOnline() == 0) {
            ToastUtils.MyToastCenter(getString(R.string.task_offline));
        } else if (TipClickDevListMapTools.getInstance().getSn(bean.getSn()) != null) {
            ToastUtils.MyToastCenter(getString(R.string.ver_uping));
        } else if (Constants.ISCLICK) {
            Constants.ISCLICK = false;
            if (bean.getType() == 4) {
                Intent intent = new Intent(getContext(), DevNvrWifiInfoActivity.class);
                intent.putExtra("devicesBean", bean);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getContext(), DevWifiInfoActivity.class);
                intent.putExtra("devicesBean", bean);
                intent.putExtra("wifiSignBean", wifiSignBean);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onGotoOtherShareAction(DevicesBean bean) {
        if (Constants.ISCLICK) {
            Constants.ISCLICK = false;
            Intent intent = new Intent(getContext(), ShareOtherToMeActivity.class);
            intent.putExtra("device_id", bean.getId());
            intent.putExtra("device_sn", bean.getSn());
            intent.putExtra("device_name", bean.getDev_name());
            startActivity(intent);
        }
    }

    /**
     * The request helper is created once and reused, while a new dialog is built on each call. Its
     * content is filled in after show().
     */
    @Override
    public void onSetDevName(DevicesBean bean) {
        if (setMainHelper == null) {
            setMainHelper = new SETMainHelper(new SETMainView() {
                @Override
                public void onSuccFirmVersion(FirmVersionBean bean) {

                }

                @Override
                public void onErrorFirmVersion(String msg) {

                }

                @Override
                public void onReqSetNameSuccess(BaseBean bean) {
                    MnDeviceManager.getInstance().onRefresh();
                }

                @Override
                public void onReqSetMameError(BaseBean bean) {
                    // Code 5004 maps to the unsupported-special-symbols message; every other
                    // failure, including a null body, shows the generic network error.
                    if (bean != null && bean.getCode() == 5004) {
                        ToastUtils.MyToastCenter(getString(R.string.tv_special_symbols_not_currently_supported));
                    } else {
                        ToastUtils.MyToastCenter(getString(R.string.net_err_and_try));
                    }
                }
            });
        }
        nameDialog = new CustomDialog(getContext(), "", "devName", "", (content) -> {
            // An unchanged name only dismisses the dialog. A new name is sent, and its tip entry
            // is dropped from Constants.devNameTipMap.
            if (content.equals(bean.getDev_name())) {
                nameDialog.dismiss();
            } else {
                setMainHelper.setNewDevName(bean.getSn(), content);
                Constants.devNameTipMap.remove(bean.getSn());
            }
        });
        nameDialog.show();
        nameDialog.setContent(bean.getDev_name());
    }

    /**
     * Copies the devices into a new list before storing it in CloudDateHolder, so the sort screen
     * works on its own list. Only non-"ALL" groups pass the group along.
     * overridePendingTransition(0, 0) opens the sort screen without a transition animation.
     */
    @Override
    public void onLongClickAction() {
        if (Constants.ISCLICK && mCameraLable != null) {
            Constants.ISCLICK = false;
            VibratorUtil.Vibrate(HomeActivity.getInstance(), 200L);
            Intent intent = new Intent(getContext(), SortDevActivity.class);
            List<DevicesBean> mData = new ArrayList<>();
            if ("ALL".equals(mCameraLable.getGroupId())) {
                mData.addAll(MnDeviceManager.getInstance().getAllDeViceList());
                CloudDateHolder.getInstance().setData("cloudDevList", mData);
            } else {
                mData.addAll(cloudDevList);
                CloudDateHolder.getInstance().setData("cloudDevList", mData);
                intent.putExtra("cameraLable", mCameraLable);
            }
            startActivity(intent);
            HomeActivity.getInstance().overridePendingTransition(0, 0);
        }
    }


    /**
     * Both protocol paths forward the adapter's bundle, tag the entry point, and add "dev_uping"
     * only when an upgrade is tracked for this serial number.
     */
    @Override
    public void onToUpdateFirm(DevicesBean bean, Bundle bundle) {
        if (Constants.ISCLICK) {
            Constants.ISCLICK = false;
            if (AbilityTools.isNewProtocol(bean, true)) {
                UMenEventManager.setClickSetDeviceFirm();
                Intent intent;
                intent = new Intent(getContext(), DevUpFirmActivity.class);
                intent.putExtras(bundle);
                intent.putExtra("Click_upgrade_position", "首页");
                if (TipClickDevListMapTools.getInstance().getSn(bean.getSn()) != null) {
                    intent.putExtra("dev_uping", true);
                }
                startActivity(intent);
            } else {
                UMenEventManager.setClickSetDeviceFirm();
                Intent intent;
                intent = new Intent(getContext(), Old_DevUpFirmActivity.class);
                intent.putExtras(bundle);
                intent.putExtra("Click_upgrade_position", "首页");
                if (TipClickDevListMapTools.getInstance().getSn(bean.getSn()) != null) {
                    intent.putExtra("dev_uping", true);
                }
                startActivity(intent);
            }
        }
    }

    /**
     * These four handlers pass the device id or URL to ShopH5Activity helpers, using the
     * HomeActivity instance as context.
     */
    @Override
    public void onFourGPay(DevicesBean bean) {
        if (Constants.ISCLICK) {
            Constants.ISCLICK = false;
            ShopH5Activity.gotoBuy4GFlow(HomeActivity.getInstance(), bean.getId());
        }
    }

    @Override
    public void onDevHelp(DevicesBean bean) {
        if (Constants.ISCLICK) {
            Constants.ISCLICK = false;
            ShopH5Activity.gotoDeviceOfflineHelp(HomeActivity.getInstance(), bean.getId());
        }
    }

    @Override
    public void onBatteryPowerAction(DevicesBean bean) {
        if (Constants.ISCLICK) {
            Constants.ISCLICK = false;
            Intent intent = new Intent(HomeActivity.getInstance(), BatteryPowerActivity.class);
            intent.putExtra("devicesBean", bean);
            intent.putExtra("battery_state",
                    GlobalBatteryManager.getInstance().getBatteryState(bean.getSn()));
            startActivity(intent);
        }
    }

    @Override
    public void onManualRenewal(DevicesBean bean, String url) {
        if (Constants.ISCLICK) {
            Constants.ISCLICK = false;
            ShopH5Activity.gotoAutoRenewal(HomeActivity.getInstance(), url);
        }
    }

    /**
     * A new dialog is created for every alarm click that has an image.
     */
    private PlayCloudAlarmDlg cloudAlarmDlg;

    @Override
    public void onAlarmClick(AlarmsBean alarmsBean) {
        if (getContext() == null) return;
        // An image URL equal to the literal "/null" shows a toast instead of opening the player.
        if ("/null".equals(alarmsBean.getImageUrl())) {
            ToastUtils.MyToastCenter(getString(R.string.no_alarm_picture));
        } else {
            cloudAlarmDlg = new PlayCloudAlarmDlg(getContext());
            cloudAlarmDlg.setOnDecryptListener(new PlayCloudAlarmDlg.OnDecryptListener() {
                // After a successful decrypt or 4G image download, the alarm list is told to
                // refresh.
                @Override
                public void OnDecryptSuc() {
                    AlarmRefreshManager.getInstance().alarmRefreshed();
                }

                @Override
                public void On4GImageDownloadSuc() {
                    AlarmRefreshManager.getInstance().alarmRefreshed();
                }
            });
            cloudAlarmDlg.setOwnerActivity(HomeActivity.getInstance());
            cloudAlarmDlg.showAlarmPlay(alarmsBean);
        }
    }

    private DoorWakeUpHeper doorWakeUpHeper;
    private static int READY_AUTO_PLAY_ID = 1200;

    /**
     * Set when a live screen is launched or while this view is hidden, and cleared when it becomes
     * visible.
     */
    private boolean isGotoLivePlayActivity = false;
    private volatile boolean isDelayedPlaying = false;
    private boolean weakUpResult = true;

    /**
     * 1 means the live screen was already opened by onLiveAction, 2 means open the cover screen,
     * and 3 means open the old settings screen. 0 does nothing on wake.
     */
    private int weakwakeEventType = 0;

    /**
     * Event type 1 does nothing here, because onLiveAction has already started the live screen.
     */
    @Override
    public void onDooorWakeSuc() {
        LogUtil.i(TAG, "onDooorWakeSuc");
        weakUpResult = true;
        if (weakwakeEventType == 1) {

        } else if (weakwakeEventType == 2) {//跳到设备设置封面
            String sn = mLocalDev.getSn();
            Intent intent = new Intent(HomeActivity.getInstance(), DevSetCoverActivity.class);
            intent.putExtra("device_info", mLocalDev);
            intent.putExtra("sn", sn);
            intent.putExtra("url", mLocalDev.getLogo());
            startActivity(intent);
        } else if (weakwakeEventType == 3) {//旧设备设置
            LogUtil.i(TAG, "onDooorWakeSuc低功耗设备。。。。。。");
            Intent intent = new Intent(HomeActivity.getInstance(), Old_DevSetMainActivity.class);
            intent.putExtra("newDevice", mLocalDev);
            startActivity(intent);
        }
    }

    /**
     * A failed wake-up takes the same path as a successful one, so the target screen still opens.
     */
    @Override
    public void onDoorWakeFailed(String msg) {
        onDooorWakeSuc();
    }

    /**
     * Linear search that returns the first device whose serial number matches, or null when none
     * does or sn is null. Each stored device's serial number must be non-null.
     */
    public DevicesBean getDeviceBySn(String sn) {
        for (DevicesBean bean : cloudDevList) {
            if(bean.getSn().equals(sn)){
                return bean;
            }
        }
        return null;
    }
}

/*
 * Binds each device entry to one list row in a RecyclerView and turns row taps into callbacks on
 * an OnItemClickLinstener supplied by the host. For each row, convert first replaces the entry's
 * online value with the one held by MnDeviceManager. It then looks up the entry's cover/package
 * record by serial number and calls the init helpers in a fixed order, so later helpers see the
 * online value and FourGVisible flag set by earlier ones. The buttons in the centre prompt share
 * one view, state_btn. Whatever text the render step put into state_btn decides what the cancel
 * and go buttons do. Three pieces of adapter state span binds: the serial of the row whose alarm
 * panel is open, a one-shot refresh flag set by setMData, and the serials whose failed-renewal
 * prompt was dismissed.
 */
package com.ralterio.camera.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.dev.config.bean.DeviceBatteryBean;
import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.google.gson.Gson;
import com.prilalix.decrypt.EncryptedImageView;
import com.prilalix.player.tools.AbilityTools;
import com.prilalix.views.ArcProgressBar;
import com.prilalix.views.BatteryView;
import com.prilalix.views.SensorItemView;
import com.prilalix.views.home.HomeAlarmsView;
import com.ralterio.camera.R;
import com.ralterio.camera.base.DevicesBean;
import com.ralterio.camera.bean.CoverStoreBean;
import com.ralterio.camera.bean.FirmwareVerBean;
import com.ralterio.camera.bean.WifiSignBean;
import com.ralterio.camera.bean.devgroup.DevGroupsBean;
import com.ralterio.camera.presenter.devices.MnDeviceManager;
import com.ralterio.camera.tools.AuthorityManager;
import com.ralterio.camera.tools.FirmSnTipTools;
import com.ralterio.camera.tools.GlobalBatteryManager;
import com.ralterio.camera.tools.NvrChannelsInfoManager;
import com.ralterio.camera.tools.OperatorsManager;
import com.ralterio.camera.tools.PacageDevListMapTools;
import com.ralterio.camera.tools.TipClickDevListMapTools;
import com.ralterio.camera.tools.TipDevListMapTools;
import com.ralterio.camera.tools.UMenEventManager;
import com.ralterio.camera.utils.DateUtil;
import com.ralterio.camera.utils.GlideUtil;
import com.ralterio.camera.utils.LogUtil;
import com.ralterio.camera.utils.MMKVUtil;
import com.ralterio.camera.utils.SharedPreferUtils;
import com.ralterio.camera.utils.ToastUtils;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Row adapter for DevicesBean entries, always inflating R.layout.new_main_item_dev. The base class
 * calls convert once per visible row and calls it again after each notifyDataSetChanged, so every
 * visibility set here must be reset explicitly on each bind. Otherwise a recycled row keeps the
 * state of the device it showed before.
 */
public class CameraFrgAdapter extends BaseRecyclerAdapter<DevicesBean> {

    private String TAG = CameraFrgAdapter.class.getSimpleName();
    /**
     * Used to resolve strings, colours and drawables, and to read the package name when choosing
     * traffic prompts. The button handlers compare state_btn text against strings resolved from
     * this context.
     */
    private Context mContext;
    /**
     * Receiver of all row actions. Each direct call through it is guarded by a null check, so taps
     * do nothing until setOnItemClickLinstener has been called.
     */
    private OnItemClickLinstener mLinstener;
    /**
     * Written by setCoverStore, but getCoverData reloads it from MMKV on every lookup. The value
     * set by setCoverStore therefore only lasts until the next row is bound.
     */
    private CoverStoreBean mCoverStore;

    /**
     * Serial of the row whose alarm panel is open, or null when no panel is open. It is set and
     * cleared by the message button. Because there is one field for the whole adapter, at most one
     * row shows its panel after the rebind that follows a toggle.
     */
    private String mSelectSn = null;

    /**
     * Group entry handed in by setMData along with the new list.
     */
    DevGroupsBean.DataBean mCameraLable;
    private boolean searching = false;

    /**
     * 主动刷新标记
     */
    private boolean ActiveRefresh = false;
    /**
     * Forwarded to the HomeAlarmsView of the open row whenever that panel is shown or refreshed.
     */
    private CameraFrgAlarmAdapter.OnAlarmClickLinstener mAlarmLinstener;

    // 自动扣费失败临时记录
    private CopyOnWriteArrayList<String> closeRenewalList = new CopyOnWriteArrayList<>();

    /**
     * Hands the list and the fixed row layout to the base adapter. The context is kept for
     * resource lookups during binding.
     */
    public CameraFrgAdapter(Context context, List<DevicesBean> datas) {
        super(context, datas, R.layout.new_main_item_dev);
        this.mContext = context;
    }

    /**
     * Binds one row. The order matters. Online state is refreshed first, and the cover record is
     * fetched once and shared by the centre, message and service helpers.
     * initCenterBottomToolsView runs after initDevCover, so its play-button and offline-badge
     * settings are the ones that stick. Click handlers registered here capture this bind's data
     * and coverData, so a later tap acts on values as they were at bind time.
     */
    @Override
    protected void convert(BaseViewHolder holder, final DevicesBean data) {
        LogUtil.d("hjzjhz", "MNJni convert===>" + data.getDev_name() + data.getOnline() + ",," + MnDeviceManager.getInstance().getDevOnline(data.getSn()));
        // Overwrites the bean's online value with the live value from MnDeviceManager. Every
        // helper below, and every click handler, reads data.getOnline() as 0 for offline, 2 for
        // the sleeping state and other values for online.
        data.setOnline(MnDeviceManager.getInstance().getDevOnline(data.getSn()));
        String devName = data.getDev_name();
        // 获取云存储信息
        CoverStoreBean.DataBean coverData = getCoverData(data.getSn());
        // The name is written before the helpers run. The name click handler further down checks
        // configuration rights before allowing a rename.
        holder.setText(R.id.device_txt, devName);
        // 初始化设备电量
        initDevBattery(holder, data);
        // 初始化设备分类类型
        initDevTypeLogo(holder, data);
        // 初始化设备 wifi 信号
        initDevSignalView(holder, data);
        // 是否显示设备视频加密按钮
        initVideoEncryption(holder, data);
        // 初始化设备封面
        initDevCover(holder, data);
        // 初始化中心区(设备播放，套餐，离线展示)
        initCenterBottomToolsView(holder, data, coverData);
        // 初始化设备分享
        initDevShareView(holder, data);
        // 初始化设备消息
        initDevMsgView(holder, data, coverData);
        // 初始化云服务
        initDevServiceView(holder, data, coverData);
        // 初始化设备设置功能
        initDevSettingView(holder, data);

        // 电量功耗
        holder.setOnClickListener(R.id.ll_power_lay, v -> {
            // Battery area tap. The area is only visible for battery-capable devices that are
            // online and have a known battery state, as decided by initDevBattery.
            if (mLinstener != null) {
                mLinstener.onBatteryPowerAction(data);
            }
        });

        // 设备升级
        holder.setOnClickListener(R.id.dev_firm, v -> {

        });

        // 套餐/升级取消按钮
        holder.setOnClickListener(R.id.dev_cover_state, v -> {

        });

        // Cancel button of the centre prompt. It hides the prompt at once and then records a
        // dismissal that depends on the current state_btn text. A four_pay dismissal adds the
        // serial to PacageDevListMapTools, which later makes the package checks skip this device.
        // A firmware dismissal writes the devFirmUpTipStr marker and adds the serial to
        // TipDevListMapTools. A renewal dismissal adds the serial to closeRenewalList. Any other
        // text only hides the prompt until the next bind.
        holder.setOnClickListener(R.id.devList_golive_pacage, view -> {
            LogUtil.d(TAG, "取消按钮" + data.getDev_name() + "data.isFourGVisible()==>" + data.isFourGVisible());
            // Hiding the view here takes effect without a rebind. Because the dismissal is also
            // recorded below, the next convert keeps the prompt hidden as well.
            holder.setVisible(R.id.dev_cover_state, false);
            TextView devpay = (TextView) holder.getView(R.id.state_btn);
           // The decision is made by comparing displayed text with the resource string. The text
           // assigned in initCenterBottomToolsView or initTrialPackageView must therefore come
           // from the same string resources for these branches to match.
           if (mContext.getString(R.string.four_pay).equals(devpay.getText())) {
                UMenEventManager.setClickHomeItemPay();
                String from = PacageDevListMapTools.getId(data.getSn());
                PacageDevListMapTools.getInstance().add(from, data.getSn());
                LogUtil.d(TAG, "4G设备 套餐过期的取消按钮" + data.getSn());
            } else if (mContext.getString(R.string.devlist_firm).equals(devpay.getText())) {
                LogUtil.d(TAG, " 固件升级状态cancel ==>" + data.getSn());
                // Writing any non-empty value under devFirmUpTipStr for this serial makes the
                // devFirmUp == 2 case in initCenterBottomToolsView stop showing the firmware
                // prompt.
                SharedPreferUtils.write("devFirmUpTipStr", data.getSn(), "version");
                String from = TipDevListMapTools.getId(data.getSn());
                // Once the serial is in TipDevListMapTools, fistUpSn matches the device on later
                // binds and the firmware prompt is hidden.
                TipDevListMapTools.getInstance().add(from, data.getSn());
            } else if (mContext.getString(R.string.go_to_renewal).equals(devpay.getText())) {
                // The contains check keeps a serial from being added twice. initTrialPackageView
                // only asks whether the serial is present, so one entry per serial is enough.
                if (!closeRenewalList.contains(data.getSn())) {
                    closeRenewalList.add(data.getSn());
                }

            }
        });

        // 续费按钮
        holder.setOnClickListener(R.id.devList_goUp_pacage, view -> {
            LogUtil.d(TAG, " devList_goUp_pacage ==>" + data.isFourGVisible() + data.getDev_name());
            TextView devpay = (TextView) holder.getView(R.id.state_btn);
            if (mContext.getString(R.string.four_pay).equals(devpay.getText())) {
                if (mLinstener != null) {
                    mLinstener.onFourGPay(data);
                }
            } else if (mContext.getString(R.string.devlist_firm).equals(devpay.getText())) {
                LogUtil.d(TAG, " 固件升级go ==>" + data.getSn());
                goUpdateFirm(data);
            } else if (mContext.getString(R.string.go_to_renewal).equals(devpay.getText())) {
                // Uses the coverData captured when the row was bound. If no cover record existed
                // at that time, tapping renewal does nothing.
                if (mLinstener != null && coverData != null) {
                    // At least one contract id must be non-empty. When both are non-empty, the
                    // storage id replaces the 4G id. For example, 4G "A" with storage "B" passes
                    // "B", while 4G "A" with storage "" passes "A".
                    if (!TextUtils.isEmpty(coverData.getFourGRenewContractId()) || !TextUtils.isEmpty(coverData.getStorageRenewContractId())) {
                        String renewContractId = coverData.getFourGRenewContractId();
                        if (!TextUtils.isEmpty(coverData.getStorageRenewContractId())) {
                            renewContractId = coverData.getStorageRenewContractId();
                        }
                        if (mLinstener != null && !TextUtils.isEmpty(renewContractId)) {
                            mLinstener.onManualRenewal(data, renewContractId);
                        }
                    }
                }
            } else if (mContext.getString(R.string.tv_dev_look_help).equals(devpay.getText())) {
                if (mLinstener != null) {
                    mLinstener.onDevHelp(data);
                }
            }
        });

        // 升级
        holder.setOnClickListener(R.id.devList_goUp, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inline upgrade link on the dev_firm strip. It goes through the same stored
                // update data as the firmware go button.
                goUpdateFirm(data);
            }
        });

        // 长按事件
        holder.setOnLongClickListener(R.id.item_click_lay, v -> {
            // Long press on the main row area. It is forwarded without a device, so the host
            // decides what the long press applies to.
            if (mLinstener != null) {
                mLinstener.onLongClickAction();
            }
            // Returning true consumes the long press, so the release delivers no click and
            // onLiveAction does not run as well.
            return true;
        });

        // 设备播放/离线/OnDialog
        holder.setOnClickListener(R.id.item_click_lay, v -> {
            // Plain tap on the main row area. Offline and playable devices both reach
            // onLiveAction, and the host decides what to open.
            if (mLinstener != null) {
                mLinstener.onLiveAction(data);
            }
        });

        // 设备播放/离线/OnDialog
        holder.setOnClickListener(R.id.sensorView, new View.OnClickListener() {
            // The sensor panel is only visible for type 11 devices. It forwards taps the same way
            // as the main row area.
            @Override
            public void onClick(View v) {
                if (mLinstener != null) {
                    mLinstener.onLiveAction(data);
                }
            }
        });

        // 设备名称设置
        holder.setOnClickListener(R.id.device_txt, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Authority 0 is treated as full rights. Any other value must pass the
                // device-configuration check, otherwise a no-permission toast is shown and the
                // host is not called.
                if (data.getAuthority() == 0 || AuthorityManager.hadDeviceConfigAuthority(data.getAuthority())) {
                    if (mLinstener != null) {
                        mLinstener.onSetDevName(data);
                    }
                } else {
                    ToastUtils.MyToastCenter(mContext.getString(R.string.Err_NoRight));
                }
            }
        });

        // 分享按钮
        holder.setOnClickListener(R.id.menu_share_fill, v -> {
            // Share entry shown for devices received from others (see initDevShareView). It opens
            // the page of other sharers.
            if (mLinstener != null) {
                mLinstener.onGotoOtherShareAction(data);
            }
        });

        // 分享按钮
        holder.setOnClickListener(R.id.menu_share, v -> {
            // Share entry for devices the user can share. An analytics event is recorded even when
            // no listener is set.
            if (mLinstener != null) {
                mLinstener.onShareAction(data);
            }
            UMenEventManager.setClickHomeShare(mContext);
        });

        // 云服务按钮
        holder.setOnClickListener(R.id.menu_cloud_storage, v -> {
                // Cloud or service entry. Its label and visibility are set per device type and
                // network ability in initDevServiceView.
                if (mLinstener != null) {
                    mLinstener.onCloudStorageAction(data);
                }
        });

        // 更多设置
        holder.setOnClickListener(R.id.menu_more_set, v -> {
            // Same rights rule as renaming: authority 0 or the configuration check, otherwise a
            // toast.
            if (data.getAuthority() == 0 || AuthorityManager.hadDeviceConfigAuthority(data.getAuthority())) {
                if (mLinstener != null) {
                    mLinstener.onMoreSetAction(data);
                }
            } else {
                ToastUtils.MyToastCenter(mContext.getString(R.string.Err_NoRight));
            }
        });

        // 设备帮助
        holder.setOnClickListener(R.id.devList_go_help, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Help button. initCenterBottomToolsView hides it on each bind and
                // initTrialPackageView hides it when a package has expired, so it is only
                // reachable where other shown code makes it visible.
                if (mLinstener != null) {
                    mLinstener.onDevHelp(data);
                }
            }
        });
    }

    /**
     * 刷新中心区云套餐，播放提示，电量，离线显示
     */
    private void initCenterBottomToolsView(BaseViewHolder holder, DevicesBean data, CoverStoreBean.DataBean coverData) {
        // 播放按钮显示
        holder.setVisible(R.id.device_play_btn, false);
        // 播放按钮下方的小字
        holder.setVisible(R.id.free_time_tip, false);
        // 固件升级提示
        holder.setVisible(R.id.dev_firm, false);
        // 显示离线时间
        holder.setVisible(R.id.tv_last_play_time, false);
        // 帮助按钮
        holder.setVisible(R.id.devList_go_help, false);
        // 套餐/升级提示区
        holder.setVisible(R.id.dev_cover_state, false);

        // The FourGVisible flag is reset on every bind. It records whether a package prompt now
        // owns the dev_cover_state area. The firmware logic further down reads it so that it does
        // not hide a package prompt that is already shown.
        data.setFourGVisible(false);
        // 离线时间处理
        if (data.getOnline() == 0) {
            // 设备离线状态展示
            holder.setVisible(R.id.rl_dev_offline, true);
            // 设备离线隐藏视频播放按钮
            holder.setVisible(R.id.device_play_btn, false);
            // 显示离线时间
            long devOfflineTime = MnDeviceManager.getInstance().getOfflineTime(data.getSn()); //离线时间 毫秒
            // An offline time of 0 means MnDeviceManager has no recorded time, so the label stays
            // hidden instead of showing the epoch date.
            if (devOfflineTime == 0) {
                holder.setVisible(R.id.tv_last_play_time, false);
            } else {
                holder.setVisible(R.id.tv_last_play_time, true);
                // The stored time is in milliseconds and is formatted with the
                // year-month-day-hour-minute pattern after the localised prefix.
                holder.setText(R.id.tv_last_play_time, mContext.getString(R.string.tv_dev_offline_time) + DateUtil.getStringDateByLong(devOfflineTime, DateUtil.DEFAULT_Y_M_D_H_M_FORMAT));
            }

            // A package prompt is only considered for 4G-capable devices that have a cover record
            // and whose serial has not been dismissed through the four_pay cancel
            // (PacageDevListMapTools).
            if (AbilityTools.isFourGEnable(data) && coverData != null && !data.getSn().equals(PacageDevListMapTools.getInstance().getSn(data.getSn()))) {
                // A positive awaitStartUpTime puts the device into the OperatorsManager queue. The
                // queue entry is removed in the online branch below, so the device stays queued
                // only while it is offline.
                if (coverData.getAwaitStartUpTime() > 0) {
                    LogUtil.i(TAG, data.getDev_name() + " , 等待运营商开机");
                    //加入轮询
                    OperatorsManager.addMessageQueue(data);
                    holder.setVisible(R.id.dev_cover_state, true);
                    data.setFourGVisible(true);
                    holder.setText(R.id.tv_pac_tip, "");
                    holder.setText(R.id.dev_pacage_title, mContext.getString(R.string.item_wait_y));
                    // The go button is hidden while waiting, so cancel is the only action. Because
                    // the state text is four_pay, cancel records a package dismissal for this
                    // serial.
                    holder.setVisible(R.id.devList_goUp_pacage, false);
                    holder.setText(R.id.state_btn, mContext.getString(R.string.four_pay));
                } else {

                    // 套餐信息
                    initTrialPackageView(holder, data, coverData);
                }
            } else {
                // Reached when there is no cover record, the device is not 4G-capable, or the
                // package prompt was dismissed. A help prompt is shown for 4G devices whose trial
                // and paid packages are both not in state 1. The go button is hidden and the text
                // matches no cancel branch, so cancel only hides the prompt until the next bind.
                if (AbilityTools.isFourGEnable(data) && coverData != null && coverData.getStateForTrail() != 1 && coverData.getStateForNormal() != 1) {
                    holder.setVisible(R.id.dev_cover_state, true);
                    data.setFourGVisible(true);
                    holder.setText(R.id.tv_pac_tip, "");
                    holder.setText(R.id.dev_pacage_title, mContext.getString(R.string.tv_dev_offline_look_help));
                    holder.setVisible(R.id.devList_goUp_pacage, false);
                    holder.setText(R.id.state_btn, mContext.getString(R.string.dev_need_help));
                } else {
                    // Clears every part of the prompt so a recycled row does not keep text or
                    // buttons from another device.
                    data.setFourGVisible(false);
                    holder.setVisible(R.id.dev_firm, false);
                    holder.setVisible(R.id.dev_cover_state, false);
                    holder.setText(R.id.tv_pac_tip, "");
                    holder.setText(R.id.dev_pacage_title, "");
                    holder.setVisible(R.id.devList_goUp_pacage, false);
                    holder.setText(R.id.state_btn, "");
                }
            }
        } else {
            holder.setVisible(R.id.rl_dev_offline, false);
            // 设备在线状态展示

            if (data.getType() == 4 || data.getType() == 11 || data.getOnline() == 2) {
                holder.setVisible(R.id.device_play_btn, false);
            } else {
                holder.setVisible(R.id.device_play_btn, true);
            }
            // 设备在线，移出运营商开机轮询
            if (AbilityTools.isFourGEnable(data)) {
                // Once online, the device leaves the operator start-up queue that the offline
                // branch added it to.
                OperatorsManager.removeMessageQueue(data);
            }

            // 套餐信息 及运营商异常状态信息：如移动未办理业务...
            if (AbilityTools.isFourGEnable(data) && coverData != null && !data.getSn().equals(PacageDevListMapTools.getInstance().getSn(data.getSn()))) {
                initTrialPackageView(holder, data, coverData);
            } else {
                // Clears the prompt. A firmware prompt below may still claim dev_cover_state,
                // because FourGVisible is now false.
                data.setFourGVisible(false);
                holder.setVisible(R.id.dev_firm, false);
                holder.setVisible(R.id.dev_cover_state, false);
                holder.setText(R.id.tv_pac_tip, "");
                holder.setText(R.id.dev_pacage_title, "");
                holder.setVisible(R.id.devList_goUp_pacage, false);
                holder.setText(R.id.state_btn, "");
            }

            // 正在升级中的 SN
            String fistSn = TipClickDevListMapTools.getInstance().getSn(data.getSn());
            // 点击取消过升级提示的 SN
            String fistUpSn = TipDevListMapTools.getInstance().getSn(data.getSn());

            // 有新固件提示的 SN
            String devSn = FirmSnTipTools.getInstance().getSn(data.getSn());

            // An upgrade in progress takes priority over everything else. The package prompt is
            // hidden even if FourGVisible is true, and the dev_firm strip shows the upgrading
            // text.
            if (fistSn != null && fistSn.equals(data.getSn())) {
                holder.setVisible(R.id.dev_cover_state, false);
                holder.setVisible(R.id.dev_firm, true);
                holder.setText(R.id.item_txt_tip, mContext.getString(R.string.ver_uping));
                holder.setText(R.id.devList_goUp, mContext.getString(R.string.ver_content));
            } else {
                // A firmware prompt is considered only when FirmSnTipTools returns this device's
                // serial.
                if (!"".equals(devSn) && devSn != null && data.getSn().equals(devSn)) {
                    // The serial is in TipDevListMapTools after a firmware cancel. The strip stays
                    // hidden, and the shared prompt is hidden only when no package prompt owns it.
                    if (data.getSn().equals(fistUpSn)) {
                        holder.setVisible(R.id.dev_firm, false);
                        if (!data.isFourGVisible()) {
                            holder.setVisible(R.id.dev_cover_state, false);
                        }
                    } else if (data.getAuthority() == 0 || AuthorityManager.hadDeviceConfigAuthority(data.getAuthority())) {
                        LogUtil.d(TAG, "GetFirmwareVerHelper 有新固件:::" + data.getDev_name());
                        // The firmware prompt only takes the shared area when no package prompt is
                        // showing and the package was not dismissed.
                        if (!data.isFourGVisible() && !data.getSn().equals(PacageDevListMapTools.getInstance().getSn(data.getSn()))) {
                            LogUtil.d(TAG, "GetFirmwareVerHelper 有新固件11111111111111:::" + data.getDev_name());
                            holder.setText(R.id.tv_pac_tip, "");
                            // -2 is the default when no value is stored, and it falls to the final
                            // else, which hides both areas. With -1 only the inline strip is
                            // shown, with 0 nothing is shown, and with 1 the shared prompt with
                            // firmware buttons is always shown. With 2 the shared prompt is shown
                            // until the devFirmUpTipStr marker has been written for this serial.
                            int devFirmUp = SharedPreferUtils.read_int("devFirmUp", devSn, -2);

                            LogUtil.d(TAG, "GetFirmwareVerHelper  devFirmUp提示:::" + devFirmUp);
                            if (devFirmUp == -1) {
                                holder.setVisible(R.id.dev_cover_state, false);
                                holder.setVisible(R.id.dev_firm, true);
                                holder.setText(R.id.item_txt_tip, mContext.getString(R.string.devlist_up_firm));
                                holder.setText(R.id.devList_goUp, mContext.getString(R.string.devlist_firm));
                            } else if (devFirmUp == 0) {
                                holder.setVisible(R.id.dev_cover_state, false);
                                holder.setVisible(R.id.dev_firm, false);
                            } else if (devFirmUp == 1) {
                                holder.setVisible(R.id.dev_cover_state, true);
                                holder.setVisible(R.id.dev_firm, false);
                                holder.setVisible(R.id.devList_goUp_pacage, true);
                                // Setting state_btn to the firmware string is what routes the go
                                // button to goUpdateFirm and the cancel button to the firmware
                                // dismissal.
                                holder.setText(R.id.state_btn, mContext.getString(R.string.devlist_firm));
                                holder.setText(R.id.dev_pacage_title, mContext.getString(R.string.fire_go));
                            } else if (devFirmUp == 2) {
                                holder.setVisible(R.id.dev_firm, false);
                                String devFirmUpTipStr = SharedPreferUtils.read("devFirmUpTipStr", data.getSn(), "");
                                // The marker is only ever written by the firmware cancel with the
                                // value "version". An empty read means the user has not dismissed
                                // this prompt.
                                if ("".equals(devFirmUpTipStr)) {
                                    holder.setVisible(R.id.dev_cover_state, true);
                                    holder.setVisible(R.id.devList_goUp_pacage, true);
                                    holder.setText(R.id.state_btn, mContext.getString(R.string.devlist_firm));
                                    holder.setText(R.id.dev_pacage_title, mContext.getString(R.string.fire_go));
                                } else {
                                    holder.setVisible(R.id.dev_cover_state, false);
                                }
                            } else {
                                holder.setVisible(R.id.dev_firm, false);
                                holder.setVisible(R.id.dev_cover_state, false);
                            }
                        } else {
                            holder.setVisible(R.id.dev_firm, false);
                            if (!data.isFourGVisible()) {
                                holder.setVisible(R.id.dev_cover_state, false);
                            }
                        }
                    } else {
                        holder.setVisible(R.id.dev_firm, false);
                        if (!data.isFourGVisible()) {
                            holder.setVisible(R.id.dev_cover_state, false);
                        }
                    }
                } else {
                    holder.setVisible(R.id.dev_firm, false);
                    if (!data.isFourGVisible()) {
                        holder.setVisible(R.id.dev_cover_state, false);
                    }
                }
            }
        }
    }

    /**
     * Decides the 4G package prompt for one device, with its checks in fixed priority. A failed
     * auto-deduction comes first, then an expired trial, an expired paid package, exhausted
     * traffic, remaining days, remaining traffic percentage, and finally an ongoing trial or paid
     * package. The first matching case sets dev_cover_state, state_btn and FourGVisible. Each case
     * that shows a prompt sets FourGVisible to true, so initCenterBottomToolsView's firmware logic
     * leaves the prompt alone.
     */
    private void initTrialPackageView(BaseViewHolder holder, DevicesBean data, CoverStoreBean.DataBean coverData) {
        // A remaining-traffic value of -100 is excluded from the exhausted check below. Zero or
        // any other negative value counts as exhausted, and a positive value is a fraction that is
        // shown as a percentage.
        double mobileStatus = coverData.getRemainTrafficPercent();
        // Starts from a hidden prompt and an empty, hidden hint so that only the branch chosen
        // below decides what is shown.
        holder.setVisible(R.id.dev_cover_state, false);
        holder.setText(R.id.free_time_tip, "");
        holder.setVisible(R.id.free_time_tip, false);

        // Deduction state 3 with a non-empty 4G contract id shows the renewal prompt. The go
        // button then calls onManualRenewal with a contract id chosen as in convert.
        if (coverData.getFourGAutoDeduction() == 3 && !TextUtils.isEmpty(coverData.getFourGRenewContractId())) {
            // If the user already closed this prompt, the serial is in closeRenewalList. The
            // device then gets no package prompt at all for the rest of this adapter's life, even
            // if a later check would have matched.
            if (!closeRenewalList.contains(data.getSn())) {
                LogUtil.i("COVER_STATE", " , 自动扣费失败");
                data.setFourGVisible(true);
                holder.setVisible(R.id.dev_firm, false);
                holder.setVisible(R.id.dev_cover_state, true);
                holder.setText(R.id.tv_pac_tip, "");
                holder.setText(R.id.dev_pacage_title, mContext.getString(R.string.automatic_deduction_failed));
                holder.setVisible(R.id.devList_goUp_pacage, true);
                holder.setText(R.id.state_btn, mContext.getString(R.string.go_to_renewal));
            } else {
                LogUtil.i("COVER_STATE", " , 自动扣费失败已经点击了关闭");
                data.setFourGVisible(false);
                holder.setVisible(R.id.dev_firm, false);
                holder.setVisible(R.id.dev_cover_state, false);
                holder.setText(R.id.tv_pac_tip, "");
                holder.setText(R.id.dev_pacage_title, "");
                holder.setVisible(R.id.devList_goUp_pacage, false);
                holder.setText(R.id.state_btn, "");
            }
        } else if (coverData.getStateForTrail() == 1) {
            LogUtil.i("COVER_STATE", data.getDev_name() + " , 试用套餐已经过期");
            holder.setVisible(R.id.dev_cover_state, true);
            data.setFourGVisible(true);
            holder.setText(R.id.tv_pac_tip, "");
            // 试用套餐过期
            holder.setText(R.id.dev_pacage_title, mContext.getString(R.string.four_dev_free));
            // 显示充值
            holder.setVisible(R.id.devList_goUp_pacage, true);
            holder.setText(R.id.state_btn, mContext.getString(R.string.four_pay));
            // 隐藏帮助
            holder.setVisible(R.id.devList_go_help, false);
        } else if (coverData.getStateForNormal() == 1) {
            LogUtil.i("COVER_STATE", data.getDev_name() + " , 付费套餐已过期");
            holder.setVisible(R.id.dev_cover_state, true);
            data.setFourGVisible(true);
            holder.setVisible(R.id.devList_goUp_pacage, true);
            holder.setText(R.id.tv_pac_tip, "");
            holder.setText(R.id.dev_pacage_title, mContext.getString(R.string.four_dev_normal));
            holder.setText(R.id.state_btn, mContext.getString(R.string.four_pay));
            // 隐藏帮助
            holder.setVisible(R.id.devList_go_help, false);
        } else if (mobileStatus != -100 && mobileStatus <= 0) {
            LogUtil.i("COVER_STATE", data.getDev_name() + " , 流量已超额");

            // When the running application's package name equals this literal, exhausted traffic
            // shows no prompt and FourGVisible stays false. A firmware prompt may then use the
            // shared area.
            if ("com.mnxniu.camera".equals(mContext.getPackageName())) {
                holder.setVisible(R.id.dev_cover_state, false);
                data.setFourGVisible(false);
            } else {
                holder.setVisible(R.id.dev_cover_state, true);
                data.setFourGVisible(true);
                holder.setText(R.id.tv_pac_tip, "");
                holder.setText(R.id.dev_pacage_title, mContext.getString(R.string.mobile_out));
                holder.setVisible(R.id.devList_goUp_pacage, true);
                holder.setText(R.id.state_btn, mContext.getString(R.string.four_pay));
            }
        } else {
            // Remaining days take precedence over the percentage check. A device with days left
            // never shows the traffic percentage.
            if (coverData.getRemainDays() > 0) {
                // This case is only reachable from the offline branch of
                // initCenterBottomToolsView. An offline device with days left gets a help prompt
                // whose go button calls onDevHelp.
                if (data.getOnline() == 0) {
                    LogUtil.i("COVER_STATE", data.getDev_name() + " , 试用套餐试用中，设备不在线，不显示试用提示， 显示去查看帮助");
                    holder.setVisible(R.id.dev_cover_state, true);
                    data.setFourGVisible(true);
                    holder.setText(R.id.tv_pac_tip, "");
                    holder.setText(R.id.dev_pacage_title, mContext.getString(R.string.tv_dev_offline_look_help));
                    holder.setVisible(R.id.devList_goUp_pacage, true);
                    holder.setText(R.id.state_btn, mContext.getString(R.string.tv_dev_look_help));
                } else {
                    // Trial state 0 labels the days as trial days, and any other state uses the
                    // plain package label. For example, 5 remaining days shows the chosen label
                    // with "5" followed by the day unit.
                    if (coverData.getStateForTrail() == 0) {
                        LogUtil.i("COVER_STATE", " , 试用套餐剩余" + coverData.getRemainDays() + "天");
                        holder.setText(R.id.tv_pac_tip, mContext.getString(R.string.mobile_sypackge));
                        holder.setText(R.id.dev_pacage_title, coverData.getRemainDays() + mContext.getString(R.string.gmoudle_day));
                    } else {
                        LogUtil.i("COVER_STATE", " , 套餐剩余" + coverData.getRemainDays() + "天");
                        holder.setText(R.id.tv_pac_tip, mContext.getString(R.string.mobile_s));
                        holder.setText(R.id.dev_pacage_title, coverData.getRemainDays() + mContext.getString(R.string.gmoudle_day));
                    }
                    holder.setVisible(R.id.dev_cover_state, true);
                    data.setFourGVisible(true);
                    holder.setVisible(R.id.devList_goUp_pacage, true);
                    holder.setText(R.id.state_btn, mContext.getString(R.string.four_pay));
                }
            } else if (mobileStatus > 0) {
                // The fraction is scaled to a whole percentage by truncation. For example, 0.456
                // becomes 45 and 0.009 becomes 0.
                int mobileSy = (int) (mobileStatus * 100);
                LogUtil.i("COVER_STATE", data.getDev_name() + " , 流量即将超额,剩余" + mobileSy + "%");
                if (data.getOnline() == 0) {
                    LogUtil.i("COVER_STATE", data.getDev_name() + " , 试用套餐试用中，设备不在线，不显示试用提示， 显示去查看帮助");
                    holder.setVisible(R.id.dev_cover_state, true);
                    data.setFourGVisible(true);
                    holder.setText(R.id.tv_pac_tip, "");
                    holder.setText(R.id.dev_pacage_title, mContext.getString(R.string.tv_dev_offline_look_help));
                    holder.setVisible(R.id.devList_goUp_pacage, true);
                    holder.setText(R.id.state_btn, mContext.getString(R.string.tv_dev_look_help));
                } else {
                    holder.setVisible(R.id.dev_cover_state, true);
                    data.setFourGVisible(true);
                    holder.setVisible(R.id.devList_goUp_pacage, true);
                    holder.setText(R.id.state_btn, mContext.getString(R.string.four_pay));
                    holder.setText(R.id.tv_pac_tip, mContext.getString(R.string.mobile_sy));
                    holder.setText(R.id.dev_pacage_title, mobileSy + "%");

                    // The full prompt is assigned first and then hidden for the same package-name
                    // literal as the exhausted case. The texts stay in the hidden views, but
                    // FourGVisible is false.
                    if ("com.mnxniu.camera".equals(mContext.getPackageName())) {
                        holder.setVisible(R.id.dev_cover_state, false);
                        data.setFourGVisible(false);
                    }
                }
            } else {
                // A non-negative trial state with no days and no traffic figure shows the small
                // free-trial hint under the play button when online. When offline it shows the
                // help prompt.
                if (coverData.getStateForTrail() >= 0) {
                    if (data.getOnline() == 0) {
                        LogUtil.i("COVER_STATE", data.getDev_name() + " , 试用套餐试用中，设备不在线，不显示试用提示， 显示去查看帮助");
                        holder.setText(R.id.free_time_tip, "");
                        holder.setVisible(R.id.free_time_tip, false);
                        holder.setVisible(R.id.dev_cover_state, true);
                        data.setFourGVisible(true);
                        holder.setText(R.id.tv_pac_tip, "");
                        holder.setText(R.id.dev_pacage_title, mContext.getString(R.string.tv_dev_offline_look_help));
                        holder.setVisible(R.id.devList_goUp_pacage, true);
                        holder.setText(R.id.state_btn, mContext.getString(R.string.tv_dev_look_help));
                    } else {
                        LogUtil.i("COVER_STATE", data.getDev_name() + " , 试用套餐试用中");
                        holder.setText(R.id.free_time_tip, mContext.getString(R.string.mobile_free));
                        holder.setVisible(R.id.free_time_tip, true);
                    }
                } else {
                    // A negative trial state shows the help prompt when the device is offline.
                    // When online it shows nothing and clears the hint.
                    LogUtil.i(TAG, data.getDev_name() + " , 付费套餐正常试用中...");
                    if (data.getOnline() == 0) {
                        holder.setVisible(R.id.dev_cover_state, true);
                        data.setFourGVisible(true);
                        holder.setText(R.id.tv_pac_tip, "");
                        holder.setText(R.id.dev_pacage_title, mContext.getString(R.string.tv_dev_offline_look_help));
                        holder.setVisible(R.id.devList_goUp_pacage, true);
                        holder.setText(R.id.state_btn, mContext.getString(R.string.tv_dev_look_help));
                    } else {
                        holder.setVisible(R.id.dev_cover_state, false);
                        data.setFourGVisible(false);
                        holder.setText(R.id.free_time_tip, "");
                        holder.setVisible(R.id.free_time_tip, false);
                    }
                }
            }
        }
    }

    /**
     * The settings icon reflects rights and a pending storage-card format. Authority 0 or
     * configuration rights shows the normal icon, or the remind icon when "YES" is stored under
     * tf_card_waiting_for_formatting for this serial (default "NO"). Without rights the icon and
     * text are greyed, matching the toast that the menu_more_set click gives.
     */
    private void initDevSettingView(BaseViewHolder holder, final DevicesBean data) {
        if (data.getAuthority() == 0 || AuthorityManager.hadDeviceConfigAuthority(data.getAuthority())) {
            if ("YES".equals(SharedPreferUtils.read("tf_card_waiting_for_formatting", data.getSn(), "NO"))) {
                holder.setImageResource(R.id.iv_set_more, R.mipmap.home_list_btn_set_remind);
            } else {
                holder.setImageResource(R.id.iv_set_more, R.mipmap.home_list_btn_set);
            }
            holder.setTextColor(R.id.tv_set, ContextCompat.getColor(mContext, R.color.style_gray_2_text_color_dark));
        } else {
            holder.setImageResource(R.id.iv_set_more, R.mipmap.home_list_btn_set_n);
            holder.setTextColor(R.id.tv_set, ContextCompat.getColor(mContext, R.color.style_gray_1_text_color));
        }
    }

    /**
     * Sets the cloud or service entry and its small badge. Types 4 and 11 swap the entry for an
     * empty filler. Other devices show a 5G label, a 4G service label or a cloud-storage label.
     * The badge text and colour come from the cover record's deduction, receipt and storage-day
     * fields.
     */
    private void initDevServiceView(BaseViewHolder holder, final DevicesBean data, CoverStoreBean.DataBean coverData) {
        // 初始化云套餐信息
        TextView tvService = (TextView) holder.getViewById(R.id.tv_service);
        if (data.getType() == 4 || data.getType() == 11) {
            holder.setVisible(R.id.menu_fill_2, true);
            holder.setVisible(R.id.menu_cloud_storage, false);
        } else {
            holder.setVisible(R.id.menu_fill_2, false);
            holder.setVisible(R.id.menu_cloud_storage, true);

            if (AbilityTools.isFourGEnable(data)) {
                if(AbilityTools.is5GEnable(data)) {
                    holder.setText(R.id.tv_service, R.string.g5_traffic);
                } else {
                    holder.setText(R.id.tv_service, R.string.dev_service);
                }
                tvService.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.home_list_btn_news_service, 0, 0);
                holder.setTextColor(R.id.tv_service, ContextCompat.getColor(mContext, R.color.style_gray_2_text_color_dark));
            } else {
                holder.setText(R.id.tv_service, R.string.cloud_storage);
                tvService.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.home_list_btn_cloud, 0, 0);
                holder.setTextColor(R.id.tv_service, ContextCompat.getColor(mContext, R.color.style_gray_2_text_color_dark));
            }
        }

        // The badge is hidden when there is no cover record. When either auto-deduction flag is
        // not 1, it shows the auto-pay text in orange.
        TextView tvAutoDay = (TextView) holder.getView(R.id.tv_tv_service_dict);

        if (coverData != null) {
            if (coverData.getFourGAutoDeduction() == 1 && coverData.getStorageAutoDeduction() == 1) {
                //如果用户没有领取，并且不是4G设备，显示领取服务
                if (coverData.getStorage_received() == 0 && !AbilityTools.isFourGEnable(data)) {
                    tvAutoDay.setVisibility(View.VISIBLE);
                    tvAutoDay.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_red_normal));
                    tvAutoDay.setText(mContext.getString(R.string.receive_server));
                } else {
                    //如果是4G的设备显示云套餐
                    if (AbilityTools.isFourGEnable(data)) {
                        tvAutoDay.setVisibility(View.VISIBLE);
                        tvAutoDay.setText(mContext.getString(R.string.cloud_go));
                        tvAutoDay.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_red_normal));
                    } else {
                        //否则显示云存储信息
                        LogUtil.i(TAG, "云存储剩余天数 (" + data.getDev_name() + ")" + new Gson().toJson(coverData));

                        // The two service states differ only when more than 7 days remain. State 1
                        // then hides the badge, while other states show the free badge. In both
                        // states -1 hides it, 0 or less shows expired, and 1 to 7 shows the days
                        // left.
                        if (coverData.getStorageServiceState() == 1) {
                            if (coverData.getCloudStoreDays() == -1) {
                                tvAutoDay.setVisibility(View.GONE);
                            } else if (coverData.getCloudStoreDays() <= 0) {
                                tvAutoDay.setVisibility(View.VISIBLE);
                                tvAutoDay.setText(mContext.getString(R.string.expired));
                                tvAutoDay.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bd_store_gray_normal));
                            } else if (coverData.getCloudStoreDays() <= 7) {
                                tvAutoDay.setVisibility(View.VISIBLE);
                                // Rounding up means a fractional day count never shows as fewer
                                // days than remain. For example, 2.3 days is shown as 3.
                                tvAutoDay.setText(String.format(Locale.CHINA, mContext.getString(R.string.tv_days_left), (int) Math.ceil(coverData.getCloudStoreDays())));
                                tvAutoDay.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bd_store_orange_normal));
                            } else {
                                tvAutoDay.setVisibility(View.GONE);
                            }
                        } else {
                            if (coverData.getCloudStoreDays() == -1) {
                                tvAutoDay.setVisibility(View.GONE);
                            } else if (coverData.getCloudStoreDays() <= 0) {
                                tvAutoDay.setVisibility(View.VISIBLE);
                                tvAutoDay.setText(mContext.getString(R.string.expired));
                                tvAutoDay.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bd_store_gray_normal));
                            } else if (coverData.getCloudStoreDays() <= 7) {
                                tvAutoDay.setVisibility(View.VISIBLE);
                                tvAutoDay.setText(String.format(Locale.CHINA, mContext.getString(R.string.tv_days_left), (int) Math.ceil(coverData.getCloudStoreDays())));
                                tvAutoDay.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bd_store_orange_normal));
                            } else {
                                tvAutoDay.setVisibility(View.VISIBLE);
                                tvAutoDay.setText(mContext.getString(R.string.tv_free));
                                tvAutoDay.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_red_normal));
                            }
                        }
                    }
                }

            } else {
                tvAutoDay.setVisibility(View.VISIBLE);
                tvAutoDay.setText(mContext.getString(R.string.auto_pay));
                tvAutoDay.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bd_store_orange_normal));
            }
        } else {
            tvAutoDay.setVisibility(View.GONE);
        }
    }

    /**
     * Controls the message entry and the inline alarm panel. Type 11 devices have no message
     * entry. For other devices, only the row whose serial equals mSelectSn keeps its panel open
     * after a rebind, and every other row releases its HomeAlarmsView. The click handler toggles
     * the panel, updates mSelectSn, tells the host the data-list position and rebinds all rows.
     */
    private void initDevMsgView(BaseViewHolder holder, final DevicesBean data, CoverStoreBean.DataBean coverData) {
        // 初始化消息模块
        RelativeLayout alarmLay = (RelativeLayout) holder.getView(R.id.rl_alarm_lay);
        HomeAlarmsView homeAlarmsView = (HomeAlarmsView) holder.getView(R.id.home_alarms_view);
        TextView tvMsg = (TextView) holder.getView(R.id.tv_menu_msg);
        // 类型 11 的设备不显示消息入口
        if (data.getType() == 11) {
            holder.setVisible(R.id.menu_fill_1, true);
            holder.setVisible(R.id.menu_msg, false);
            holder.setVisible(R.id.rl_alarm_lay, false);
            homeAlarmsView.onRelease();
        } else {
            holder.setVisible(R.id.menu_fill_1, false);
            holder.setVisible(R.id.menu_msg, true);
            // This is the open row. With alarm rights the panel stays visible and the selected
            // icon is used.
            if (mSelectSn != null && data.getSn().equals(mSelectSn)) {
                // 点击了消息按钮
                int auth = data.getAuthority();
                if (auth == 0 ||
                        AuthorityManager.hadCloudAlarmAuthority(auth)) {
                    holder.setVisible(R.id.rl_alarm_lay, true);
                    tvMsg.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.home_list_btn_news_pre, 0, 0);
                    holder.setTextColor(R.id.tv_menu_msg, ContextCompat.getColor(mContext, R.color.style_gray_2_text_color_dark));

                    // ActiveRefresh is set by setMData and cleared after one refresh. Only the
                    // open row bound first after new data arrives reloads its alarms with
                    // innerRefresh, and other rebinds just keep the panel visible.
                    if (ActiveRefresh) {
                        homeAlarmsView.setOnAlarmClickLinstener(mAlarmLinstener);
                        alarmLay.setVisibility(View.VISIBLE);
                        homeAlarmsView.innerRefresh(data);

                        ActiveRefresh = false;
                    }
                } else {
                    // Without alarm rights the selected row is collapsed and its view released,
                    // even though mSelectSn still names it.
                    homeAlarmsView.onRelease();
                    holder.setVisible(R.id.rl_alarm_lay, false);
                    tvMsg.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.home_list_btn_news_n, 0, 0);
                    holder.setTextColor(R.id.tv_menu_msg, ContextCompat.getColor(mContext, R.color.style_gray_1_text_color));
                }
            } else {
                homeAlarmsView.onRelease();
                holder.setVisible(R.id.rl_alarm_lay, false);
                int auth = data.getAuthority();
                if ((auth == 0
                        || AuthorityManager.hadCloudAlarmAuthority(auth))) {
                    // The unread badge depends on the cover record fetched in this bind. Rows
                    // without a record show the plain icon.
                    if (coverData != null && coverData.isHaveUnreadAlarm()) {
                        tvMsg.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.home_list_btn_news_remind, 0, 0);
                    } else {
                        tvMsg.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.home_list_btn_news, 0, 0);
                    }
                    holder.setTextColor(R.id.tv_menu_msg, ContextCompat.getColor(mContext, R.color.style_gray_2_text_color_dark));
                } else {
                    tvMsg.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.home_list_btn_news_n, 0, 0);
                    holder.setTextColor(R.id.tv_menu_msg, ContextCompat.getColor(mContext, R.color.style_gray_1_text_color));
                }
            }
        }

        // Toggles the alarm panel for this row. Rights are checked first, and without them a toast
        // is shown and nothing else changes.
        holder.setOnClickListener(R.id.menu_msg, v -> {
            LogUtil.i(TAG, "..onMsgVisibleChanged 点击消息..");

            // 无告警权限时提示
            int auth = data.getAuthority();
            if (auth == 0 ||
                    AuthorityManager.hadCloudAlarmAuthority(auth)) {
                //消息按钮点击
                if (coverData != null && coverData.isHaveUnreadAlarm()) {
                    tvMsg.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.home_list_btn_news_remind, 0, 0);
                } else {
                    tvMsg.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.home_list_btn_news, 0, 0);
                }
            } else {
                ToastUtils.MyToastCenter(mContext.getString(R.string.Err_NoRight));
                return;
            }

            // The current visibility of the panel decides whether to close or open it. Closing
            // clears mSelectSn and releases the alarm view.
            if (alarmLay.getVisibility() == View.VISIBLE) {
                alarmLay.setVisibility(View.GONE);
                mSelectSn = null;
                LogUtil.i(TAG, "关闭消息");
                if (mLinstener != null) {
                    // When a header exists, the holder's position counts it, so one is subtracted
                    // to get the index in the device list. For example, layout position 3 with a
                    // header becomes 2. Position 0 is left as is.
                    int curPos = holder.getLayoutPosition();
                    if (getHeaderLayout() != null && curPos != 0) {
                        curPos = curPos - 1;
                    }
                    LogUtil.i(TAG, "..onMsgVisibleChanged close() 1..");
                    mLinstener.onMsgVisibleChanged(data, curPos, false);
                }
                homeAlarmsView.onRelease();
                // A full rebind is needed so that other rows re-run initDevMsgView against the new
                // mSelectSn and close any panel left open.
                notifyDataSetChanged();
            } else {
                LogUtil.i(TAG, "展开消息");
                homeAlarmsView.setOnAlarmClickLinstener(mAlarmLinstener);
                alarmLay.setVisibility(View.VISIBLE);
                // Opening uses refreshDeviceAlarms. The later rebind does not reload again unless
                // ActiveRefresh has been set by setMData.
                homeAlarmsView.refreshDeviceAlarms(data);
                mSelectSn = data.getSn();

                if (mLinstener != null) {
                    int curPos = holder.getLayoutPosition();
                    if (getHeaderLayout() != null && curPos != 0) {
                        curPos = curPos - 1;
                    }
                    mLinstener.onMsgVisibleChanged(data, curPos, true);
                    LogUtil.i(TAG, "..onMsgVisibleChanged open() 1..");
                }
                // After this rebind, any other row that had its panel open sees a different
                // mSelectSn and collapses.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * The lock icon is shown only for devices that support video encryption. Encryption 1 selects
     * the encrypted image and any other value selects the unencrypted one. The click listener is
     * set even when the icon is hidden, but a hidden view receives no taps.
     */
    private void initVideoEncryption(BaseViewHolder holder, final DevicesBean data) {
        if (AbilityTools.isSupportVideoEncryption(data)) {
            holder.setVisible(R.id.iv_encrypt, true);
            if (data.getEncryption() == 1) {
                holder.setImageResource(R.id.iv_encrypt, R.mipmap.home_icon_encrypt_decrypt);
            } else {
                holder.setImageResource(R.id.iv_encrypt, R.mipmap.home_icon_encrypt_unencrypted);
            }
        } else {
            holder.setVisible(R.id.iv_encrypt, false);
        }

        holder.setOnClickListener(R.id.iv_encrypt, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLinstener != null) {
                    mLinstener.onSetPwdAction(data);
                }
            }
        });
    }

    /**
     * Fills the preview area in one of three layouts. Type 4 shows a four-slot channel grid, type
     * 11 shows sensor readings, and every other type shows a single possibly encrypted cover
     * image. It also shows the wake badge for sleeping low-power devices. That badge is set only
     * here, and initCenterBottomToolsView later adjusts the play button and offline badge again.
     */
    private void initDevCover(BaseViewHolder holder, DevicesBean data) {
        // NVR主机 和 传感器单独处理
        EncryptedImageView RlSecretLayout = (EncryptedImageView) holder.getView(R.id.rl_SecretLayout);
        if (data.getType() == 4) {//多通道设备
            // NVR 分屏
            holder.setVisible(R.id.rl_sensor, false);
            holder.setVisible(R.id.rl_nvr_lay, true);
            RlSecretLayout.setVisibility(View.GONE);

            List<DevicesBean.ChannelImagesBean> channelImages = data.getChannel_images();

            // No channel list, or an empty one, puts the placeholder in all four slots.
            if (channelImages != null && channelImages.size() > 0) {
                ImageView nvr1 = (ImageView) holder.getView(R.id.nvr_image_1);
                ImageView nvr2 = (ImageView) holder.getView(R.id.nvr_image_2);
                ImageView nvr3 = (ImageView) holder.getView(R.id.nvr_image_3);
                ImageView nvr4 = (ImageView) holder.getView(R.id.nvr_image_4);

                // Tracks which slots still need a placeholder. Each entry starts equal to its slot
                // index and becomes -1 once a channel image is found. Channel numbers outside 0 to
                // 3 match none of the checks below and are ignored.
                int c[] = new int[]{0, 1, 2, 3};

                for (DevicesBean.ChannelImagesBean ci : channelImages) {
                    // 通道号不一定按顺序返回，所以按通道号获取图片，没有图片的通道显示默认图
                    if (ci.getChannel_no() == 0) {
                        c[ci.getChannel_no()] = -1;  // 去掉 黑色图片
                        // A saved snapshot path is looked up under the serial followed by the
                        // channel number. For example, serial "X" and channel 1 use the key "X1".
                        String url = SharedPreferUtils.read("cutoPic", data.getSn() + ci.getChannel_no(), "");
                        if (!"".equals(url)) {
                            // A stored path whose file no longer exists falls back to the server
                            // image URL, when that URL is not null. With no stored path the server
                            // URL is loaded directly.
                            boolean exist = new File(url).exists();
                            if (!exist) {
                                if (ci.getImage_url() != null) {
                                    GlideUtil.getInstance().loadNewDevNOCrop(mContext, nvr1, ci.getImage_url());
                                }
                            } else {
                                GlideUtil.getInstance().loadDevC(mContext, nvr1, url);
                            }
                        } else {
                            GlideUtil.getInstance().loadNewDevNOCrop(mContext, nvr1, ci.getImage_url());
                        }

                    }
                    if (ci.getChannel_no() == 1) {
                        c[ci.getChannel_no()] = -1;  // 去掉 黑色图片
                        String url = SharedPreferUtils.read("cutoPic", data.getSn() + ci.getChannel_no(), "");
                        if (!"".equals(url)) {
                            boolean exist = new File(url).exists();
                            if (!exist) {
                                if (ci.getImage_url() != null) {
                                    GlideUtil.getInstance().loadNewDevNOCrop(mContext, nvr2, ci.getImage_url());
                                }
                            } else {
                                GlideUtil.getInstance().loadDevC(mContext, nvr2, url);
                            }
                        } else {
                            GlideUtil.getInstance().loadNewDevNOCrop(mContext, nvr2, ci.getImage_url());
                        }
                    }

                    if (ci.getChannel_no() == 2) {
                        c[ci.getChannel_no()] = -1;  // 去掉 黑色图片
                        String url = SharedPreferUtils.read("cutoPic", data.getSn() + ci.getChannel_no(), "");
                        if (!"".equals(url)) {
                            boolean exist = new File(url).exists();
                            if (!exist) {
                                if (ci.getImage_url() != null) {
                                    GlideUtil.getInstance().loadNewDevNOCrop(mContext, nvr3, ci.getImage_url());
                                }
                            } else {
                                GlideUtil.getInstance().loadDevC(mContext, nvr3, url);
                            }
                        } else {
                            GlideUtil.getInstance().loadNewDevNOCrop(mContext, nvr3, ci.getImage_url());
                        }
                    }

                    if (ci.getChannel_no() == 3) {
                        c[ci.getChannel_no()] = -1;  // 去掉 黑色图片
                        String url = SharedPreferUtils.read("cutoPic", data.getSn() + ci.getChannel_no(), "");
                        if (!"".equals(url)) {
                            boolean exist = new File(url).exists();
                            if (!exist) {
                                if (ci.getImage_url() != null) {
                                    GlideUtil.getInstance().loadNewDevNOCrop(mContext, nvr4, ci.getImage_url());
                                }
                            } else {
                                GlideUtil.getInstance().loadDevC(mContext, nvr4, url);
                            }
                        } else {
                            GlideUtil.getInstance().loadNewDevNOCrop(mContext, nvr4, ci.getImage_url());
                        }
                    }
                }

                // Only slots still holding their own index get the placeholder. For example,
                // channels 0 and 2 present leave c as {-1, 1, -1, 3}, so slots 2 and 4 show the
                // placeholder.
                for (int i = 0; i < 4; i++) {
                    if (c[i] != -1) {
                        if (c[i] == 0) {
                            holder.setImageResource(R.id.nvr_image_1, R.mipmap.pl_img_home);
                        } else if (c[i] == 1) {
                            holder.setImageResource(R.id.nvr_image_2, R.mipmap.pl_img_home);
                        } else if (c[i] == 2) {
                            holder.setImageResource(R.id.nvr_image_3, R.mipmap.pl_img_home);
                        } else if (c[i] == 3) {
                            holder.setImageResource(R.id.nvr_image_4, R.mipmap.pl_img_home);
                        }
                    }
                }
            } else {
                holder.setImageResource(R.id.nvr_image_1, R.mipmap.pl_img_home);
                holder.setImageResource(R.id.nvr_image_2, R.mipmap.pl_img_home);
                holder.setImageResource(R.id.nvr_image_3, R.mipmap.pl_img_home);
                holder.setImageResource(R.id.nvr_image_4, R.mipmap.pl_img_home);
            }
        } else if (data.getType() == 11) {// 传感器设备单独处理
            holder.setVisible(R.id.rl_nvr_lay, false);
            holder.setVisible(R.id.rl_sensor, true);
            RlSecretLayout.setVisibility(View.GONE);
            // Without any sensor points the sensor panel is shown but neither the gauge nor the
            // item view is refreshed.
            if (data.getIot_points() != null) {
                LogUtil.d(TAG, "传感器 1:" + new Gson().toJson(data.getIot_points()));
                ArcProgressBar pb = (ArcProgressBar) holder.getView(R.id.air_pm25_bar);
                // 循环获取传感器数值
                for (DevicesBean.IotPointsBean ip : data.getIot_points()) {
                    if (ip.getType() == 1) {
                        String value = ip.getValue();
                        if (!"".equals(value) && value != null) {
                            // The stored value is scaled down by ten to the power of multiple. For
                            // example, value "235" with multiple 1 sets the gauge to 23.5.
                            pb.setCurrentValues((float) (Float.valueOf(ip.getValue()) / Math.pow(10, ip.getMultiple())));
                        }
                        break;
                    }
                }

                SensorItemView sensorItemView = (SensorItemView) holder.getView(R.id.sensorView);
                // The item view receives the listener and may call it directly. It is not wrapped
                // in this adapter's null checks.
                sensorItemView.refreshDate(data, mLinstener);

            }

        } else {
            holder.setVisible(R.id.rl_nvr_lay, false);
            holder.setVisible(R.id.rl_sensor, false);
            RlSecretLayout.setVisibility(View.VISIBLE);
            String loaclUrl = data.getLocalLogo();
            LogUtil.d(TAG, data.getDev_name() + " , loaclUrl : " + loaclUrl + " , " + data.getLogo());
            // A non-empty local logo path is shown as is. Otherwise the encrypted image is loaded
            // from the serial, id and logo, with the placeholder as fallback.
            if (!TextUtils.isEmpty(loaclUrl)) {
                RlSecretLayout.setImageResource(loaclUrl);
            } else {
                RlSecretLayout.setEncryptedData(data.getSn(), data.getId(), data.getLogo(), R.mipmap.pl_img_home);
            }
        }

        // 低功耗设备休眠状态
        if (AbilityTools.isLowPowerDev(data) && data.getOnline() == 2) {
            // 隐藏离线图标
            holder.setVisible(R.id.rl_dev_offline, false);
            // 显示wakeline的图标 然后播放按钮隐藏
            holder.setVisible(R.id.rl_dev_wakeline, true);
            holder.setVisible(R.id.device_play_btn, false);
        } else {
            holder.setVisible(R.id.rl_dev_wakeline, false);
        }
    }

    /**
     * 从缓存中获取版本升级信息，并携带数据，跳转升级页面
     */
    private void goUpdateFirm(DevicesBean data) {
        // Reads the update details saved as JSON under devFirmUpContent for this serial and uses
        // only the first firmware entry. It packs current version, target version, description,
        // checksum, URL, size, serial and name into a Bundle for onToUpdateFirm. If nothing is
        // stored, nothing happens. A parse error, an empty firmware list or any other exception is
        // caught and printed, and the host is not called.
        String jsonObjectStr = SharedPreferUtils.read("devFirmUpContent", data.getSn(), "");
        if (!"".equals(jsonObjectStr)) {
            try {
                JSON parse = (JSON) JSON.parse(jsonObjectStr);
                FirmwareVerBean bean = JSON.toJavaObject(parse, FirmwareVerBean.class);
                Bundle bundle = new Bundle();
                FirmwareVerBean.FirmwaresBean firmwaresBean = bean.getFirmwares().get(0);
                String fileDesc = firmwaresBean.getDesc();
                bundle.putString("ver", bean.getCurrentVersion());
                bundle.putString("upver", firmwaresBean.getVersion());
                bundle.putString("file_desc", fileDesc);
                bundle.putString("md", firmwaresBean.getMd5());
                bundle.putString("pPkgUrl", firmwaresBean.getUrl());
                bundle.putInt("size", firmwaresBean.getSize());
                bundle.putString("uuid", data.getSn());
                bundle.putString("dev_name", data.getDev_name());
                if (mLinstener != null) {
                    mLinstener.onToUpdateFirm(data, bundle);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Picks the device-type icon, with an offline variant when online is 0 and an online variant
     * otherwise. Type 5 depends on battery capability, and type 17 has a third standby icon for
     * state 2. Types not listed share the generic icon.
     */
    public void initDevTypeLogo(BaseViewHolder holder, DevicesBean data) {
        int online = data.getOnline();

        if (data.getType() == 1 || data.getType() == 6) {//IPC
            if (online == 0) {
                holder.setImageResource(R.id.iv_dev_state_type, R.mipmap.home_icon_n2);
            } else {
                holder.setImageResource(R.id.iv_dev_state_type, R.mipmap.home_icon_n2_pre);
            }
        } else if (data.getType() == 2) {//DoorBell
            if (online == 0) {
                holder.setImageResource(R.id.iv_dev_state_type, R.mipmap.home_icon_doorbell);
            } else {
                holder.setImageResource(R.id.iv_dev_state_type, R.mipmap.home_icon_doorbell_pre);
            }
        } else if (data.getType() == 3) {
            if (online == 0) {
                holder.setImageResource(R.id.iv_dev_state_type, R.mipmap.home_icon_other);
            } else {
                holder.setImageResource(R.id.iv_dev_state_type, R.mipmap.home_icon_other_pre);
            }
        } else if (data.getType() == 4) {//NVR
            if (online == 0) {
                holder.setImageResource(R.id.iv_dev_state_type, R.mipmap.home_icon_nvr);
            } else {
                holder.setImageResource(R.id.iv_dev_state_type, R.mipmap.home_icon_nvr_pre);
            }
        } else if (data.getType() == 5) {//IPC_WIFI
            if (AbilityTools.isBatteryDev(data)) {
                if (online == 0) {
                    holder.setImageResource(R.id.iv_dev_state_type, R.mipmap.home_icon_battery);
                } else {
                    holder.setImageResource(R.id.iv_dev_state_type, R.mipmap.home_icon_battery_pre);
                }
            } else {
                if (online == 0) {
                    holder.setImageResource(R.id.iv_dev_state_type, R.mipmap.home_icon_other);
                } else {
                    holder.setImageResource(R.id.iv_dev_state_type, R.mipmap.home_icon_other_pre);
                }
            }
        } else if (data.getType() == 7 || data.getType() == 8) {//YUNTAI
            if (online == 0) {
                holder.setImageResource(R.id.iv_dev_state_type, R.mipmap.home_icon_yuntai);
            } else {
                holder.setImageResource(R.id.iv_dev_state_type, R.mipmap.home_icon_yuntai_pre);
            }
        } else if (data.getType() == 9) {//BOX
            if (online == 0) {
                holder.setImageResource(R.id.iv_dev_state_type, R.mipmap.home_icon_box);
            } else {
                holder.setImageResource(R.id.iv_dev_state_type, R.mipmap.home_icon_box_pre);
            }
        } else if (data.getType() == 10) {
            if (online == 0) {
                holder.setImageResource(R.id.iv_dev_state_type, R.mipmap.home_icon_two);
            } else {
                holder.setImageResource(R.id.iv_dev_state_type, R.mipmap.home_icon_two_pre);
            }
        } else if (data.getType() == 13 || data.getType() == 34) {
            if (online == 0) {
                holder.setImageResource(R.id.iv_dev_state_type, R.mipmap.home_icon_ptz);
            } else {
                holder.setImageResource(R.id.iv_dev_state_type, R.mipmap.home_icon_ptz_pre);
            }
        } else if (data.getType() == 16) {
            if (online == 0) {
                holder.setImageResource(R.id.iv_dev_state_type, R.mipmap.home_icon_gunlock);
            } else {
                holder.setImageResource(R.id.iv_dev_state_type, R.mipmap.home_icon_gunlock_pre);
            }
        } else if (data.getType() == 17) {
            if (online == 0) {
                holder.setImageResource(R.id.iv_dev_state_type, R.mipmap.home_icon_other);
            } else if(online == 2) {
                holder.setImageResource(R.id.iv_dev_state_type, R.mipmap.home_icon_standby);
            } else {
                holder.setImageResource(R.id.iv_dev_state_type, R.mipmap.home_icon_other_pre);
            }
        } else {
            if (online == 0) {
                holder.setImageResource(R.id.iv_dev_state_type, R.mipmap.home_icon_other);
            } else {
                holder.setImageResource(R.id.iv_dev_state_type, R.mipmap.home_icon_other_pre);
            }
        }
    }

    // 初始化 设备的分享类型
    private void initDevShareView(BaseViewHolder holder, DevicesBean data) {
        // Received devices with a non-zero authority get the variant that opens the list of
        // sharers. All others, including authority 0, get the normal share entry.
        if (data.getAuthority() != 0 && AbilityTools.isReceivedDevices(data)) {
            holder.setVisible(R.id.menu_share, false);
            holder.setVisible(R.id.menu_share_fill, true);
        } else {
            holder.setVisible(R.id.menu_share, true);
            holder.setVisible(R.id.menu_share_fill, false);
        }

        // 分享的设备过滤
        if (AbilityTools.isSelfAndShared(data)) {
            holder.setVisible(R.id.tv_had_share, true);
        } else {
            holder.setVisible(R.id.tv_had_share, false);
        }

        holder.setOnClickListener(R.id.menu_share_fill, v -> {
            if (mLinstener != null) {
                mLinstener.onGotoOtherShareAction(data);
            }
        });

        holder.setOnClickListener(R.id.menu_share, v -> {
            if (mLinstener != null) {
                mLinstener.onShareAction(data);
            }
        });
    }

    // 初始化电量
    private void initDevBattery(BaseViewHolder holder, DevicesBean data) {
        // Hidden for devices without a battery and for offline devices. No battery state is looked
        // up in either case.
        if (!AbilityTools.isBatteryDev(data) || data.getOnline() == 0) {
            holder.setVisible(R.id.ll_power_lay, false);
            return;
        }

        // The state comes from GlobalBatteryManager. A null result hides the battery area instead
        // of showing a stale reading.
        DeviceBatteryBean.BatteryBean battery = GlobalBatteryManager.getInstance().getBatteryState(data.getSn());
        // 解析当前设备的电量状态

        LogUtil.i(TAG, "initDevBattery battery: " + new Gson().toJson(battery));
        if (battery != null) {
            TextView tvPowerTip = (TextView) holder.getViewById(R.id.dev_power_tip);
            BatteryView batView = (BatteryView) holder.getView(R.id.batteryView);

            holder.setVisible(R.id.ll_power_lay, true);
            int powerNum = battery.getPercent();

            batView.setPower(powerNum, battery.isCharging());
            // The percent sign is escaped as %%. For example, 78 is shown as "78%".
            tvPowerTip.setText(String.format(Locale.CHINA, "%d%%", powerNum));
        } else {
            holder.setVisible(R.id.ll_power_lay, false);
        }
    }

    // 初始化设备的信号强度显示
    private void initDevSignalView(BaseViewHolder holder, DevicesBean data) {
        // 初始化 wifi 信号
        String wifiSign = SharedPreferUtils.read("device_wifi_signal", data.getSn(), "");
        int signal = 0;
        int linkMode = 0;
        WifiSignBean bean = null;
        try {
            if (!"".equals(wifiSign)) {
                JSON parse = (JSON) JSON.parse(wifiSign);
                bean = JSON.toJavaObject(parse, WifiSignBean.class);

                if (bean.isResult() && bean.getParams() != null) {
                    signal = bean.getParams().getWifiSignal();
                    linkMode = bean.getParams().getLinkMode();
                    try {
                        // Stores the module version as a side effect. Its own catch means a
                        // failure here keeps the signal and link mode already read.
                        SharedPreferUtils.writeApply("gmodule", data.getSn(), bean.getParams().getGmoduleVer());
                    } catch (Exception e) {
                        LogUtil.d(TAG, "com.google.gson.JsonSyntaxException: java.lang.NumberFormatException: empty String");
                    }
                }
            }
        } catch (Exception e) {
            linkMode = 0;
            LogUtil.d(TAG, "com.google.gson.JsonSyntaxException: java.lang.NumberFormatException: empty String");
        }

        // Only 4G-capable devices get the parsed signal and link mode copied into the bean.
        if (AbilityTools.isFourGEnable(data)) {
            data.setWifiSignal(signal);
            data.setSignalModel(linkMode);
        }

        if (data.getOnline() == 0) {//Offline
            if (AbilityTools.isFourGEnable(data)) {
                // Both link modes give the same dropped icon for 4G devices. The choice depends
                // only on 5G ability.
                if (linkMode == 2) {
                    if(AbilityTools.is5GEnable(data)) {
                        holder.setImageResource(R.id.iv_dev_signal, R.mipmap.home_list_5g_dropped);
                    } else {
                        holder.setImageResource(R.id.iv_dev_signal, R.mipmap.home_list_4g_dropped);
                    }
                } else {
                    if(AbilityTools.is5GEnable(data)) {
                        holder.setImageResource(R.id.iv_dev_signal, R.mipmap.home_list_5g_dropped);
                    } else {
                        holder.setImageResource(R.id.iv_dev_signal, R.mipmap.home_list_4g_dropped);
                    }
                }
            } else {
                if (linkMode == 2) {
                    holder.setImageResource(R.id.iv_dev_signal, R.mipmap.home_list_wired_dropped);
                } else {
                    holder.setImageResource(R.id.iv_dev_signal, R.mipmap.home_list_wifi_dropped);
                }
            }
        } else {
            // 4G
            if (AbilityTools.isFourGEnable(data)) {
                // An online 4G device with link mode 2 always shows the strong icon, whatever the
                // signal value.
                if (linkMode == 2) {
                    if(AbilityTools.is5GEnable(data)) {
                        holder.setImageResource(R.id.iv_dev_signal, R.mipmap.home_list_5g_strong);
                    } else {
                        holder.setImageResource(R.id.iv_dev_signal, R.mipmap.home_list_4g_strong);
                    }
                } else {
                    if(AbilityTools.is5GEnable(data)) {
                        // Cellular bands: below 24 is poor, 24 to 32 is general, 33 to 41 is
                        // medium, and 42 or more is strong. For example, 30 shows the general
                        // icon.
                        if (signal < 24) {// 差
                            holder.setImageResource(R.id.iv_dev_signal, R.mipmap.home_list_5g_poor);
                        } else if (24 <= signal && signal < 33) {// 一般
                            holder.setImageResource(R.id.iv_dev_signal, R.mipmap.home_list_5g_general);
                        } else if (33 <= signal && signal < 42) {// 中等
                            holder.setImageResource(R.id.iv_dev_signal, R.mipmap.home_list_5g_medium);
                        } else {// 很强
                            holder.setImageResource(R.id.iv_dev_signal, R.mipmap.home_list_5g_strong);
                        }
                    } else {
                        if (signal < 24) {// 差
                            holder.setImageResource(R.id.iv_dev_signal, R.mipmap.home_list_4g_poor);
                        } else if (24 <= signal && signal < 33) {// 一般
                            holder.setImageResource(R.id.iv_dev_signal, R.mipmap.home_list_4g_general);
                        } else if (33 <= signal && signal < 42) {// 中等
                            holder.setImageResource(R.id.iv_dev_signal, R.mipmap.home_list_4g_medium);
                        } else {// 很强
                            holder.setImageResource(R.id.iv_dev_signal, R.mipmap.home_list_4g_strong);
                        }
                    }
                }
            } else {
                // WIFI
                if (signal == 0 && linkMode == 0) {
                    if (data.getType() == 4 || data.getType() == 14) {
                        holder.setImageResource(R.id.iv_dev_signal, R.mipmap.home_list_wired_poor);
                    } else {
                        holder.setImageResource(R.id.iv_dev_signal, R.mipmap.home_list_wifi_poor);
                    }
                } else {
                    if (linkMode == 2) {
                        // Wi-Fi and wired bands: below 67 is poor, 67 to 75 is general, 76 to 79
                        // is medium, and 80 or more is strong. For example, 75 is general and 76
                        // is medium.
                        if (signal < 67) {// 差
                            holder.setImageResource(R.id.iv_dev_signal, R.mipmap.home_list_wired_poor);
                        } else if (67 <= signal && signal <= 75) {// 一般
                            holder.setImageResource(R.id.iv_dev_signal, R.mipmap.home_list_wired_general);
                        } else if (75 < signal && signal < 80) {// 中等
                            holder.setImageResource(R.id.iv_dev_signal, R.mipmap.home_list_wired_medium);
                        } else {// 很强
                            holder.setImageResource(R.id.iv_dev_signal, R.mipmap.home_list_wired_strong);
                        }
                    } else {
                        if (signal < 67) {// 差
                            holder.setImageResource(R.id.iv_dev_signal, R.mipmap.home_list_wifi_poor);
                        } else if (67 <= signal && signal <= 75) {// 一般
                            holder.setImageResource(R.id.iv_dev_signal, R.mipmap.home_list_wifi_general);
                        } else if (75 < signal && signal < 80) {// 中等
                            holder.setImageResource(R.id.iv_dev_signal, R.mipmap.home_list_wifi_medium);
                        } else {// 很强
                            holder.setImageResource(R.id.iv_dev_signal, R.mipmap.home_list_wifi_strong);
                        }
                    }
                }
            }
        }
        // The lambda needs an effectively final copy. The bean may be null when no report was
        // stored or parsing failed, and the host receives it as is.
        WifiSignBean finalBean = bean;
        holder.setOnClickListener(R.id.iv_dev_signal, v -> {
            // Offline devices show a toast instead of the signal details.
            if (data.getOnline() == 0) {
                ToastUtils.MyToastCenter(mContext.getString(R.string.task_offline));
            } else {
                if (mLinstener != null) {
                    mLinstener.onDevWifiInfoAction(data, finalBean);
                }
            }
        });
    }

    /**
     * Looks up the channel flag under the serial followed by the channel number. A missing key
     * returns false, and otherwise the stored flag is returned.
     */
    private boolean nvrChannalExist(String sn, int chanal) {
        String snChanal = sn + chanal;
        if (!NvrChannelsInfoManager.mNvrChannelsInfo.containsKey(snChanal)) {
            return false;
        }
        return NvrChannelsInfoManager.mNvrChannelsInfo.get(snChanal);
    }

    /**
     * Replaces the list and sets ActiveRefresh. The next bind of the row named by mSelectSn then
     * reloads its alarms once.
     */
    public void setMData(List<DevicesBean> list, DevGroupsBean.DataBean menu) {
        mCameraLable = menu;
        ActiveRefresh = true;
        setData(list);
    }

    /**
     * Stores the new record and rebinds every row. The rows themselves read the cover data again
     * from MMKV through getCoverData.
     */
    public void setCoverStore(CoverStoreBean cvStore) {
        this.mCoverStore = cvStore;
        notifyDataSetChanged();
    }

    /**
     * Reads the cover records from MMKV on each call and returns the first whose serial equals sn.
     * It returns null when nothing is stored, the list is missing or no serial matches. Callers
     * treat null as "no package or storage data".
     */
    public CoverStoreBean.DataBean getCoverData(String sn) {
        mCoverStore = MMKVUtil.getObject("DEV_COVER_INFO", CoverStoreBean.class);
        if (mCoverStore != null && mCoverStore.getData() != null) {
            for (CoverStoreBean.DataBean data : mCoverStore.getData()) {
                if (sn.equals(data.getSn())) {
                    return data;
                }
            }
        }
        return null;
    }

    /**
     * Until this is set, every row action is ignored, because each handler checks for a null
     * listener.
     */
    public void setOnItemClickLinstener(OnItemClickLinstener linstener) {
        this.mLinstener = linstener;
    }

    /**
     * The listener is passed to the alarm view only when a panel is opened or refreshed. Panels
     * already open keep the listener they were given before.
     */
    public void setOnAlarmClickLinstener(CameraFrgAlarmAdapter.OnAlarmClickLinstener linstener) {
        this.mAlarmLinstener = linstener;
    }

    /**
     * Callbacks that the adapter uses to hand row actions to its host. It passes the tapped device
     * and, where needed, extra data such as the upgrade Bundle, a contract id, a list position or
     * the parsed signal report.
     */
    public interface OnItemClickLinstener {
        /**
         * 升级
         *
         * @param data
         * @param bundle
         */
        void onToUpdateFirm(DevicesBean data, Bundle bundle);

        /**
         * 长按点击事件
         */
        void onLongClickAction();

        /**
         * 播放/离线点击事件
         */
        void onLiveAction(DevicesBean data);

        /**
         * 设置设备名称
         */
        void onSetDevName(DevicesBean data);

        /**
         * 分享
         */
        void onShareAction(DevicesBean data);

        /**
         * 跳转到查看分享人员的页面
         */
        void onGotoOtherShareAction(DevicesBean data);

        /**
         * 云服务
         */
        void onCloudStorageAction(DevicesBean data);

        /**
         * 4G设备 云套餐
         *
         * @param data
         */
        void onFourGPay(DevicesBean data);

        /**
         * 手动续费
         *
         * @param data
         * @param renewContractId
         */
        void onManualRenewal(DevicesBean data, String renewContractId);

        /**
         * 更多设置
         */
        void onMoreSetAction(DevicesBean data);

        /**
         * 消息列表展开/收起
         */
        void onMsgVisibleChanged(DevicesBean data, int curPos, boolean visible);

        /**
         * 设置播放密码
         */
        void onSetPwdAction(DevicesBean data);

        /**
         * 设备wifi信息
         */
        void onDevWifiInfoAction(DevicesBean data, WifiSignBean bean);

        /**
         * 设备电量使用
         */
        void onBatteryPowerAction(DevicesBean data);

        /**
         * 设备帮助
         */
        void onDevHelp(DevicesBean data);
    }

}

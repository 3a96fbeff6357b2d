/*
 * Lets the user set up a cumulative-duration cloud recording plan for one device by choosing a
 * start time and a recording length, then submitting it. onCreate reads the device serial and id
 * from the intent and cached plan data from CloudDateHolder, then wires the listeners, the two
 * picker windows, the initial view and the LiveData observers. The submit button checks that the
 * device is online, setRecordTime validates and clamps the values, and setDurationPlan sends them
 * through TorraRexViewModel once the device time zone is known. Results come back through the view
 * model's LiveData, and a refreshed plan list re-runs initView.
 */
package com.ralterio.camera.activity.devconfiguration;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.ralterio.camera.utils.DurationsUtils;
import com.ralterio.camera.utils.LogUtil;
import utils.NetUtil;
import utils.TimeUtil;
import com.ralterio.camera.utils.ToastUtils;

import com.dev.config.bean.DevSetBaseBean;
import com.dev.config.bean.TimeZoneBean;
import com.google.gson.Gson;
import com.kotlin.presenter.torrarex.TorraRexViewModel;
import com.prilalix.player.bean.AblitityDeviceBean;
import com.prilalix.player.tools.AbilitySetManager;
import com.ralterio.camera.R;
import com.ralterio.camera.activity.h5.ShopH5Activity;
import com.ralterio.camera.base.BaseActivity;
import com.ralterio.camera.base.DevicesBean;
import com.ralterio.camera.bean.torrarex.DurationHoursBean;
import com.ralterio.camera.bean.torrarex.DurationPlansBean;
import com.ralterio.camera.bean.torrarex.SettedMinuteBean;
import com.ralterio.camera.databinding.ActivityTorraRexPlanBinding;

import if_.SelectDurationCountWindow;
import widget.SelectDurationTimeWindow;

import timezone.TimeZoneHelper;

import com.ralterio.camera.adapter.CloudDateHolder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.prilalix.player.tools.AbilitySetListener;

import com.prilalix.views.LoadingDialog;

import com.dev.config.DevSetInterface;
import com.dev.config.TimeZoneManager;

/**
 * 累计时长云录制服务配置
 */
public final class TorraRexPlanActivity extends BaseActivity implements DevSetInterface.TimeZoneConfigCallBack {

    private String TAG = TorraRexPlanActivity.class.getSimpleName();

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getDevice_sn() {
        return device_sn;
    }

    public void setDevice_sn(String device_sn) {
        this.device_sn = device_sn;
    }

    public ActivityTorraRexPlanBinding getBinding() {
        return binding;
    }

    public void setBinding(ActivityTorraRexPlanBinding binding) {
        this.binding = binding;
    }

    public LoadingDialog getLoadingDialog() {
        return loadingDialog;
    }

    public void setLoadingDialog(LoadingDialog loadingDialog) {
        this.loadingDialog = loadingDialog;
    }

    public TorraRexViewModel getTorraRexModel() {
        return torraRexModel;
    }

    public void setTorraRexModel(TorraRexViewModel torraRexModel) {
        this.torraRexModel = torraRexModel;
    }

    public SelectDurationTimeWindow getTimeWindow() {
        return timeWindow;
    }

    public void setTimeWindow(SelectDurationTimeWindow timeWindow) {
        this.timeWindow = timeWindow;
    }

    public SelectDurationCountWindow getTimeCountWindow() {
        return timeCountWindow;
    }

    public void setTimeCountWindow(SelectDurationCountWindow timeCountWindow) {
        this.timeCountWindow = timeCountWindow;
    }

    private ActivityTorraRexPlanBinding binding;

    public long getSetting_startTime() {
        return setting_startTime;
    }

    public void setSetting_startTime(long setting_startTime) {
        this.setting_startTime = setting_startTime;
    }

    public long getRecordCountTime() {
        return recordCountTime;
    }

    public void setRecordCountTime(long recordCountTime) {
        this.recordCountTime = recordCountTime;
    }
    public long getS_configurable_duration(){
        return s_configurable_duration;
    }
    public void setS_configurable_duration(long s_configurable_duration){
        this.s_configurable_duration=s_configurable_duration;
    }

    public long getWait_record_num() {
        return wait_record_num;
    }

    public void setWait_record_num(long wait_record_num) {
        this.wait_record_num = wait_record_num;
    }

    private String device_sn,device_id;
    /**
     * Epoch milliseconds, since it is compared with System.currentTimeMillis(). The value 0 means
     * "start now" and is replaced by the current time at submit.
     */
    private long setting_startTime = 0;
    /**
     * Recording length in seconds; the count picker stores (hour * 60 + min) * 60. The default 600
     * is ten minutes. It is capped at s_configurable_duration before submit.
     */
    private long recordCountTime = 600L;
    private DurationPlansBean s_durationPlans;

    public DurationPlansBean getS_durationPlans() {
        return s_durationPlans;
    }

    public void setS_durationPlans(DurationPlansBean s_durationPlans) {
        this.s_durationPlans = s_durationPlans;
    }

    private TorraRexViewModel torraRexModel;
    private LoadingDialog loadingDialog;
    private SelectDurationTimeWindow timeWindow;//选着时间
    private SelectDurationCountWindow timeCountWindow;//选着时间
    /**
     * Copied from the plan data in onCreate and in the plan-list observer.
     */
    private long wait_record_num;
    /**
     * Seconds of recording that can still be configured, as delivered by the plan data. It is the
     * upper bound for every length chosen on this screen.
     */
    private long s_configurable_duration;

    private TimeZoneManager timeZoneManager;
    /**
     * Set when a submit is waiting for the device time zone, so onTimeZoneConfigCallBack knows to
     * continue with setDurationPlan.
     */
    private boolean set_getTimeZone;
    /**
     * The value 1000 marks "time zone not yet received"; setRecordTime checks for it before it can
     * submit.
     */
    private int timeZone=1000;

    /**
     * The order of steps matters here. The binding must exist before any getBinding() call. The
     * durations must be read before initWindow, which hands s_configurable_duration to the count
     * window. initWindow must run before initView, which pushes limits into that window.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTorraRexPlanBinding.inflate(getLayoutInflater());
        setView(binding.getRoot());
        setTvTitle(getString(R.string.tv_duration_record_plan));

        device_sn = getIntent().getStringExtra("device_sn");
        device_id=getIntent().getStringExtra("device_id");

        // The cast assumes whatever was stored under this key is a DurationPlansBean. With no
        // cached entry, both durations stay 0, and initView shows the no-remaining-time layout.
        Object obj = CloudDateHolder.getInstance().getData("s_durationPlans");
        if (obj != null) {
            s_durationPlans = (DurationPlansBean) obj;
            if (s_durationPlans != null && s_durationPlans.getData() != null)
                s_configurable_duration = s_durationPlans.getData().getConfigurable_duration();
            if (s_durationPlans != null && s_durationPlans.getData() != null)
                wait_record_num = s_durationPlans.getData().getWait_record_num();
        }
        // With this extra set, the tip text is replaced by the message that prompts the user to
        // buy a package.
        if (getIntent().getBooleanExtra("isNoSetVailable", false)) {
            if (getBinding() != null && getBinding().tvTipMsgView != null) {
                getBinding().tvTipMsgView.setText(getString(R.string.tv_duration_buy_package));
            }
        }

        loadingDialog = new LoadingDialog(this);
        initListener();
        initWindow();
        initView();
        initObserve();
    }

    private void initListener() {
        // Both pickers pop up anchored to popViewLine. Nothing happens if a window was never
        // built.
        if (getBinding() != null && getBinding().settingStartTime != null) {
            getBinding().settingStartTime.setOnClickListener(view -> {
                if (timeWindow != null) {
                    timeWindow.showAtLocation(TorraRexPlanActivity.this, getBinding() == null ? null : getBinding().popViewLine);
                }
            });
        }

        if (getBinding() != null && getBinding().settingRecordCount != null) {//可录制时长
            getBinding().settingRecordCount.setOnClickListener(view -> {
                if (timeCountWindow != null) {
                    timeCountWindow.showAtLocation(TorraRexPlanActivity.this, getBinding() == null ? null : getBinding().popViewLine);
                }
            });
        }

        if (getBinding() != null && getBinding().btnSetting != null) {
            getBinding().btnSetting.setOnClickListener(view -> {
                // The device is looked up again by serial before submitting. Only getOnline() == 1
                // goes on to setRecordTime; an offline device gets the same message as server code
                // 4003.
                new AbilitySetManager(this, new AbilitySetListener() {
                    @Override
                    public void onAbilitySetFinished(boolean isSuccess, @NotNull DevicesBean mDevice) {
                        if (mDevice.getOnline() == 1) {
                            setRecordTime();
                        } else {
                            ToastUtils.MyToast(getString(R.string.tv_duration_set_err_4003));
                        }
                    }
                    @Override
                    public void onAbilitySetFailed() {
                        ToastUtils.MyToast(getString(R.string.net_err_and_try));
                    }
                }).abilitySetBySn(device_sn);
            });
        }
        if (getBinding() != null && getBinding().btnBuy != null) {
            getBinding().btnBuy.setOnClickListener(view -> {
                if(device_id != null){
                    ShopH5Activity.gotoTorraRex(this,device_id);
                }
            });
        }

        // The time zone is requested up front so that it is usually known by the time the user
        // submits. Replies arrive through this activity's TimeZoneConfigCallBack methods.
        timeZoneManager = new TimeZoneManager(this);
        if (device_sn != null && timeZoneManager != null) {
            timeZoneManager.requestTimeZone(device_sn);
        }
    }

    /**
     * Decides what the screen offers right now. With no configurable time it shows only the
     * no-remaining layout. Otherwise it blocks a default plan, showing the "set start" and "set
     * duration" prompts and giving the count window 0, when any of three checks holds: today is
     * fully used, today's remain_minutes is 3600 or more, or the current minute lies inside an
     * already set range. In any other case the start defaults to "current" and the length to at
     * most 600 seconds.
     */
    private void initView() {
        long available_time =s_configurable_duration;//终端提供的是秒单位数据
        if (getBinding()!=null && getBinding().settingRemainingTime!=null){
            getBinding().settingRemainingTime.setRightText(DurationsUtils.formatDuration(available_time));
        }
        LogUtil.info(TAG, "available_time ==> " + available_time);
        // Zero or a negative value both count as nothing left.
        if(available_time<=0){//无剩余时长
            if (getBinding()!=null && getBinding().llNoRemainingTimeLay!=null)getBinding().llNoRemainingTimeLay.setVisibility(View.VISIBLE);
            if (getBinding()!=null && getBinding().llHasRemainingTimeLay!=null)getBinding().llHasRemainingTimeLay.setVisibility(View.GONE);
        }else {
            if (getBinding()!=null && getBinding().llNoRemainingTimeLay!=null)getBinding().llNoRemainingTimeLay.setVisibility(View.GONE);
            if (getBinding()!=null && getBinding().llHasRemainingTimeLay!=null)getBinding().llHasRemainingTimeLay.setVisibility(View.VISIBLE);
            //已使用时长
            long used_duration = DurationsUtils.getInstance().getUsedDuration(DurationsUtils.getInstance().getDayStart(System.currentTimeMillis()));
            LogUtil.info(TAG, "used_duration 1 => " + used_duration);
            // 86400 is the number of seconds in a day (24 × 3600), so today's usage covers the
            // whole day.
            if(used_duration>=86400){//代表当天全天被使用完（有可能总时长还有剩余）
                if (getBinding()!=null && getBinding().settingStartTime!=null)getBinding().settingStartTime.setRightText(getString(R.string.tv_duration_set_start));
                if (getBinding()!=null && getBinding().settingRecordCount!=null)getBinding().settingRecordCount.setRightText(getString(R.string.tv_duration_set_duration));
                if (getTimeCountWindow() != null) {
                    getTimeCountWindow().setAvailableDuration(0, true);
                }
                return;
            }
            DurationHoursBean durationHours = DurationsUtils.getInstance().getDurationHours(DurationsUtils.getInstance().getDayKey(System.currentTimeMillis()));
            if(durationHours!=null) {
                LogUtil.info(TAG, "it.remain_minutes  1 => " + (durationHours.getRemain_minutes()));
                if(durationHours.getRemain_minutes()>=3600){
                    if (getBinding()!=null && getBinding().settingStartTime!=null)getBinding().settingStartTime.setRightText(getString(R.string.tv_duration_set_start));
                    if (getBinding()!=null && getBinding().settingRecordCount!=null)getBinding().settingRecordCount.setRightText(getString(R.string.tv_duration_set_duration));
                    if (getTimeCountWindow() != null) {
                        getTimeCountWindow().setAvailableDuration(0, true);
                    }
                    return;
                }

                int currentMinute = DurationsUtils.getInstance().getCurrentMinute(System.currentTimeMillis());//当前所处分钟数
                LogUtil.infoLabeled(TAG,new Gson().toJson(currentMinute),"currentMinute  2 => ");
                // Ranges are half-open, [start_minute, end_minute). With start 600 and end 610,
                // minute 610 is not blocked.
                for(SettedMinuteBean i:durationHours.getSetted_minutes()){
                    if(currentMinute>=i.getStart_minute() && currentMinute<i.getEnd_minute()){
                        if (getBinding()!=null && getBinding().settingStartTime!=null)getBinding().settingStartTime.setRightText(getString(R.string.tv_duration_set_start));
                        if (getBinding()!=null && getBinding().settingRecordCount!=null)getBinding().settingRecordCount.setRightText(getString(R.string.tv_duration_set_duration));
                        if (getTimeCountWindow() != null) {
                            getTimeCountWindow().setAvailableDuration(0, true);
                        }
                        return;
                    }
                }
            }
            if (getBinding()!=null && getBinding().settingStartTime!=null) getBinding().settingStartTime.setRightText(getString(R.string.tv_duration_default_current));
            // The default length is min(available, 600). For example, 300 seconds available gives
            // 300, and 5000 available gives 600.
            if(available_time>=600L)
                setRecordCountTime(600L);
            else
                setRecordCountTime(available_time);
            if (getBinding()!=null && getBinding().settingRecordCount!=null) getBinding().settingRecordCount.setRightText(DurationsUtils.formatDuration(getRecordCountTime()));
            //当前可用的时长
            long maxTime=DurationsUtils.getInstance().getMaxRecordTime(System.currentTimeMillis());
            // The window's limit is also bounded by what remains from now on. For example,
            // available 900 and maxTime 200 gives 200, and the flag becomes true because 200 <
            // 900.
            if(available_time>maxTime){
                available_time=maxTime;
            }
            LogUtil.info(TAG, "maxTime ==> " + maxTime + " , recordCountTime => " + getRecordCountTime());
            if (getTimeCountWindow() != null) {
                getTimeCountWindow().setAvailableDuration(available_time, available_time < s_configurable_duration ? true : false);
            }
        }


    }

    /**
     * Both observers are bound to this activity's lifecycle. The view model is created here, so
     * any submit before onCreate finishes finds torraRexModel null.
     */
    public void initObserve() {
        torraRexModel = new ViewModelProvider(this).get(TorraRexViewModel.class);
        if (torraRexModel != null && torraRexModel.resultSetDurationPlan != null) {
            torraRexModel.resultSetDurationPlan.observe(this, bean -> {
                // Clearing the guard lets the user submit again after any outcome, success or
                // error.
                recordIsSetting = false;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                LogUtil.info(TAG, "observe ==> " + bean);
                if (bean.getCode() == 2000) {
                    toastShow(getString(R.string.tv_duration_plan_set_complete));
                    // Result code 200 tells the calling screen that a plan was saved before this
                    // screen closes.
                    setResult(200);
                    finish();
                } else if (bean.getCode() == 4002) {
                    ToastUtils.MyToast(getString(R.string.tv_duration_set_err_4002));
                } else if (bean.getCode() == 4003) {
                    ToastUtils.MyToast(getString(R.string.tv_duration_set_err_4003));
                } else if (bean.getCode() == 4004) {
                    ToastUtils.MyToast(getString(R.string.tv_duration_set_err_4004));
                } else if (bean.getCode() == 4005 || bean.getCode() == 4006) {
                    ToastUtils.MyToast(getString(R.string.tv_duration_set_err_4005));
                } else if (bean.getCode() == 4007) {
                    ToastUtils.MyToast(getString(R.string.tv_duration_set_err_4007));
                } else if (bean.getCode() == 4008) {
                    ToastUtils.MyToast(getString(R.string.tv_duration_set_err_4008));
                } else {
                    ToastUtils.MyToast(getString(R.string.net_err_and_try));
                }
            });
        }

        if (torraRexModel != null && torraRexModel.resultDurationPlans != null) {
            torraRexModel.resultDurationPlans.observe(this, result -> {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // The bean is stored whatever its code, but the durations and the view are
                // refreshed only on 2000.
                s_durationPlans = result;
                LogUtil.info(TAG, "observe 获取剩余录制时长 ==> " + new Gson().toJson(result));
                if (result.getCode() == 2000) {
                    if (result.getData() != null)
                        s_configurable_duration = result.getData().getConfigurable_duration();
                    if (result.getData() != null)
                        wait_record_num = result.getData().getWait_record_num();
                    initView();
                }
            });
        }
    }

    private void initWindow() {
        timeWindow = new SelectDurationTimeWindow(this);
        if (timeWindow != null) {
            timeWindow.setOnTimeListener(new SelectDurationTimeWindow.OnTimeListener() {
                // Called with the chosen start and the longest recording the picker allows from
                // that start. maxTime is capped at s_configurable_duration, and the flag tells the
                // count window whether it got less than the full configurable time. For example,
                // maxTime 1800 with configurable 900 becomes 900 with flag false, and length 600.
                // maxTime 300 with configurable 900 stays 300 with flag true, and length 300.
                @Override
                public void onSelectTime(long startTime,long maxTime) {
                    setSetting_startTime(startTime);
                    LogUtil.info(TAG, "maxTime ==> " + maxTime);
                    if(s_configurable_duration<=maxTime)
                        maxTime=s_configurable_duration;
                    if (getTimeCountWindow() != null) {
                        getTimeCountWindow().setAvailableDuration(maxTime, maxTime < s_configurable_duration ? true : false);
                    }
                    if(maxTime>=600L) {
                        setRecordCountTime(600L);
                        if (getBinding()!=null && getBinding().settingRecordCount!=null) getBinding().settingRecordCount.setRightText(DurationsUtils.formatDuration(600L));
                    }else{
                        setRecordCountTime(maxTime);
                        if (getBinding()!=null && getBinding().settingRecordCount!=null) getBinding().settingRecordCount.setRightText(DurationsUtils.formatDuration(maxTime));
                    }
                    if (getBinding()!=null && getBinding().settingStartTime!=null) getBinding().settingStartTime.setRightText(TimeUtil.formatTime(startTime, TimeUtil.DEFAULT_PATTERN));
                }
            });
        }

        timeCountWindow = new SelectDurationCountWindow(this);
        if (timeCountWindow != null) {
            // Starts with the full configurable time and no "limited" flag; initView may narrow
            // this later.
            timeCountWindow.setAvailableDuration(s_configurable_duration, false);
        }
        if (timeCountWindow != null) {
            timeCountWindow.setOnTimeListener(new SelectDurationCountWindow.OnTimeListener() {
                @Override
                public void onSelectTime(int hour, int min) {
                    // Choosing 0 h 0 min only resets the label; the previous recordCountTime is
                    // kept.
                    if (hour == 0 && min == 0) {
                        if (getBinding()!=null && getBinding().settingRecordCount!=null) getBinding().settingRecordCount.setRightText(getString(R.string.tv_duration_set_duration));
                        return;
                    }
                    // For example, 1 h 30 min gives (60 + 30) * 60 = 5400 seconds. The 60L makes
                    // the product long.
                    setRecordCountTime((hour * 60 + min) * 60L);
                    // The label drops whichever unit is zero: "30 min", "2 h" or "1 h 30 min".
                    if (hour == 0) {
                        if (getBinding()!=null && getBinding().settingRecordCount!=null) getBinding().settingRecordCount.setRightText((min + getString(R.string.tv_time_minute)));
                    } else if (min == 0) {
                        if (getBinding()!=null && getBinding().settingRecordCount!=null) getBinding().settingRecordCount.setRightText((hour + getString(R.string.tv_time_hour)));
                    } else {
                        if (getBinding()!=null && getBinding().settingRecordCount!=null) getBinding().settingRecordCount.setRightText(hour + getString(R.string.tv_time_hour) + " " + min + getString(R.string.tv_time_minute));
                    }
                }
            });
        }
    }

    /**
     * Guards against sending a second plan request while one is still in flight. setDurationPlan
     * sets it and the result observer clears it.
     */
    private boolean recordIsSetting;

    /**
     * Validates the chosen values, then submits at once or waits for the device time zone. With no
     * network it returns silently, without showing the loading dialog.
     */
    public void setRecordTime() {
        if (NetUtil.isNoNetwork()) {
            return;
        }
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        long current = System.currentTimeMillis();
        if (setting_startTime > 0) {
            // A start more than 5 minutes (300000 ms) in the past is rejected. For example, with
            // now at 1,000,000 ms, any start below 700,000 ms fails.
            if (setting_startTime < current - 5 * 60 * 1000) {
                ToastUtils.MyToast(getString(R.string.tv_duration_set_err_100));
                loadingDialog.dismiss();
                return;
            }
        } else if (setting_startTime == 0) {
            // The current time is written into the field itself, so a later retry reuses this same
            // instant and not a fresh "now".
            setting_startTime = current;
        }
        // This formatted value is used only in the log line below.
        String formate = TimeUtil.formatDateTime(setting_startTime);
        // Keeps the request within the configurable time. For example, 600 with only 420 left is
        // sent as 420.
        if (recordCountTime > s_configurable_duration)
            recordCountTime = s_configurable_duration;
        LogUtil.info(TAG, "btnSetting ==> " + device_id + " , " + formate + "  , recordCountTime = " + recordCountTime + " , s_configurable_duration = " + s_configurable_duration);


        //尚未获取到设备时区时先请求时区，回调后再设置
        if(timeZone==1000){
            // The loading dialog stays up until the time zone callback continues the submit or
            // reports an error.
            set_getTimeZone=true;
            if (device_sn != null && timeZoneManager != null) {
                timeZoneManager.requestTimeZone(device_sn);
            }
        }else{
            setDurationPlan();
        }

    }
    /**
     * Sends the plan only when device_id is known and no request is pending. The stored time-zone
     * value is turned into an offset in seconds by TimeZoneHelper before the call.
     */
    private void setDurationPlan(){
        String dev_tag = device_id;
        if (dev_tag != null) {
            if (recordIsSetting) {
                return;
            }
            recordIsSetting = true;
            Number timezone_seconds=TimeZoneHelper.getInstance().getTimezoneSeconds(timeZone);
            if (torraRexModel != null) {
                torraRexModel.setDurationPlan(this, dev_tag, getSetting_startTime(), getRecordCountTime(),timezone_seconds.longValue());
            }
        }
    }

    /**
     * Every returning activity result, whatever its codes, triggers a fresh plan-list request. Its
     * reply reaches the resultDurationPlans observer, which re-runs initView.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String dev_tag = device_id;
        if (dev_tag != null) {
            if (torraRexModel != null) {
                torraRexModel.getDurationPlanList(this, dev_tag, 1, 0);
            }
        }
    }

    /**
     * Left empty; this screen only reads the time zone and never writes it.
     */
    @Override
    public void onSetTimeZoneConfigCallBack(DevSetBaseBean timeZoneBean) {

    }

    /**
     * Left empty for the same reason as the success callback above.
     */
    @Override
    public void onSetTimeZoneConfigBackErr() {

    }

    /**
     * A valid reply replaces the 1000 marker. The submit continues only if setRecordTime was
     * waiting, and the flag is cleared afterwards either way. A failed reply leaves the flag set,
     * so a later valid reply still submits.
     */
    @Override
    public void onTimeZoneConfigCallBack(TimeZoneBean timeZoneBean) {
        if (timeZoneBean != null && timeZoneBean.isResult() && timeZoneBean.getParams() != null) {
            timeZone = timeZoneBean.getParams().getTimeZone();
            if(set_getTimeZone){
                setDurationPlan();
            }
            set_getTimeZone=false;
        } else {
            ToastUtils.MyToast(getString(R.string.net_err_and_try));
            loadingDialog.dismiss();
        }
    }

    /**
     * The pending submit is abandoned here: only the message is shown and the dialog dismissed,
     * and timeZone keeps its old value.
     */
    @Override
    public void onTimeZoneConfigBackErr() {
        ToastUtils.MyToast(getString(R.string.net_err_and_try));
        loadingDialog.dismiss();
    }
}

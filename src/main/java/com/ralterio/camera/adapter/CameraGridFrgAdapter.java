/*
 * Binds each device record to a grid cell. It first refreshes the record's online status from
 * MnDeviceManager, then sets the cover image, the name colour and offline overlay, the battery
 * block and the link-signal icon, and finally wires click handlers. Battery and signal readings
 * come from GlobalBatteryManager, keyed by the device serial number. For cellular-capable devices
 * the signal step also writes the reading back into the record. Every handler forwards to one
 * optional listener and reads that field only when clicked, so setOnItemClickLinstener may be
 * called before or after binding.
 */
package com.ralterio.camera.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dev.config.bean.DeviceBatteryBean;
import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.prilalix.decrypt.EncryptedImageView;
import com.prilalix.player.tools.AbilityTools;
import com.prilalix.views.BatteryView;
import com.ralterio.camera.R;
import com.ralterio.camera.adapter.cameras.OnItemClickLinstener;
import com.ralterio.camera.base.DevicesBean;
import com.ralterio.camera.bean.WifiSignBean;
import com.ralterio.camera.presenter.devices.MnDeviceManager;
import com.ralterio.camera.tools.GlobalBatteryManager;

import java.util.List;
import java.util.Locale;

public class CameraGridFrgAdapter extends BaseRecyclerAdapter<DevicesBean> {
    private String TAG = getClass().getSimpleName();
    /**
     * Single receiver for all cell actions; it is null until setOnItemClickLinstener is called,
     * and while it is null every click and long press is dropped.
     */
    private OnItemClickLinstener mLinstener;

    public CameraGridFrgAdapter(Context context, List<DevicesBean> datas) {
        super(context, datas, R.layout.adapter_camera_grid_frg);
    }

    @Override
    protected void convert(BaseViewHolder holder, DevicesBean item) {
        // This must run first, because the overlay, battery and signal steps below all branch on
        // getOnline and would disagree with a stale value. The code distinguishes 1, 2 and every
        // other value, and any other value falls to the offline branch here.
        item.setOnline(MnDeviceManager.getInstance().getDevOnline(item.getSn()));
        setDeviceCoverImageView(holder, item);
        holder.setText(R.id.tv_cam_name, item.getDev_name());
        // Status 1 hides the overlay. Status 2 shows it with the standby icon but keeps the normal
        // name colour. Any other status shows the offline icon and greys the name.
        if (item.getOnline() == 1) {
            holder.setVisible(R.id.rl_offline_bg, false);
            holder.setTextColor(R.id.tv_cam_name, ContextCompat.getColor(mContext, R.color.style_dark_text_color));
        } else if (item.getOnline() == 2) {
            holder.setVisible(R.id.rl_offline_bg, true);
            holder.setImageResource(R.id.iv_online_state_icon, R.mipmap.home_list_icon_standby);
            holder.setTextColor(R.id.tv_cam_name, ContextCompat.getColor(mContext, R.color.style_dark_text_color));
        } else {
            holder.setVisible(R.id.rl_offline_bg, true);
            holder.setImageResource(R.id.iv_online_state_icon, R.mipmap.home_cover_icon_offline);
            holder.setTextColor(R.id.tv_cam_name, ContextCompat.getColor(mContext, R.color.style_gray_1_text_color_dark));
        }
        setDevBatteryUI(holder, item);
        setDevSignalUI(holder, item);
        // Handlers are set again on every bind, so in a reused holder each lambda captures the
        // item now shown rather than a previous one.
        holder.setOnClickListener(R.id.rl_gotolive_lay, v -> {
            if (mLinstener != null) {
                mLinstener.onLiveAction(item);
            }
        });
        holder.setOnLongClickListener(R.id.rl_gotolive_lay, v -> {
            if (mLinstener != null) {
                mLinstener.onLongClickAction();
            }
            // Returning true consumes the long press, so the release delivers no click.
            return true;
        });
        holder.setOnClickListener(R.id.ll_power_lay, v -> {
            if (mLinstener != null) {
                mLinstener.onBatteryPowerAction(item);
            }
        });
        holder.setOnClickListener(R.id.iv_setting, v -> {
            if (mLinstener != null) {
                mLinstener.onMoreSetAction(item);
            }
        });

    }

    public void setOnItemClickLinstener(OnItemClickLinstener linstener) {
        this.mLinstener = linstener;
    }

    /**
     * A non-empty local logo wins. Otherwise the view gets the serial number twice plus the remote
     * logo, with pl_img_home as the fallback image.
     */
    private void setDeviceCoverImageView(BaseViewHolder holder, DevicesBean bean) {
        EncryptedImageView deviceCover = holder.getView(R.id.eiv_dev_image);
        String logo = bean.getLocalLogo();
        if (!TextUtils.isEmpty(logo)) {
            deviceCover.setImageResource(logo);
        } else {
            deviceCover.setEncryptedData(bean.getSn(), bean.getSn(), bean.getLogo(),R.mipmap.pl_img_home);
        }
    }

    /**
     * Only status 0 counts as offline here, so a device with status 2 still shows its battery when
     * a reading exists.
     */
    private void setDevBatteryUI(BaseViewHolder holder, DevicesBean bean) {
        // Battery info is hidden for non-battery devices and offline devices
        if (!AbilityTools.isBatteryDev(bean) ||
                bean.getOnline() == 0) {
            holder.setVisible(R.id.ll_power_lay, false);
            return;
        }
        // A null reading also hides the block, so a reused cell never keeps the previous device's
        // percentage on screen.
        DeviceBatteryBean.BatteryBean batteryBean = GlobalBatteryManager.getInstance().getBatteryState(bean.getSn());
        if (batteryBean != null) {
            TextView powerTextView = (TextView) holder.getViewById(R.id.dev_power_tip);
            BatteryView batteryView = holder.getView(R.id.batteryView);
            holder.setVisible(R.id.ll_power_lay, true);
            int percent = batteryBean.getPercent();
            batteryView.setPower(percent, batteryBean.isCharging());
            // The fixed locale keeps the output form stable; a percent of 85 renders as "85%".
            powerTextView.setText(String.format(Locale.CHINA, "%d%%", percent));
        } else {
            holder.setVisible(R.id.ll_power_lay, false);
        }
    }

    /**
     * Picks one icon for iv_dev_signal from three inputs: the online status, the device's cellular
     * and 5G abilities, and the shared signal report. It then binds the icon's click.
     */
    private void setDevSignalUI(BaseViewHolder holder, DevicesBean bean) {
        WifiSignBean signBean = GlobalBatteryManager.getInstance().getDevSignalInfo(bean.getSn());
        // These zero defaults stand whenever the report is missing, unsuccessful or has no params.
        // The wired-or-wifi branch below treats that 0/0 pair as no reading.
        int signal = 0;
        int linkModel = 0;
        if (signBean != null && signBean.isResult() && signBean.getParams() != null) {
            signal = signBean.getParams().getWifiSignal();
            linkModel = signBean.getParams().getLinkMode();
        }
        // Side effect: cellular-capable records store the reading, including the zero defaults
        // when no report was usable.
        if (AbilityTools.isFourGEnable(bean)) {
            bean.setWifiSignal(signal);
            bean.setSignalModel(linkModel);
        }
        // Offline, cellular devices get the 5G or 4G dropped icon by 5G ability alone, whatever
        // linkModel is. Other devices get wired dropped for linkModel 2 and wifi dropped
        // otherwise.
        if (bean.getOnline() == 0) {
            if (AbilityTools.isFourGEnable(bean)) {
                if (linkModel == 2) {
                    if (AbilityTools.is5GEnable(bean)) {
                        holder.setImageResource(R.id.iv_dev_signal, R.mipmap.home_list_5g_dropped);
                    } else {
                        holder.setImageResource(R.id.iv_dev_signal, R.mipmap.home_list_4g_dropped);
                    }
                } else {
                    if (AbilityTools.is5GEnable(bean)) {
                        holder.setImageResource(R.id.iv_dev_signal, R.mipmap.home_list_5g_dropped);
                    } else {
                        holder.setImageResource(R.id.iv_dev_signal, R.mipmap.home_list_4g_dropped);
                    }
                }
            } else {
                if (linkModel == 2) {
                    holder.setImageResource(R.id.iv_dev_signal, R.mipmap.home_list_wired_dropped);
                } else {
                    holder.setImageResource(R.id.iv_dev_signal, R.mipmap.home_list_wifi_dropped);
                }
            }
        } else {
            if (AbilityTools.isFourGEnable(bean)) {
                // An online cellular device with linkModel 2 shows the strong icon without looking
                // at signal.
                if (linkModel == 2) {
                    if (AbilityTools.is5GEnable(bean)) {
                        holder.setImageResource(R.id.iv_dev_signal, R.mipmap.home_list_5g_strong);
                    } else {
                        holder.setImageResource(R.id.iv_dev_signal, R.mipmap.home_list_4g_strong);
                    }
                } else {
                    if (AbilityTools.is5GEnable(bean)) {
                        // The cellular cut points are: below 24 poor, 24 to 32 general, 33 to 41
                        // medium, and 42 or more strong. For example, a signal of 30 gives general
                        // and 42 gives strong.
                        if (signal < 24) {
                            holder.setImageResource(R.id.iv_dev_signal, R.mipmap.home_list_5g_poor);
                        } else if (24 <= signal && signal < 33) {
                            holder.setImageResource(R.id.iv_dev_signal, R.mipmap.home_list_5g_general);
                        } else if (33 <= signal && signal < 42) {
                            holder.setImageResource(R.id.iv_dev_signal, R.mipmap.home_list_5g_medium);
                        } else {
                            holder.setImageResource(R.id.iv_dev_signal, R.mipmap.home_list_5g_strong);
                        }
                    } else {
                        if (signal < 24) {
                            holder.setImageResource(R.id.iv_dev_signal, R.mipmap.home_list_4g_poor);
                        } else if (24 <= signal && signal < 33) {
                            holder.setImageResource(R.id.iv_dev_signal, R.mipmap.home_list_4g_general);
                        } else if (33 <= signal && signal < 42) {
                            holder.setImageResource(R.id.iv_dev_signal, R.mipmap.home_list_4g_medium);
                        } else {
                            holder.setImageResource(R.id.iv_dev_signal, R.mipmap.home_list_4g_strong);
                        }
                    }
                }
            } else {
                // With no reading, types 4 and 14 show the wired poor icon and every other type
                // shows the wifi poor icon.
                if (signal == 0 && linkModel == 0) {
                    if (bean.getType() == 4 || bean.getType() == 14) {
                        holder.setImageResource(R.id.iv_dev_signal, R.mipmap.home_list_wired_poor);
                    } else {
                        holder.setImageResource(R.id.iv_dev_signal, R.mipmap.home_list_wifi_poor);
                    }
                } else {
                    // linkModel 2 uses the wired icon set and any other value the wifi set, with
                    // the same cut points for both: below 67 poor, 67 to 75 general, 76 to 79
                    // medium, and 80 or more strong. For example, 75 gives general, 76 gives
                    // medium and 80 gives strong.
                    if (linkModel == 2) {
                        if (signal < 67) {
                            holder.setImageResource(R.id.iv_dev_signal, R.mipmap.home_list_wired_poor);
                        } else {
                            if (signal <= 75) {
                                holder.setImageResource(R.id.iv_dev_signal, R.mipmap.home_list_wired_general);
                            } else {
                                if (signal < 80) {
                                    holder.setImageResource(R.id.iv_dev_signal, R.mipmap.home_list_wired_medium);
                                } else {
                                    holder.setImageResource(R.id.iv_dev_signal, R.mipmap.home_list_wired_strong);
                                }
                            }
                        }
                    } else {
                        if (signal < 67) {
                            holder.setImageResource(R.id.iv_dev_signal, R.mipmap.home_list_wifi_poor);
                        } else {
                            if (signal <= 75) {
                                holder.setImageResource(R.id.iv_dev_signal, R.mipmap.home_list_wifi_general);
                            } else {
                                if (signal < 80) {
                                    holder.setImageResource(R.id.iv_dev_signal, R.mipmap.home_list_wifi_medium);
                                } else {
                                    holder.setImageResource(R.id.iv_dev_signal, R.mipmap.home_list_wifi_strong);
                                }
                            }
                        }
                    }
                }
            }
        }
        // signBean is passed exactly as fetched, so the listener can receive null or an
        // unsuccessful report when no usable reading existed.
        holder.setOnClickListener(R.id.iv_dev_signal, v -> {
            if (null != mLinstener) {
                mLinstener.onDevWifiInfoAction(bean, signBean);
            }
        });
    }
}

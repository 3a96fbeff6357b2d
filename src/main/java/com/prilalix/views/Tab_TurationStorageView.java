package com.prilalix.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralterio.camera.utils.Constants;
import com.ralterio.camera.utils.LogUtil;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.ralterio.camera.R;
import com.ralterio.camera.base.DevicesBean;
import com.ralterio.camera.bean.torrarex.DurationValidityBean;
import com.ralterio.camera.databinding.ViewTurationStorageBinding;

import com.prilalix.okhttp.OkHttpUtils;
import com.prilalix.okhttp.JsonGenericsSerializator;

import com.prilalix.okhttp.callback.GenericsCallback;

import com.prilalix.okhttp.request.RequestCall;

import okhttp3.Call;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.ralterio.camera.ServerApi;

@kotlin.Metadata(mv = {1, 6, 0}, k = 1, xi = 48, d1 = {"\u0000\\\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\f\u0018\u00002\u00020\u00012\u00020\u0002:\u00018B\u000f\b\u0016\u0012\u0006\u0010\u0003\u001a\u00020\u0004\u00a2\u0006\u0002\u0010\u0005B\u0019\b\u0016\u0012\u0006\u0010\u0003\u001a\u00020\u0004\u0012\b\u0010\u0006\u001a\u0004\u0018\u00010\u0007\u00a2\u0006\u0002\u0010\bB!\b\u0016\u0012\u0006\u0010\u0003\u001a\u00020\u0004\u0012\b\u0010\u0006\u001a\u0004\u0018\u00010\u0007\u0012\u0006\u0010\t\u001a\u00020\n\u00a2\u0006\u0002\u0010\u000bJ\u0010\u0010\'\u001a\u00020(2\u0006\u0010)\u001a\u00020\rH\u0002J\b\u0010*\u001a\u00020(H\u0014J\u0010\u0010+\u001a\u00020(2\u0006\u0010,\u001a\u00020-H\u0016J\b\u0010.\u001a\u00020(H\u0014J\u000e\u0010/\u001a\u00020(2\u0006\u00100\u001a\u00020\u0014J\u0010\u00101\u001a\u00020(2\b\u00102\u001a\u0004\u0018\u00010\"J\b\u00103\u001a\u00020(H\u0002J\b\u00104\u001a\u00020(H\u0002J\b\u00105\u001a\u00020(H\u0002J\b\u00106\u001a\u00020(H\u0002J\b\u00107\u001a\u00020(H\u0002R\u000e\u0010\f\u001a\u00020\rX\u0082\u000e\u00a2\u0006\u0002\n\u0000R\u001a\u0010\u000e\u001a\u00020\nX\u0086\u000e\u00a2\u0006\u000e\n\u0000\u001a\u0004\b\u000f\u0010\u0010\"\u0004\b\u0011\u0010\u0012R\u001c\u0010\u0013\u001a\u0004\u0018\u00010\u0014X\u0086\u000e\u00a2\u0006\u000e\n\u0000\u001a\u0004\b\u0015\u0010\u0016\"\u0004\b\u0017\u0010\u0018R\u001c\u0010\u0019\u001a\u0004\u0018\u00010\u001aX\u0086\u000e\u00a2\u0006\u000e\n\u0000\u001a\u0004\b\u001b\u0010\u001c\"\u0004\b\u001d\u0010\u001eR\u0010\u0010\u001f\u001a\u0004\u0018\u00010 X\u0082\u000e\u00a2\u0006\u0002\n\u0000R\u001c\u0010!\u001a\u0004\u0018\u00010\"X\u0086\u000e\u00a2\u0006\u000e\n\u0000\u001a\u0004\b#\u0010$\"\u0004\b%\u0010&\u00a8\u00069"}, d2 = {"Lcom/prilalix/views/Tab_TurationStorageView;", "Landroid/widget/LinearLayout;", "Landroid/view/View$OnClickListener;", "context", "Landroid/content/Context;", "(Landroid/content/Context;)V", "attrs", "Landroid/util/AttributeSet;", "(Landroid/content/Context;Landroid/util/AttributeSet;)V", "defStyleAttr", "", "(Landroid/content/Context;Landroid/util/AttributeSet;I)V", "TAG", "", "click_action", "getClick_action", "()I", "setClick_action", "(I)V", "device_info", "Lcom/ralterio/camera/base/DevicesBean;", "getDevice_info", "()Lcom/ralterio/camera/base/DevicesBean;", "setDevice_info", "(Lcom/ralterio/camera/base/DevicesBean;)V", "loadingDialog", "Lcom/prilalix/views/LoadingDialog;", "getLoadingDialog", "()Lcom/prilalix/views/LoadingDialog;", "setLoadingDialog", "(Lcom/prilalix/views/LoadingDialog;)V", "mBinding", "Lcom/ralterio/camera/databinding/ViewTurationStorageBinding;", "mLinstener", "Lcom/prilalix/views/Tab_TurationStorageView$OnTurationClickListener;", "getMLinstener", "()Lcom/prilalix/views/Tab_TurationStorageView$OnTurationClickListener;", "setMLinstener", "(Lcom/prilalix/views/Tab_TurationStorageView$OnTurationClickListener;)V", "getDurationValidity", "", "device_id", "onAttachedToWindow", "onClick", "v", "Landroid/view/View;", "onDetachedFromWindow", "setDeviceInfo", "device", "setOnTurationClickListener", "listener", "showBuyTurationLay", "showFreeTimeLay", "showGetErrLay", "showNormalUseingLay", "showUnsupportedLay", "OnTurationClickListener", "Matecloud_20230323152054-v5.7.3_release"})
public final class Tab_TurationStorageView extends android.widget.LinearLayout implements android.view.View.OnClickListener {
    private java.lang.String TAG = "Tab_TurationStorageView";
    @org.jetbrains.annotations.Nullable()
    private com.ralterio.camera.databinding.ViewTurationStorageBinding mBinding;
    @org.jetbrains.annotations.Nullable()
    private LoadingDialog loadingDialog;
    @org.jetbrains.annotations.Nullable()
    private com.ralterio.camera.base.DevicesBean device_info;
    @org.jetbrains.annotations.Nullable()
    private com.prilalix.views.Tab_TurationStorageView.OnTurationClickListener mLinstener;
    private int click_action;
    
    public Tab_TurationStorageView(@org.jetbrains.annotations.NotNull()
    android.content.Context context) {
        this(context, null);
    }
    
    public Tab_TurationStorageView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public Tab_TurationStorageView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBinding = ViewTurationStorageBinding.inflate(LayoutInflater.from(context), this, true);
        if (mBinding != null) {
            RelativeLayout rlTurationLay = mBinding.rlTurationLay;
            if (rlTurationLay != null) {
                rlTurationLay.setOnClickListener(this);
            }
        }
        ViewTurationStorageBinding bindingForTip = mBinding;
        if (bindingForTip != null) {
            ImageView ivImgTip = bindingForTip.ivImgTip;
            if (ivImgTip != null) {
                ivImgTip.setOnClickListener(this);
            }
        }
        loadingDialog = new LoadingDialog(context);
        LogUtil.i(TAG, " <== init ==> ");
        final ViewTurationStorageBinding binding = mBinding;
        if (binding != null) {
            // Once both views are measured, fit the tip image into the space left above the error text
            binding.rlMainLay.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int maxHeight = binding.rlMainLay.getHeight() - binding.tvErrTip.getHeight() - 30;
                    if (binding.rlMainLay.getHeight() > 0 && binding.tvErrTip.getHeight() > 0) {
                        binding.ivImgTip.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        ViewGroup.LayoutParams layoutParams = binding.ivImgTip.getLayoutParams();
                        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        layoutParams.height = maxHeight;
                        binding.ivImgTip.setLayoutParams(layoutParams);
                        LogUtil.i(TAG, "ivImgTip.setLayoutParams(layoutParams) maxHeight ==> " + maxHeight);
                    }
                }
            });
        }
    }
    
    private final void getDurationValidity(java.lang.String device_id) {
        JSONObject object = new JSONObject();
        object.put("device_id", device_id);
        RequestCall requestCall = OkHttpUtils.postString().mediaType(ServerApi.jsonType).url(ServerApi.DURATION_VALIDITY)
                .addHeader("app_key", "YOUR_APP_KEY")
                .addHeader("app_secret", "YOUR_APP_SECRET")
                .addHeader("access_token", Constants.access_token)
                .content(object.toJSONString())
                .build();
        JsonGenericsSerializator parser = new JsonGenericsSerializator();
        requestCall.execute(new GenericsCallback<DurationValidityBean>(parser) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int id) {
                LogUtil.i("TorraRexModel", "getDevServices  onError==" + e.getMessage());
                LoadingDialog dialog = getLoadingDialog();
                if (dialog != null) {
                    dialog.dismiss();
                }
                showGetErrLay();
            }
            
            @Override
            public void onResponse(@NotNull DurationValidityBean result, int id) {
                LogUtil.i("TorraRexModel", "getDevServices  onResponse==" + new Gson().toJson(result));
                LoadingDialog dialog = getLoadingDialog();
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (result.getCode() == 2000) {
                    if (result.getAvailable_duration() > 0L) {
                        showNormalUseingLay();
                    } else if (result.getCan_receive_trial_pack() == 0) {
                        showFreeTimeLay();
                    } else {
                        showBuyTurationLay();
                    }
                } else {
                    showGetErrLay();
                }
            }
        });
    }
    
    private final void showBuyTurationLay() {
        ViewTurationStorageBinding binding = mBinding;
        if (binding != null) {
            setClick_action(1);
            binding.llUnsupportedLay.setVisibility(View.GONE);
            binding.tvCheckDetails.setVisibility(View.VISIBLE);
            binding.llGobuyLay.setVisibility(View.GONE);
            binding.tvGoBuy.setText(getContext().getString(R.string.tv_check_details));
            binding.tvDescribe.setText(getContext().getString(R.string.tv_duration_buy_package));
            binding.ivStateImage.setImageResource(R.mipmap.duration_icon_time);
        }
    }
    
    private final void showFreeTimeLay() {
        ViewTurationStorageBinding binding = mBinding;
        if (binding != null) {
            setClick_action(1);
            binding.llUnsupportedLay.setVisibility(View.GONE);
            binding.tvCheckDetails.setVisibility(View.GONE);
            binding.llGobuyLay.setVisibility(View.VISIBLE);
            binding.tvGoBuy.setText(getContext().getString(R.string.pay_free_go_to_collect));
            binding.tvDescribe.setText(getContext().getString(R.string.fre_get_duractionStorage));
            binding.ivStateImage.setImageResource(R.mipmap.live_time_img_receive);
        }
    }
    
    private final void showGetErrLay() {
        ViewTurationStorageBinding binding = mBinding;
        if (binding != null) {
            binding.rlTurationLay.setVisibility(View.GONE);
            binding.llUnsupportedLay.setVisibility(View.VISIBLE);
            binding.tvErrTip.setText(getContext().getString(R.string.net_err_and_try));
        }
    }
    
    private final void showNormalUseingLay() {
        ViewTurationStorageBinding binding = mBinding;
        if (binding != null) {
            setClick_action(2);
            binding.llUnsupportedLay.setVisibility(View.GONE);
            binding.tvCheckDetails.setVisibility(View.VISIBLE);
            binding.llGobuyLay.setVisibility(View.GONE);
            binding.tvGoBuy.setText(getContext().getString(R.string.pay_free_go_to_collect));
            binding.tvDescribe.setText(getContext().getString(R.string.tv_time_cloud_useing));
            binding.ivStateImage.setImageResource(R.mipmap.duration_icon_time);
        }
    }
    
    private final void showUnsupportedLay() {
        ViewTurationStorageBinding binding = mBinding;
        if (binding != null) {
            binding.rlTurationLay.setVisibility(View.GONE);
            binding.llUnsupportedLay.setVisibility(View.VISIBLE);
            binding.ivImgTip.setClickable(false);
            binding.tvErrTip.setText(getContext().getString(R.string.Err_NoRight));
        }
    }
    
    @org.jetbrains.annotations.Nullable()
    public final com.ralterio.camera.base.DevicesBean getDevice_info() {
        return device_info;
    }
    
    public final void setDevice_info(@org.jetbrains.annotations.Nullable()
    com.ralterio.camera.base.DevicesBean device_info) {
        this.device_info = device_info;
    }
    
    @org.jetbrains.annotations.Nullable()
    public final LoadingDialog getLoadingDialog() {
        return loadingDialog;
    }
    
    public final void setLoadingDialog(@org.jetbrains.annotations.Nullable()
    LoadingDialog loadingDialog) {
        this.loadingDialog = loadingDialog;
    }
    
    @org.jetbrains.annotations.Nullable()
    public final com.prilalix.views.Tab_TurationStorageView.OnTurationClickListener getMLinstener() {
        return mLinstener;
    }
    
    public final void setMLinstener(@org.jetbrains.annotations.Nullable()
    com.prilalix.views.Tab_TurationStorageView.OnTurationClickListener mLinstener) {
        this.mLinstener = mLinstener;
    }
    
    public final void setOnTurationClickListener(@org.jetbrains.annotations.Nullable()
    com.prilalix.views.Tab_TurationStorageView.OnTurationClickListener listener) {
        this.mLinstener = listener;
    }
    
    public final int getClick_action() {
        return click_action;
    }
    
    public final void setClick_action(int click_action) {
        this.click_action = click_action;
    }
    
    @java.lang.Override()
    public void onClick(@org.jetbrains.annotations.NotNull()
    android.view.View v) {
        if (v.getId() == R.id.iv_img_tip) {
            DevicesBean device = this.device_info;
            if (device != null) {
                LoadingDialog dialog = getLoadingDialog();
                if (dialog != null) {
                    dialog.show();
                }
                String id = device.getId();
                getDurationValidity(id);
            }
        } else if (click_action == 1) {
            OnTurationClickListener listener = this.mLinstener;
            if (listener != null) {
                listener.gotoBuyDurationStrag(this.device_info);
            }
        } else {
            OnTurationClickListener listener = this.mLinstener;
            if (listener != null) {
                listener.gotoDurationStrageSetting(this.device_info);
            }
        }
    }
    
    public final void setDeviceInfo(@org.jetbrains.annotations.NotNull()
    com.ralterio.camera.base.DevicesBean device) {
        LogUtil.i(TAG, " <== setDeviceInfo ==> ");
        showUnsupportedLay();
    }
    
    @java.lang.Override()
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogUtil.i(TAG, " <== onAttachedToWindow ==> ");
    }
    
    @java.lang.Override()
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtil.i(TAG, " <== onDetachedFromWindow ==> ");
    }
    
    @kotlin.Metadata(mv = {1, 6, 0}, k = 1, xi = 48, d1 = {"\u0000\u0018\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0000\n\u0002\u0010\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0002\bf\u0018\u00002\u00020\u0001J\u0012\u0010\u0002\u001a\u00020\u00032\b\u0010\u0004\u001a\u0004\u0018\u00010\u0005H&J\u0012\u0010\u0006\u001a\u00020\u00032\b\u0010\u0004\u001a\u0004\u0018\u00010\u0005H&\u00a8\u0006\u0007"}, d2 = {"Lcom/prilalix/views/Tab_TurationStorageView$OnTurationClickListener;", "", "gotoBuyDurationStrag", "", "device_info", "Lcom/ralterio/camera/base/DevicesBean;", "gotoDurationStrageSetting", "Matecloud_20230323152054-v5.7.3_release"})
    public static abstract interface OnTurationClickListener {
        
        public abstract void gotoDurationStrageSetting(@org.jetbrains.annotations.Nullable()
        com.ralterio.camera.base.DevicesBean device_info);
        
        public abstract void gotoBuyDurationStrag(@org.jetbrains.annotations.Nullable()
        com.ralterio.camera.base.DevicesBean device_info);
    }
}

package app.notice;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.api.ApiService;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.trello.lifecycle4.android.lifecycle.AndroidLifecycle;
import com.ralterio.camera.bean.BaseKotlinBean;
import com.ralterio.camera.bean.notices.SystemNoticeDetailsBeans;
import com.ralterio.camera.bean.notices.SystemNoticesBeans;

import com.ralterio.camera.utils.Constants;
import com.ralterio.camera.utils.LogUtil;

import com.ralterio.camera.ServerApi;

import com.ralterio.camera.presenter.utils.MNKit;

import com.ralterio.camera.network.retrofiturlmanager.RetrofitUrlManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Map;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugProbesKt;

import kotlinx.coroutines.CancellableContinuationImpl;

import network.NetworkManager;

import com.ralterio.camera.network.observer.BaseRapObserver;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class SystemNoticeRequests {
    private String tag = SystemNoticeRequests.class.getSimpleName();

    public final String getTag() {
        return this.tag;
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }

    @Nullable
    public final Object getSysNoticeList(@NotNull LifecycleOwner lifecycleOwner, int pageNo, int pageSize, @NotNull Continuation<? super SystemNoticesBeans> continuation) {
        // Suspends the caller until the request observer resumes the continuation
        final CancellableContinuationImpl cancellableContinuation = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
        ApiService apiService = NetworkManager.getInstance().getApiService();
        HttpUrl baseUrl = RetrofitUrlManager.getInstance().getGlobalDomain();
        if (baseUrl == null || !baseUrl.toString().equals(ServerApi.getBaseHOST())) {
            RetrofitUrlManager.getInstance().setGlobalDomain(ServerApi.getBaseHOST());
        }
        Map<String, Object> params = new JSONObject();
        params.put("page_no", pageNo);
        params.put("page_size", pageSize);
        params.put("locale", Constants.system_language);
        String json = new Gson().toJson(params);
        RequestBody requestBody = RequestBody.Companion.create(json, MediaType.Companion.parse("application/json; charset=utf-8"));
        LogUtil.i(getTag(), "获取系统消息 bodtJsonString : " + json);
        apiService.getSystemNoticeList(MNKit.getBaseHeader(), requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(AndroidLifecycle.createLifecycleProvider(lifecycleOwner).bindUntilEvent(Lifecycle.Event.ON_DESTROY)).subscribe(new BaseRapObserver<SystemNoticesBeans>() {
            @Override
            public void error(@NotNull String response) {
                LogUtil.i(SystemNoticeRequests.this.getTag(), "获取系统消息 result : " + response);
                cancellableContinuation.resumeWith(ResultKt.createFailure(new Exception(response)));
            }

            @Override
            public void result(@NotNull SystemNoticesBeans response) {
                LogUtil.i(SystemNoticeRequests.this.getTag(), "获取系统消息 result : " + new Gson().toJson(response));
                cancellableContinuation.resumeWith(response);
            }
        });
        Object result = cancellableContinuation.getResult();
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return result;
    }

    @Nullable
    public final Object deleteSystemNotice(@NotNull LifecycleOwner lifecycleOwner, int alarmType, int subAlarmType, @NotNull Continuation<? super BaseKotlinBean> continuation) {
        // Suspends the caller until the request observer resumes the continuation
        final CancellableContinuationImpl cancellableContinuation = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
        ApiService apiService = NetworkManager.getInstance().getApiService();
        HttpUrl baseUrl = RetrofitUrlManager.getInstance().getGlobalDomain();
        if (baseUrl == null || !baseUrl.toString().equals(ServerApi.getBaseHOST())) {
            RetrofitUrlManager.getInstance().setGlobalDomain(ServerApi.getBaseHOST());
        }
        Map<String, Object> params = new JSONObject();
        params.put("alarm_type", alarmType);
        params.put("sub_alarm_type", subAlarmType);
        String json = new Gson().toJson(params);
        RequestBody requestBody = RequestBody.Companion.create(json, MediaType.Companion.parse("application/json; charset=utf-8"));
        LogUtil.i(getTag(), "删除系统消息 bodtJsonString : " + json);
        apiService.deleteSystemNoticeDetails(MNKit.getBaseHeader(), requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(AndroidLifecycle.createLifecycleProvider(lifecycleOwner).bindUntilEvent(Lifecycle.Event.ON_DESTROY)).subscribe(new BaseRapObserver<BaseKotlinBean>() {
            @Override
            public void error(@NotNull String response) {
                LogUtil.i(SystemNoticeRequests.this.getTag(), "删除系统消息 result : " + response);
                cancellableContinuation.resumeWith(ResultKt.createFailure(new Exception(response)));
            }

            @Override
            public void result(@NotNull BaseKotlinBean response) {
                LogUtil.i(SystemNoticeRequests.this.getTag(), "删除系统消息 result : " + response);
                cancellableContinuation.resumeWith(response);
            }
        });
        Object result = cancellableContinuation.getResult();
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return result;
    }

    @Nullable
    public final Object updateSystemNoticeStatus(@NotNull LifecycleOwner lifecycleOwner, @NotNull ArrayList<String> ids, int status, @NotNull Continuation<? super BaseKotlinBean> continuation) {
        // Suspends the caller until the request observer resumes the continuation
        final CancellableContinuationImpl cancellableContinuation = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
        ApiService apiService = NetworkManager.getInstance().getApiService();
        HttpUrl baseUrl = RetrofitUrlManager.getInstance().getGlobalDomain();
        if (baseUrl == null || !baseUrl.toString().equals(ServerApi.getBaseHOST())) {
            RetrofitUrlManager.getInstance().setGlobalDomain(ServerApi.getBaseHOST());
        }
        Map<String, Object> params = new JSONObject();
        params.put("ids", ids);
        params.put("status", status);
        String json = new Gson().toJson(params);
        RequestBody requestBody = RequestBody.Companion.create(json, MediaType.Companion.parse("application/json; charset=utf-8"));
        LogUtil.i(getTag(), "  bodtJsonString : " + json);
        apiService.modifySystemNotice(MNKit.getBaseHeader(), requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(AndroidLifecycle.createLifecycleProvider(lifecycleOwner).bindUntilEvent(Lifecycle.Event.ON_DESTROY)).subscribe(new BaseRapObserver<BaseKotlinBean>() {
            @Override
            public void error(@NotNull String response) {
                LogUtil.i(SystemNoticeRequests.this.getTag(), "更新系统消息状态 result : " + response);
                cancellableContinuation.resumeWith(ResultKt.createFailure(new Exception(response)));
            }

            @Override
            public void result(@NotNull BaseKotlinBean response) {
                LogUtil.i(SystemNoticeRequests.this.getTag(), "更新系统消息状态 result : " + new Gson().toJson(response));
                cancellableContinuation.resumeWith(response);
            }
        });
        Object result = cancellableContinuation.getResult();
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return result;
    }

    @Nullable
    public final Object getSysNoticeDetails(@NotNull LifecycleOwner lifecycleOwner, @NotNull String id, @NotNull Continuation<? super SystemNoticeDetailsBeans> continuation) {
        // Suspends the caller until the request observer resumes the continuation
        final CancellableContinuationImpl cancellableContinuation = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
        ApiService apiService = NetworkManager.getInstance().getApiService();
        HttpUrl baseUrl = RetrofitUrlManager.getInstance().getGlobalDomain();
        if (baseUrl == null || !baseUrl.toString().equals(ServerApi.getBaseHOST())) {
            RetrofitUrlManager.getInstance().setGlobalDomain(ServerApi.getBaseHOST());
        }
        Map<String, Object> params = new JSONObject();
        params.put("id", id);
        params.put("locale", Constants.system_language);
        String json = new Gson().toJson(params);
        RequestBody requestBody = RequestBody.Companion.create(json, MediaType.Companion.parse("application/json; charset=utf-8"));
        LogUtil.i(getTag(), "  bodtJsonString : " + json);
        apiService.getSystemNoticeDetail(MNKit.getBaseHeader(), requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(AndroidLifecycle.createLifecycleProvider(lifecycleOwner).bindUntilEvent(Lifecycle.Event.ON_DESTROY)).subscribe(new BaseRapObserver<SystemNoticeDetailsBeans>() {
            @Override
            public void error(@NotNull String response) {
                LogUtil.i(SystemNoticeRequests.this.getTag(), "获取某条系统消息详情 result : " + response);
                cancellableContinuation.resumeWith(ResultKt.createFailure(new Exception(response)));
            }

            @Override
            public void result(@NotNull SystemNoticeDetailsBeans response) {
                LogUtil.i(SystemNoticeRequests.this.getTag(), "获取某条系统消息详情 result : " + new Gson().toJson(response));
                cancellableContinuation.resumeWith(response);
            }
        });
        Object result = cancellableContinuation.getResult();
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return result;
    }
}

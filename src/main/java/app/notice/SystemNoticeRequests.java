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

import kotlin.Metadata;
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

@Metadata(d1 = {"\0D\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0006\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J)\u0010\n\u001a\u00020\u000b2\u0006\u0010\f\u001a\u00020\r2\u0006\u0010\u000e\u001a\u00020\u000f2\u0006\u0010\u0010\u001a\u00020\u000fH\u0086@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0011J!\u0010\u0012\u001a\u00020\u00132\u0006\u0010\f\u001a\u00020\r2\u0006\u0010\u0014\u001a\u00020\u0004H\u0086@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0015J)\u0010\u0016\u001a\u00020\u00172\u0006\u0010\f\u001a\u00020\r2\u0006\u0010\u0018\u001a\u00020\u000f2\u0006\u0010\u0019\u001a\u00020\u000fH\u0086@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0011J9\u0010\u001a\u001a\u00020\u000b2\u0006\u0010\f\u001a\u00020\r2\u0016\u0010\u001b\u001a\u0012\u0012\u0004\u0012\u00020\u00040\u001cj\b\u0012\u0004\u0012\u00020\u0004`\u001d2\u0006\u0010\u001e\u001a\u00020\u000fH\u0086@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u001fR\"\u0010\u0003\u001a\n \u0005*\u0004\u0018\u00010\u00040\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0006\u0010\u0007\"\u0004\b\b\u0010\t\u0082\u0002\u0004\n\u0002\b\u0019\u00a8\u0006 "}, d2 = {"Lcom/kotlin/presenter/notices/SystemNoticeModel;", "", "()V", "TAG", "", "kotlin.jvm.PlatformType", "getTAG", "()Ljava/lang/String;", "setTAG", "(Ljava/lang/String;)V", "delSystemNotice", "Lcom/ralterio/camera/bean/BaseKotlinBean;", "owner", "Landroidx/lifecycle/LifecycleOwner;", "alarm_type", "", "sub_alarm_type", "(Landroidx/lifecycle/LifecycleOwner;IILkotlin/coroutines/Continuation;)Ljava/lang/Object;", "getSysNoticeDetails", "Lcom/ralterio/camera/bean/notices/SystemNoticeDetailsBeans;", "id", "(Landroidx/lifecycle/LifecycleOwner;Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", "getSysNoticeList", "Lcom/ralterio/camera/bean/notices/SystemNoticesBeans;", "page_no", "page_size", "setSysNoticeModify", "ids", "Ljava/util/ArrayList;", "Lkotlin/collections/ArrayList;", "status", "(Landroidx/lifecycle/LifecycleOwner;Ljava/util/ArrayList;ILkotlin/coroutines/Continuation;)Ljava/lang/Object;", "Matecloud_20230323152054-v5.7.3_release"}, k = 1, mv = {1, 6, 0}, xi = 48)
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

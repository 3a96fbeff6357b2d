package torrarex;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.api.ApiService;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.trello.lifecycle4.android.lifecycle.AndroidLifecycle;
import com.ralterio.camera.bean.BaseKotlinBean;
import com.ralterio.camera.bean.torrarex.DurationPlansBean;
import com.ralterio.camera.bean.torrarex.DurationValidityBean;
import com.ralterio.camera.bean.torrarex.DurationVideosBean;
import com.ralterio.camera.utils.Constants;

import com.ralterio.camera.utils.LogUtil;

import com.ralterio.camera.ServerApi;

import com.ralterio.camera.network.retrofiturlmanager.RetrofitUrlManager;

import com.prilalix.okhttp.OkHttpUtils;
import com.prilalix.okhttp.JsonGenericsSerializator;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Map;
import java.util.Objects;

import kotlin.Metadata;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.DebugProbesKt;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CancellableContinuationImpl;

import network.NetworkManager;

import com.ralterio.camera.network.observer.BaseRapObserver;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.ralterio.camera.presenter.utils.MNKit;

import com.prilalix.okhttp.request.RequestCall;

@Metadata(d1 = {"\0J\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0010\t\n\u0002\b\u0005\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J!\u0010\u0006\u001a\u00020\u00072\u0006\u0010\b\u001a\u00020\t2\u0006\u0010\n\u001a\u00020\u0004H\u0086@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u000bJ!\u0010\f\u001a\u00020\u00072\u0006\u0010\b\u001a\u00020\t2\u0006\u0010\n\u001a\u00020\u0004H\u0086@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u000bJ1\u0010\r\u001a\u00020\u000e2\u0006\u0010\b\u001a\u00020\t2\u0006\u0010\u000f\u001a\u00020\u00042\u0006\u0010\u0010\u001a\u00020\u00112\u0006\u0010\u0012\u001a\u00020\u0011H\u0086@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0013J\u0019\u0010\u0014\u001a\u00020\u00152\u0006\u0010\u000f\u001a\u00020\u0004H\u0086@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0016J1\u0010\u0017\u001a\u00020\u00182\u0006\u0010\b\u001a\u00020\t2\u0006\u0010\u0019\u001a\u00020\u00042\u0006\u0010\u001a\u001a\u00020\u00112\u0006\u0010\u001b\u001a\u00020\u0011H\u0086@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0013J!\u0010\u001c\u001a\u00020\u00072\u0006\u0010\b\u001a\u00020\t2\u0006\u0010\n\u001a\u00020\u0004H\u0086@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u000bJ9\u0010\u001d\u001a\u00020\u00072\u0006\u0010\b\u001a\u00020\t2\u0006\u0010\u000f\u001a\u00020\u00042\u0006\u0010\u001e\u001a\u00020\u001f2\u0006\u0010 \u001a\u00020\u001f2\u0006\u0010!\u001a\u00020\u001fH\u0086@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\"J!\u0010#\u001a\u00020\u00072\u0006\u0010\b\u001a\u00020\t2\u0006\u0010\n\u001a\u00020\u0004H\u0086@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u000bR\u0016\u0010\u0003\u001a\n \u0005*\u0004\u0018\u00010\u00040\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0\u0082\u0002\u0004\n\u0002\b\u0019\u00a8\u0006$"}, d2 = {"Lcom/kotlin/presenter/torrarex/TorraRexModel;", "", "()V", "TAG", "", "kotlin.jvm.PlatformType", "deleteDurationPlan", "Lcom/ralterio/camera/bean/BaseKotlinBean;", "owner", "Landroidx/lifecycle/LifecycleOwner;", "id", "(Landroidx/lifecycle/LifecycleOwner;Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", "finishRecordingPlan", "getDurationPlanList", "Lcom/ralterio/camera/bean/torrarex/DurationPlansBean;", "device_id", "state", "", "page_no", "(Landroidx/lifecycle/LifecycleOwner;Ljava/lang/String;IILkotlin/coroutines/Continuation;)Ljava/lang/Object;", "getDurationValidity", "Lcom/ralterio/camera/bean/torrarex/DurationValidityBean;", "(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", "getDurationVideolist", "Lcom/ralterio/camera/bean/torrarex/DurationVideosBean;", "plan_id", "page_start", "page_size", "recoverDurationPlan", "setDurationPlan", "start_time", "", "record_duration", "timezone_seconds", "(Landroidx/lifecycle/LifecycleOwner;Ljava/lang/String;JJJLkotlin/coroutines/Continuation;)Ljava/lang/Object;", "stopDurationPlan", "Matecloud_20230323152054-v5.7.3_release"}, k = 1, mv = {1, 6, 0}, xi = 48)
public final class TorraRexModel {
    private final String TAG = TorraRexModel.class.getSimpleName();

    @Nullable
    public final Object stopDurationPlan(@NotNull final LifecycleOwner lifecycleOwner, @NotNull final String id, @NotNull Continuation<? super BaseKotlinBean> continuation) {
        // Suspends the caller until the request callback resumes this continuation
        final CancellableContinuationImpl cancellableContinuation = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
        ApiService apiService = NetworkManager.getInstance().getApiService();
        // Point the shared client at the default server before calling the API
        HttpUrl baseUrl = RetrofitUrlManager.getInstance().getGlobalDomain();
        if (baseUrl == null || !Objects.equals(baseUrl.toString(), ServerApi.getBaseHOST())) {
            RetrofitUrlManager.getInstance().setGlobalDomain(ServerApi.getBaseHOST());
        }
        Map<String, Object> params = new JSONObject();
        params.put("id", id);
        String json = new Gson().toJson(params);
        MediaType mediaType = MediaType.Companion.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.Companion.create(mediaType, json);
        LogUtil.i(TAG, "\u5f55\u5236\u8ba1\u5212-\u505c\u6b62 bodtJsonString : " + json);
        apiService.stopCloudVideo(MNKit.getBaseHeader(), body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(AndroidLifecycle.createLifecycleProvider(lifecycleOwner).bindUntilEvent(Lifecycle.Event.ON_DESTROY)).subscribe(new BaseRapObserver<BaseKotlinBean>() {
            @Override
            public void error(@NotNull String response) {
                LogUtil.i(TAG, "\u5f55\u5236\u8ba1\u5212-\u505c\u6b62 error : " + response);
                cancellableContinuation.resumeWith(ResultKt.createFailure(new Exception(response)));
            }

            @Override
            public void result(@NotNull BaseKotlinBean response) {
                LogUtil.i(TAG, "\u5f55\u5236\u8ba1\u5212-\u505c\u6b62 result : " + new Gson().toJson(response));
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
    public final Object deleteDurationPlan(@NotNull final LifecycleOwner lifecycleOwner, @NotNull final String id, @NotNull Continuation<? super BaseKotlinBean> continuation) {
        final CancellableContinuationImpl cancellableContinuation = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
        ApiService apiService = NetworkManager.getInstance().getApiService();
        HttpUrl baseUrl = RetrofitUrlManager.getInstance().getGlobalDomain();
        if (baseUrl == null || !Objects.equals(baseUrl.toString(), ServerApi.getBaseHOST())) {
            RetrofitUrlManager.getInstance().setGlobalDomain(ServerApi.getBaseHOST());
        }
        Map<String, Object> params = new JSONObject();
        params.put("id", id);
        String json = new Gson().toJson(params);
        MediaType mediaType = MediaType.Companion.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.Companion.create(mediaType, json);
        LogUtil.i(TAG, "\u5f55\u5236\u8ba1\u5212-\u5220\u9664 bodtJsonString : " + json);
        apiService.deleteCloudVideo(MNKit.getBaseHeader(), body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(AndroidLifecycle.createLifecycleProvider(lifecycleOwner).bindUntilEvent(Lifecycle.Event.ON_DESTROY)).subscribe(new BaseRapObserver<BaseKotlinBean>() {
            @Override
            public void error(@NotNull String response) {
                LogUtil.i(TAG, "\u5f55\u5236\u8ba1\u5212-\u5220\u9664 error : " + response);
                cancellableContinuation.resumeWith(ResultKt.createFailure(new Exception(response)));
            }

            @Override
            public void result(@NotNull BaseKotlinBean response) {
                LogUtil.i(TAG, "\u5f55\u5236\u8ba1\u5212-\u5220\u9664 result : " + new Gson().toJson(response));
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
    public final Object finishRecordingPlan(@NotNull final LifecycleOwner lifecycleOwner, @NotNull final String id, @NotNull Continuation<? super BaseKotlinBean> continuation) {
        final CancellableContinuationImpl cancellableContinuation = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
        ApiService apiService = NetworkManager.getInstance().getApiService();
        HttpUrl baseUrl = RetrofitUrlManager.getInstance().getGlobalDomain();
        if (baseUrl == null || !Objects.equals(baseUrl.toString(), ServerApi.getBaseHOST())) {
            RetrofitUrlManager.getInstance().setGlobalDomain(ServerApi.getBaseHOST());
        }
        Map<String, Object> params = new JSONObject();
        params.put("id", id);
        String json = new Gson().toJson(params);
        MediaType mediaType = MediaType.Companion.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.Companion.create(mediaType, json);
        LogUtil.i(TAG, "\u5f55\u5236\u8ba1\u5212-\u63d0\u524d\u7ed3\u675f bodtJsonString : " + json);
        apiService.finishCloudVideo(MNKit.getBaseHeader(), body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(AndroidLifecycle.createLifecycleProvider(lifecycleOwner).bindUntilEvent(Lifecycle.Event.ON_DESTROY)).subscribe(new BaseRapObserver<BaseKotlinBean>() {
            @Override
            public void error(@NotNull String response) {
                LogUtil.i(TAG, "\u5f55\u5236\u8ba1\u5212-\u63d0\u524d\u7ed3\u675f error : " + response);
                cancellableContinuation.resumeWith(ResultKt.createFailure(new Exception(response)));
            }

            @Override
            public void result(@NotNull BaseKotlinBean response) {
                LogUtil.i(TAG, "\u5f55\u5236\u8ba1\u5212-\u63d0\u524d\u7ed3\u675f result : " + new Gson().toJson(response));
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
    public final Object getDurationValidity(@NotNull String deviceId, @NotNull Continuation<? super DurationValidityBean> continuation) {
        CancellableContinuationImpl cancellableContinuation = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("device_id", deviceId);
        RequestCall requestCall = OkHttpUtils.postString().mediaType(ServerApi.jsonType).url(ServerApi.DURATION_VALIDITY).addHeader("app_key", "YOUR_APP_KEY").addHeader("app_secret", "YOUR_APP_SECRET").addHeader("access_token", Constants.access_token).content(jsonObject.toJSONString()).build();
        requestCall.execute(new DurationValidityCallback(cancellableContinuation, new JsonGenericsSerializator()));
        Object result = cancellableContinuation.getResult();
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return result;
    }

    @Nullable
    public final Object getDurationPlanList(@NotNull final LifecycleOwner lifecycleOwner, @NotNull final String deviceId, final int state, final int pageNo, @NotNull Continuation<? super DurationPlansBean> continuation) {
        final CancellableContinuationImpl cancellableContinuation = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
        ApiService apiService = NetworkManager.getInstance().getApiService();
        HttpUrl httpUrlBaseUrl = RetrofitUrlManager.getInstance().getGlobalDomain();
        if (httpUrlBaseUrl == null || !Intrinsics.areEqual(httpUrlBaseUrl.toString(), ServerApi.getBaseHOST())) {
            RetrofitUrlManager.getInstance().setGlobalDomain(ServerApi.getBaseHOST());
        }
        Map<String, Object> params = new JSONObject();
        params.put("device_id", deviceId);
        params.put("state", Boxing.boxInt(state));
        params.put("page_no", Boxing.boxInt(pageNo));
        params.put("page_size", Boxing.boxInt(50));
        String json = new Gson().toJson(params);
        RequestBody.Companion companion = RequestBody.Companion;
        MediaType mediaType = MediaType.Companion.parse("application/json; charset=utf-8");
        RequestBody body = companion.create(mediaType, json);
        LogUtil.i(access$getTAG$p(this), "\u83b7\u53d6\u5f55\u5236\u8ba1\u5212\u5217\u8868 bodtJsonString : " + json);
        apiService.getCloudVideoPlans(MNKit.getBaseHeader(), body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(AndroidLifecycle.createLifecycleProvider(lifecycleOwner).bindUntilEvent(Lifecycle.Event.ON_DESTROY)).subscribe(new BaseRapObserver<DurationPlansBean>() {
            @Override
            public void error(@NotNull String response) {
                LogUtil.i(access$getTAG$p(TorraRexModel.this), "\u83b7\u53d6\u5f55\u5236\u8ba1\u5212\u5217\u8868 error : " + response);
                Continuation<Object> continuation2 = cancellableContinuation;
                Result.Companion companion2 = Result.Companion;
                continuation2.resumeWith(ResultKt.createFailure(new Exception(response)));
            }

            @Override
            public void result(@NotNull DurationPlansBean response) {
                LogUtil.i(access$getTAG$p(TorraRexModel.this), "\u83b7\u53d6\u5f55\u5236\u8ba1\u5212\u5217\u8868 result : " + new Gson().toJson(response));
                Continuation<Object> continuation2 = cancellableContinuation;
                Result.Companion companion2 = Result.Companion;
                continuation2.resumeWith(response);
            }
        });
        Object result = cancellableContinuation.getResult();
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return result;
    }

    @Nullable
    public final Object getDurationVideolist(@NotNull final LifecycleOwner lifecycleOwner, @NotNull final String planId, final int pageStart, final int pageSize, @NotNull Continuation<? super DurationVideosBean> continuation) {
        final CancellableContinuationImpl cancellableContinuation = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
        ApiService apiService = NetworkManager.getInstance().getApiService();
        HttpUrl baseUrl = RetrofitUrlManager.getInstance().getGlobalDomain();
        if (baseUrl == null || !Objects.equals(baseUrl.toString(), ServerApi.getBaseHOST())) {
            RetrofitUrlManager.getInstance().setGlobalDomain(ServerApi.getBaseHOST());
        }
        Map<String, Object> params = new JSONObject();
        params.put("plan_id", planId);
        params.put("page_start", pageStart);
        params.put("page_size", pageSize);
        String json = new Gson().toJson(params);
        MediaType mediaType = MediaType.Companion.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.Companion.create(mediaType, json);
        LogUtil.i(TAG, "\u5f55\u5236\u8ba1\u5212-\u5217\u8868 bodtJsonString : " + json);
        apiService.getCloudVideoList(MNKit.getBaseHeader(), body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(AndroidLifecycle.createLifecycleProvider(lifecycleOwner).bindUntilEvent(Lifecycle.Event.ON_DESTROY)).subscribe(new BaseRapObserver<DurationVideosBean>() {
            @Override
            public void error(@NotNull String response) {
                LogUtil.i(TAG, "\u5f55\u5236\u8ba1\u5212-\u5217\u8868 error : " + response);
                cancellableContinuation.resumeWith(ResultKt.createFailure(new Exception(response)));
            }

            @Override
            public void result(@NotNull DurationVideosBean response) {
                LogUtil.i(TAG, "\u5f55\u5236\u8ba1\u5212-\u5217\u8868 result : " + new Gson().toJson(response));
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
    public final Object setDurationPlan(@NotNull final LifecycleOwner lifecycleOwner, @NotNull final String deviceId, final long startTime, final long recordDuration, final long timezoneSeconds, @NotNull Continuation<? super BaseKotlinBean> continuation) {
        final CancellableContinuationImpl cancellableContinuation = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
        ApiService apiService = NetworkManager.getInstance().getApiService();
        HttpUrl baseUrl = RetrofitUrlManager.getInstance().getGlobalDomain();
        if (baseUrl == null || !Objects.equals(baseUrl.toString(), ServerApi.getBaseHOST())) {
            RetrofitUrlManager.getInstance().setGlobalDomain(ServerApi.getBaseHOST());
        }
        Map<String, Object> params = new JSONObject();
        params.put("device_id", deviceId);
        params.put("start_time", startTime);
        params.put("record_duration", recordDuration);
        params.put("timezone_seconds", timezoneSeconds);
        String json = new Gson().toJson(params);
        MediaType mediaType = MediaType.Companion.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.Companion.create(mediaType, json);
        LogUtil.i(TAG, "\u5f55\u5236\u8ba1\u5212-\u8bbe\u7f6e bodtJsonString : " + json);
        apiService.setCloudVideo(MNKit.getBaseHeader(), body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(AndroidLifecycle.createLifecycleProvider(lifecycleOwner).bindUntilEvent(Lifecycle.Event.ON_DESTROY)).subscribe(new BaseRapObserver<BaseKotlinBean>() {
            @Override
            public void error(@NotNull String response) {
                LogUtil.i(TAG, "\u5f55\u5236\u8ba1\u5212-\u8bbe\u7f6e error : " + response);
                cancellableContinuation.resumeWith(ResultKt.createFailure(new Exception(response)));
            }

            @Override
            public void result(@NotNull BaseKotlinBean response) {
                LogUtil.i(TAG, "\u5f55\u5236\u8ba1\u5212-\u8bbe\u7f6e result : " + new Gson().toJson(response));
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
    public final Object recoverDurationPlan(@NotNull final LifecycleOwner lifecycleOwner, @NotNull final String id, @NotNull Continuation<? super BaseKotlinBean> continuation) {
        final CancellableContinuationImpl cancellableContinuation = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
        ApiService apiService = NetworkManager.getInstance().getApiService();
        HttpUrl baseUrl = RetrofitUrlManager.getInstance().getGlobalDomain();
        if (baseUrl == null || !Objects.equals(baseUrl.toString(), ServerApi.getBaseHOST())) {
            RetrofitUrlManager.getInstance().setGlobalDomain(ServerApi.getBaseHOST());
        }
        Map<String, Object> params = new JSONObject();
        params.put("id", id);
        String json = new Gson().toJson(params);
        MediaType mediaType = MediaType.Companion.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.Companion.create(mediaType, json);
        LogUtil.i(TAG, "\u5f55\u5236\u8ba1\u5212-\u6062\u590d bodtJsonString : " + json);
        apiService.recoverCloudVideo(MNKit.getBaseHeader(), body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(AndroidLifecycle.createLifecycleProvider(lifecycleOwner).bindUntilEvent(Lifecycle.Event.ON_DESTROY)).subscribe(new BaseRapObserver<BaseKotlinBean>() {
            @Override
            public void error(@NotNull String response) {
                LogUtil.i(TAG, "\u5f55\u5236\u8ba1\u5212-\u6062\u590d error : " + response);
                cancellableContinuation.resumeWith(ResultKt.createFailure(new Exception(response)));
            }

            @Override
            public void result(@NotNull BaseKotlinBean response) {
                LogUtil.i(TAG, "\u5f55\u5236\u8ba1\u5212-\u6062\u590d result : " + new Gson().toJson(response));
                cancellableContinuation.resumeWith(response);
            }
        });
        Object result = cancellableContinuation.getResult();
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return result;
    }

    // Exposes the log tag to the request callbacks
    public static final String access$getTAG$p(TorraRexModel torraRexModel) {
        return torraRexModel.TAG;
    }
}

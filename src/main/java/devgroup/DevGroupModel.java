package devgroup;

import app.api.ApiService;

import com.prilalix.okhttp.request.RequestCall;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.ralterio.camera.bean.DevListSortBean;
import com.ralterio.camera.bean.devgroup.AddGroupsBean;
import com.ralterio.camera.bean.devgroup.DelGroupsBean;
import com.ralterio.camera.bean.devgroup.DevGroupsBean;
import com.ralterio.camera.bean.devgroup.DeviceForGroupBean;

import com.ralterio.camera.utils.Constants;
import com.ralterio.camera.utils.LogUtil;

import app.config2.ServerUrls;

import com.ralterio.camera.ServerApi;

import kotlinx.coroutines.CancellableContinuationImpl;

import com.ralterio.camera.network.retrofiturlmanager.RetrofitUrlManager;

import com.prilalix.okhttp.OkHttpUtils;
import com.prilalix.okhttp.JsonGenericsSerializator;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugProbesKt;


import network.NetworkManager;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.ralterio.camera.presenter.utils.MNKit;

public final class DevGroupModel {

    @Nullable
    public final Object createDevGroups(@NotNull String groupName, @NotNull Continuation<? super AddGroupsBean> continuation) {
        CancellableContinuationImpl cancellableContinuation = new CancellableContinuationImpl<>(IntrinsicsKt.intercepted(continuation), 1);
        ApiService server = NetworkManager.getInstance().getApiService();
        HttpUrl httpUrl = RetrofitUrlManager.getInstance().getGlobalDomain();
        if (httpUrl == null || !Objects.equals(httpUrl.toString(), ServerApi.getBaseHOST())) {
            RetrofitUrlManager.getInstance().setGlobalDomain(ServerApi.getBaseHOST());

        }
        HashMap<String, String> params = new HashMap<>();
        params.put("group_name", groupName);
        server.addDeviceGroup(MNKit.getBaseHeader(), params).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new AddGroupSuccessConsumer(cancellableContinuation),
            new AddGroupErrorConsumer(cancellableContinuation));
        Object result = cancellableContinuation.getResult();
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return result;
    }

    @Nullable
    public final Object deleteDevForGroups(@NotNull String group_id, @NotNull ArrayList<String> device_ids, @NotNull Continuation<? super DevGroupsBean> continuation) {
        CancellableContinuationImpl cancellableContinuation = new CancellableContinuationImpl<>(IntrinsicsKt.intercepted(continuation), 1);
        ApiService server = NetworkManager.getInstance().getApiService();
        HttpUrl httpUrl = RetrofitUrlManager.getInstance().getGlobalDomain();
        if (httpUrl == null || !Objects.equals(httpUrl.toString(), ServerApi.getBaseHOST())) {
            RetrofitUrlManager.getInstance().setGlobalDomain(ServerApi.getBaseHOST());
        }
        JSONObject params = new JSONObject();
        params.put("group_id", group_id);
        params.put("device_ids", device_ids);
        String bodtJsonString = params.toJSONString();
        RequestBody requestBody =
            RequestBody.Companion.create(MediaType.Companion.parse("application/json; charset=utf-8"),
                bodtJsonString);
        LogUtil.log("DevGroupModel", "deleteDevForGroups 参数 ::::"
            + bodtJsonString);
        server.removeDevFromGroup(MNKit.getBaseHeader(), requestBody).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new DeleteDevForGroupsSuccessConsumer(cancellableContinuation),
                new DeleteDevForGroupsErrorConsumer(cancellableContinuation));
        Object result = cancellableContinuation.getResult();
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return result;
    }

    @Nullable
    public final Object deleteDevGroups(@NotNull String group_id, @NotNull Continuation<? super DelGroupsBean> continuation) {
        CancellableContinuationImpl cancellableContinuation = new CancellableContinuationImpl<>(IntrinsicsKt.intercepted(continuation), 1);
        ApiService server = NetworkManager.getInstance().getApiService();
        HttpUrl httpUrl = RetrofitUrlManager.getInstance().getGlobalDomain();
        if (httpUrl == null || !Objects.equals(httpUrl.toString(), ServerApi.getBaseHOST())) {
            RetrofitUrlManager.getInstance().setGlobalDomain(ServerApi.getBaseHOST());

        }
        HashMap<String, String> params = new HashMap<>();
        params.put("group_id", group_id);
        server.delDeviceGroup(MNKit.getBaseHeader(), params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new DeleteGroupsSuccessConsumer(cancellableContinuation),
                new DeleteGroupsErrorConsumer(cancellableContinuation));
        Object result = cancellableContinuation.getResult();
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return result;
    }

    @Nullable
    public final Object getAllDevByGroups(@NotNull Continuation<? super DevListSortBean> continuation) {
        CancellableContinuationImpl cancellableContinuation = new CancellableContinuationImpl<>(IntrinsicsKt.intercepted(continuation), 1);
        String body = new JSONObject().toJSONString();
        RequestCall request = OkHttpUtils.postString().mediaType(ServerApi.jsonType).url(ServerUrls.ALL_DEV_BY_GROUPS)
            .addHeader("app_key", "YOUR_APP_KEY")
            .addHeader("app_secret", "YOUR_APP_SECRET")
            .addHeader("access_token", Constants.access_token)
            .content(body).build();
        JsonGenericsSerializator responseParser = new JsonGenericsSerializator();
        request.execute(new AllDevByGroupsCallback(cancellableContinuation, responseParser));
        Object result = cancellableContinuation.getResult();
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return result;
    }

    @Nullable
    public final Object getDevGroups(@NotNull Continuation<? super DevGroupsBean> continuation) {
        CancellableContinuationImpl cancellableContinuation = new CancellableContinuationImpl<>(IntrinsicsKt.intercepted(continuation), 1);
        ApiService server = NetworkManager.getInstance().getApiService();
        HttpUrl httpUrl = RetrofitUrlManager.getInstance().getGlobalDomain();
        if (httpUrl == null || !Objects.equals(httpUrl.toString(), ServerApi.getBaseHOST())) {
            RetrofitUrlManager.getInstance().setGlobalDomain(ServerApi.getBaseHOST());

        }
        HashMap<String, String> params = new HashMap<>();
        params.put("page_start", "0");
        params.put("page_size", "200");
        server.getDevGroups(MNKit.getBaseHeader(), params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new GetDevGroupsSuccessConsumer(cancellableContinuation),
                new GetDevGroupsErrorConsumer(cancellableContinuation));
        Object result = cancellableContinuation.getResult();
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return result;
    }

    @Nullable
    public final Object getDevsForGroup(@NotNull String group_id, @NotNull Continuation<? super DeviceForGroupBean> continuation) {
        CancellableContinuationImpl cancellableContinuation = new CancellableContinuationImpl<>(IntrinsicsKt.intercepted(continuation), 1);
        ApiService server = NetworkManager.getInstance().getApiService();
        HttpUrl httpUrl = RetrofitUrlManager.getInstance().getGlobalDomain();
        if (httpUrl == null || !Objects.equals(httpUrl.toString(), ServerApi.getBaseHOST())) {
            RetrofitUrlManager.getInstance().setGlobalDomain(ServerApi.getBaseHOST());

        }
        HashMap<String, String> params = new HashMap<>();
        params.put("group_id", group_id);
        params.put("page_start", "0");
        params.put("page_size", "500");
        server.getGroupDevices(MNKit.getBaseHeader(), params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new GetDevsForGroupSuccessConsumer(cancellableContinuation),
                new GetDevsForGroupErrorConsumer(cancellableContinuation));
        Object result = cancellableContinuation.getResult();
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return result;
    }

    @Nullable
    public final Object getListOfLightWeightDevices(@NotNull Continuation<? super DevListSortBean> continuation) {
        CancellableContinuationImpl cancellableContinuation = new CancellableContinuationImpl<>(IntrinsicsKt.intercepted(continuation), 1);
        JSONObject params = new JSONObject();
        params.put("page_start", 0);
        String body = params.toJSONString();
        RequestCall request = OkHttpUtils.postString().mediaType(ServerApi.jsonType).url(ServerUrls.LIGHT_WEIGHT_DEVICES)
            .addHeader("app_key", "YOUR_APP_KEY")
            .addHeader("app_secret", "YOUR_APP_SECRET")
            .addHeader("access_token", Constants.access_token)
            .content(body).build();
        JsonGenericsSerializator responseParser = new JsonGenericsSerializator();
        request.execute(new LightWeightDevicesCallback(cancellableContinuation, responseParser));
        Object result = cancellableContinuation.getResult();
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return result;
    }

    @Nullable
    public final Object modifyDevGroupName(@NotNull String group_id, @NotNull String group_name, @NotNull Continuation<? super DevGroupsBean> continuation) {
        CancellableContinuationImpl cancellable = new CancellableContinuationImpl<>(IntrinsicsKt.intercepted(continuation), 1);
        ApiService server = NetworkManager.getInstance().getApiService();
        HttpUrl httpUrl = RetrofitUrlManager.getInstance().getGlobalDomain();
        if (httpUrl == null || !Objects.equals(httpUrl.toString(), ServerApi.getBaseHOST())) {
            RetrofitUrlManager.getInstance().setGlobalDomain(ServerApi.getBaseHOST());

        }
        HashMap params = new HashMap();
        params.put("group_id", group_id);
        params.put("group_name", group_name);
        String bodtJsonString = new Gson().toJson(params);
        RequestBody requestBody =
            RequestBody.Companion.create(MediaType.Companion.parse("application/json; charset=utf-8"),
                bodtJsonString);
        server.updateDeviceGroup(MNKit.getBaseHeader(), requestBody).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ModifyGroupNameSuccessConsumer(cancellable),
                new ModifyGroupNameErrorConsumer(cancellable));
        Object result = cancellable.getResult();
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return result;
    }

    @Nullable
    public final Object setDevIntoGroup(@NotNull String group_id, @NotNull ArrayList<String> device_ids, int sort, @NotNull Continuation<? super DevGroupsBean> continuation) {
        CancellableContinuationImpl cancellableContinuation = new CancellableContinuationImpl<>(IntrinsicsKt.intercepted(continuation), 1);
        ApiService server = NetworkManager.getInstance().getApiService();
        HttpUrl httpUrl = RetrofitUrlManager.getInstance().getGlobalDomain();
        if (httpUrl == null || !Objects.equals(httpUrl.toString(), ServerApi.getBaseHOST())) {
            RetrofitUrlManager.getInstance().setGlobalDomain(ServerApi.getBaseHOST());

        }
        JSONObject params = new JSONObject();
        params.put("group_id", group_id);
        params.put("device_ids", device_ids);
        params.put("sort", sort);
        String bodtJsonString = params.toJSONString();
        RequestBody requestBody =
            RequestBody.Companion.create(MediaType.Companion.parse("application/json; charset=utf-8"),
                bodtJsonString);
        LogUtil.log("DevGroupModel", "setDevIntoGroup 参数::::"
            + bodtJsonString);
        server.addDevToGroup(MNKit.getBaseHeader(), requestBody).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new SetDevIntoGroupSuccessConsumer(cancellableContinuation),
                new SetDevIntoGroupErrorConsumer(cancellableContinuation));
        Object result = cancellableContinuation.getResult();
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return result;
    }

    @Nullable
    public final Object sortDevGroups(@NotNull ArrayList<String> group_ids, @NotNull Continuation<? super DelGroupsBean> continuation) {
        CancellableContinuationImpl cancellableContinuation = new CancellableContinuationImpl<>(IntrinsicsKt.intercepted(continuation), 1);
        ApiService server = NetworkManager.getInstance().getApiService();
        HttpUrl httpUrl = RetrofitUrlManager.getInstance().getGlobalDomain();
        if (httpUrl == null || !Objects.equals(httpUrl.toString(), ServerApi.getBaseHOST())) {
            RetrofitUrlManager.getInstance().setGlobalDomain(ServerApi.getBaseHOST());

        }
        HashMap params = new HashMap();
        params.put("group_ids", group_ids);
        String bodtJsonString = new Gson().toJson(params);
        RequestBody requestBody =
            RequestBody.Companion.create(MediaType.Companion.parse("application/json; charset=utf-8"),
                bodtJsonString);
        LogUtil.log("DevGroupModel", "sortDevGroups 参数::::"
            + bodtJsonString);
        server.sortDeviceGroup(MNKit.getBaseHeader(), requestBody).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new SortDevGroupsSuccessConsumer(cancellableContinuation),
                new SortDevGroupsErrorConsumer(cancellableContinuation));
        Object result = cancellableContinuation.getResult();
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return result;
    }
}

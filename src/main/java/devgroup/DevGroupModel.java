package devgroup;

import app.api.ApiService;

import call.RequestCall;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.ralterio.camera.bean.DevListSortBean;
import com.ralterio.camera.bean.devgroup.AddGroupsBean;
import com.ralterio.camera.bean.devgroup.DelGroupsBean;
import com.ralterio.camera.bean.devgroup.DevGroupsBean;
import com.ralterio.camera.bean.devgroup.DeviceForGroupBean;

import common.AppConfig;
import common.Logger;

import app.config2.ServerUrls;

import constants.MediaTypes;

import ei.o_2;

import http.HttpClientManager;

import httputil.RequestBuilder;
import httputil.ResponseParser;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

import lh.k0_2;

import network.NetworkManager;

import ng.f0_2;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import request.Api;

@f0_2(d1 = "\0L\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\b\n\u0002\b\u0005\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0019\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u0006H\u0086@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0007J1\u0010\b\u001a\u00020\t2\u0006\u0010\n\u001a\u00020\u00062\u0016\u0010\u000b\u001a\u0012\u0012\u0004\u0012\u00020\u00060\fj\b\u0012\u0004\u0012\u00020\u0006`\rH\u0086@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u000eJ\u0019\u0010\u000f\u001a\u00020\u00102\u0006\u0010\n\u001a\u00020\u0006H\u0086@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0007J\u0011\u0010\u0011\u001a\u00020\u0012H\u0086@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0013J\u0011\u0010\u0014\u001a\u00020\tH\u0086@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0013J\u0019\u0010\u0015\u001a\u00020\u00162\u0006\u0010\n\u001a\u00020\u0006H\u0086@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0007J\u0011\u0010\u0017\u001a\u00020\u0012H\u0086@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0013J!\u0010\u0018\u001a\u00020\t2\u0006\u0010\n\u001a\u00020\u00062\u0006\u0010\u0005\u001a\u00020\u0006H\u0086@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u0019J9\u0010\u001a\u001a\u00020\t2\u0006\u0010\n\u001a\u00020\u00062\u0016\u0010\u000b\u001a\u0012\u0012\u0004\u0012\u00020\u00060\fj\b\u0012\u0004\u0012\u00020\u0006`\r2\u0006\u0010\u001b\u001a\u00020\u001cH\u0086@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\u001dJ)\u0010\u001e\u001a\u00020\u00102\u0016\u0010\u001f\u001a\u0012\u0012\u0004\u0012\u00020\u00060\fj\b\u0012\u0004\u0012\u00020\u0006`\rH\u0086@\u00f8\u0001\0\u00a2\u0006\u0002\u0010 \u0082\u0002\u0004\n\u0002\b\u0019\u00a8\u0006!", d2 = {"Lcom/kotlin/presenter/labels/DevGroupModel;",
        "", "()V", "createDevGroups", "Lcom/ralterio/camera/bean/devgroup/AddGroupsBean;", "group_name", "",
        "(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", "deleteDevForGroups",
        "Lcom/ralterio/camera/bean/devgroup/DevGroupsBean;", "group_id", "device_ids", "Ljava/util/ArrayList;",
        "Lkotlin/collections/ArrayList;",
        "(Ljava/lang/String;Ljava/util/ArrayList;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
        "deleteDevGroups", "Lcom/ralterio/camera/bean/devgroup/DelGroupsBean;", "getAllDevByGroups",
        "Lcom/ralterio/camera/bean/DevListSortBean;", "(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
        "getDevGroups", "getDevsForGroup", "Lcom/ralterio/camera/bean/devgroup/DeviceForGroupBean;",
        "getListOfLightWeightDevices", "modifyDevGroupName",
        "(Ljava/lang/String;Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", "setDevIntoGroup",
        "sort", "", "(Ljava/lang/String;Ljava/util/ArrayList;ILkotlin/coroutines/Continuation;)Ljava/lang/Object;",
        "sortDevGroups", "group_ids", "(Ljava/util/ArrayList;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
        "Matecloud_20230323152054-v5.7.3_release"}, k = 1, mv = {1, 6, 0}, xi = 48)
public final class DevGroupModel {

    @Nullable
    public final Object createDevGroups(@NotNull String groupName, @NotNull xg.d<? super AddGroupsBean> continuation) {
        xg.d intercepted;
        Object coroutine_suspended;
        intercepted = zg.c.d(continuation);
        o_2 cancellableContinuation = new o_2<>(intercepted, 1);
        ApiService server = NetworkManager.getInstance().getApiService();
        HttpUrl httpUrl = HttpClientManager.getInstance().getBaseUrl();
        if (httpUrl == null || !k0_2.g(httpUrl.toString(), ServerUrls.getBaseUrl())) {
            HttpClientManager.getInstance().setBaseUrl(ServerUrls.getBaseUrl());

        }
        HashMap<String, String> params = new HashMap<>();
        params.put("group_name", groupName);
        server.createDevGroups(Api.getHeaders(), params).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new AddGroupSuccessConsumer(cancellableContinuation),
            new AddGroupErrorConsumer(cancellableContinuation));
        Object result = cancellableContinuation.n();
        coroutine_suspended = zg.d.h();
        if (result == coroutine_suspended) {
            ah.h_2.c(continuation);
        }
        return result;
    }

    @Nullable
    public final Object deleteDevForGroups(@NotNull String group_id, @NotNull ArrayList<String> device_ids, @NotNull xg.d<? super DevGroupsBean> continuation) {
        xg.d intercepted;
        Object coroutine_suspended;
        intercepted = zg.c.d(continuation);
        o_2 cancellableContinuation = new o_2<>(intercepted, 1);
        ApiService server = NetworkManager.getInstance().getApiService();
        HttpUrl httpUrl = HttpClientManager.getInstance().getBaseUrl();
        if (httpUrl == null || !k0_2.g(httpUrl.toString(), ServerUrls.getBaseUrl())) {
            HttpClientManager.getInstance().setBaseUrl(ServerUrls.getBaseUrl());
        }
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("group_id", group_id);
        jSONObject.put("device_ids", device_ids);
        String bodtJsonString = jSONObject.toJSONString();
        RequestBody requestBody =
            RequestBody.Companion.create(MediaType.Companion.parse("application/json; charset=utf-8"),
                bodtJsonString);
        Logger.log("DevGroupModel", k0_2.C("deleteDevForGroups 参数 ::::",
            bodtJsonString));
        server.deleteDevForGroups(Api.getHeaders(), requestBody).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new DeleteDevForGroupsSuccessConsumer(cancellableContinuation),
                new DeleteDevForGroupsErrorConsumer(cancellableContinuation));
        Object result = cancellableContinuation.n();
        coroutine_suspended = zg.d.h();
        if (result == coroutine_suspended) {
            ah.h_2.c(continuation);
        }
        return result;
    }

    @Nullable
    public final Object deleteDevGroups(@NotNull String group_id, @NotNull xg.d<? super DelGroupsBean> continuation) {
        xg.d intercepted;
        Object coroutine_suspended;
        intercepted = zg.c.d(continuation);
        o_2 cancellableContinuation = new o_2<>(intercepted, 1);
        ApiService server = NetworkManager.getInstance().getApiService();
        HttpUrl httpUrl = HttpClientManager.getInstance().getBaseUrl();
        if (httpUrl == null || !k0_2.g(httpUrl.toString(), ServerUrls.getBaseUrl())) {
            HttpClientManager.getInstance().setBaseUrl(ServerUrls.getBaseUrl());

        }
        HashMap<String, String> params = new HashMap<>();
        params.put("group_id", group_id);
        server.deleteDevGroups(Api.getHeaders(), params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new DeleteGroupsSuccessConsumer(cancellableContinuation),
                new DeleteGroupsErrorConsumer(cancellableContinuation));
        Object result = cancellableContinuation.n();
        coroutine_suspended = zg.d.h();
        if (result == coroutine_suspended) {
            ah.h_2.c(continuation);
        }
        return result;
    }

    @Nullable
    public final Object getAllDevByGroups(@NotNull xg.d<? super DevListSortBean> continuation) {
        xg.d intercepted;
        Object coroutine_suspended;
        intercepted = zg.c.d(continuation);
        o_2 cancellableContinuation = new o_2<>(intercepted, 1);
        String str = new JSONObject().toJSONString();
        RequestCall request = RequestBuilder.post().mediaType(MediaTypes.JSON).url(ServerUrls.ALL_DEV_BY_GROUPS)
            .addHeader("app_key", "YOUR_APP_KEY")
            .addHeader("app_secret", "YOUR_APP_SECRET")
            .addHeader("access_token", AppConfig.accessToken)
            .content(str).build();
        ResponseParser responseParser = new ResponseParser();
        request.execute(new AllDevByGroupsCallback(cancellableContinuation, responseParser));
        Object result = cancellableContinuation.n();
        coroutine_suspended = zg.d.h();
        if (result == coroutine_suspended) {
            ah.h_2.c(continuation);
        }
        return result;
    }

    @Nullable
    public final Object getDevGroups(@NotNull xg.d<? super DevGroupsBean> continuation) {
        xg.d intercepted;
        Object coroutine_suspended;
        intercepted = zg.c.d(continuation);
        o_2 cancellableContinuation = new o_2<>(intercepted, 1);
        ApiService server = NetworkManager.getInstance().getApiService();
        HttpUrl httpUrl = HttpClientManager.getInstance().getBaseUrl();
        if (httpUrl == null || !k0_2.g(httpUrl.toString(), ServerUrls.getBaseUrl())) {
            HttpClientManager.getInstance().setBaseUrl(ServerUrls.getBaseUrl());

        }
        HashMap<String, String> params = new HashMap<>();
        params.put("page_start", "0");
        params.put("page_size", "200");
        server.getDevGroups(Api.getHeaders(), params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new GetDevGroupsSuccessConsumer(cancellableContinuation),
                new GetDevGroupsErrorConsumer(cancellableContinuation));
        Object result = cancellableContinuation.n();
        coroutine_suspended = zg.d.h();
        if (result == coroutine_suspended) {
            ah.h_2.c(continuation);
        }
        return result;
    }

    @Nullable
    public final Object getDevsForGroup(@NotNull String group_id, @NotNull xg.d<? super DeviceForGroupBean> continuation) {
        xg.d intercepted;
        Object coroutine_suspended;
        intercepted = zg.c.d(continuation);
        o_2 cancellableContinuation = new o_2<>(intercepted, 1);
        ApiService server = NetworkManager.getInstance().getApiService();
        HttpUrl httpUrl = HttpClientManager.getInstance().getBaseUrl();
        if (httpUrl == null || !k0_2.g(httpUrl.toString(), ServerUrls.getBaseUrl())) {
            HttpClientManager.getInstance().setBaseUrl(ServerUrls.getBaseUrl());

        }
        HashMap<String, String> params = new HashMap<>();
        params.put("group_id", group_id);
        params.put("page_start", "0");
        params.put("page_size", "500");
        server.getDevsForGroup(Api.getHeaders(), params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new GetDevsForGroupSuccessConsumer(cancellableContinuation),
                new GetDevsForGroupErrorConsumer(cancellableContinuation));
        Object result = cancellableContinuation.n();
        coroutine_suspended = zg.d.h();
        if (result == coroutine_suspended) {
            ah.h_2.c(continuation);
        }
        return result;
    }

    @Nullable
    public final Object getListOfLightWeightDevices(@NotNull xg.d<? super DevListSortBean> continuation) {
        xg.d intercepted;
        Object coroutine_suspended;
        intercepted = zg.c.d(continuation);
        o_2 cancellableContinuation = new o_2<>(intercepted, 1);
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("page_start", ah.b.f(0));
        String str = jSONObject.toJSONString();
        RequestCall request = RequestBuilder.post().mediaType(MediaTypes.JSON).url(ServerUrls.LIGHT_WEIGHT_DEVICES)
            .addHeader("app_key", "YOUR_APP_KEY")
            .addHeader("app_secret", "YOUR_APP_SECRET")
            .addHeader("access_token", AppConfig.accessToken)
            .content(str).build();
        ResponseParser responseParser = new ResponseParser();
        request.execute(new LightWeightDevicesCallback(cancellableContinuation, responseParser));
        Object result = cancellableContinuation.n();
        coroutine_suspended = zg.d.h();
        if (result == coroutine_suspended) {
            ah.h_2.c(continuation);
        }
        return result;
    }

    @Nullable
    public final Object modifyDevGroupName(@NotNull String group_id, @NotNull String group_name, @NotNull xg.d<? super DevGroupsBean> continuation) {
        xg.d intercepted;
        Object coroutine_suspended;
        intercepted = zg.c.d(continuation);
        o_2 cancellable = new o_2<>(intercepted, 1);
        ApiService server = NetworkManager.getInstance().getApiService();
        HttpUrl httpUrl = HttpClientManager.getInstance().getBaseUrl();
        if (httpUrl == null || !k0_2.g(httpUrl.toString(), ServerUrls.getBaseUrl())) {
            HttpClientManager.getInstance().setBaseUrl(ServerUrls.getBaseUrl());

        }
        HashMap hashMap = new HashMap();
        hashMap.put("group_id", group_id);
        hashMap.put("group_name", group_name);
        String bodtJsonString = new Gson().toJson(hashMap);
        RequestBody requestBody =
            RequestBody.Companion.create(MediaType.Companion.parse("application/json; charset=utf-8"),
                bodtJsonString);
        server.modifyDevGroupName(Api.getHeaders(), requestBody).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ModifyGroupNameSuccessConsumer(cancellable),
                new ModifyGroupNameErrorConsumer(cancellable));
        Object result = cancellable.n();
        coroutine_suspended = zg.d.h();
        if (result == coroutine_suspended) {
            ah.h_2.c(continuation);
        }
        return result;
    }

    @Nullable
    public final Object setDevIntoGroup(@NotNull String group_id, @NotNull ArrayList<String> device_ids, int sort, @NotNull xg.d<? super DevGroupsBean> continuation) {
        xg.d intercepted;
        Object coroutine_suspended;
        intercepted = zg.c.d(continuation);
        o_2 cancellableContinuation = new o_2<>(intercepted, 1);
        ApiService server = NetworkManager.getInstance().getApiService();
        HttpUrl httpUrl = HttpClientManager.getInstance().getBaseUrl();
        if (httpUrl == null || !k0_2.g(httpUrl.toString(), ServerUrls.getBaseUrl())) {
            HttpClientManager.getInstance().setBaseUrl(ServerUrls.getBaseUrl());

        }
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("group_id", group_id);
        jSONObject.put("device_ids", device_ids);
        jSONObject.put("sort", ah.b.f(sort));
        String bodtJsonString = jSONObject.toJSONString();
        RequestBody requestBody =
            RequestBody.Companion.create(MediaType.Companion.parse("application/json; charset=utf-8"),
                bodtJsonString);
        Logger.log("DevGroupModel", k0_2.C("setDevIntoGroup 参数::::",
            bodtJsonString));
        server.setDevIntoGroup(Api.getHeaders(), requestBody).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new SetDevIntoGroupSuccessConsumer(cancellableContinuation),
                new SetDevIntoGroupErrorConsumer(cancellableContinuation));
        Object result = cancellableContinuation.n();
        coroutine_suspended = zg.d.h();
        if (result == coroutine_suspended) {
            ah.h_2.c(continuation);
        }
        return result;
    }

    @Nullable
    public final Object sortDevGroups(@NotNull ArrayList<String> group_ids, @NotNull xg.d<? super DelGroupsBean> continuation) {
        xg.d intercepted;
        Object coroutine_suspended;
        intercepted = zg.c.d(continuation);
        o_2 cancellableContinuation = new o_2<>(intercepted, 1);
        ApiService server = NetworkManager.getInstance().getApiService();
        HttpUrl httpUrl = HttpClientManager.getInstance().getBaseUrl();
        if (httpUrl == null || !k0_2.g(httpUrl.toString(), ServerUrls.getBaseUrl())) {
            HttpClientManager.getInstance().setBaseUrl(ServerUrls.getBaseUrl());

        }
        HashMap hashMap = new HashMap();
        hashMap.put("group_ids", group_ids);
        String bodtJsonString = new Gson().toJson(hashMap);
        RequestBody requestBody =
            RequestBody.Companion.create(MediaType.Companion.parse("application/json; charset=utf-8"),
                bodtJsonString);
        Logger.log("DevGroupModel", k0_2.C("sortDevGroups 参数::::",
            bodtJsonString));
        server.sortDevGroups(Api.getHeaders(), requestBody).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new SortDevGroupsSuccessConsumer(cancellableContinuation),
                new SortDevGroupsErrorConsumer(cancellableContinuation));
        Object result = cancellableContinuation.n();
        coroutine_suspended = zg.d.h();
        if (result == coroutine_suspended) {
            ah.h_2.c(continuation);
        }
        return result;
    }
}

package devgroup;

import com.prilalix.okhttp.callback.GenericsCallback;

import com.alibaba.fastjson.JSON;
import com.ralterio.camera.bean.DevListSortBean;

import kotlinx.coroutines.CancellableContinuation;

import com.prilalix.okhttp.JsonGenericsSerializator;

import kotlin.ResultKt;

import okhttp3.Call;

import org.jetbrains.annotations.NotNull;

public final class AllDevByGroupsCallback extends GenericsCallback<String> {
    public final CancellableContinuation<DevListSortBean> continuation;
    public AllDevByGroupsCallback(CancellableContinuation<? super DevListSortBean> continuation, JsonGenericsSerializator parser) {
        super(parser);
        this.continuation = (CancellableContinuation<DevListSortBean>) continuation;
    }

    @Override
    public  void onError(@NotNull Call call, @NotNull Exception e, int id) {
        DevListSortBean errorBean = new DevListSortBean();
        errorBean.setMsg(e.getLocalizedMessage());

        continuation.resumeWith(ResultKt.createFailure(e));
    }

    @Override
    public  void onResponse(@NotNull String response, int id) {
        DevListSortBean bean =
            JSON.parseObject(response, DevListSortBean.class);

        continuation.resumeWith(bean);
    }


}

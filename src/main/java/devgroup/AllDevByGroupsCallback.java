package devgroup;

import com.prilalix.okhttp.callback.GenericsCallback;

import com.alibaba.fastjson.JSON;
import com.ralterio.camera.bean.DevListSortBean;

import kotlinx.coroutines.CancellableContinuation;

import com.prilalix.okhttp.JsonGenericsSerializator;

import kotlin.Metadata;
import kotlin.ResultKt;

import okhttp3.Call;

import org.jetbrains.annotations.NotNull;

@Metadata(d1 = "\0)\n\0\n\u0002\u0018\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0003*\u0001\0\b\n\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001J \u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\nH\u0016J\u0018\u0010\u000b\u001a\u00020\u00042\u0006\u0010\f\u001a\u00020\u00022\u0006\u0010\t\u001a\u00020\nH\u0016\u00a8\u0006\r", d2 = {"com/kotlin/presenter/labels/DevGroupModel$getAllDevByGroups$2$1",
        "Lcom/prilalix/okhttp/callback/GenericsCallback;", "", "onError", "", "call", "Lokhttp3/Call;", "e",
        "Ljava/lang/Exception;", "id", "", "onResponse", "response", "Matecloud_20230323152054-v5.7.3_release"}, k = 1, mv = {1,
        6, 0}, xi = 48)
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

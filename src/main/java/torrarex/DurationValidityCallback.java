package torrarex;

import com.prilalix.okhttp.callback.GenericsCallback;

import com.google.gson.Gson;
import com.ralterio.camera.bean.torrarex.DurationValidityBean;

import com.ralterio.camera.utils.LogUtil;

import com.prilalix.okhttp.JsonGenericsSerializator;

import kotlin.Metadata;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CancellableContinuation;

import okhttp3.Call;

import org.jetbrains.annotations.NotNull;

@Metadata(d1 = {"\0)\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0003*\u0001\0\b\n\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001J \u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\b2\u0006\u0010\t\u001a\u00020\nH\u0016J\u0018\u0010\u000b\u001a\u00020\u00042\u0006\u0010\f\u001a\u00020\u00022\u0006\u0010\t\u001a\u00020\nH\u0016\u00a8\u0006\r"}, d2 = {"com/kotlin/presenter/torrarex/TorraRexModel$getDurationValidity$2$1", "Lcom/prilalix/okhttp/callback/GenericsCallback;", "Lcom/ralterio/camera/bean/torrarex/DurationValidityBean;", "onError", "", "call", "Lokhttp3/Call;", "e", "Ljava/lang/Exception;", "id", "", "onResponse", "response", "Matecloud_20230323152054-v5.7.3_release"}, k = 1, mv = {1, 6, 0}, xi = 48)
public final class DurationValidityCallback extends GenericsCallback<DurationValidityBean> {
    public final CancellableContinuation<DurationValidityBean> $cancellableContinuation;

    public DurationValidityCallback(CancellableContinuation<? super DurationValidityBean> cancellableContinuation, JsonGenericsSerializator parser) {
        super(parser);
        this.$cancellableContinuation = (CancellableContinuation<DurationValidityBean>) cancellableContinuation;
    }

    @Override
    public void onError(@NotNull Call call, @NotNull Exception e, int id) {
        LogUtil.i("TorraRexModel", "getDevServices  onError==" + e.getMessage());
        Continuation<? super DurationValidityBean> continuation = this.$cancellableContinuation;
        Result.Companion companion = Result.Companion;
        continuation.resumeWith(ResultKt.createFailure(e));
    }

    @Override
    public void onResponse(@NotNull DurationValidityBean response, int id) {
        LogUtil.i("TorraRexModel", "getDevServices  onResponse==" + new Gson().toJson(response));
        Continuation<? super DurationValidityBean> continuation = this.$cancellableContinuation;
        Result.Companion companion = Result.Companion;
        continuation.resumeWith(response);
    }
}

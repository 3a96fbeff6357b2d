package devgroup;

import com.ralterio.camera.bean.devgroup.DeviceForGroupBean;

import com.ralterio.camera.utils.LogUtil;

import kotlinx.coroutines.CancellableContinuation;

import io.reactivex.rxjava3.functions.Consumer;


import kotlin.ResultKt;

public final class GetDevsForGroupErrorConsumer<T> implements Consumer<Throwable> {
    public final CancellableContinuation<DeviceForGroupBean> continuation;
    public GetDevsForGroupErrorConsumer(CancellableContinuation<? super DeviceForGroupBean> continuation) {
        this.continuation = (CancellableContinuation<DeviceForGroupBean>) continuation;
    }

    public final  void onError(Throwable throwable) {

        LogUtil.log("DevGroupModel", "getDevsForGroup throwable::::"
            + throwable.getMessage());

        continuation.resumeWith(ResultKt.createFailure(new Exception(throwable)));
    }

    @Override
    public void accept(Throwable throwable) {
        onError(throwable);
    }

}

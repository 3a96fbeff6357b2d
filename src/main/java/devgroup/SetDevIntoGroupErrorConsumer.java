package devgroup;

import com.ralterio.camera.bean.devgroup.DevGroupsBean;

import com.ralterio.camera.utils.LogUtil;

import kotlinx.coroutines.CancellableContinuation;

import io.reactivex.rxjava3.functions.Consumer;


import kotlin.ResultKt;

public final class SetDevIntoGroupErrorConsumer<T> implements Consumer<Throwable> {
    public final CancellableContinuation<DevGroupsBean> continuation;
    public SetDevIntoGroupErrorConsumer(CancellableContinuation<? super DevGroupsBean> continuation) {
        this.continuation = (CancellableContinuation<DevGroupsBean>) continuation;
    }

    public final  void onError(Throwable throwable) {

        LogUtil.log("DevGroupModel", "setDevIntoGroup throwable::::"
            + throwable.getMessage());

        continuation.resumeWith(ResultKt.createFailure(new Exception(throwable)));
    }

    @Override
    public void accept(Throwable throwable) {
        onError(throwable);
    }

}

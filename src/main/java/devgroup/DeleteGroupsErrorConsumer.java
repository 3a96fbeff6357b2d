package devgroup;

import com.ralterio.camera.bean.devgroup.DelGroupsBean;

import com.ralterio.camera.utils.LogUtil;

import kotlinx.coroutines.CancellableContinuation;

import io.reactivex.rxjava3.functions.Consumer;


import kotlin.ResultKt;

public final class DeleteGroupsErrorConsumer<T> implements Consumer<Throwable> {
    public final CancellableContinuation<DelGroupsBean> continuation;
    public DeleteGroupsErrorConsumer(CancellableContinuation<? super DelGroupsBean> continuation) {
        this.continuation = (CancellableContinuation<DelGroupsBean>) continuation;
    }

    public final  void onError(Throwable throwable) {

        LogUtil.log("DevGroupModel", "deleteDevGroups throwable::::"
            + throwable.getMessage());

        continuation.resumeWith(ResultKt.createFailure(new Exception(throwable)));
    }

    @Override
    public void accept(Throwable throwable) {
        onError(throwable);
    }

}

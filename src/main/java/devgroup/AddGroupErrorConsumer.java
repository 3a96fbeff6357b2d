package devgroup;

import com.ralterio.camera.bean.devgroup.AddGroupsBean;

import com.ralterio.camera.utils.LogUtil;

import kotlinx.coroutines.CancellableContinuation;

import io.reactivex.rxjava3.functions.Consumer;


import kotlin.ResultKt;

public final class AddGroupErrorConsumer<T> implements Consumer<Throwable> {
    public final CancellableContinuation<AddGroupsBean> continuation;
    public AddGroupErrorConsumer(CancellableContinuation<? super AddGroupsBean> continuation) {
        this.continuation = (CancellableContinuation<AddGroupsBean>) continuation;
    }

    public final  void onError(Throwable throwable) {

        LogUtil.log("DevGroupModel", "addDevGroup throwable::::"
            + throwable.getMessage());

        continuation.resumeWith(ResultKt.createFailure(new Exception(throwable)));
    }

    @Override
    public void accept(Throwable throwable) {
        onError(throwable);
    }

}

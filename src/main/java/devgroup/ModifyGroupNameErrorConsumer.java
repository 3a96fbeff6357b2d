package devgroup;

import com.ralterio.camera.bean.devgroup.DevGroupsBean;

import com.ralterio.camera.utils.LogUtil;

import kotlinx.coroutines.CancellableContinuation;

import io.reactivex.rxjava3.functions.Consumer;


import kotlin.ResultKt;

public final class ModifyGroupNameErrorConsumer<T> implements Consumer<Throwable> {
    public final CancellableContinuation<DevGroupsBean> continuation;
    public ModifyGroupNameErrorConsumer(CancellableContinuation<? super DevGroupsBean> continuation) {
        this.continuation = (CancellableContinuation<DevGroupsBean>) continuation;
    }

    public final  void onError(Throwable throwable) {

        LogUtil.log("DevGroupModel", "modifyDevGroupName throwable::::"
            + throwable.getMessage());

        continuation.resumeWith(ResultKt.createFailure(new Exception(throwable)));
    }

    @Override
    public void accept(Throwable throwable) {
        onError(throwable);
    }

}

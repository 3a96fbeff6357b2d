package devgroup;

import com.google.gson.Gson;
import com.ralterio.camera.bean.devgroup.DevGroupsBean;

import com.ralterio.camera.utils.LogUtil;

import kotlinx.coroutines.CancellableContinuation;

import io.reactivex.rxjava3.functions.Consumer;

public final class GetDevGroupsSuccessConsumer<T> implements Consumer<DevGroupsBean> {
    public final CancellableContinuation<DevGroupsBean> continuation;
    public GetDevGroupsSuccessConsumer(CancellableContinuation<? super DevGroupsBean> continuation) {
        this.continuation = (CancellableContinuation<DevGroupsBean>) continuation;
    }

    public final  void onSuccess(DevGroupsBean data) {

        LogUtil.log("DevGroupModel", "getDevGroups accept::::"
            + new Gson().toJson(data));

        continuation.resumeWith(data);
    }

    @Override
    public void accept(DevGroupsBean data) {
        onSuccess(data);
    }

}

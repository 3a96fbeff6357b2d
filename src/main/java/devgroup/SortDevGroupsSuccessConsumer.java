package devgroup;

import com.google.gson.Gson;
import com.ralterio.camera.bean.devgroup.DelGroupsBean;

import com.ralterio.camera.utils.LogUtil;

import kotlinx.coroutines.CancellableContinuation;

import io.reactivex.rxjava3.functions.Consumer;

public final class SortDevGroupsSuccessConsumer<T> implements Consumer<DelGroupsBean> {
    public final CancellableContinuation<DelGroupsBean> continuation;
    public SortDevGroupsSuccessConsumer(CancellableContinuation<? super DelGroupsBean> continuation) {
        this.continuation = (CancellableContinuation<DelGroupsBean>) continuation;
    }

    public final  void onSuccess(DelGroupsBean data) {

        LogUtil.log("DevGroupModel", "sortDevGroups accept::::"
            + new Gson().toJson(data));

        continuation.resumeWith(data);
    }

    @Override
    public void accept(DelGroupsBean data) {
        onSuccess(data);
    }
}

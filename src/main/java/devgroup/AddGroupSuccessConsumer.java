package devgroup;

import com.google.gson.Gson;
import com.ralterio.camera.bean.devgroup.AddGroupsBean;

import com.ralterio.camera.utils.LogUtil;

import kotlinx.coroutines.CancellableContinuation;

import io.reactivex.rxjava3.functions.Consumer;

public final class AddGroupSuccessConsumer<T> implements Consumer<AddGroupsBean> {
    public final CancellableContinuation<AddGroupsBean> continuation;
    public AddGroupSuccessConsumer(CancellableContinuation<? super AddGroupsBean> continuation) {
        this.continuation = (CancellableContinuation<AddGroupsBean>) continuation;
    }

    public final  void onSuccess(AddGroupsBean data) {

        LogUtil.log("DevGroupModel", "addDevGroup accept::::"
            + new Gson().toJson(data));

        continuation.resumeWith(data);
    }

    @Override
    public void accept(AddGroupsBean data) {
        onSuccess(data);
    }

}

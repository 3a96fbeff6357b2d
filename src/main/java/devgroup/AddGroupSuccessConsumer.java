package devgroup;

import com.google.gson.Gson;
import com.ralterio.camera.bean.devgroup.AddGroupsBean;

import com.ralterio.camera.utils.LogUtil;

import kotlinx.coroutines.CancellableContinuation;

import io.reactivex.rxjava3.functions.Consumer;


import kotlin.Metadata;

@Metadata(d1 = "\0\u0010\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0010\0\u001a\u00020\u00012\u000e\u0010\u0002\u001a\n \u0004*\u0004\u0018\u00010\u00030\u0003H\n\u00a2\u0006\u0002\b\u0005", d2 = {"<anonymous>",
        "", "data", "Lcom/ralterio/camera/bean/devgroup/AddGroupsBean;", "kotlin.jvm.PlatformType", "accept"}, k = 3, mv = {1,
        6, 0}, xi = 48)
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

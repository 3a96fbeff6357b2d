package devgroup;

import com.google.gson.Gson;
import com.ralterio.camera.bean.devgroup.DevGroupsBean;

import com.ralterio.camera.utils.LogUtil;

import kotlinx.coroutines.CancellableContinuation;

import io.reactivex.rxjava3.functions.Consumer;


import kotlin.Metadata;

@Metadata(d1 = "\0\u0010\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0010\0\u001a\u00020\u00012\u000e\u0010\u0002\u001a\n \u0004*\u0004\u0018\u00010\u00030\u0003H\n\u00a2\u0006\u0002\b\u0005", d2 = {"<anonymous>",
        "", "data", "Lcom/ralterio/camera/bean/devgroup/DevGroupsBean;", "kotlin.jvm.PlatformType", "accept"}, k = 3, mv = {1,
        6, 0}, xi = 48)
public final class SetDevIntoGroupSuccessConsumer<T> implements Consumer<DevGroupsBean> {
    public final CancellableContinuation<DevGroupsBean> continuation;
    public SetDevIntoGroupSuccessConsumer(CancellableContinuation<? super DevGroupsBean> continuation) {
        this.continuation = (CancellableContinuation<DevGroupsBean>) continuation;
    }

    public final  void onSuccess(DevGroupsBean data) {

        LogUtil.log("DevGroupModel", "setDevIntoGroup accept::::"
            + new Gson().toJson(data));

        continuation.resumeWith(data);
    }

    @Override
    public void accept(DevGroupsBean data) {
        onSuccess(data);
    }
}

package devgroup;

import com.google.gson.Gson;
import com.ralterio.camera.bean.devgroup.DeviceForGroupBean;

import com.ralterio.camera.utils.LogUtil;

import kotlinx.coroutines.CancellableContinuation;

import io.reactivex.rxjava3.functions.Consumer;

public final class GetDevsForGroupSuccessConsumer<T> implements Consumer<DeviceForGroupBean> {
    public final CancellableContinuation<DeviceForGroupBean> continuation;
    public GetDevsForGroupSuccessConsumer(CancellableContinuation<? super DeviceForGroupBean> continuation) {
        this.continuation = (CancellableContinuation<DeviceForGroupBean>) continuation;
    }

    public final  void onSuccess(DeviceForGroupBean data) {

        LogUtil.log("DevGroupModel", "getDevsForGroup accept::::"
            + new Gson().toJson(data));

        continuation.resumeWith(data);
    }

    @Override
    public void accept(DeviceForGroupBean data) {
        onSuccess(data);
    }

}

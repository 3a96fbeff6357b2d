package devgroup;

import com.google.gson.Gson;
import com.ralterio.camera.bean.devgroup.DelGroupsBean;

import common.Logger;

import ei.n_2;

import io.reactivex.rxjava3.functions.Consumer;

import lh.k0_2;

import ng.f0_2;
import ng.y0_2;

@f0_2(d1 = "\0\u0010\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0010\0\u001a\u00020\u00012\u000e\u0010\u0002\u001a\n \u0004*\u0004\u0018\u00010\u00030\u0003H\n\u00a2\u0006\u0002\b\u0005", d2 = {"<anonymous>",
        "", "data", "Lcom/ralterio/camera/bean/devgroup/DelGroupsBean;", "kotlin.jvm.PlatformType", "accept"}, k = 3, mv = {1,
        6, 0}, xi = 48)
public final class DeleteGroupsSuccessConsumer<T> implements Consumer<DelGroupsBean> {
    public final n_2<DelGroupsBean> continuation;
    public DeleteGroupsSuccessConsumer(n_2<? super DelGroupsBean> continuation) {
        this.continuation = (n_2<DelGroupsBean>) continuation;
    }

    public final  void onSuccess(DelGroupsBean data) {

        Logger.log("DevGroupModel", k0_2.C("deleteDevGroups accept::::",
            new Gson().toJson(data)));
        xg.d continuation = this.continuation;
        y0_2.a resultCompanion = y0_2.b;

        continuation.resumeWith(y0_2.b(data));;
    }

    @Override
    public void accept(DelGroupsBean data) {
        onSuccess(data);
    }

}

package devgroup;

import com.ralterio.camera.bean.devgroup.DelGroupsBean;

import common.Logger;

import ei.n_2;

import io.reactivex.rxjava3.functions.Consumer;

import lh.k0_2;

import ng.f0_2;
import ng.y0_2;
import ng.z0_2;

@f0_2(d1 = "\0\u0010\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u0003\n\u0002\b\u0002\u0010\0\u001a\u00020\u00012\u000e\u0010\u0002\u001a\n \u0004*\u0004\u0018\u00010\u00030\u0003H\n\u00a2\u0006\u0002\b\u0005", d2 = {"<anonymous>",
        "", "throwable", "", "kotlin.jvm.PlatformType", "accept"}, k = 3, mv = {1, 6, 0}, xi = 48)
public final class DeleteGroupsErrorConsumer<T> implements Consumer<Throwable> {
    public final n_2<DelGroupsBean> continuation;
    public DeleteGroupsErrorConsumer(n_2<? super DelGroupsBean> continuation) {
        this.continuation = (n_2<DelGroupsBean>) continuation;
    }

    public final  void onError(Throwable throwable) {

        Logger.log("DevGroupModel", k0_2.C("deleteDevGroups throwable::::",
            throwable.getMessage()));
        xg.d continuation = this.continuation;
        y0_2.a resultCompanion = y0_2.b;
        Exception exception = new Exception(throwable);

        continuation.resumeWith(y0_2.b(z0_2.a(exception)));;
    }

    @Override
    public void accept(Throwable throwable) {
        onError(throwable);
    }

}

/*
 * Connects a MultiClientView to a MultiClientModelImpl, acting as the model's callback and
 * forwarding results to the view while one is attached.
 */
package app.multiclient;

import com.ralterio.camera.bean.MultiClientBean;

public class MultiClientPresenter implements MultiClientContract, MultiClientContract.Callback {

    private MultiClientView view;
    private MultiClientModel model;

    public MultiClientPresenter(MultiClientView view){
        model = new MultiClientModelImpl();
        this.view = view;
    }

    @Override
    public void release() {
        if (model != null){
            model.clear();
        }
        // After release, a late model reply finds view null and is dropped; requestMultiClients
        // must not be called then, since model is null.
        view = null;
        model = null;
    }

    @Override
    public void requestMultiClients() {
        model.requestMultiClients(this);
    }

    @Override
    public void onMultiClientListFail(String error) {
        if (view!= null){
            view.onMultiClientListFail(error);
        }
    }

    @Override
    public void onMultiClientSuccess(MultiClientBean multiClientListBean) {
        if (multiClientListBean != null){
            if (view!= null){
                view.onMultiClientSuccess(multiClientListBean);
            }
        }
    }
}

/*
 * Callbacks delivering a DomainAreaBean on success, or an error message.
 */
package com.ralterio.camera.presenter.viewinface;

import com.ralterio.camera.bean.DomainAreaBean;

public interface DomainAreaView {
    void onSuccDomainAreaData(DomainAreaBean bean);

    void onErrorDomainArea(String msg);
}

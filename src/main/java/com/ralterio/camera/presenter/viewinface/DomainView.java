/*
 * Callbacks delivering a DomainBean on success, or an error message.
 */
package com.ralterio.camera.presenter.viewinface;

import com.ralterio.camera.bean.DomainBean;

public interface DomainView {
    void onDomainSucc(DomainBean bean);

    void onDomainError(String msg);
}

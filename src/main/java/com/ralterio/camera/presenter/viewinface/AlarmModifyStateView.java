/*
 * Success and failure callbacks for a request that changes alarm state.
 */
package com.ralterio.camera.presenter.viewinface;

public interface AlarmModifyStateView {
    void onModifyStateSuc();

    void onModifyStateFailed(String msg);
}

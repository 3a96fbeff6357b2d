package com.ralterio.camera.presenter;

import com.ralterio.camera.presenter.viewinface.FaceGetGroupView;

/** Holds the view that the account's face library groups go to. */
public class FaceGetGroupHelper {

    private final FaceGetGroupView view;

    public FaceGetGroupHelper(FaceGetGroupView view) {
        this.view = view;
    }
}

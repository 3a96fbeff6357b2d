/*
 * Receives a presigned-URL request's outcome: a failure message or the parsed bean.
 */
package app.media;

import com.ralterio.camera.bean.PresignedVedioBean;

public interface PresignedUrlCallback {
    void onPresignedVedioFail(String error);
    void onPresignedVedioSuccess(PresignedVedioBean presignedVedioBean);

}

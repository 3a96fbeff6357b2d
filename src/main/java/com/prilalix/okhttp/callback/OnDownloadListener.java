package com.prilalix.okhttp.callback;

import java.io.File;

/** Progress and outcome of OkHttpUtils.download, told on the download's own thread. */
public interface OnDownloadListener {
    void onDownloadSuccess(File file);

    /** @param progress percent written, 0-100 */
    void onDownloading(int progress);

    void onDownloadFailed(String msg);
}

/*
 * Extends BaseBean with a list of presigned URL strings, each wrapped in a UrlsBean that has only
 * a getter.
 */
package com.ralterio.camera.bean;

import java.util.List;

public class PresignedVedioBean extends BaseBean {
    private List<UrlsBean> urls;

    public List<UrlsBean> getUrls() {
        return urls;
    }

    public static class UrlsBean {
        private String presignedurl;

        public String getPresignedurl() {
            return presignedurl;
        }
    }
}

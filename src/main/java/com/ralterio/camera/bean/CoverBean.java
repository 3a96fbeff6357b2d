/*
 * An image reply for one device: deviceSn, a single imgUrl, and a list of per-channel url and
 * channel pairs. It has getters only, so a parser must write the fields directly.
 */
package com.ralterio.camera.bean;

import java.util.List;

public class CoverBean {
    private String deviceSn;
    private String imgUrl;
    private List<ImgUrlsBean> imgUrls;

    public String getDeviceSn() {
        return deviceSn;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public List<ImgUrlsBean> getImgUrls() {
        return imgUrls;
    }

    public static class ImgUrlsBean {
        private String url;
        private int channel;

        public String getUrl() {
            return url;
        }

        public int getChannel() {
            return channel;
        }
    }
}

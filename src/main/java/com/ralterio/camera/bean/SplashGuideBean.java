/*
 * Holds a list of entries, each with its own list of adverts. An advert carries an end time, a
 * resource link, content text, and integers for resource type, resource time and link type.
 */
package com.ralterio.camera.bean;

import java.util.List;

public class SplashGuideBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Adverts sit one level below the entries, so reaching one takes two list lookups, and either
     * list may be null.
     */
    public static class ListBean {
        private List<AdvertsBean> adverts;

        public List<AdvertsBean> getAdverts() {
            return adverts;
        }
    }

    public static class AdvertsBean {
        /**
         * A long that is 0 when unset.
         */
        private long end_time;
        private String resource_href;
        private String content;
        private int resource_type;
        private int resource_time;
        /**
         * An int whose values get no meaning in this class.
         */
        private int href_type;

        public long getEnd_time() {
            return end_time;
        }

        public String getResource_href() {
            return resource_href;
        }

        public String getContent() {
            return content;
        }

        public int getResource_type() {
            return resource_type;
        }

        public int getResource_time() {
            return resource_time;
        }

        public int getHref_type() {
            return href_type;
        }
    }
}

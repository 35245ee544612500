package com.syrania.btt.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The home banner: {"status","data":[{"pic","url","type","wx_page","wx_ys_id"},...]}.
 */
public class BigEye {
    private String status;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A link with its picture; the jump icon and the splash ad have the same fields (Serializable for the ad).
     */
    public static class DataBean implements Serializable {
        /**
         * A fixed UID keeps stored or Intent-passed subclasses readable across compatible changes.
         */
        private static final long serialVersionUID = 1L;

        /**
         * The field names match the JSON keys exactly, so Gson maps them without annotations.
         */
        private String pic;
        private String url;
        /**
         * type is kept as a string, just as the server sends it.
         */
        private String type;
        private String wx_page;
        private String wx_ys_id;

        public String getPic() {
            return pic;
        }

        public String getUrl() {
            return url;
        }

        public String getType() {
            return type;
        }

        public String getWx_page() {
            return wx_page;
        }

        public String getWx_ys_id() {
            return wx_ys_id;
        }
    }
}

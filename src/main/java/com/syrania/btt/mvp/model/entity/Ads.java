package com.syrania.btt.mvp.model.entity;

import java.io.Serializable;

/**
 * The splash ad: {"status","data":{"first_id","pic","url","type","wx_page","wx_ys_id"}}.
 */
public class Ads {
    private String status;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Serializable: it is kept in preferences and passed in an Intent.
     */
    public static class DataBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private String first_id;
        private String pic;
        private String url;
        private String type;
        private String wx_page;
        private String wx_ys_id;

        public String getFirst_id() {
            return first_id;
        }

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

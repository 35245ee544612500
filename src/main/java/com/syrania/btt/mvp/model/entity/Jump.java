package com.syrania.btt.mvp.model.entity;

import java.util.List;

/**
 * The jump icon of the home header: {"status","data":[{"pic","url","type","wx_page","wx_ys_id"},...]}.
 */
public class Jump {
    private String status;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String pic;
        private String url;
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

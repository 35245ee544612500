package com.syrania.btt.mvp.model.entity;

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
    public static class DataBean extends BigEye.DataBean {
        /**
         * A fixed UID keeps stored ads readable as long as the fields stay compatible.
         */
        private static final long serialVersionUID = 1L;

        /**
         * first_id is the only field beyond the shared link fields.
         */
        private String first_id;

        public String getFirst_id() {
            return first_id;
        }
    }
}

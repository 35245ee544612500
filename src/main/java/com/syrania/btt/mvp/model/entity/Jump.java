/*
 * Parsed jump answer; its entries inherit every link field from BigEye.DataBean and add none, so
 * they are read the same way.
 */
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

    public static class DataBean extends BigEye.DataBean {
    }
}

/*
 * Gson fills both fields by name; code stays text, and a missing data key leaves null.
 */
package com.syrania.btt.mvp.model.entity;

import java.util.List;

/**
 * List answer wrapper {"code":"..","data":[...]}.
 */
public class BaseListJson<T> {
    private String code;
    private List<T> data;

    public String getCode() {
        return code;
    }

    public List<T> getData() {
        return data;
    }
}

/*
 * Gson fills the fields by name; success stays false and data null when missing.
 */
package com.syrania.btt.mvp.model.entity;

/**
 * Answer wrapper {"success":true,"data":{...}}.
 */
public class BaseJson<T> {
    private boolean success;
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public T getData() {
        return data;
    }
}

package com.syrania.btt.mvp.model.entity;

/**
 * Answer to a sign task request: {"status":"1",...}.
 */
public class SignTask {
    /**
     * A string, so compare it with "1", not with the number 1.
     */
    private String status;

    public String getStatus() {
        return status;
    }
}

package com.syrania.btt.mvp.model.entity;

/**
 * New version details: force ("1" optional, "2" required), download url and description.
 */
public class CheckVersionEntity {
    /**
     * Kept as a string, so compare it with "1" or "2", not with numbers.
     */
    private String force;
    private String url;
    private String desp;

    public String getForce() {
        return force;
    }

    public String getUrl() {
        return url;
    }

    public String getDesp() {
        return desp;
    }
}

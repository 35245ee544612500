package com.syrania.btt.mvp.model.entity;

/**
 * The "shb" flag of the init answer.
 */
public class ShouldCheckVersionEntity {
    /**
     * A missing key leaves shb false.
     */
    private boolean shb;

    public boolean getShb() {
        return shb;
    }
}

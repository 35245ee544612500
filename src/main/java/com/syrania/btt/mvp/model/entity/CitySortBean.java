package com.syrania.btt.mvp.model.entity;

/**
 * A city of the city table with the letter it is listed under.
 */
public class CitySortBean {
    private String name;
    /**
     * sortLetters is the index letter the city is grouped under.
     */
    private String sortLetters;
    private String cityid;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    /**
     * cityid has a setter but no getter.
     */
    public void setCityid(String cityid) {
        this.cityid = cityid;
    }
}

/*
 * Read-only list item that Gson fills by field name; with no setters, values come only from
 * parsing, and any key missing from the answer leaves its field null.
 */
package com.syrania.btt.mvp.model.entity;

/**
 * One recommended news or part-time item. icon holds one or more image urls joined by "^".
 */
public class Recommend {
    private String title;
    /**
     * A single url carries no separator.
     */
    private String icon;
    private String url;
    private String from_m;
    private String time_m;
    private String stype;
    private String cash;
    private String left;

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }

    public String getFrom_m() {
        return from_m;
    }

    public String getTime_m() {
        return time_m;
    }

    public String getStype() {
        return stype;
    }

    public String getCash() {
        return cash;
    }

    public String getLeft() {
        return left;
    }
}

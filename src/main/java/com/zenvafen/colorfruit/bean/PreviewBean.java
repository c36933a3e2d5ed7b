/*
 * Plain mutable bean for one upcoming game; every field is a String that stays null until set.
 */
package com.zenvafen.colorfruit.bean;

/**
 * One upcoming game from schedule_previewGame. The time values are kept as Strings.
 */
public class PreviewBean {

    private String name;
    private String icon;
    private String link;
    /**
     * start and end are separate fields from start_time, and nothing here derives one from the
     * other.
     */
    private String start;
    private String end;
    /**
     * start_time and cur_time are both text, so a countdown between them needs parsing first and
     * has to cope with null when either is missing.
     */
    private String start_time;
    private String cur_time;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getCur_time() {
        return cur_time;
    }

    public void setCur_time(String cur_time) {
        this.cur_time = cur_time;
    }
}

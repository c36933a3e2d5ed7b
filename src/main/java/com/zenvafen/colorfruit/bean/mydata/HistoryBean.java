/*
 * Plain mutable bean for one finished game, shared by three kinds of history entry so that one
 * list can hold them all.
 */
package com.zenvafen.colorfruit.bean.mydata;

/**
 * One finished game in the history list. Entries from schedule_overGame are parsed directly;
 * thousand and phone-bill entries are filled by GameHistoryActivity, which puts their id into
 * num_id and dt_start/dt_end into start/end. All values are kept as Strings.
 */
public class HistoryBean {

    private String name;
    private String icon;
    /**
     * For thousand and phone-bill entries, start and end hold dt_start and dt_end, so the format
     * of these two fields depends on where the entry came from.
     */
    private String start;
    private String end;
    private String start_time;
    private String type;
    /**
     * num_id is a String even when it carries a numeric event id, so turning it back into an int
     * id needs parsing.
     */
    private String num_id;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNum_id() {
        return num_id;
    }

    public void setNum_id(String num_id) {
        this.num_id = num_id;
    }
}

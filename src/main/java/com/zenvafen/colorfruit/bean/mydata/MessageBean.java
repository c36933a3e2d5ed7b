/*
 * Plain mutable bean for one message in the message list.
 */
package com.zenvafen.colorfruit.bean.mydata;

import java.util.List;

/**
 * One msg_lists entry. type is "job" (keyword: task name, reward) or "exchange"
 * (keyword: the item exchanged).
 */
public class MessageBean {

    private String type;
    private String name;
    private String date;
    /**
     * keyword is positional: for "job" entries, index 0 is the task name and index 1 the reward,
     * so a reader picks the meaning by type and then by index.
     */
    private List<String> keyword;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<String> getKeyword() {
        return keyword;
    }

    public void setKeyword(List<String> keyword) {
        this.keyword = keyword;
    }
}

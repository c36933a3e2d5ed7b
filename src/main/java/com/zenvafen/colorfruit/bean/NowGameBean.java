package com.zenvafen.colorfruit.bean;

import java.util.List;

/**
 * Plain holder for one game entry: fifteen scalar fields and an item list of TopUserBean, with a
 * setter and a getter each and no logic. IDs, the link and all time values are Strings, while
 * rank, credit, seed and num are ints, so callers have to convert the strings themselves. The list
 * is stored and returned by reference, not copied.
 */
public class NowGameBean {

    private String num_id;
    /**
     * A String here, although other beans hold game_id as an int.
     */
    private String game_id;
    private String game_name;
    private String game_link;
    private String icon;
    private String tag;
    private String type;
    /**
     * start, end, dt_end and cur_time are raw strings; nothing here parses them or orders them.
     */
    private String start;
    private String end;
    private String dt_end;
    private String cur_time;
    private int rank;
    private int credit;
    private int seed;
    private int num;
    /**
     * Null until setItem is called; getItem returns the stored list itself, so changes to it are
     * visible to every holder of the bean.
     */
    private List<TopUserBean> item;

    public List<TopUserBean> getItem() {
        return item;
    }

    public void setItem(List<TopUserBean> item) {
        this.item = item;
    }

    public NowGameBean() {
    }

    public void setNum_id(String num_id) {
        this.num_id = num_id;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public void setGame_link(String game_link) {
        this.game_link = game_link;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void setDt_end(String dt_end) {
        this.dt_end = dt_end;
    }

    public void setCur_time(String cur_time) {
        this.cur_time = cur_time;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    public void setSeed(int seed) {
        this.seed = seed;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getNum_id() {
        return num_id;
    }

    public String getGame_id() {
        return game_id;
    }

    public String getGame_name() {
        return game_name;
    }

    public String getGame_link() {
        return game_link;
    }

    public String getIcon() {
        return icon;
    }

    public String getTag() {
        return tag;
    }

    public String getType() {
        return type;
    }

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }

    public String getDt_end() {
        return dt_end;
    }

    public String getCur_time() {
        return cur_time;
    }

    public int getRank() {
        return rank;
    }

    public int getCredit() {
        return credit;
    }

    public int getSeed() {
        return seed;
    }

    public int getNum() {
        return num;
    }
}

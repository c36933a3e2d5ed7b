/*
 * Holds one ranking entry for a game. It stores identifiers, display strings for name, link and
 * icon, several time strings, and the numeric rank, credit and seed, plus a list of top users.
 * Every accessor only reads or writes its own field and makes no check. Until they are set, the
 * strings and the list read null and the ints read 0.
 */
package com.zenvafen.colorfruit.bean;

import java.util.List;

public class RankInfoBean {
    /**
     * num_id is a String while game_id is an int, so the two identifiers cannot be swapped without
     * conversion.
     */
    private  String num_id;
    private int game_id;
    private String game_name;
    private String game_link;
    private String icon;
    /**
     * date, start, end and left_time are raw strings, and nothing here parses or compares them, so
     * any format or ordering rule lives with the caller.
     */
    private String date;
    private String start;
    private String end;
    private String left_time;
    private int rank;
    private int credit;
    private int seed;
    /**
     * Stores the exact list reference given to setRankUser, so a caller that later changes that
     * list also changes what getRankUser returns.
     */
    private List<TopUserBean> rankUser;

    public List<TopUserBean> getRankUser() {
        return rankUser;
    }

    public void setRankUser(List<TopUserBean> rankUser) {
        this.rankUser = rankUser;
    }

    public void setNum_id(String num_id) {
        this.num_id = num_id;
    }

    public void setGame_id(int game_id) {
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

    public void setDate(String date) {
        this.date = date;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void setLeft_time(String left_time) {
        this.left_time = left_time;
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

    public String getNum_id() {
        return num_id;
    }

    public int getGame_id() {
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

    public String getDate() {
        return date;
    }

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }

    public String getLeft_time() {
        return left_time;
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
}

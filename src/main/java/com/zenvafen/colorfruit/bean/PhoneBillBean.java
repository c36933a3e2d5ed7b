/*
 * Plain mutable bean for one phone-bill event. The scalar fields come straight from the event's
 * own JSON, while rankList and myrankObj start null and are filled afterwards by callers from the
 * rank block; until then, any code reading them has to handle null. myrankObj stays a raw fastjson
 * JSONObject rather than a typed bean, so its keys are read by name wherever it is used.
 */
package com.zenvafen.colorfruit.bean;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * One phone-bill event (phonebill_listnow entry or phonebill_info). type is "huafei", "Qbi"
 * or "zhongzi". rankList and myrankObj are not parsed; the callers set them from rank.data.
 */
public class PhoneBillBean {

    private int id;
    private String name;
    /**
     * Matched as exact text against "huafei", "Qbi" or "zhongzi"; the mixed case means the
     * comparisons have to match case exactly.
     */
    private String type;
    private String icon;
    private String link;
    private String bannerimg;
    private String description;
    private String word;
    /**
     * Start and end are kept as Strings exactly as received; any ordering or countdown has to
     * parse them first.
     */
    private String dt_start;
    private String dt_end;
    private List<TopUserBean> rankList;
    private JSONObject myrankObj;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getBannerimg() {
        return bannerimg;
    }

    public void setBannerimg(String bannerimg) {
        this.bannerimg = bannerimg;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getDt_start() {
        return dt_start;
    }

    public void setDt_start(String dt_start) {
        this.dt_start = dt_start;
    }

    public String getDt_end() {
        return dt_end;
    }

    public void setDt_end(String dt_end) {
        this.dt_end = dt_end;
    }

    /**
     * Returns the list itself, not a copy, so a change made through it is seen by every holder of
     * this bean.
     */
    public List<TopUserBean> getRankList() {
        return rankList;
    }

    public void setRankList(List<TopUserBean> rankList) {
        this.rankList = rankList;
    }

    public JSONObject getMyrankObj() {
        return myrankObj;
    }

    public void setMyrankObj(JSONObject myrankObj) {
        this.myrankObj = myrankObj;
    }
}

/*
 * Describes one mall item: an id, a category id, a name, a link, seed and credit amounts, an int
 * limit and a boolean have flag, each with a plain accessor.
 */
package com.zenvafen.colorfruit.bean.mydata;

import java.io.Serializable;

/**
 * Implements Serializable without declaring serialVersionUID, so the runtime computes one from the
 * class shape. Adding or removing a field therefore breaks reading instances that were serialized
 * earlier.
 */
public class MallListsItem implements Serializable{

    private int id;
    private int seed;
    private String name;
    private int cate_id;
    private int credit;
    /**
     * limit and have are independent. Nothing here compares limit to a count or sets have from it.
     */
    private  int limit;
    private boolean have;
    private String link;

    public void setId(int id) {
        this.id = id;
    }

    public void setSeed(int seed) {
        this.seed = seed;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCate_id(int cate_id) {
        this.cate_id = cate_id;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    public int getId() {
        return id;
    }

    public int getSeed() {
        return seed;
    }

    public String getName() {
        return name;
    }

    public int getCate_id() {
        return cate_id;
    }

    public int getCredit() {
        return credit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setHave(boolean have) {
        this.have = have;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getLimit() {
        return limit;
    }

    public boolean isHave() {
        return have;
    }

    public String getLink() {
        return link;
    }
}

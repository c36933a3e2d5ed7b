/*
 * Plain mutable bean for one mall category and the goods listed under it.
 */
package com.zenvafen.colorfruit.bean.mydata;

import java.util.List;

/**
 * One mall category with its goods. cate_id 0 opens a web link, 1 the credit mall, any other
 * value the exchange screen.
 */
public class MallLists {

    /**
     * Only 0 and 1 are special, so any other cate_id, including one added later, goes to the
     * exchange screen.
     */
    private int cate_id;
    private String name;
    private String icon;
    private String desc;
    /**
     * Held by reference and null when the category arrives without an item list, so iterating it
     * needs a null check.
     */
    private List<MallListsItem> item;

    public int getCate_id() {
        return cate_id;
    }

    public void setCate_id(int cate_id) {
        this.cate_id = cate_id;
    }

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

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<MallListsItem> getItem() {
        return item;
    }

    public void setItem(List<MallListsItem> item) {
        this.item = item;
    }
}

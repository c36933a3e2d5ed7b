/*
 * Groups one MyPropCardBuff and a list of MyPropCardLists with plain getters and setters. Both
 * fields are package-private and start as null until set.
 */
package com.zenvafen.colorfruit.bean;

import java.util.List;

public class MyPropcard {

    MyPropCardBuff propcard_my;
    /**
     * The setter stores the caller's list itself, and the getter returns that same reference.
     */
    List<MyPropCardLists> propcard_lists;

    public List<MyPropCardLists> getPropcard_lists() {
        return propcard_lists;
    }

    public void setPropcard_lists(List<MyPropCardLists> propcard_lists) {
        this.propcard_lists = propcard_lists;
    }


    public MyPropCardBuff getPropcard_my() {
        return propcard_my;
    }

    public void setPropcard_my(MyPropCardBuff propcard_my) {
        this.propcard_my = propcard_my;
    }
}

/*
 * Groups banner settings for six areas with the prefixes mall, friend, seed, lei, mult and huafei.
 * Each area is a triple of an int type, an image string and a URL string. Every accessor only
 * reads or writes one field, so a triple is consistent only if the caller sets all three. Unset
 * types read 0 and unset strings read null. The huafei accessors come first, but they behave like
 * the others.
 */
package com.zenvafen.colorfruit.bean.mydata;

public class AdBannerurl {

    /**
     * No constants for the type fields are defined here, so whatever code reads a type decides
     * what each integer means. 0 is also what a type reads when it was never set, so 0 cannot tell
     * "unset" apart from a real 0.
     */
    private int mall_banner_type;
    private String mall_banner_img;
    private String mall_banner_url;
    private int friend_banner_type;
    private String friend_banner_img;
    private String friend_banner_url;
    private int seed_banner_type;
    private String seed_banner_img;
    private String seed_banner_url;
    private int lei_banner_type;
    private String lei_banner_img;
    private String lei_banner_url;
    private int mult_banner_type;
    private String mult_banner_img;
    private String mult_banner_url;
    /**
     * The huafei fields are declared image, type, URL, unlike the type, image, URL order of the
     * other groups. Declaration order has no effect on the accessors or on their values.
     */
    private  String huafei_banner_img;
    private  int huafei_banner_type;
    private  String huafei_banner_url;

    /**
     * Returns only the huafei field, with no fallback to another group's banner when this one was
     * never set.
     */
    public int getHuafei_banner_type() {
        return huafei_banner_type;
    }

    public void setHuafei_banner_type(int huafei_banner_type) {
        this.huafei_banner_type = huafei_banner_type;
    }

    public String getHuafei_banner_img() {
        return huafei_banner_img;
    }

    public void setHuafei_banner_img(String huafei_banner_img) {
        this.huafei_banner_img = huafei_banner_img;
    }

    public String getHuafei_banner_url() {
        return huafei_banner_url;
    }

    public void setHuafei_banner_url(String huafei_banner_url) {
        this.huafei_banner_url = huafei_banner_url;
    }



    /**
     * The setters in one group are independent: changing mall_banner_img does not touch
     * mall_banner_url or mall_banner_type. Replacing a banner fully means calling all three
     * setters, or old values stay mixed with new ones.
     */
    public void setMall_banner_type(int mall_banner_type) {
        this.mall_banner_type = mall_banner_type;
    }

    public void setMall_banner_img(String mall_banner_img) {
        this.mall_banner_img = mall_banner_img;
    }

    public void setMall_banner_url(String mall_banner_url) {
        this.mall_banner_url = mall_banner_url;
    }

    public void setFriend_banner_type(int friend_banner_type) {
        this.friend_banner_type = friend_banner_type;
    }

    public void setFriend_banner_img(String friend_banner_img) {
        this.friend_banner_img = friend_banner_img;
    }

    public void setFriend_banner_url(String friend_banner_url) {
        this.friend_banner_url = friend_banner_url;
    }

    public void setSeed_banner_type(int seed_banner_type) {
        this.seed_banner_type = seed_banner_type;
    }

    public void setSeed_banner_img(String seed_banner_img) {
        this.seed_banner_img = seed_banner_img;
    }

    public void setSeed_banner_url(String seed_banner_url) {
        this.seed_banner_url = seed_banner_url;
    }

    public void setLei_banner_type(int lei_banner_type) {
        this.lei_banner_type = lei_banner_type;
    }

    public void setLei_banner_img(String lei_banner_img) {
        this.lei_banner_img = lei_banner_img;
    }

    public void setLei_banner_url(String lei_banner_url) {
        this.lei_banner_url = lei_banner_url;
    }

    public void setMult_banner_type(int mult_banner_type) {
        this.mult_banner_type = mult_banner_type;
    }

    public void setMult_banner_img(String mult_banner_img) {
        this.mult_banner_img = mult_banner_img;
    }

    public void setMult_banner_url(String mult_banner_url) {
        this.mult_banner_url = mult_banner_url;
    }

    public int getMall_banner_type() {
        return mall_banner_type;
    }

    public String getMall_banner_img() {
        return mall_banner_img;
    }

    public String getMall_banner_url() {
        return mall_banner_url;
    }

    public int getFriend_banner_type() {
        return friend_banner_type;
    }

    public String getFriend_banner_img() {
        return friend_banner_img;
    }

    public String getFriend_banner_url() {
        return friend_banner_url;
    }

    public int getSeed_banner_type() {
        return seed_banner_type;
    }

    public String getSeed_banner_img() {
        return seed_banner_img;
    }

    public String getSeed_banner_url() {
        return seed_banner_url;
    }

    public int getLei_banner_type() {
        return lei_banner_type;
    }

    public String getLei_banner_img() {
        return lei_banner_img;
    }

    public String getLei_banner_url() {
        return lei_banner_url;
    }

    public int getMult_banner_type() {
        return mult_banner_type;
    }

    public String getMult_banner_img() {
        return mult_banner_img;
    }

    public String getMult_banner_url() {
        return mult_banner_url;
    }
}

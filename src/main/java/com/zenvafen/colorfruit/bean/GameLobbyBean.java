/*
 * Plain mutable bean for one lobby game, read and written only through its getters and setters.
 * Number-like values such as num and num_id are held as Strings, so any arithmetic on them needs
 * parsing first; id is the one int field and code the one boolean.
 */
package com.zenvafen.colorfruit.bean;

/**
 * One game_gamesLobby entry. source is "online", "third" or empty; num is the player count
 * as text. A code game (isCode) opens through the inner games page.
 */
public class GameLobbyBean {

    private int id;
    private String name;
    private String icon;
    private String type;
    private String num;
    private String link;
    private String file;
    /**
     * Matched as text against "online" and "third"; an empty value is a third case, distinct from
     * the null a never-set field holds.
     */
    private String source;
    private String num_id;
    private String tag;
    /**
     * Defaults to false when never set, so a game counts as not a code game unless its data says
     * otherwise.
     */
    private boolean code;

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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getNum_id() {
        return num_id;
    }

    public void setNum_id(String num_id) {
        this.num_id = num_id;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean isCode() {
        return code;
    }

    public void setCode(boolean code) {
        this.code = code;
    }
}

/*
 * ORMLite entity for one recently played game: each field marked @DatabaseField becomes a column
 * of the table derived from the class, and id is generated by the database on insert. url, user
 * and time carry explicit column names so queries can refer to them by fixed strings; icon, name
 * and type take their column names from the field names.
 */
package com.zenvafen.colorfruit.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One recently played game of one user, stored by RecentGameBusiness. The queries there look up
 * the columns "url", "user" and "time" by name.
 */
@DatabaseTable
public class RecentGameBean {

    /**
     * Left at 0 on a new bean; ORMLite fills in the generated value when the row is created.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField(columnName = "url")
    private String url;
    @DatabaseField(columnName = "user")
    private String user;
    @DatabaseField
    private String icon;
    @DatabaseField
    private String name;
    @DatabaseField
    private String type;
    /**
     * When the game was last opened, in milliseconds. findByUser sorts on it, newest first.
     */
    @DatabaseField(columnName = "time")
    private long timeMills;

    /**
     * ORMLite needs this no-argument constructor to build the objects it reads back from the
     * table.
     */
    public RecentGameBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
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

    /**
     * No getter is declared for this field; ORMLite reads and writes it directly through the
     * field.
     */
    public void setTimeMills(long timeMills) {
        this.timeMills = timeMills;
    }
}

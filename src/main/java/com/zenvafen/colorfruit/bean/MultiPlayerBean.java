/*
 * Holds one record of seventeen fields, with plain setters and getters, and implements Parcelable
 * so it can be passed between components. writeToParcel and the protected Parcel constructor move
 * the fields in one fixed order, and CREATOR hands the Parcel to that constructor. Any field added
 * or reordered must change in both places at the same position, or every value after it is read
 * into the wrong field.
 */
package com.zenvafen.colorfruit.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MultiPlayerBean implements Parcelable{

    private int id;
    private String name;
    private int seed;
    private int people;
    private int game_id;
    private String game_name;
    private String icon;
    private String link;
    private String tag;
    private int reward;
    private String start;
    private String end;
    private String start_game;
    private String finish_game;
    private int status;
    /**
     * Held as a String here and parcelled with writeString, although other beans keep qishu as a
     * long.
     */
    private String qishu;
    /**
     * An int here, while DrcTableBean keeps table as a String.
     */
    private int table;

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSeed(int seed) {
        this.seed = seed;
    }

    public void setPeople(int people) {
        this.people = people;
    }

    public void setGame_id(int game_id) {
        this.game_id = game_id;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void setStart_game(String start_game) {
        this.start_game = start_game;
    }

    public void setFinish_game(String finish_game) {
        this.finish_game = finish_game;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setQishu(String qishu) {
        this.qishu = qishu;
    }

    public void setTable(int table) {
        this.table = table;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getSeed() {
        return seed;
    }

    public int getPeople() {
        return people;
    }

    public int getGame_id() {
        return game_id;
    }

    public String getGame_name() {
        return game_name;
    }

    public String getIcon() {
        return icon;
    }

    public String getLink() {
        return link;
    }

    public String getTag() {
        return tag;
    }

    public int getReward() {
        return reward;
    }

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }

    public String getStart_game() {
        return start_game;
    }

    public String getFinish_game() {
        return finish_game;
    }

    public int getStatus() {
        return status;
    }

    public String getQishu() {
        return qishu;
    }

    public int getTable() {
        return table;
    }

    /**
     * Android looks up this public static final CREATOR field to rebuild the bean from a Parcel.
     */
    public static final Creator<MultiPlayerBean> CREATOR = new Creator<MultiPlayerBean>() {
        @Override
        public MultiPlayerBean createFromParcel(Parcel source) {
            return new MultiPlayerBean(source);
        }

        @Override
        public MultiPlayerBean[] newArray(int size) {
            // Returns an array of nulls for the framework to fill.
            return new MultiPlayerBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is id, name, seed, people, game_id, then the string fields; the constructor
        // below must read in exactly this order.
        dest.writeInt(this.id);
        // null strings are allowed, and readString gives null back for them.
        dest.writeString(this.name);
        dest.writeInt(this.seed);
        dest.writeInt(this.people);
        dest.writeInt(this.game_id);
        dest.writeString(this.game_name);
        dest.writeString(this.icon);
        dest.writeString(this.link);
        dest.writeString(this.tag);
        dest.writeInt(this.reward);
        dest.writeString(this.start);
        dest.writeString(this.end);
        dest.writeString(this.start_game);
        dest.writeString(this.finish_game);
        // status and table go through writeInt and qishu goes through writeString, matching their
        // declared types; using the wrong write call would throw off every later read.
        dest.writeInt(this.status);
        dest.writeString(this.qishu);
        dest.writeInt(this.table);
    }

    /**
     * Lets the bean be created empty and filled by setters, apart from the Parcel route.
     */
    public MultiPlayerBean() {
    }

    /**
     * Only CREATOR calls this; every read lines up with the write at the same position in
     * writeToParcel.
     */
    protected MultiPlayerBean(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.seed = in.readInt();
        this.people = in.readInt();
        this.game_id = in.readInt();
        this.game_name = in.readString();
        this.icon = in.readString();
        this.link = in.readString();
        this.tag = in.readString();
        this.reward = in.readInt();
        this.start = in.readString();
        this.end = in.readString();
        this.start_game = in.readString();
        this.finish_game = in.readString();
        this.status = in.readInt();
        this.qishu = in.readString();
        this.table = in.readInt();
    }
}

/*
 * Holds one record of eighteen fields, with plain setters and getters, and implements Parcelable
 * so it can travel inside an Intent or Bundle. writeToParcel writes the fields in one fixed order,
 * the protected Parcel constructor reads them back in that same order, and CREATOR passes the
 * Parcel to that constructor when Android rebuilds the object. The two orders must match field by
 * field, because a field written but not read, or read out of turn, shifts every later value.
 */
package com.zenvafen.colorfruit.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LeiTaiBean implements Parcelable{

    private int id;
    /**
     * Declared as a long, so it has to go through writeLong and readLong; writing it as an int
     * would misalign every field after it.
     */
    private long qishu;
    private String name;
    private int seed;
    private int game_id;
    private String game_name;
    private String icon;
    private String link;
    private String tag;
    private int award;
    private int reward;
    private int status;
    /**
     * start, end, start_game, finish_game and cur_time are held as raw strings, and nothing in
     * this class parses them.
     */
    private String start;
    private String end;
    private String start_game;
    private String finish_game;
    private String nick_name;
    private String cur_time;

    public void setId(int id) {
        this.id = id;
    }

    public void setQishu(long qishu) {
        this.qishu = qishu;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSeed(int seed) {
        this.seed = seed;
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

    public void setAward(int award) {
        this.award = award;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setCur_time(String cur_time) {
        this.cur_time = cur_time;
    }

    public int getId() {
        return id;
    }

    public long getQishu() {
        return qishu;
    }

    public String getName() {
        return name;
    }

    public int getSeed() {
        return seed;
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

    public int getAward() {
        return award;
    }

    public int getReward() {
        return reward;
    }

    public int getStatus() {
        return status;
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

    public String getNick_name() {
        return nick_name;
    }

    public String getCur_time() {
        return cur_time;
    }

    /**
     * Android finds this through the public static final field named CREATOR and calls it to
     * rebuild the bean from a Parcel.
     */
    public static final Creator<LeiTaiBean> CREATOR = new Creator<LeiTaiBean>() {
        @Override
        public LeiTaiBean createFromParcel(Parcel source) {
            return new LeiTaiBean(source);
        }

        @Override
        public LeiTaiBean[] newArray(int size) {
            // The array comes back filled with nulls, for the framework to fill in.
            return new LeiTaiBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcelled data contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is int id, long qishu, string name, then ints seed and game_id; the
        // constructor below must read in exactly this sequence.
        dest.writeInt(this.id);
        dest.writeLong(this.qishu);
        // writeString accepts null and readString returns null for it, so unset string fields come
        // through the round trip as null.
        dest.writeString(this.name);
        dest.writeInt(this.seed);
        dest.writeInt(this.game_id);
        dest.writeString(this.game_name);
        dest.writeString(this.icon);
        dest.writeString(this.link);
        dest.writeString(this.tag);
        dest.writeInt(this.award);
        dest.writeInt(this.reward);
        dest.writeInt(this.status);
        // The four time strings and then nick_name and cur_time close the sequence; a new field
        // should be appended here and at the end of the constructor.
        dest.writeString(this.start);
        dest.writeString(this.end);
        dest.writeString(this.start_game);
        dest.writeString(this.finish_game);
        dest.writeString(this.nick_name);
        dest.writeString(this.cur_time);
    }

    /**
     * Needed alongside the Parcel constructor so that the bean can be created empty and filled
     * through its setters.
     */
    public LeiTaiBean() {
    }

    /**
     * Reached through CREATOR; each read mirrors the write at the same position in writeToParcel.
     */
    protected LeiTaiBean(Parcel in) {
        this.id = in.readInt();
        this.qishu = in.readLong();
        this.name = in.readString();
        this.seed = in.readInt();
        this.game_id = in.readInt();
        this.game_name = in.readString();
        this.icon = in.readString();
        this.link = in.readString();
        this.tag = in.readString();
        this.award = in.readInt();
        this.reward = in.readInt();
        this.status = in.readInt();
        this.start = in.readString();
        this.end = in.readString();
        this.start_game = in.readString();
        this.finish_game = in.readString();
        this.nick_name = in.readString();
        this.cur_time = in.readString();
    }
}

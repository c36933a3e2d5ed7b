/*
 * Holds one user's entry in a top list: rank, member id, name, two image URL strings, time and
 * timestamp strings, a long score, and int credit and seed. RankInfoBean keeps a list of these. It
 * implements Parcelable, writing its ten fields in writeToParcel and reading them back in the
 * protected Parcel constructor in the same order. CREATOR is the static hook that calls that
 * constructor.
 */
package com.zenvafen.colorfruit.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TopUserBean implements Parcelable {
    private  int rank;
    private  int  member_id;
    private String name;
    private  String headimgurl;
    /**
     * headingurl is a separate field from headimgurl, with its own accessors and parcel slot, so
     * setting one never changes the other.
     */
    private  String headingurl;
    private String time;
    private String timestamp;
    /**
     * score is a long, written with writeLong and read with readLong. Reading it with readInt
     * instead would misalign every field after it.
     */
    private  long score;
    private  int credit;
    private int seed;

    public String getHeadingurl() {
        return headingurl;
    }

    public void setHeadingurl(String headingurl) {
        this.headingurl = headingurl;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setScore(long score) {
        this.score = score;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    public void setSeed(int seed) {
        this.seed = seed;
    }

    public int getMember_id() {
        return member_id;
    }

    public String getName() {
        return name;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getTime() {
        return time;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public long getScore() {
        return score;
    }

    public int getCredit() {
        return credit;
    }

    public int getSeed() {
        return seed;
    }

    public int getRank() {
        return rank;
    }

    /**
     * The no-argument constructor leaves strings null and numbers 0. The Parcel constructor is
     * protected and is reached through CREATOR.
     */
    public TopUserBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here (rank, member_id, name, headimgurl, headingurl, time, timestamp, score,
        // credit, seed) is the contract with the Parcel constructor below, so both must change
        // together.
        dest.writeInt(this.rank);
        dest.writeInt(this.member_id);
        // Parcel writeString accepts null and readString returns null for it, so unset strings
        // survive the round trip as null.
        dest.writeString(this.name);
        dest.writeString(this.headimgurl);
        dest.writeString(this.headingurl);
        dest.writeString(this.time);
        dest.writeString(this.timestamp);
        dest.writeLong(this.score);
        dest.writeInt(this.credit);
        dest.writeInt(this.seed);
    }

    protected TopUserBean(Parcel in) {
        this.rank = in.readInt();
        this.member_id = in.readInt();
        this.name = in.readString();
        this.headimgurl = in.readString();
        this.headingurl = in.readString();
        this.time = in.readString();
        this.timestamp = in.readString();
        this.score = in.readLong();
        this.credit = in.readInt();
        this.seed = in.readInt();
    }

    public static final Parcelable.Creator<TopUserBean> CREATOR = new Parcelable.Creator<TopUserBean>() {
        @Override
        public TopUserBean createFromParcel(Parcel source) {
            return new TopUserBean(source);
        }

        @Override
        public TopUserBean[] newArray(int size) {
            return new TopUserBean[size];
        }
    };
}

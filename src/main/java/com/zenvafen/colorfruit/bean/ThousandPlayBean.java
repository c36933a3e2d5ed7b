/*
 * Mutable bean for one event that can also travel between Android components through Parcelable.
 * writeToParcel writes every field in a fixed order, and the Parcel constructor reads them back in
 * the same order; CREATOR is what Android calls to rebuild the bean. rule_info, myRank and
 * rankMember are themselves parcelled, which relies on the CREATORs of RuleInfoBean and
 * TopUserBean. myRank and rankMember are filled in after parsing, so a parcel written before that
 * carries nulls for them.
 */
package com.zenvafen.colorfruit.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One 千元场 event from qianyuan_qianyuan. myRank and rankMember are not in the event's own
 * JSON; the callers fill them from its rank.data block after parsing.
 */
public class ThousandPlayBean implements Parcelable {

    private int id;
    private String name;
    private String icon;
    private String link;
    private String bannerimg;
    private String description;
    private String ext;
    private String unit;
    private String dt_start;
    private String dt_end;
    /**
     * List fields are held by reference; neither the setter nor the getter copies or wraps them.
     */
    private List<RuleInfoBean> rule_info;
    private TopUserBean myRank;
    private List<TopUserBean> rankMember;

    /**
     * Declaring the Parcel constructor removes Java's implicit default constructor, so this
     * explicit one is what plain new and reflective JSON parsing rely on.
     */
    public ThousandPlayBean() {
    }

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

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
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

    public List<RuleInfoBean> getRule_info() {
        return rule_info;
    }

    public void setRule_info(List<RuleInfoBean> rule_info) {
        this.rule_info = rule_info;
    }

    public TopUserBean getMyRank() {
        return myRank;
    }

    public void setMyRank(TopUserBean myRank) {
        this.myRank = myRank;
    }

    public List<TopUserBean> getRankMember() {
        return rankMember;
    }

    public void setRankMember(List<TopUserBean> rankMember) {
        this.rankMember = rankMember;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor, so no special contents flag is
        // reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must mirror the read order of the Parcel constructor below.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.icon);
        dest.writeString(this.link);
        dest.writeString(this.bannerimg);
        dest.writeString(this.description);
        dest.writeString(this.ext);
        dest.writeString(this.unit);
        dest.writeString(this.dt_start);
        dest.writeString(this.dt_end);
        // A null list is written as a marker that createTypedArrayList reads back as null, so an
        // unset rule_info or rankMember survives the round trip.
        dest.writeTypedList(this.rule_info);
        // flags are passed through to TopUserBean; writeParcelable also records the class name,
        // which readParcelable resolves with the class loader below, and a null myRank is written
        // and read back as null.
        dest.writeParcelable(this.myRank, flags);
        dest.writeTypedList(this.rankMember);
    }

    protected ThousandPlayBean(Parcel in) {
        // Reads have to run in exactly the write order above; adding or moving a field on only one
        // side shifts every later value and misreads the rest of the parcel.
        this.id = in.readInt();
        this.name = in.readString();
        this.icon = in.readString();
        this.link = in.readString();
        this.bannerimg = in.readString();
        this.description = in.readString();
        this.ext = in.readString();
        this.unit = in.readString();
        this.dt_start = in.readString();
        this.dt_end = in.readString();
        this.rule_info = in.createTypedArrayList(RuleInfoBean.CREATOR);
        // The class loader lets readParcelable find TopUserBean by the name stored with it.
        this.myRank = in.readParcelable(TopUserBean.class.getClassLoader());
        this.rankMember = in.createTypedArrayList(TopUserBean.CREATOR);
    }

    /**
     * Android calls createFromParcel to rebuild a bean and newArray to allocate arrays of this
     * type when unparcelling them.
     */
    public static final Parcelable.Creator<ThousandPlayBean> CREATOR = new Parcelable.Creator<ThousandPlayBean>() {
        @Override
        public ThousandPlayBean createFromParcel(Parcel source) {
            return new ThousandPlayBean(source);
        }

        @Override
        public ThousandPlayBean[] newArray(int size) {
            return new ThousandPlayBean[size];
        }
    };
}

/*
 * Holds one rule row: a rank range, a last_num count, credits, seed and a type code. It implements
 * Android's Parcelable so instances can be written into and rebuilt from a Parcel. writeToParcel
 * and the Parcel constructor move the six ints in one fixed order. CREATOR is the static entry
 * point that rebuilds instances.
 */
package com.zenvafen.colorfruit.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RuleInfoBean implements Parcelable {
    public RuleInfoBean() {
    }

    /**
     * rank_min and rank_max are plain ints, and nothing here checks that the minimum is not above
     * the maximum.
     */
    private  int rank_min;

    public void setRank_min(int rank_min) {
        this.rank_min = rank_min;
    }

    public void setRank_max(int rank_max) {
        this.rank_max = rank_max;
    }

    public void setLast_num(int last_num) {
        this.last_num = last_num;
    }

    public void setCredits(int credits) {
        this.credits = credits;
    }

    public void setSeed(int seed) {
        this.seed = seed;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getRank_min() {
        return rank_min;
    }

    public int getRank_max() {
        return rank_max;
    }

    public int getLast_num() {
        return last_num;
    }

    public int getCredits() {
        return credits;
    }

    public int getSeed() {
        return seed;
    }

    public int getType() {
        return type;
    }

    private  int rank_max;
    private  int last_num;
    private int credits;
    private  int seed;
    private  int type;

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only ints and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order rank_min, rank_max, last_num, credits, seed, type must match the read
        // order in the Parcel constructor exactly. Adding or reordering a field on one side only
        // would shift every later value.
        dest.writeInt(this.rank_min);
        dest.writeInt(this.rank_max);
        dest.writeInt(this.last_num);
        dest.writeInt(this.credits);
        dest.writeInt(this.seed);
        dest.writeInt(this.type);
    }

    protected RuleInfoBean(Parcel in) {
        this.rank_min = in.readInt();
        this.rank_max = in.readInt();
        this.last_num = in.readInt();
        this.credits = in.readInt();
        this.seed = in.readInt();
        this.type = in.readInt();
    }

    public static final Parcelable.Creator<RuleInfoBean> CREATOR = new Parcelable.Creator<RuleInfoBean>() {
        @Override
        public RuleInfoBean createFromParcel(Parcel source) {
            return new RuleInfoBean(source);
        }

        @Override
        public RuleInfoBean[] newArray(int size) {
            return new RuleInfoBean[size];
        }
    };
}

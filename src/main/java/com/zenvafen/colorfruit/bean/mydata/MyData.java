/*
 * Aggregates many sections into one object, each held in a public field named after its section,
 * such as checkin_ischeckin, seed_my, credit_my, mall_lists and ad_bannerurl. The getters and
 * setters only read and write those same fields, so reaching a section directly or through an
 * accessor has the same effect. Any section never set stays null, so callers must null-check a
 * section before reading inside it.
 */
package com.zenvafen.colorfruit.bean.mydata;

import java.util.List;

public class MyData {


    /**
     * The fields are public and also have accessors. A direct assignment and the setter both store
     * the same reference, and neither copies the object.
     */
    public CheckinIscheckin checkin_ischeckin;
    public ActivevalueGet activevalue_get;
    /**
     * seed_my and credit_my wrap their values as Strings, so numeric use needs parsing, and
     * parsing fails on non-numeric text.
     */
    public SeedMy seed_my;
    public CreditMy credit_my;
    /**
     * mall_lists holds MallLists elements, a different type from MallListsItem in this package.
     * The list reference is stored as given and may be null or empty.
     */
    public List<MallLists> mall_lists;
    public NoviceIsReceive novice_isReceive;
    public JobJobInfo job_jobInfo;


    public MemberisComplete member_isComplete;
    public MemberInfo member_info;
    public MemberCreateQrcode member_createQrcode;

    public PropcardNoreceive propcard_noreceive;
    /**
     * propcard_noreceive, credit_noreceive and seed_noreceive are three separate types, each
     * wrapping one noreceive boolean. A null section and a false flag are distinct states, so
     * callers must check for both.
     */
    public CreditNoreceive credit_noreceive;
    public SeedNoreceive seed_noreceive;


    public RelationShipInfo relationship_info;

    public AdBannerurl ad_bannerurl;

    public AdBannerurl getAd_bannerurl() {
        return ad_bannerurl;
    }

    public void setAd_bannerurl(AdBannerurl ad_bannerurl) {
        this.ad_bannerurl = ad_bannerurl;
    }

    public CheckinIscheckin getCheckin_ischeckin() {
        return checkin_ischeckin;
    }

    public void setCheckin_ischeckin(CheckinIscheckin checkin_ischeckin) {
        this.checkin_ischeckin = checkin_ischeckin;
    }

    public ActivevalueGet getActivevalue_get() {
        return activevalue_get;
    }

    public void setActivevalue_get(ActivevalueGet activevalue_get) {
        this.activevalue_get = activevalue_get;
    }

    public SeedMy getSeed_my() {
        return seed_my;
    }

    public void setSeed_my(SeedMy seed_my) {
        this.seed_my = seed_my;
    }

    public CreditMy getCredit_my() {
        return credit_my;
    }

    public void setCredit_my(CreditMy credit_my) {
        this.credit_my = credit_my;
    }

    public List<MallLists> getMall_lists() {
        return mall_lists;
    }

    public void setMall_lists(List<MallLists> mall_lists) {
        this.mall_lists = mall_lists;
    }

    public NoviceIsReceive getNovice_isReceive() {
        return novice_isReceive;
    }

    public void setNovice_isReceive(NoviceIsReceive novice_isReceive) {
        this.novice_isReceive = novice_isReceive;
    }


    public JobJobInfo getJob_jobInfo() {
        return job_jobInfo;
    }

    public void setJob_jobInfo(JobJobInfo job_jobInfo) {
        this.job_jobInfo = job_jobInfo;
    }

    public PropcardNoreceive getPropcard_noreceive() {
        return propcard_noreceive;
    }

    public void setPropcard_noreceive(PropcardNoreceive propcard_noreceive) {
        this.propcard_noreceive = propcard_noreceive;
    }

    public CreditNoreceive getCredit_noreceive() {
        return credit_noreceive;
    }

    public void setCredit_noreceive(CreditNoreceive credit_noreceive) {
        this.credit_noreceive = credit_noreceive;
    }

    public SeedNoreceive getSeed_noreceive() {
        return seed_noreceive;
    }

    public void setSeed_noreceive(SeedNoreceive seed_noreceive) {
        this.seed_noreceive = seed_noreceive;
    }

    public RelationShipInfo getRelationship_info() {
        return relationship_info;
    }

    public void setRelationship_info(RelationShipInfo relationship_info) {
        this.relationship_info = relationship_info;
    }

    public MemberisComplete getMember_isComplete() {
        return member_isComplete;
    }

    public void setMember_isComplete(MemberisComplete member_isComplete) {
        this.member_isComplete = member_isComplete;
    }

    public MemberInfo getMember_info() {
        return member_info;
    }

    public void setMember_info(MemberInfo member_info) {
        this.member_info = member_info;
    }

    public MemberCreateQrcode getMember_createQrcode() {
        return member_createQrcode;
    }

    public void setMember_createQrcode(MemberCreateQrcode member_createQrcode) {
        this.member_createQrcode = member_createQrcode;
    }
}

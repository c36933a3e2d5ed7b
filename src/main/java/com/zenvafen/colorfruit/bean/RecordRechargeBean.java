/*
 * Carries one recharge record: a status string, a pay time string, an int goods id, an order id
 * string and a goods name, each with a plain getter and setter.
 */
package com.zenvafen.colorfruit.bean;

public class RecordRechargeBean {

    /**
     * status is a String here, unlike the int status in RecordExchangeBean, so the two cannot be
     * compared directly.
     */
    private  String status;
    private  String pay_time;
    private  int  goodsId;
    private  String egretOrderId;
    private  String goodsName;

    public void setStatus(String status) {
        this.status = status;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setEgretOrderId(String egretOrderId) {
        this.egretOrderId = egretOrderId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getStatus() {
        return status;
    }

    public String getPay_time() {
        return pay_time;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public String getEgretOrderId() {
        return egretOrderId;
    }

    public String getGoodsName() {
        return goodsName;
    }
}

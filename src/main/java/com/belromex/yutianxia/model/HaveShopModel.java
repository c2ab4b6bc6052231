/*
 * Holds a shopType String and seven int fields for fee and deposit prices, their types, payStatus,
 * status and shopId. All the fields are private and are reached only through getters and setters.
 * The class implements Serializable without declaring serialVersionUID, so the runtime derives one
 * from the class structure, and any field change alters it and makes older serialized copies
 * unreadable.
 */
package com.belromex.yutianxia.model;

import java.io.Serializable;

public class HaveShopModel implements Serializable {
    private String shopType;
    /**
     * Prices are whole ints, so a fractional amount cannot be held. The setters store whatever int
     * they receive, negatives included.
     */
    private int yearfeePrice;
    private int depositePrice;
    private int yearfeeType;
    private int depositeType;
    /**
     * payStatus and status are separate fields, and setting one leaves the other unchanged.
     */
    private int payStatus;
    private int status;
    private int shopId;

    public int getYearfeePrice() {
        return yearfeePrice;
    }

    public void setYearfeePrice(int yearfeePrice) {
        this.yearfeePrice = yearfeePrice;
    }

    public int getDepositePrice() {
        return depositePrice;
    }

    public void setDepositePrice(int depositePrice) {
        this.depositePrice = depositePrice;
    }

    public int getYearfeeType() {
        return yearfeeType;
    }

    public void setYearfeeType(int yearfeeType) {
        this.yearfeeType = yearfeeType;
    }

    public int getDepositeType() {
        return depositeType;
    }

    public void setDepositeType(int depositeType) {
        this.depositeType = depositeType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public String getShopType() {
        return shopType;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }
}

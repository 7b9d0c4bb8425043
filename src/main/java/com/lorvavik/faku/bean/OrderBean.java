/*
 * Carries one order as seven strings, including the money amount and the pay type. It implements
 * Serializable, so an instance can be passed as a whole, and toString gives a one-line summary of
 * part of it.
 */
package com.lorvavik.faku.bean;

import java.io.Serializable;

public class OrderBean implements Serializable{

    private String bizID;
    private String message;
    private String orderDescription;
    private String orderID;
    /**
     * Kept as a String, so no rounding or numeric parsing happens here; "10.50" stays exactly as
     * written.
     */
    private String orderMoney;
    private String orderName;
    private String payType;

    public String getBizID() {
        return bizID;
    }

    public String getMessage() {
        return message;
    }

    public String getOrderDescription() {
        return orderDescription;
    }

    public String getOrderID() {
        return orderID;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public String getOrderName() {
        return orderName;
    }

    public String getPayType() {
        return payType;
    }

    public void setBizID(String bizID) {
        this.bizID = bizID;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOrderDescription(String orderDescription) {
        this.orderDescription = orderDescription;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public void setOrderMoney(String orderMoney) {
        this.orderMoney = orderMoney;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    /**
     * Builds the summary from bizID, orderDescription, orderID, orderMoney and orderName only;
     * message and payType are left out. Unset fields print as "null" through string concatenation.
     * For example, orderID "A1" and orderMoney "10" give "... orderID :A1 orderMoney : 10 ...".
     */
    @Override
    public String toString() {
        return "bizID :" + bizID + " orderDescription " + orderDescription + " orderID :" + orderID + " orderMoney : " + orderMoney + " orderName : " + orderName + " orderStatus : ";
    }
}

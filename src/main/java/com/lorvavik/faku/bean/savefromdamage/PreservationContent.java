/*
 * Plain holder for four text fields, each read and written only through its getter and setter with
 * no checks or conversion; the amount is kept as a String, so any numeric parsing or formatting
 * happens wherever the values are used.
 */
package com.lorvavik.faku.bean.savefromdamage;

public class PreservationContent {

    private String amount;//标的金额
    private String factAndReason;//事实和理由
    private String mortgage;//不动产类型
    private String requires;//请求事项

    public String getAmount() {
        return amount;
    }

    public String getFactAndReason() {
        return factAndReason;
    }

    public String getMortgage() {
        return mortgage;
    }

    public String getRequires() {
        return requires;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setFactAndReason(String factAndReason) {
        this.factAndReason = factAndReason;
    }

    public void setMortgage(String mortgage) {
        this.mortgage = mortgage;
    }

    public void setRequires(String requires) {
        this.requires = requires;
    }
}

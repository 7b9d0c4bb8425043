/*
 * A flat holder for one search result made of six strings: name, unit type, address, credential
 * number, fixed line and legal person name. It has no nested types or collections and does not
 * implement Serializable. Its setters store values as given, without trimming or validation.
 */
package com.lorvavik.faku.bean;

public class IndustrySearchBean {
    private String address;
    /**
     * Kept as a String rather than a number, so leading zeros and letters survive unchanged.
     */
    private String credentialNum;
    private String fixedLine;
    private String legalPersonName;
    private String name;
    private String unitType;

    public String getAddress() {
        return address;
    }

    public String getCredentialNum() {
        return credentialNum;
    }

    /**
     * Also a String, so separators such as "-" in a number stay as entered.
     */
    public String getFixedLine() {
        return fixedLine;
    }

    public String getLegalPersonName() {
        return legalPersonName;
    }

    public String getName() {
        return name;
    }

    public String getUnitType() {
        return unitType;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCredentialNum(String credentialNum) {
        this.credentialNum = credentialNum;
    }

    public void setFixedLine(String fixedLine) {
        this.fixedLine = fixedLine;
    }

    public void setLegalPersonName(String legalPersonName) {
        this.legalPersonName = legalPersonName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUnitType(String unitType) {
        this.unitType = unitType;
    }
}

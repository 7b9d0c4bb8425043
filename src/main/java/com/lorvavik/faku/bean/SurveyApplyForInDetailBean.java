/*
 * Carries the detail of one survey application as fourteen flat strings, from case ID and name to
 * lawyer, license number, assisting unit and status, with a getter and setter for each. It
 * implements Serializable and has no nested objects, so an instance can be passed as a whole. With
 * no serialVersionUID declared, the JVM derives one from the class structure, so adding or
 * removing a field makes earlier serialized copies unreadable.
 */
package com.lorvavik.faku.bean;

import java.io.Serializable;

public class SurveyApplyForInDetailBean implements Serializable {

    private String assistingUnit;
    private String bizID;
    /**
     * Nothing here checks that caseID and caseName refer to the same case.
     */
    private String caseID;
    private String caseName;
    private String comments;
    private String content;
    private String gender;
    private String lawyer;
    /**
     * Stored as a String, so leading zeros and letters are kept as entered.
     */
    private String licenseNum;
    private String mailAddress;
    private String orgName;
    private String snapshotURL;
    /**
     * Free text, not tied to any fixed set of values, so any status a caller sets is accepted.
     */
    private String status;
    private String title;

    public String getAssistingUnit() {
        return assistingUnit;
    }

    public String getBizID() {
        return bizID;
    }

    public String getCaseID() {
        return caseID;
    }

    public String getCaseName() {
        return caseName;
    }

    public String getComments() {
        return comments;
    }

    public String getContent() {
        return content;
    }

    public String getGender() {
        return gender;
    }

    public String getLawyer() {
        return lawyer;
    }

    public String getLicenseNum() {
        return licenseNum;
    }

    public String getMailAddress() {
        return mailAddress;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getSnapshotURL() {
        return snapshotURL;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public void setAssistingUnit(String assistingUnit) {
        this.assistingUnit = assistingUnit;
    }

    public void setBizID(String bizID) {
        this.bizID = bizID;
    }

    public void setCaseID(String caseID) {
        this.caseID = caseID;
    }

    public void setCaseName(String caseName) {
        this.caseName = caseName;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setLawyer(String lawyer) {
        this.lawyer = lawyer;
    }

    public void setLicenseNum(String licenseNum) {
        this.licenseNum = licenseNum;
    }

    public void setMailAddress(String mailAddress) {
        this.mailAddress = mailAddress;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setSnapshotURL(String snapshotURL) {
        this.snapshotURL = snapshotURL;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

/*
 * Collects registration input as eleven strings, from email, phone and ID or license numbers to
 * password, password confirmation and SMS code. The class checks nothing itself. pwd and verifyPwd
 * are stored separately and never compared here, and role is free text rather than an enum, so any
 * value a caller sets is kept.
 */
package com.lorvavik.faku.bean;

public class RegisterBean {
    /**
     * A single String, not a list; nothing here splits it into separate URLs.
     */
    private String credentialsURLs;
    private String email;
    private String idNum;
    private String licenseNum;
    private String name;
    private String orgName;
    private String phone;
    private String pwd;
    private String role;
    /**
     * Because the name starts with two capitals, bean introspection keeps it as the property
     * "SMSCode" rather than lowercasing the first letter.
     */
    private String SMSCode;
    private String verifyPwd;

    public String getCredentialsURLs() {
        return credentialsURLs;
    }

    public String getEmail() {
        return email;
    }

    public String getIdNum() {
        return idNum;
    }

    public String getLicenseNum() {
        return licenseNum;
    }

    public String getName() {
        return name;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getPhone() {
        return phone;
    }

    public String getPwd() {
        return pwd;
    }

    public String getRole() {
        return role;
    }

    public String getSMSCode() {
        return SMSCode;
    }

    public String getVerifyPwd() {
        return verifyPwd;
    }

    public void setCredentialsURLs(String credentialsURLs) {
        this.credentialsURLs = credentialsURLs;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIdNum(String idNum) {
        this.idNum = idNum;
    }

    public void setLicenseNum(String licenseNum) {
        this.licenseNum = licenseNum;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setSMSCode(String SMSCode) {
        this.SMSCode = SMSCode;
    }

    public void setVerifyPwd(String verifyPwd) {
        this.verifyPwd = verifyPwd;
    }
}

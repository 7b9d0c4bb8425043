/*
 * Getter-only holder of the signed-in user's profile. Nothing in the class assigns its fields, so
 * they are only filled by reflection, as a JSON mapper does when the reply is read into it.
 */
package com.lorvavik.faku.bean;

import java.util.List;

/**
 * The signed-in user's profile as getUserProfile returns it. isCertified is "0" unverified, "1" verified,
 * "2" failed and "3" under review.
 */
public class CourtUserInfo {

    private String address;
    /**
     * Null when the reply carries no such list, since nothing here defaults it to an empty one.
     */
    private List<String> credentialsURLs;
    private String email;
    private String idNum;
    /**
     * Kept as text, so test it with equals against "0" to "3", never numerically or with ==.
     */
    private String isCertified;
    private String licenseNum;
    private String name;
    private String orgName;
    private String phone;
    private String profilePic;
    private String role;

    public String getAddress() {
        return address;
    }

    public List<String> getCredentialsURLs() {
        return credentialsURLs;
    }

    public String getEmail() {
        return email;
    }

    public String getIdNum() {
        return idNum;
    }

    public String getIsCertified() {
        return isCertified;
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

    public String getProfilePic() {
        return profilePic;
    }

    public String getRole() {
        return role;
    }
}

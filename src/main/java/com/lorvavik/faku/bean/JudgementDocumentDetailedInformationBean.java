/*
 * Pairs an ID with a redirect URL, both stored and returned unchanged through plain getters and
 * setters.
 */
package com.lorvavik.faku.bean;

public class JudgementDocumentDetailedInformationBean {

    /**
     * Because the field name is all capitals, its accessors are getID and setID.
     */
    private String ID;
    private String redirectURL;

    public String getID() {
        return ID;
    }

    public String getRedirectURL() {
        return redirectURL;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setRedirectURL(String redirectURL) {
        this.redirectURL = redirectURL;
    }
}

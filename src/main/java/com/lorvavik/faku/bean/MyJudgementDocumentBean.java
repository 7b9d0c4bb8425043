/*
 * Holds one document entry as an ID, a redirect URI and a title. The three strings are stored and
 * returned unchanged, and a field reads null until its setter is called.
 */
package com.lorvavik.faku.bean;

public class MyJudgementDocumentBean {

    /**
     * Stored as a String, so the ID's format is never checked here.
     */
    private String bizID;
    private String redirectURI;
    private String title;

    public String getBizID() {
        return bizID;
    }

    public String getRedirectURI() {
        return redirectURI;
    }

    public String getTitle() {
        return title;
    }

    public void setBizID(String bizID) {
        this.bizID = bizID;
    }

    public void setRedirectURI(String redirectURI) {
        this.redirectURI = redirectURI;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

/*
 * Getter-only holder of one application's case, broadcast and account fields, filled from outside
 * since the class sets none. Being Serializable, it can be put whole into an Intent extra or
 * Bundle and passed between screens.
 */
package com.lorvavik.faku.bean;

import java.io.Serializable;

/**
 * A judicial appraisal application with its lottery broadcast: where and when it is shown, and the
 * account that opens it.
 */
public class JudicialInDetailBean implements Serializable {

    /**
     * Plain text as the server sends it; no date parsing happens here.
     */
    private String broadcastTime;
    private String broadcastURL;
    private String caseID;
    private String caseName;
    private String comments;
    private String content;
    /**
     * Read together with user as the account that opens the broadcast; it travels in the
     * serialized form like every other field.
     */
    private String password;
    private String snapshotURL;
    private String title;
    private String user;

    public String getBroadcastTime() {
        return broadcastTime;
    }

    public String getBroadcastURL() {
        return broadcastURL;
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

    public String getPassword() {
        return password;
    }

    public String getSnapshotURL() {
        return snapshotURL;
    }

    public String getTitle() {
        return title;
    }

    public String getUser() {
        return user;
    }
}

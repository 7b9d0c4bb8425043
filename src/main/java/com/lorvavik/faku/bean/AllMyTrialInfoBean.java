/*
 * Holds a list of trial entries. Each entry is a record of four strings: an ID, a session time, a
 * status and a title. The outer bean only wraps the list. Each entry stores its values without
 * checks, so nulls and empty strings pass through unchanged.
 */
package com.lorvavik.faku.bean;

import java.util.List;

public class AllMyTrialInfoBean {
    /**
     * Null until setInfoLists is called. The getter returns the stored list object itself, so
     * changes made through either reference are seen by both.
     */
    private List<AllMyTrialInfoList> infoLists;
    public List<AllMyTrialInfoList> getInfoLists() {
        return infoLists;
    }

    public void setInfoLists(List<AllMyTrialInfoList> infoLists) {
        this.infoLists = infoLists;
    }

    /**
     * Not static, so each entry keeps a hidden reference to an enclosing AllMyTrialInfoBean and
     * must be created from one, as in outer.new AllMyTrialInfoList().
     */
    public class AllMyTrialInfoList{
        private String bizID;
        private String courtSessionTime;
        private String status;
        private String title;

        public String getBizID() {
            return bizID;
        }

        public String getCourtSessionTime() {
            return courtSessionTime;
        }

        public String getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public void setBizID(String bizID) {
            this.bizID = bizID;
        }

        public void setCourtSessionTime(String courtSessionTime) {
            this.courtSessionTime = courtSessionTime;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}

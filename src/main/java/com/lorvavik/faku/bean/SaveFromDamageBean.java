/*
 * Describes one preservation application. It holds top-level ID, comments, respondent, snapshot
 * URL and title strings, plus a Proposer and a PreservationContent record. Proposer is static but
 * PreservationContent is an inner class, so only the proposer can be built without an instance of
 * this bean. Both records implement Serializable, so the whole object graph serializes together.
 * Here the respondent is a single string rather than a nested record.
 */
package com.lorvavik.faku.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so changing the field set changes the derived value and breaks
 * reading instances serialized earlier.
 */
public class SaveFromDamageBean implements Serializable {

    private String bizID;
    private String comments;
    /**
     * These two fields are public as well as having setters, and both start null.
     * getPreservationContent().getAmount() therefore throws NullPointerException until a content
     * record is set.
     */
    public PreservationContent preservationContent;
    public Proposer proposer;
    /**
     * Plain text, with no name, address or phone split as in the Proposer record.
     */
    private String respondent;
    private String snapshotURL;
    private String title;

    public String getBizID() {
        return bizID;
    }

    public String getComments() {
        return comments;
    }

    public PreservationContent getPreservationContent() {
        return preservationContent;
    }

    public Proposer getProposer() {
        return proposer;
    }

    public String getRespondent() {
        return respondent;
    }

    public String getSnapshotURL() {
        return snapshotURL;
    }

    public String getTitle() {
        return title;
    }

    public void setBizID(String bizID) {
        this.bizID = bizID;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setPreservationContent(PreservationContent preservationContent) {
        this.preservationContent = preservationContent;
    }

    public void setProposer(Proposer proposer) {
        this.proposer = proposer;
    }

    public void setRespondent(String respondent) {
        this.respondent = respondent;
    }

    public void setSnapshotURL(String snapshotURL) {
        this.snapshotURL = snapshotURL;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Static, so the application form creates one on its own and sends it without a bean.
     */
    public static class Proposer implements Serializable {
        private String address;
        private String birthday;
        /**
         * Each agent name is one plain string. Unlike ExecuteApplyForBean.Proposer, this record
         * has no legal-representative fields, so the two types are not interchangeable.
         */
        private String entrustedAgent;
        private String gender;
        private String job;
        private String name;
        private String nationality;
        private String phone;
        private String statutoryAgent;
        private String workUnit;

        public String getAddress() {
            return address;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getEntrustedAgent() {
            return entrustedAgent;
        }

        public String getGender() {
            return gender;
        }

        public String getJob() {
            return job;
        }

        public String getName() {
            return name;
        }

        public String getNationality() {
            return nationality;
        }

        public String getPhone() {
            return phone;
        }

        public String getStatutoryAgent() {
            return statutoryAgent;
        }

        public String getWorkUnit() {
            return workUnit;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setEntrustedAgent(String entrustedAgent) {
            this.entrustedAgent = entrustedAgent;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setJob(String job) {
            this.job = job;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNationality(String nationality) {
            this.nationality = nationality;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setStatutoryAgent(String statutoryAgent) {
            this.statutoryAgent = statutoryAgent;
        }

        public void setWorkUnit(String workUnit) {
            this.workUnit = workUnit;
        }
    }

    /**
     * A non-static inner class, so it must be created from an existing bean, e.g. bean.new
     * PreservationContent(). Serializing it also writes that enclosing SaveFromDamageBean. It
     * shares its name, but not its fields, with ExecuteApplyForBean.PreservationContent.
     */
    public class PreservationContent implements Serializable {
        /**
         * Stored as a String, so no numeric check or currency handling happens here.
         */
        private String amount;
        private String factAndReason;
        private String mortgage;
        private String requires;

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

}

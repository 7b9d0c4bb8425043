/*
 * Describes one execution application. It holds top-level strings (ID, comments, snapshot URL and
 * title) plus three nested records: Proposer, PstEnforcement and PreservationContent. The nested
 * classes are static, so they can be built and filled on their own, then attached with the
 * setters. Each setter stores its argument as given without copying or validating it. Every field
 * starts at null. The whole object graph implements Serializable, so it serializes as one unit.
 */
package com.lorvavik.faku.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure. Adding,
 * removing or renaming a field changes that value, and previously serialized instances then fail
 * to load with InvalidClassException.
 */
public class ExecuteApplyForBean implements Serializable {

    private String bizID;
    private String comments;
    /**
     * The three record fields are public, so they can be assigned directly as well as through the
     * setters. A fresh instance leaves them null, so a chain such as getProposer().getName()
     * throws NullPointerException until a Proposer is set.
     */
    public PreservationContent preservationContent;
    public Proposer proposer;
    public PstEnforcement pstEnforcement;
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

    public PstEnforcement getPstEnforcement() {
        return pstEnforcement;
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

    public void setPstEnforcement(PstEnforcement pstEnforcement) {
        this.pstEnforcement = pstEnforcement;
    }

    public void setSnapshotURL(String snapshotURL) {
        this.snapshotURL = snapshotURL;
    }

    public void setTitle(String title) {
        this.title = title;
    }

        /**
         * A static nested class, so no enclosing bean is needed: new
         * ExecuteApplyForBean.PstEnforcement() works. All eight fields are free-form strings;
         * birthday and gender are neither parsed nor checked.
         */
        public static class PstEnforcement implements Serializable{
            private String address;
            private String birthday;
            private String gender;
            private String job;
            private String name;
            private String nationality;
            private String phone;
            private String workUnit;

            public String getAddress() {
                return address;
            }

            public String getBirthday() {
                return birthday;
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

            public String getWorkUnit() {
                return workUnit;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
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

            public void setWorkUnit(String workUnit) {
                this.workUnit = workUnit;
            }
        }

        /**
         * Holds a name plus a legal representative's name and job. It has no address, phone or
         * agent fields, unlike SaveFromDamageBean.Proposer, so the two types are not
         * interchangeable.
         */
        public static class Proposer implements Serializable {
            private String legalRepresentative;
            private String legalRepresentativeJob;
            private String name;

            public String getLegalRepresentative() {
                return legalRepresentative;
            }

            public String getLegalRepresentativeJob() {
                return legalRepresentativeJob;
            }

            public String getName() {
                return name;
            }

            public void setLegalRepresentative(String legalRepresentative) {
                this.legalRepresentative = legalRepresentative;
            }

            public void setLegalRepresentativeJob(String legalRepresentativeJob) {
                this.legalRepresentativeJob = legalRepresentativeJob;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

       /**
        * Static, and separate from SaveFromDamageBean.PreservationContent, which has different
        * fields. Amounts and interest are kept as strings, so nothing here does arithmetic or
        * format checks. totalAmount is not computed from accrual or defaultInterest.
        */
       public static class PreservationContent implements Serializable {
            /**
             * The field name starts with a capital E, but its accessors are getExecution and
             * setExecution. Tools that map by accessor therefore see the property "execution",
             * while tools that map by field name see "Execution".
             */
            private String Execution;
            private String accrual;
            private String defaultInterest;
            private String factAndReason;
            private String legalInstrumentNum;
            private String totalAmount;

            public String getAccrual() {
                return accrual;
            }

            public String getDefaultInterest() {
                return defaultInterest;
            }

            public String getExecution() {
                return Execution;
            }

            public String getFactAndReason() {
                return factAndReason;
            }

            public String getLegalInstrumentNum() {
                return legalInstrumentNum;
            }

            public String getTotalAmount() {
                return totalAmount;
            }

            public void setAccrual(String accrual) {
                this.accrual = accrual;
            }

            public void setDefaultInterest(String defaultInterest) {
                this.defaultInterest = defaultInterest;
            }

            /**
             * Assigns without "this." because the lowercase parameter name does not shadow the
             * capitalised field.
             */
            public void setExecution(String execution) {
                Execution = execution;
            }

            public void setFactAndReason(String factAndReason) {
                this.factAndReason = factAndReason;
            }

            public void setLegalInstrumentNum(String legalInstrumentNum) {
                this.legalInstrumentNum = legalInstrumentNum;
            }

            public void setTotalAmount(String totalAmount) {
                this.totalAmount = totalAmount;
            }
        }
}

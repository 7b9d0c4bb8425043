/*
 * Holds nine text fields for one court session: identifiers, parties, judge, recorder, address,
 * time and materials. It is a plain mutable holder with one getter and one setter per field. Every
 * field starts as null, and each setter stores its argument unchanged, with no trimming, parsing
 * or validation.
 */
package com.lorvavik.faku.bean;

public class TrialInformationBean {

    private String bizID;
    private String courtSessionAddress;
    /**
     * The session time is kept as free text and nothing here parses it, so any ordering or
     * comparison has to be done by the caller on whatever format was stored.
     */
    private String courtSessionTime;
    private String defendant;
    private String judge;
    private String lawsuitName;
    /**
     * Materials is a single String, not a list, so several items have to be packed into one value
     * by whoever sets it.
     */
    private String materials;
    private String plaintiff;
    private String recorder;


    public String getBizID() {
        return bizID;
    }

    public String getCourtSessionAddress() {
        return courtSessionAddress;
    }

    public String getCourtSessionTime() {
        return courtSessionTime;
    }

    public String getDefendant() {
        return defendant;
    }

    public String getJudge() {
        return judge;
    }

    public String getLawsuitName() {
        return lawsuitName;
    }

    public String getMaterials() {
        return materials;
    }

    public String getPlaintiff() {
        return plaintiff;
    }

    public String getRecorder() {
        return recorder;
    }

    public void setBizID(String bizID) {
        this.bizID = bizID;
    }

    public void setCourtSessionAddress(String courtSessionAddress) {
        this.courtSessionAddress = courtSessionAddress;
    }

    public void setCourtSessionTime(String courtSessionTime) {
        this.courtSessionTime = courtSessionTime;
    }

    public void setDefendant(String defendant) {
        this.defendant = defendant;
    }

    public void setJudge(String judge) {
        this.judge = judge;
    }

    public void setLawsuitName(String lawsuitName) {
        this.lawsuitName = lawsuitName;
    }

    public void setMaterials(String materials) {
        this.materials = materials;
    }

    public void setPlaintiff(String plaintiff) {
        this.plaintiff = plaintiff;
    }

    public void setRecorder(String recorder) {
        this.recorder = recorder;
    }
}

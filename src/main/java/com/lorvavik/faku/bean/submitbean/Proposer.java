/*
 * Mutable holder for an applicant's name and the name and job title of its legal representative;
 * every value is a String stored and returned unchanged, with no defaults, so any field left unset
 * reads back as null.
 */
package com.lorvavik.faku.bean.submitbean;

//申请人
public class Proposer {

    /**
     * legalRepresentative : 法人/负责人
     * legalRepresentativeJob : 法人/负责人职务
     * name : 申请人名字
     */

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

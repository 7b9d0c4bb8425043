/*
 * Holds twenty-one private strings covering both a person (age, birthday, gender, job) and a unit
 * (unit type, legal and responsible person credentials), with partyType stored alongside. There
 * are no accessors, so the fields are reachable only by reflection.
 */
package com.lorvavik.faku.bean;

public class SuitForDefendantsBean {
    private String address;
    private String addressType;
    /**
     * age and birthday are separate strings, so nothing here keeps them consistent.
     */
    private String age;
    private String birthday;
    private String credentialNum;
    private String credentialType;
    private String fixedLine;
    private String gender;
    private String job;
    private String legalPersonCredentialNum;
    private String legalPersonCredentialType;
    private String legalPersonName;
    private String name;
    private String nationality;
    private String partyType;
    private String phone;
    private String responsiblePersonCredentialNum;
    private String responsiblePersonCredentialType;
    private String responsiblePersonName;
    private String unitType;
    private String workUnit;
}

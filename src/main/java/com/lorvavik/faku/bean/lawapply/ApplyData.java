/*
 * Holds the data of one lawsuit application in static fields, so every caller reads and writes the
 * same shared state instead of passing an instance around. Plaintiffs, defendants and third
 * parties are kept in insertion-ordered lists that share the MajorEntity shape, which wraps a
 * person, legal-entity or organisation record selected by its partyType string. Agents and
 * witnesses have their own shapes. Case-level details go in baseInfoEntity, and the claim text and
 * evidence links go in lawContentEntity. Values are strings or lists of strings, and no class here
 * validates, copies or clears anything.
 */
package com.lorvavik.faku.bean.lawapply;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

/**
 * Every field of ApplyData is static, so serializing an ApplyData instance writes none of them.
 * Only the nested classes, whose fields are per instance, carry data through Java serialization.
 * The LinkedList fields are not synchronized, so access from more than one thread needs locking
 * outside this class.
 */
public class ApplyData implements Serializable {
    /**
     * These three strings match the values listed for MajorEntity.partyType; the class itself
     * never compares partyType with them.
     */
    public static final String NATURAL_PERSON = "自然人";
    public static final String LEGAL = "法人";
    public static final String NO_LEGAL = "非法人组织";

    /**
     * Like every static field below, this lives as long as the class stays loaded and is shared by
     * all callers. Nothing in this class resets it or empties the lists, so a second application
     * started in the same process sees the previous one's data unless a caller clears it. It is
     * also separate from BaseInfoEntity.lawsuitType, so setting either leaves the other unchanged.
     */
    public static String lawsuitType = "";

    //原告数据
    public static LinkedList<MajorEntity> plaintiffData = new LinkedList<>();
    //被告数据
    public static LinkedList<MajorEntity> defendantData = new LinkedList<>();
    //诉讼代理人
    public static LinkedList<AgentEntity> agentData = new LinkedList<>();
    //第三人
    public static LinkedList<MajorEntity> thirdPartyData = new LinkedList<>();
    //证人
    public static LinkedList<WitnessEntity> witnessData = new LinkedList<>();

    //基本信息
    public static BaseInfoEntity baseInfoEntity = new BaseInfoEntity();

    //法律内容
    public static LawContentEntity lawContentEntity = new LawContentEntity();

    //快照URL
    public static String snapshotURL = "";

    /**
     * Application-wide title, starting as an empty string. MajorEntity, AgentEntity, WitnessEntity
     * and BaseInfoEntity each have their own title field, and none of them is linked to this one
     * or to each other.
     */
    public static String title = "";

    /**
     * One plaintiff, defendant or third party, whose details sit in the wrapped record matching
     * partyType. Nothing here ties the type to the records, so all three start null, any
     * combination may be set, and a reader should pick the getter by partyType and check the
     * result for null.
     */
    public static class MajorEntity implements Serializable  {
        //主体类型：自然人或法人或非法人组织，
        private String partyType;
        //标题
        private String title;
        //自然人
        private PersonEntity personEntity;
        //法人
        private LegalEntity legalEntity;
        //非法人组织
        private NoLegalEntity noLegalEntity;

        /**
         * Returns null until setLegalEntity is called, even when partyType names a legal person.
         */
        public LegalEntity getLegalEntity() {
            return legalEntity;
        }

        public NoLegalEntity getNoLegalEntity() {
            return noLegalEntity;
        }

        /**
         * Returns null by default, unlike the empty-string defaults inside the wrapped records.
         */
        public String getPartyType() {
            return partyType;
        }

        public PersonEntity getPersonEntity() {
            return personEntity;
        }

        public String getTitle() {
            return title;
        }

        public void setLegalEntity(LegalEntity legalEntity) {
            this.legalEntity = legalEntity;
        }

        public void setNoLegalEntity(NoLegalEntity noLegalEntity) {
            this.noLegalEntity = noLegalEntity;
        }

        /**
         * Stores any string without checking it against the three ApplyData constants, so a
         * misspelt type is kept as is and matches none of them.
         */
        public void setPartyType(String partyType) {
            this.partyType = partyType;
        }

        public void setPersonEntity(PersonEntity personEntity) {
            this.personEntity = personEntity;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Details of a natural person. Every field starts as an empty string rather than null, so
     * getters return "" for anything never set. A caller can still store null through a setter,
     * after which that getter returns null.
     */
    public static class PersonEntity implements Serializable  {
        //姓名
        private String name = "";
        //联系方式
        private String phone = "";
        //证件类型
        private String credentialType = "";
        //证件号码
        private String credentialNum = "";
        //国籍
        private String nationality = "";
        //性别
        private String gender = "";
        //年龄
        private String age = "";
        //工作单位
        private String workUnit = "";
        //职务
        private String job = "";
        //邮寄地址类型
        private String addressType = "";
        //地址
        private String address = "";
        //邮寄地址
        private String mailAddress = "";
        //固定电话
        private String fixedLine = "";
        //出生日期
        private String birthday = "";

        public String getAddress() {
            return address;
        }

        /**
         * addressType is free text; this class does not decide from it whether address or
         * mailAddress is the one to post to.
         */
        public String getAddressType() {
            return addressType;
        }

        /**
         * Age is text and independent of birthday; nothing here derives one from the other, so
         * both can be set and may disagree.
         */
        public String getAge() {
            return age;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getCredentialNum() {
            return credentialNum;
        }

        public String getCredentialType() {
            return credentialType;
        }

        public String getFixedLine() {
            return fixedLine;
        }

        public String getGender() {
            return gender;
        }

        public String getJob() {
            return job;
        }

        public String getMailAddress() {
            return mailAddress;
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

        public void setAddressType(String addressType) {
            this.addressType = addressType;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        /**
         * The number is stored without checking it against credentialType, so a number and a type
         * from different credentials can sit side by side.
         */
        public void setCredentialNum(String credentialNum) {
            this.credentialNum = credentialNum;
        }

        public void setCredentialType(String credentialType) {
            this.credentialType = credentialType;
        }

        public void setFixedLine(String fixedLine) {
            this.fixedLine = fixedLine;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setJob(String job) {
            this.job = job;
        }

        public void setMailAddress(String mailAddress) {
            this.mailAddress = mailAddress;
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
     * Details of a legal person. The representative's name, ID type, ID number and job sit in the
     * same flat record as the organisation's own fields. As in PersonEntity, fields default to
     * empty strings, not null.
     */
    public static class LegalEntity implements Serializable  {
        //名称（机构名称或企业名称）
        private String name = "";
        //主体类别
        private String unitType = "";
        //证件类型
        private String credentialType = "";
        //证件号码
        private String credentialNum = "";
        //地址
        private String address = "";
        //邮寄地址
        private String mailAddress = "";
        //法定代表人姓名
        private String legalPersonName = "";
        //法定代表人证件类型
        private String legalIDType = "";
        //法定代表人证件号码
        private String legalIDNum = "";
        //联系电话
        private String phone = "";
        //邮寄地址为地址时，详细地址
        private String addressDetails = "";
        //法定代表人的职务
        private String job = "";
        //固定电话
        private String fixedLine = "";


        public String getAddress() {
            return address;
        }

        /**
         * address, mailAddress and addressDetails are three independent strings; no method here
         * fills one from another, so a caller must set each one it needs.
         */
        public String getAddressDetails() {
            return addressDetails;
        }

        public String getCredentialNum() {
            return credentialNum;
        }

        public String getCredentialType() {
            return credentialType;
        }

        public String getFixedLine() {
            return fixedLine;
        }

        public String getJob() {
            return job;
        }

        /**
         * The representative's ID number and type are kept apart from the organisation's own
         * credentialNum and credentialType; the two pairs are unrelated fields.
         */
        public String getLegalIDNum() {
            return legalIDNum;
        }

        public String getLegalIDType() {
            return legalIDType;
        }

        public String getLegalPersonName() {
            return legalPersonName;
        }

        public String getMailAddress() {
            return mailAddress;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        /**
         * unitType holds the category as free text; no check ties it to the LEGAL constant or to
         * partyType.
         */
        public String getUnitType() {
            return unitType;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAddressDetails(String addressDetails) {
            this.addressDetails = addressDetails;
        }

        public void setCredentialNum(String credentialNum) {
            this.credentialNum = credentialNum;
        }

        public void setCredentialType(String credentialType) {
            this.credentialType = credentialType;
        }

        public void setFixedLine(String fixedLine) {
            this.fixedLine = fixedLine;
        }

        public void setJob(String job) {
            this.job = job;
        }

        public void setLegalIDNum(String legalIDNum) {
            this.legalIDNum = legalIDNum;
        }

        public void setLegalIDType(String legalIDType) {
            this.legalIDType = legalIDType;
        }

        public void setLegalPersonName(String legalPersonName) {
            this.legalPersonName = legalPersonName;
        }

        public void setMailAddress(String mailAddress) {
            this.mailAddress = mailAddress;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setUnitType(String unitType) {
            this.unitType = unitType;
        }
    }

    /**
     * Same layout as LegalEntity, with person-in-charge fields in place of the representative
     * fields. The two classes share no common type apart from Serializable, so code handling both
     * must treat them separately even where field names match.
     */
    public static class NoLegalEntity implements Serializable {
        //名称（机构名称或企业名称）
        private String name = "";
        //主体类别
        private String unitType = "";
        //证件类型
        private String credentialType = "";
        //证件号码
        private String credentialNum = "";
        //地址
        private String address = "";
        //邮寄地址
        private String mailAddress = "";
        //负责人姓名
        private String responsibleIDName = "";
        //负责人证件类型
        private String responsibleIDType = "";
        //负责人证件号码
        private String responsibleIDNum = "";
        //联系电话
        private String phone = "";
        //邮寄地址为地址时，详细地址
        private String addressDetails = "";
        //负责人的职务
        private String job = "";
        //固定电话
        private String fixedLine = "";


        public String getAddress() {
            return address;
        }

        public String getAddressDetails() {
            return addressDetails;
        }

        public String getCredentialNum() {
            return credentialNum;
        }

        public String getCredentialType() {
            return credentialType;
        }

        public String getFixedLine() {
            return fixedLine;
        }

        public String getJob() {
            return job;
        }

        public String getMailAddress() {
            return mailAddress;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        /**
         * The person-in-charge fields are separate from credentialType and credentialNum, which
         * describe the organisation itself.
         */
        public String getResponsibleIDName() {
            return responsibleIDName;
        }

        public String getResponsibleIDNum() {
            return responsibleIDNum;
        }

        public String getResponsibleIDType() {
            return responsibleIDType;
        }

        public String getUnitType() {
            return unitType;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAddressDetails(String addressDetails) {
            this.addressDetails = addressDetails;
        }

        public void setCredentialNum(String credentialNum) {
            this.credentialNum = credentialNum;
        }

        public void setCredentialType(String credentialType) {
            this.credentialType = credentialType;
        }

        public void setFixedLine(String fixedLine) {
            this.fixedLine = fixedLine;
        }

        public void setJob(String job) {
            this.job = job;
        }

        public void setMailAddress(String mailAddress) {
            this.mailAddress = mailAddress;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setResponsibleIDName(String responsibleIDName) {
            this.responsibleIDName = responsibleIDName;
        }

        public void setResponsibleIDNum(String responsibleIDNum) {
            this.responsibleIDNum = responsibleIDNum;
        }

        public void setResponsibleIDType(String responsibleIDType) {
            this.responsibleIDType = responsibleIDType;
        }

        public void setUnitType(String unitType) {
            this.unitType = unitType;
        }
    }

    /**
     * One litigation agent. Unlike the party records, its fields default to null, so every getter,
     * including the five URL-list getters, returns null until set rather than an empty value.
     */
    public static class AgentEntity  implements Serializable {
        //代理人类型
        private String agentType;
        //标题
        private String title;
        //姓名
        private String name;
        //联系方式
        private String phone;
        //证件类型
        private String credentialType;
        //证件号码
        private String credentialNum;
        //法律工作证号
        private String licenseNum;
        //律师事务所名称
        private String lawFirmName;
        //授权委托书
        private List<String> powerAttorneyURLs;
        //委托人身份证
        private List<String> trusteeIDCardURLs;
        //亲属关系证明
        private List<String> relationshipDocURLs;
        //资格证明
        private List<String> credentialsURLs;
        //律师事务所函
        private List<String> attorneysLetterURLs;


        public String getAgentType() {
            return agentType;
        }

        /**
         * The URL lists are held by reference: the getter returns the stored list itself, so
         * adding to it changes this agent's data in place.
         */
        public List<String> getAttorneysLetterURLs() {
            return attorneysLetterURLs;
        }

        public String getCredentialNum() {
            return credentialNum;
        }

        public String getCredentialType() {
            return credentialType;
        }

        public List<String> getCredentialsURLs() {
            return credentialsURLs;
        }

        public String getLawFirmName() {
            return lawFirmName;
        }

        public String getLicenseNum() {
            return licenseNum;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public List<String> getPowerAttorneyURLs() {
            return powerAttorneyURLs;
        }

        public List<String> getRelationshipDocURLs() {
            return relationshipDocURLs;
        }

        public String getTitle() {
            return title;
        }

        public List<String> getTrusteeIDCardURLs() {
            return trusteeIDCardURLs;
        }

        /**
         * agentType is free text; nothing here checks it against which document lists, licenseNum
         * or lawFirmName are set.
         */
        public void setAgentType(String agentType) {
            this.agentType = agentType;
        }

        /**
         * The setter keeps the caller's list object rather than a copy, so later changes by the
         * caller show through here; passing null clears the field.
         */
        public void setAttorneysLetterURLs(List<String> attorneysLetterURLs) {
            this.attorneysLetterURLs = attorneysLetterURLs;
        }

        public void setCredentialNum(String credentialNum) {
            this.credentialNum = credentialNum;
        }

        public void setCredentialType(String credentialType) {
            this.credentialType = credentialType;
        }

        public void setCredentialsURLs(List<String> credentialsURLs) {
            this.credentialsURLs = credentialsURLs;
        }

        public void setLawFirmName(String lawFirmName) {
            this.lawFirmName = lawFirmName;
        }

        public void setLicenseNum(String licenseNum) {
            this.licenseNum = licenseNum;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPowerAttorneyURLs(List<String> powerAttorneyURLs) {
            this.powerAttorneyURLs = powerAttorneyURLs;
        }

        public void setRelationshipDocURLs(List<String> relationshipDocURLs) {
            this.relationshipDocURLs = relationshipDocURLs;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTrusteeIDCardURLs(List<String> trusteeIDCardURLs) {
            this.trusteeIDCardURLs = trusteeIDCardURLs;
        }
    }

    /**
     * One witness, with all fields null by default. favorableSide and appearInCourt are kept as
     * plain strings, so whatever wording the caller uses is stored unchanged.
     */
    public static class WitnessEntity implements Serializable {
        //标题
        private String title;
        //证人姓名
        private String name;
        //证人联系方式
        private String phone;
        //证件类型
        private String credentialType;
        //证件号码
        private String credentialNum;
        //年龄
        private String age;
        //性别
        private String gender;
        //地址
        private String address;
        //出生日期
        private String birthday;
        //工作单位
        private String workUnit;
        //证人有利方
        private String favorableSide;
        //是否出庭作证
        private String appearInCourt;


        public String getAddress() {
            return address;
        }

        /**
         * Age and birthday are unrelated strings here, as in PersonEntity.
         */
        public String getAge() {
            return age;
        }

        /**
         * This is a String, not a boolean, so null, empty and any wording are all possible and
         * must be interpreted by the reader.
         */
        public String getAppearInCourt() {
            return appearInCourt;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getCredentialNum() {
            return credentialNum;
        }

        public String getCredentialType() {
            return credentialType;
        }

        public String getFavorableSide() {
            return favorableSide;
        }

        public String getGender() {
            return gender;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getTitle() {
            return title;
        }

        public String getWorkUnit() {
            return workUnit;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public void setAppearInCourt(String appearInCourt) {
            this.appearInCourt = appearInCourt;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setCredentialNum(String credentialNum) {
            this.credentialNum = credentialNum;
        }

        public void setCredentialType(String credentialType) {
            this.credentialType = credentialType;
        }

        public void setFavorableSide(String favorableSide) {
            this.favorableSide = favorableSide;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setWorkUnit(String workUnit) {
            this.workUnit = workUnit;
        }
    }

    /**
     * Case-level details of the application, all null by default. lawReasonId and lawReasonName,
     * and likewise lawCategoryId and lawCategoryName, are separate fields. Nothing here keeps each
     * pair consistent, so updating one without the other leaves them out of step.
     */
    public static class BaseInfoEntity  implements Serializable {
        //标题
        private String title;
        //诉讼类型
        private String lawsuitType;
        //案由ID
        private String lawReasonId;
        //案由类别ID
        private String lawCategoryId;
        //案由名称
        private String lawReasonName;
        //案由类别名称
        private String lawCategoryName;
        //案件类型
        private String caseType;
        //是否小额诉讼
        private String caseOfActon;
        //诉讼标的额
        private String caseMoney;
        //指定立案法院
        private String court;
        //诉讼请求
        private String lawsuitReq;


        /**
         * The amount is text, so no numeric range, sign or precision is checked; a caller needing
         * a number must parse it and handle a failed parse.
         */
        public String getCaseMoney() {
            return caseMoney;
        }

        /**
         * Holds a yes/no answer as a String rather than a boolean, so null and empty are both
         * possible values distinct from either answer.
         */
        public String getCaseOfActon() {
            return caseOfActon;
        }

        public String getCaseType() {
            return caseType;
        }

        public String getCourt() {
            return court;
        }

        public String getLawCategoryId() {
            return lawCategoryId;
        }

        public String getLawCategoryName() {
            return lawCategoryName;
        }

        public String getLawReasonId() {
            return lawReasonId;
        }

        public String getLawReasonName() {
            return lawReasonName;
        }

        /**
         * lawsuitReq here and LawContentEntity.requires are two separate fields for claims text;
         * setting one does not update the other.
         */
        public String getLawsuitReq() {
            return lawsuitReq;
        }

        /**
         * This instance field is distinct from the static ApplyData.lawsuitType, and the two start
         * differently: null here, an empty string there.
         */
        public String getLawsuitType() {
            return lawsuitType;
        }

        public String getTitle() {
            return title;
        }

        public void setCaseMoney(String caseMoney) {
            this.caseMoney = caseMoney;
        }

        public void setCaseOfActon(String caseOfActon) {
            this.caseOfActon = caseOfActon;
        }

        public void setCaseType(String caseType) {
            this.caseType = caseType;
        }

        public void setCourt(String court) {
            this.court = court;
        }

        public void setLawCategoryId(String lawCategoryId) {
            this.lawCategoryId = lawCategoryId;
        }

        public void setLawCategoryName(String lawCategoryName) {
            this.lawCategoryName = lawCategoryName;
        }

        public void setLawReasonId(String lawReasonId) {
            this.lawReasonId = lawReasonId;
        }

        public void setLawReasonName(String lawReasonName) {
            this.lawReasonName = lawReasonName;
        }

        public void setLawsuitReq(String lawsuitReq) {
            this.lawsuitReq = lawsuitReq;
        }

        public void setLawsuitType(String lawsuitType) {
            this.lawsuitType = lawsuitType;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Fields default to null, including evidenceURLs, so callers iterating the evidence list must
     * check for null first.
     */
    public static class LawContentEntity implements Serializable {
        //诉讼请求
        private String requires;
        //事实与理由
        private String factsAndReasons;
        //诉讼请求图片URL
        private String lawsuitReqPic;
        //证据URL
        private List<String> evidenceURLs;

        /**
         * Returns the stored list itself, so appending to it adds evidence to this record in
         * place.
         */
        public List<String> getEvidenceURLs() {
            return evidenceURLs;
        }

        public String getFactsAndReasons() {
            return factsAndReasons;
        }

        /**
         * A single URL string, whereas evidence uses a list, so only one claims image can be held
         * at a time.
         */
        public String getLawsuitReqPic() {
            return lawsuitReqPic;
        }

        public String getRequires() {
            return requires;
        }

        /**
         * Keeps the caller's list object, not a copy, so later edits to that list show up here.
         */
        public void setEvidenceURLs(List<String> evidenceURLs) {
            this.evidenceURLs = evidenceURLs;
        }

        public void setFactsAndReasons(String factsAndReasons) {
            this.factsAndReasons = factsAndReasons;
        }

        public void setLawsuitReqPic(String lawsuitReqPic) {
            this.lawsuitReqPic = lawsuitReqPic;
        }

        /**
         * Replaces the text wholesale; there is no append, so a caller building the claims in
         * parts must join them first.
         */
        public void setRequires(String requires) {
            this.requires = requires;
        }
    }


}

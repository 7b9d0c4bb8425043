/*
 * Holds one lawsuit filing as a tree of plain Serializable holders. The outer object keeps scalar
 * strings, one base-info holder and one content holder, plus lists of agents, defendants,
 * plaintiffs, third parties and witnesses, each element being a static nested class. Every
 * accessor only reads or replaces one field, with no checks, conversion or defaults, so a field
 * reads null until its setter runs and setters can be called in any order. Lists and nested
 * holders are kept by reference, so changes made through a returned object show up here.
 */
package com.lorvavik.faku.bean.lawapply;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in any nested class, so Java serialization derives one
 * from each class's shape. Adding, removing or retyping a field therefore makes bytes written
 * before the change fail to read back with an InvalidClassException.
 */
public class LawsuitDetailBean implements Serializable {
    /**
     * Null until setAgents runs; null and an empty list are distinct states that this class never
     * merges, so readers have to handle both.
     */
    private List<AgentsBean> agents;
    /**
     * A single holder, not a list; it is null until set, so chained calls such as
     * getBaseInfo().getCourt() throw NullPointerException on a fresh bean.
     */
    private BaseInfoBean baseInfo;
    /**
     * Opaque text; no format, length or uniqueness is checked here.
     */
    private String bizID;
    private String comments;
    /**
     * Elements are DefendantsBean, which has one field (addressDetails) that the plaintiff and
     * third-party holders lack.
     */
    private List<DefendantsBean> defendants;
    private LawsuitContentBean lawsuitContent;
    /**
     * Amount kept as text rather than a number, so any sum or comparison needs a parse by the
     * caller; "1000.50" and "1,000.50" are both stored as given. Nothing keeps it equal to
     * baseInfo's caseMoney.
     */
    private String money;
    private List<PlaintiffsBean> plaintiffs;
    /**
     * Holds any number of entries despite the singular name; null until set.
     */
    private List<ThirdPartyBean> thirdParty;
    private String title;
    /**
     * Witness entries, each a WitnessBean; null until set.
     */
    private List<WitnessBean> witness;

    /**
     * Returns the stored list itself, not a copy, so adding or removing through it changes this
     * bean.
     */
    public List<AgentsBean> getAgents() {
        return agents;
    }

    /**
     * Returns the shared holder, so setters called on the result change this bean's base info
     * directly.
     */
    public BaseInfoBean getBaseInfo() {
        return baseInfo;
    }

    public String getBizID() {
        return bizID;
    }

    public String getComments() {
        return comments;
    }

    /**
     * Same list instance as was passed to setDefendants, or null.
     */
    public List<DefendantsBean> getDefendants() {
        return defendants;
    }

    /**
     * Null until setLawsuitContent runs; the holder's own list fields may also be null.
     */
    public LawsuitContentBean getLawsuitContent() {
        return lawsuitContent;
    }

    /**
     * Returns null if setMoney was never called, and an empty string only if one was stored.
     */
    public String getMoney() {
        return money;
    }

    /**
     * Same list instance as was passed to setPlaintiffs, or null.
     */
    public List<PlaintiffsBean> getPlaintiffs() {
        return plaintiffs;
    }

    public List<ThirdPartyBean> getThirdParty() {
        return thirdParty;
    }

    public String getTitle() {
        return title;
    }

    public List<WitnessBean> getWitness() {
        return witness;
    }

    /**
     * Stores the caller's list reference, so later edits the caller makes to that list also appear
     * through getAgents; passing null clears the field.
     */
    public void setAgents(List<AgentsBean> agents) {
        this.agents = agents;
    }

    /**
     * Replaces the whole holder; no fields are merged from the previous one.
     */
    public void setBaseInfo(BaseInfoBean baseInfo) {
        this.baseInfo = baseInfo;
    }

    public void setBizID(String bizID) {
        this.bizID = bizID;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    /**
     * Keeps the reference as passed, with no null or element checks.
     */
    public void setDefendants(List<DefendantsBean> defendants) {
        this.defendants = defendants;
    }

    public void setLawsuitContent(LawsuitContentBean lawsuitContent) {
        this.lawsuitContent = lawsuitContent;
    }

    /**
     * Accepts any text, including null, empty or non-numeric values such as "abc".
     */
    public void setMoney(String money) {
        this.money = money;
    }

    /**
     * Keeps the reference as passed, with no null or element checks.
     */
    public void setPlaintiffs(List<PlaintiffsBean> plaintiffs) {
        this.plaintiffs = plaintiffs;
    }

    public void setThirdParty(List<ThirdPartyBean> thirdParty) {
        this.thirdParty = thirdParty;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Keeps the reference as passed, so the caller and this bean share one list.
     */
    public void setWitness(List<WitnessBean> witness) {
        this.witness = witness;
    }

    /**
     * 代理人
     */
    public static class AgentsBean implements Serializable {
        /**
         * Free text with no fixed set of values enforced here; the law firm and licence fields
         * below are stored whatever this holds.
         */
        private String agentType;
        /**
         * Every URL list in this holder holds plain strings; nothing checks that they parse as
         * URLs, are distinct or are non-empty.
         */
        private List<String> attorneysLetterURLs;
        /**
         * Set independently of credentialType, so changing one leaves the other as it was.
         */
        private String credentialNum;
        private String credentialType;
        private List<String> credentialsURLs;
        /**
         * Kept even when agentType names a kind of agent with no firm; nothing clears it.
         */
        private String lawFirmName;
        private String licenseNum;
        private String name;
        private String phone;
        /**
         * Each document kind has its own list, so the same URL may appear in several lists without
         * any check.
         */
        private List<String> powerOfAttorneyURLs;
        private List<String> relationshipDocURLs;
        private List<String> trusteeIDCardURLs;

        public String getAgentType() {
            return agentType;
        }

        /**
         * Returns the stored list, not a copy.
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

        public List<String> getPowerOfAttorneyURLs() {
            return powerOfAttorneyURLs;
        }

        public List<String> getRelationshipDocURLs() {
            return relationshipDocURLs;
        }

        public List<String> getTrusteeIDCardURLs() {
            return trusteeIDCardURLs;
        }

        public void setAgentType(String agentType) {
            this.agentType = agentType;
        }

        /**
         * Stores the reference as given; null is accepted.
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

        /**
         * Replaces the whole list; entries are not merged with the previous list.
         */
        public void setPowerOfAttorneyURLs(List<String> powerOfAttorneyURLs) {
            this.powerOfAttorneyURLs = powerOfAttorneyURLs;
        }

        public void setRelationshipDocURLs(List<String> relationshipDocURLs) {
            this.relationshipDocURLs = relationshipDocURLs;
        }

        public void setTrusteeIDCardURLs(List<String> trusteeIDCardURLs) {
            this.trusteeIDCardURLs = trusteeIDCardURLs;
        }
    }

    /**
     * 基本信息
     */
    public static class BaseInfoBean implements Serializable {
        /**
         * Text amount for the case, held apart from the outer money field; the two are set by
         * separate setters and can differ.
         */
        private String caseMoney;
        private String caseType;
        /**
         * Stored apart from lawReasonName; nothing keeps the two in step.
         */
        private String causeOfAction;
        private String court;
        /**
         * Id and name are written by separate setters, so nothing keeps them matching; setting a
         * new id leaves the old name in place until setLawCategoryName runs.
         */
        private String lawCategoryId;
        private String lawCategoryName;
        /**
         * Paired with lawReasonName under the same rule as the category pair: each side changes
         * only through its own setter.
         */
        private String lawReasonId;
        private String lawReasonName;
        /**
         * Free text; shares its name with the lawsuitType on list entries elsewhere, but nothing
         * here links the two.
         */
        private String lawsuitType;

        public String getCaseMoney() {
            return caseMoney;
        }

        public String getCaseType() {
            return caseType;
        }

        public String getCauseOfAction() {
            return causeOfAction;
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

        public String getLawsuitType() {
            return lawsuitType;
        }

        public void setCaseMoney(String caseMoney) {
            this.caseMoney = caseMoney;
        }

        public void setCaseType(String caseType) {
            this.caseType = caseType;
        }

        public void setCauseOfAction(String causeOfAction) {
            this.causeOfAction = causeOfAction;
        }

        public void setCourt(String court) {
            this.court = court;
        }

        /**
         * Changes only the id; lawCategoryName keeps its earlier value.
         */
        public void setLawCategoryId(String lawCategoryId) {
            this.lawCategoryId = lawCategoryId;
        }

        public void setLawCategoryName(String lawCategoryName) {
            this.lawCategoryName = lawCategoryName;
        }

        /**
         * Changes only the id; lawReasonName keeps its earlier value.
         */
        public void setLawReasonId(String lawReasonId) {
            this.lawReasonId = lawReasonId;
        }

        public void setLawReasonName(String lawReasonName) {
            this.lawReasonName = lawReasonName;
        }

        public void setLawsuitType(String lawsuitType) {
            this.lawsuitType = lawsuitType;
        }
    }

    /**
     * 被告
     */
    public static class DefendantsBean implements Serializable {
        /**
         * Of the three party holders, only this one also carries addressDetails, so copying a
         * defendant into a plaintiff or third-party holder field by field loses that value.
         */
        private String address;
        private String addressDetails;
        private String addressType;
        /**
         * Both age and birthday are text set through separate setters; age is never recomputed
         * from birthday, so the two can disagree.
         */
        private String age;
        private String birthday;
        private String credentialNum;
        private String credentialType;
        /**
         * Landline and phone are separate fields; either may be null while the other is set.
         */
        private String fixedLine;
        private String gender;
        private String job;
        /**
         * The person, legal-person and responsible-person identity groups sit side by side; none
         * is required or cleared based on partyType or unitType.
         */
        private String legalPersonCredentialNum;
        private String legalPersonCredentialType;
        private String legalPersonName;
        private String mailAddress;
        private String name;
        private String nationality;
        /**
         * Free text; nothing here restricts which of the other fields may be filled for a given
         * value.
         */
        private String partyType;
        private String phone;
        /**
         * Filled or left null independently of the legal-person group above.
         */
        private String responsiblePersonCredentialNum;
        private String responsiblePersonCredentialType;
        private String responsiblePersonName;
        private String unitType;
        private String workUnit;

        public String getAddress() {
            return address;
        }

        public String getAddressDetails() {
            return addressDetails;
        }

        public String getAddressType() {
            return addressType;
        }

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

        public String getLegalPersonCredentialNum() {
            return legalPersonCredentialNum;
        }

        public String getLegalPersonCredentialType() {
            return legalPersonCredentialType;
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

        public String getNationality() {
            return nationality;
        }

        public String getPartyType() {
            return partyType;
        }

        public String getPhone() {
            return phone;
        }

        public String getResponsiblePersonCredentialNum() {
            return responsiblePersonCredentialNum;
        }

        public String getResponsiblePersonCredentialType() {
            return responsiblePersonCredentialType;
        }

        public String getResponsiblePersonName() {
            return responsiblePersonName;
        }

        public String getUnitType() {
            return unitType;
        }

        public String getWorkUnit() {
            return workUnit;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAddressDetails(String addressDetails) {
            this.addressDetails = addressDetails;
        }

        public void setAddressType(String addressType) {
            this.addressType = addressType;
        }

        /**
         * Stores the text as given; no range or number check, so "-1" or "abc" are kept.
         */
        public void setAge(String age) {
            this.age = age;
        }

        /**
         * No date format is checked, and age is not updated.
         */
        public void setBirthday(String birthday) {
            this.birthday = birthday;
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

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setJob(String job) {
            this.job = job;
        }

        public void setLegalPersonCredentialNum(String legalPersonCredentialNum) {
            this.legalPersonCredentialNum = legalPersonCredentialNum;
        }

        public void setLegalPersonCredentialType(String legalPersonCredentialType) {
            this.legalPersonCredentialType = legalPersonCredentialType;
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

        public void setNationality(String nationality) {
            this.nationality = nationality;
        }

        /**
         * Changing the party type leaves every person or unit field as it was.
         */
        public void setPartyType(String partyType) {
            this.partyType = partyType;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setResponsiblePersonCredentialNum(String responsiblePersonCredentialNum) {
            this.responsiblePersonCredentialNum = responsiblePersonCredentialNum;
        }

        public void setResponsiblePersonCredentialType(String responsiblePersonCredentialType) {
            this.responsiblePersonCredentialType = responsiblePersonCredentialType;
        }

        public void setResponsiblePersonName(String responsiblePersonName) {
            this.responsiblePersonName = responsiblePersonName;
        }

        public void setUnitType(String unitType) {
            this.unitType = unitType;
        }

        public void setWorkUnit(String workUnit) {
            this.workUnit = workUnit;
        }
    }

    /**
     * 诉讼内容
     */
    public static class LawsuitContentBean implements Serializable {
        /**
         * The field name starts with a capital letter while the accessors use the usual get/set
         * form, so a mapper that reads fields sees the key EvidenceURLs, whereas one that reads
         * accessors sees evidenceURLs.
         */
        private List<String> EvidenceURLs;
        private String factsAndReasons;
        /**
         * A single picture string, separate from the postImageArray list; nothing keeps the two
         * consistent.
         */
        private String lawsuitReqPic;
        private List<String> postImageArray;
        /**
         * Free text under this exact field name; renaming the field changes its key for any
         * field-based mapper and its computed serialization identity.
         */
        private String reqires;

        public List<String> getEvidenceURLs() {
            return EvidenceURLs;
        }

        public String getFactsAndReasons() {
            return factsAndReasons;
        }

        public String getLawsuitReqPic() {
            return lawsuitReqPic;
        }

        public List<String> getPostImageArray() {
            return postImageArray;
        }

        public String getReqires() {
            return reqires;
        }

        /**
         * The parameter shares the field's capitalised name, so the this qualifier is what makes
         * the assignment reach the field.
         */
        public void setEvidenceURLs(List<String> EvidenceURLs) {
            this.EvidenceURLs = EvidenceURLs;
        }

        public void setFactsAndReasons(String factsAndReasons) {
            this.factsAndReasons = factsAndReasons;
        }

        public void setLawsuitReqPic(String lawsuitReqPic) {
            this.lawsuitReqPic = lawsuitReqPic;
        }

        /**
         * Keeps the caller's list reference; null is accepted.
         */
        public void setPostImageArray(List<String> postImageArray) {
            this.postImageArray = postImageArray;
        }

        public void setReqires(String reqires) {
            this.reqires = reqires;
        }
    }

    /**
     * 原告
     */
    public static class PlaintiffsBean implements Serializable {
        /**
         * Same fields as ThirdPartyBean and DefendantsBean apart from addressDetails; the three
         * classes share no supertype, so a change to one party shape has to be made in each class
         * separately.
         */
        private String address;
        private String addressType;
        /**
         * Text age, set independently of birthday; the two are never checked against each other.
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
        private String mailAddress;
        /**
         * Plain text; no trimming or emptiness check.
         */
        private String name;
        private String nationality;
        /**
         * Free text; nothing here links it to the legal-person or responsible-person fields.
         */
        private String partyType;
        private String phone;
        private String responsiblePersonCredentialNum;
        private String responsiblePersonCredentialType;
        private String responsiblePersonName;
        private String unitType;
        private String workUnit;

        public String getAddress() {
            return address;
        }

        public String getAddressType() {
            return addressType;
        }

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

        public String getLegalPersonCredentialNum() {
            return legalPersonCredentialNum;
        }

        public String getLegalPersonCredentialType() {
            return legalPersonCredentialType;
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

        public String getNationality() {
            return nationality;
        }

        public String getPartyType() {
            return partyType;
        }

        public String getPhone() {
            return phone;
        }

        public String getResponsiblePersonCredentialNum() {
            return responsiblePersonCredentialNum;
        }

        public String getResponsiblePersonCredentialType() {
            return responsiblePersonCredentialType;
        }

        public String getResponsiblePersonName() {
            return responsiblePersonName;
        }

        public String getUnitType() {
            return unitType;
        }

        public String getWorkUnit() {
            return workUnit;
        }

        /**
         * Stores the address text only; there is no detail field in this holder to pair it with.
         */
        public void setAddress(String address) {
            this.address = address;
        }

        public void setAddressType(String addressType) {
            this.addressType = addressType;
        }

        /**
         * Accepts any text, including non-numeric values.
         */
        public void setAge(String age) {
            this.age = age;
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

        public void setFixedLine(String fixedLine) {
            this.fixedLine = fixedLine;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setJob(String job) {
            this.job = job;
        }

        public void setLegalPersonCredentialNum(String legalPersonCredentialNum) {
            this.legalPersonCredentialNum = legalPersonCredentialNum;
        }

        public void setLegalPersonCredentialType(String legalPersonCredentialType) {
            this.legalPersonCredentialType = legalPersonCredentialType;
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

        public void setNationality(String nationality) {
            this.nationality = nationality;
        }

        /**
         * Other fields keep their values when the party type changes.
         */
        public void setPartyType(String partyType) {
            this.partyType = partyType;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setResponsiblePersonCredentialNum(String responsiblePersonCredentialNum) {
            this.responsiblePersonCredentialNum = responsiblePersonCredentialNum;
        }

        public void setResponsiblePersonCredentialType(String responsiblePersonCredentialType) {
            this.responsiblePersonCredentialType = responsiblePersonCredentialType;
        }

        public void setResponsiblePersonName(String responsiblePersonName) {
            this.responsiblePersonName = responsiblePersonName;
        }

        public void setUnitType(String unitType) {
            this.unitType = unitType;
        }

        public void setWorkUnit(String workUnit) {
            this.workUnit = workUnit;
        }
    }

    /**
     * 第三方
     */
    public static class ThirdPartyBean implements Serializable {
        /**
         * Same field list as PlaintiffsBean, kept as a separate class, so a change in one is not
         * reflected in the other.
         */
        private String address;
        private String addressType;
        /**
         * Text age, stored apart from birthday with no check between them.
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
        private String mailAddress;
        private String name;
        private String nationality;
        /**
         * Free text; it does not control which identity fields are filled.
         */
        private String partyType;
        private String phone;
        /**
         * Filled independently of the legal-person group above.
         */
        private String responsiblePersonCredentialNum;
        private String responsiblePersonCredentialType;
        private String responsiblePersonName;
        private String unitType;
        private String workUnit;

        public String getAddress() {
            return address;
        }

        public String getAddressType() {
            return addressType;
        }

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

        public String getLegalPersonCredentialNum() {
            return legalPersonCredentialNum;
        }

        public String getLegalPersonCredentialType() {
            return legalPersonCredentialType;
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

        public String getNationality() {
            return nationality;
        }

        public String getPartyType() {
            return partyType;
        }

        public String getPhone() {
            return phone;
        }

        public String getResponsiblePersonCredentialNum() {
            return responsiblePersonCredentialNum;
        }

        public String getResponsiblePersonCredentialType() {
            return responsiblePersonCredentialType;
        }

        public String getResponsiblePersonName() {
            return responsiblePersonName;
        }

        public String getUnitType() {
            return unitType;
        }

        public String getWorkUnit() {
            return workUnit;
        }

        /**
         * Stores the text as given, with no checks.
         */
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

        public void setLegalPersonCredentialNum(String legalPersonCredentialNum) {
            this.legalPersonCredentialNum = legalPersonCredentialNum;
        }

        public void setLegalPersonCredentialType(String legalPersonCredentialType) {
            this.legalPersonCredentialType = legalPersonCredentialType;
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

        public void setNationality(String nationality) {
            this.nationality = nationality;
        }

        /**
         * Other fields keep their values when the party type changes.
         */
        public void setPartyType(String partyType) {
            this.partyType = partyType;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setResponsiblePersonCredentialNum(String responsiblePersonCredentialNum) {
            this.responsiblePersonCredentialNum = responsiblePersonCredentialNum;
        }

        public void setResponsiblePersonCredentialType(String responsiblePersonCredentialType) {
            this.responsiblePersonCredentialType = responsiblePersonCredentialType;
        }

        public void setResponsiblePersonName(String responsiblePersonName) {
            this.responsiblePersonName = responsiblePersonName;
        }

        public void setUnitType(String unitType) {
            this.unitType = unitType;
        }

        public void setWorkUnit(String workUnit) {
            this.workUnit = workUnit;
        }
    }

    /**
     * 证人
     */
    public static class WitnessBean implements Serializable {
        /**
         * Smaller than the party holders: no party type, unit or legal-person fields.
         */
        private String address;
        /**
         * Text age, set independently of birthday.
         */
        private String age;
        /**
         * Kept as text rather than a boolean, so any value, including null or empty, is accepted
         * and interpreting it is left to the reader.
         */
        private String appearInCourt;
        private String birthday;
        private String credentialNum;
        private String credentialType;
        /**
         * Free text; no fixed set of sides is enforced here.
         */
        private String favorableSide;
        private String gender;
        private String name;
        private String phone;
        private String workUnit;

        public String getAddress() {
            return address;
        }

        public String getAge() {
            return age;
        }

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

        public String getWorkUnit() {
            return workUnit;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAge(String age) {
            this.age = age;
        }

        /**
         * Accepts any text without mapping it to a fixed value.
         */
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

        /**
         * Stores the text as given; null is accepted.
         */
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

        /**
         * Last field setter of the witness holder; like every other setter in the file, it
         * performs no validation.
         */
        public void setWorkUnit(String workUnit) {
            this.workUnit = workUnit;
        }
    }
}

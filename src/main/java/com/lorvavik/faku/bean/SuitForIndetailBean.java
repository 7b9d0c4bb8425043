/*
 * Assembles a whole lawsuit from the other beans. It holds lists of agents, defendants,
 * plaintiffs, third parties and witnesses, plus base info and lawsuit content as nested records.
 * Every field is private with no accessors, so outside code can fill or read them only by
 * reflection.
 */
package com.lorvavik.faku.bean;

import java.util.List;

public class SuitForIndetailBean {
    private List<SuitForAgentsBean> agents;
    private BaseInfo baseInfo;
    private String bizID;
    private String comments;
    private List<SuitForDefendantsBean> defendants;
    private LawSuitContent lawsuitContent;
    private List<SuitForPlaintiffsBean> plaintiffs;
    private List<SuitForThirdPartyBean> thirdParty;
    private String title;
    private List<SuitForWitness> witness;

    /**
     * A public inner class, so it can only be created from an enclosing SuitForIndetailBean.
     */
    public class BaseInfo {
        private String caseType;
        private String causeOfAction;
        private String court;
        private String lawsuitType;
    }

    /**
     * Package-private and non-static, like LawSuitContent, so instances need an enclosing bean.
     * Types outside this package cannot name them.
     */
    class SuitForWitness {
        private String address;
        private String age;
        private String appearInCourt;
        private String birthday;
        private String credentialNum;
        private String credentialType;
        private String favorableSide;
        private String gender;
        private String name;
        private String phone;
        private String workUnit;
    }

    class LawSuitContent {
        /**
         * The only list of plain strings in the class; each element is one string.
         */
        private List<String> EvidenceURLs;
        private String factsAndReasons;
        private String lawsuitReqPic;
        private String reqires;
    }
}

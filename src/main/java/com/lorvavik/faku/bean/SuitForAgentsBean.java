/*
 * Lists eleven private string fields for an agent with no getters or setters, so outside code can
 * reach them only through reflection.
 */
package com.lorvavik.faku.bean;

public class SuitForAgentsBean {
    private String agentType;
    private String attorneysLetterURLs;
    private String credentialNum;
    private String credentialType;
    private String credentialsURLs;
    private String lawfirmName;
    private String licenseNum;
    private String name;
    private String phone;
    private String powerOfAttorneyURLs;
    private String trusteeIDCardURLs;
}

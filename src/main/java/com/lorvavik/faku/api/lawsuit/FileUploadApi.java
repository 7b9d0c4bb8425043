package com.lorvavik.faku.api.lawsuit;

import com.lorvavik.faku.callback.RequestCallback;

import java.io.File;

/**
 * 文件上传相关接口。agentIndex 是代理人的序号（从 1 起）。
 */
public interface FileUploadApi {

    /**
     * 上传证据照片
     * @param file 文件
     */
    void uploadEvidence(File file, RequestCallback callback);

    /**
     * 上传代理人的授权委托书
     * @param agentIndex 代理人序号
     * @param file 文件
     */
    void uploadPowerOfAttorney(int agentIndex, File file, RequestCallback callback);

    /**
     * 上传用户的资格证
     * @param file 文件
     */
    void uploadCredential(File file, RequestCallback callback);

    /**
     * 上传代理人的关系证明
     * @param agentIndex 代理人序号
     * @param file 文件
     */
    void uploadRelationshipDoc(int agentIndex, File file, RequestCallback callback);

    /**
     * 上传用户头像
     * @param file 文件
     */
    void uploadProfilePic(File file, RequestCallback callback);

    /**
     * 上传代理人的律师函
     * @param agentIndex 代理人序号
     * @param file 文件
     */
    void uploadAttorneysLetter(int agentIndex, File file, RequestCallback callback);

    /**
     * 上传代理人的律师证
     * @param agentIndex 代理人序号
     * @param file 文件
     */
    void uploadAgentCredential(int agentIndex, File file, RequestCallback callback);

    /**
     * 上传受托人身份证明
     * @param agentIndex 代理人序号
     * @param file 文件
     */
    void uploadTrusteeIDCard(int agentIndex, File file, RequestCallback callback);
}

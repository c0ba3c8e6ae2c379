package com.quadania.ztas.data.model.acc;

/**
 * 视频上传信息: the video id, and the address and auth of its upload.
 */
public class VodUploadInfo {
    public String videoId;
    public String uploadAddress;
    public String uploadAuth;
}

// Stand-in for the VOD upload SDK (not served): one file of an upload, with the auth and address it goes to.
package com.alibaba.sdk.android.vod.upload.model;

public class UploadFileInfo {
    public final String filePath;
    public final VodInfo vodInfo;
    public String auth;
    public String address;

    public UploadFileInfo(String filePath, VodInfo vodInfo) {
        this.filePath = filePath;
        this.vodInfo = vodInfo;
    }
}

// Stand-in for the VOD upload SDK (not served): what a VODUploadClientImpl reports, on the main thread.
package com.alibaba.sdk.android.vod.upload;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;

public interface VODUploadCallback {
    /** Called from start(); hand the file its auth and address here (setUploadAuthAndAddress). */
    void onUploadStarted(UploadFileInfo fileInfo);

    void onUploadSucceed(UploadFileInfo fileInfo);

    void onUploadFailed(UploadFileInfo fileInfo, String code, String message);
}

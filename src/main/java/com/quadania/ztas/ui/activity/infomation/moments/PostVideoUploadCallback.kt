/*
 * Receives the VOD upload client's events for one post. When the upload starts, it sets the auth
 * and address from VodUploadInfo on the client. Success or failure hides the activity's loading
 * state and shows a toast.
 */
package com.quadania.ztas.ui.activity.infomation.moments

import com.alibaba.sdk.android.vod.upload.VODUploadCallback
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo
import com.quadania.ztas.R
import com.quadania.ztas.data.model.acc.VodUploadInfo
import com.quadania.ztas.util.ui.ToastUtil

/**
 * 视频上传回调: hands the upload's auth and address to the uploader when it starts, and tells the
 * user how the upload ended.
 */
class PostVideoUploadCallback(private val activity: PostVideoActivity, private val uploader: VODUploadClientImpl,
                              private val info: VodUploadInfo, val content: String) : VODUploadCallback {

    override fun onUploadStarted(fileInfo: UploadFileInfo) {
        // The auth and address are set per file in onUploadStarted.
        uploader.setUploadAuthAndAddress(fileInfo, info.uploadAuth, info.uploadAddress)
    }

    override fun onUploadSucceed(fileInfo: UploadFileInfo) {
        activity.hideLoading()
        ToastUtil.show(R.string.video_post_success)
        activity.finish()
    }

    override fun onUploadFailed(fileInfo: UploadFileInfo, code: String, message: String) {
        activity.hideLoading()
        // The activity stays open after a failure; the toast shows the error code, not the
        // message.
        ToastUtil.show(activity.getString(R.string.video_upload_failed, code))
    }
}

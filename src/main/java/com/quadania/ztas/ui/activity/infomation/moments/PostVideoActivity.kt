/*
 * Lets the user post a local video with a text caption. onCreate reads the file path from the
 * "path" extra, and initView wires the send button, a character counter, tap-to-play and a
 * thumbnail loaded in the background. After confirmation, getUploadAuthAndAddress asks the server
 * for upload info using the caption and the file name. uploadVideo then gives that info to an
 * upload client, which sends the file with the caption as both title and description.
 * mLoadingDialog is shared state: showLoading sets it before the request, and hideLoading
 * dismisses and clears it. The internal methods can be called by helpers that are handed this
 * activity, such as the confirm listener and the upload callback.
 */
package com.quadania.ztas.ui.activity.infomation.moments

import android.app.FragmentTransaction
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl
import com.alibaba.sdk.android.vod.upload.model.VodInfo
import com.sht.chat.socket.Util.common.RxUtil
import com.tencent.smtt.sdk.TbsVideo
import com.quadania.tw.activity.base.BaseActivity
import com.quadania.tw.fragment.MyDialogFragment
import com.quadania.tw.utils.DialogUtils
import com.quadania.tw.utils.LogUtils
import com.quadania.tw.utils.NetworkUtils
import com.quadania.tw.utils.Utils
import com.quadania.ztas.R
import com.quadania.ztas.data.model.acc.VodUploadInfo
import com.quadania.ztas.ui.widget.common.HeaderLayout
import com.quadania.ztas.util.network.RequestHandler

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 发布视频
 */
class PostVideoActivity : BaseActivity() {
    private var mPath: String? = null
    private var mLoadingDialog: MyDialogFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_post_video)
        // finish() does not return from onCreate, so initView still runs even when the path was
        // missing.
        intent.let {
            loadExtra(it)
            initView()
        }
    }

    private fun loadExtra(intent: Intent) {
        mPath = intent.getStringExtra("path")
        // Treats both a missing extra (null) and an empty string as no video.
        if (TextUtils.isEmpty(mPath)) {
            finish()
        }
    }

    private fun initView() {
        findViewById<HeaderLayout>(R.id.common_actionbar)
                .title("发送视频动态")
                .autoCancel(this)
                .rightText(getString(R.string.send), View.OnClickListener {
                    // Skips rapid repeat taps so a burst of clicks does not stack several confirm
                    // dialogs; the cancel button has no listener.
                    if (!Utils.isFastDoubleClick()) {
                        DialogUtils.createNormalDialog(mContext, -1, getString(R.string.hint), "确认发布动态？", getString(R.string.sure), PostConfirmListener(this), getString(R.string.cancel), null).show()
                    }
                })

        findViewById<EditText>(R.id.mEdtContent).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The counter counts UTF-16 chars: 12 of them show "12/140". It only displays the
                // count and does not stop longer input.
                findViewById<TextView>(R.id.mTvLength).text = findViewById<EditText>(R.id.mEdtContent).text.toString().length.toString() + "/140"
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        findViewById<ImageView>(R.id.mIvVideo).setOnClickListener {
            if (TbsVideo.canUseTbsPlayer(applicationContext)) {
                TbsVideo.openVideo(applicationContext, "file://" + mPath)
            }
        }

        // Frame extraction runs on the io scheduler so that decoding does not block the main
        // thread.
        Observable.just(mPath)
                .subscribeOn(Schedulers.io())
                .map {
                    val media = MediaMetadataRetriever()
                    try {
                        media.setDataSource(mPath)
                        // getFrameAtTime() with no argument returns a representative frame, or
                        // null if none can be decoded.
                        return@map media.frameAtTime
                    } finally {
                        // Releases the retriever in finally, whether the frame was read or
                        // setDataSource threw.
                        media.release()
                    }
                }
                .filter { it != null }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Null frames are filtered out before this point, so only a real bitmap is
                    // set. Errors go to RxUtil.ACTION_EXCEPTION.
                    findViewById<ImageView>(R.id.mIvVideo).setImageBitmap(it)
                }, RxUtil.ACTION_EXCEPTION)
    }

    // 获取视频上传地址和凭证
    internal fun getUploadAuthAndAddress() {
        // If mPath is null, nothing happens and no loading dialog is shown.
        mPath?.let {
            showLoading()
            // The caption is passed as both the first and third argument. The file name is the
            // text after the last "/", so /sdcard/DCIM/v.mp4 gives v.mp4; with no slash,
            // lastIndexOf returns -1 and the whole path is used.
            RequestHandler.newApi("https://m.app.example/").getUploadInfo(findViewById<EditText>(R.id.mEdtContent).text.toString(), it.substring(it.lastIndexOf("/") + 1), findViewById<EditText>(R.id.mEdtContent).text.toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({

                        // On success the loading dialog is not hidden here; it stays up while
                        // uploadVideo starts.
                        uploadVideo(it)

                    }, {
                        // On a failed request the error is logged and the dialog dismissed, so the
                        // screen is not left blocked.
                        LogUtils.exception(it)
                        hideLoading()
                    })
        }
    }

    private fun uploadVideo(info: VodUploadInfo) {
        val content = findViewById<EditText>(R.id.mEdtContent).text.toString()
        // Each call creates a new client. The callback receives that client, the server info and
        // the caption.
        val uploader = VODUploadClientImpl(mContext)
        // init must come before addFile and start, so the callback is registered before the upload
        // begins.
        uploader.init(PostVideoUploadCallback(this, uploader, info, content))
        val vodinfo = VodInfo()
        // The caption is read once above and used as both the video title and its description.
        vodinfo.title = content
        vodinfo.desc = content
        uploader.addFile(mPath, vodinfo)
        uploader.start()
    }

    private fun showLoading() {
        try {
            // The dialog is created only when the network is available; otherwise mLoadingDialog
            // keeps its previous value. A second call overwrites the earlier reference.
            if (NetworkUtils.isNetworkAvailable(mContext)) {
                mLoadingDialog = MyDialogFragment.newInstance(mContext, null, null, false, true)
                val ft = mContext.fragmentManager.beginTransaction()
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                ft.add(mLoadingDialog, "df")
                // Committing while allowing state loss avoids an exception if the activity's state
                // was already saved.
                ft.commitAllowingStateLoss()
            }
        } catch (e: Exception) {
            LogUtils.exception(e)
        }
    }

    // 隐藏进度框
    internal fun hideLoading() {
        try {
            if (mLoadingDialog != null) {
                // Dismissing while allowing state loss avoids an exception after the state has
                // been saved.
                mLoadingDialog?.dismissAllowingStateLoss()
            }
            // Cleared so that repeated calls become no-ops, and showLoading starts from a fresh
            // dialog.
            mLoadingDialog = null
        } catch (e: Exception) {
            LogUtils.exception(e)
        }
    }
}

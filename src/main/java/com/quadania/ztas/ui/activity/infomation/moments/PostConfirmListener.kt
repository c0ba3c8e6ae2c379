package com.quadania.ztas.ui.activity.infomation.moments

import android.content.DialogInterface

/**
 * 确认发布: OK fetches the upload address and auth, then uploads.
 */
class PostConfirmListener(private val activity: PostVideoActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.getUploadAuthAndAddress()
    }
}

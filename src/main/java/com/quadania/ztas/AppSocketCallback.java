package com.quadania.ztas;

import com.sht.chat.socket.ISocketCallback;
import com.sht.chat.socket.data.entry.MobileAppMessageBox;
import com.quadania.ztas.util.ui.ToastUtil;

import java.nio.charset.Charset;

/**
 * The app's socket callback: a message box from the game shows its GBK text to the user.
 */
public class AppSocketCallback implements ISocketCallback {

    @Override
    public void onMessageBoxMsg(MobileAppMessageBox msg) {
        ToastUtil.show(new String(msg.msg, Charset.forName("gbk")));
    }
}

/*
 * Runs at application start-up. It initialises Hawk storage and the toast helper, then registers
 * the app's socket callback before it connects, so the callback is already set when the connection
 * opens.
 */
package com.quadania.ztas;

import android.app.Application;

import com.orhanobut.hawk.Hawk;
import com.sht.chat.socket.ZTSocketManager;
import com.quadania.ztas.util.ui.ToastUtil;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Hawk.init(this).build();
        ToastUtil.init(this);
        ZTSocketManager.getInst().setSocketCallback(new AppSocketCallback());
        ZTSocketManager.getInst().connect();
    }
}

// Replacement for the game socket library's connection manager (the library is not served):
// connect() joins the in-process stand-in for the game server (Game.GameServer); no socket is opened.
package com.sht.chat.socket;

import com.sht.chat.socket.Game.GameServer;

public class ZTSocketManager {
    private static final ZTSocketManager INST = new ZTSocketManager();

    private ISocketCallback mCallback;
    private boolean mConnected;

    public static ZTSocketManager getInst() {
        return INST;
    }

    public void connect() {
        GameServer.getInst();
        mConnected = true;
    }

    public void disconnect() {
        mConnected = false;
    }

    public boolean isDataReady() {
        return mConnected;
    }

    public void setSocketCallback(ISocketCallback callback) {
        mCallback = callback;
    }

    public ISocketCallback getSocketCallback() {
        return mCallback;
    }
}

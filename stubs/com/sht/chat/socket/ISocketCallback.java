// Replacement for the game socket library's callback type (the library is not served):
// the app hands one to ZTSocketManager, and the screens pass message boxes to it.
package com.sht.chat.socket;

import com.sht.chat.socket.data.entry.MobileAppMessageBox;

public interface ISocketCallback {
    void onMessageBoxMsg(MobileAppMessageBox msg);
}

// Replacement for the game socket library's message box entry (the library is not served).
package com.sht.chat.socket.data.entry;

public class MobileAppMessageBox {
    public int type;
    /** GBK text. */
    public byte[] msg;
}

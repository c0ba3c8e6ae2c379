// Replacement for the game socket library's text helper (the library is not served):
// the protocol carries text as GBK bytes.
package com.sht.chat.socket.Util.common;

import com.google.protobuf.ByteString;

import java.nio.charset.Charset;

public class CommonUtil {
    public static String getGBKString(ByteString bytes) {
        return bytes == null ? "" : bytes.toString(Charset.forName("GBK"));
    }
}

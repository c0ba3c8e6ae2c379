// Replacement for the game socket library's stream helper (the library is not served).
package com.sht.chat.socket.Util.stream;

public class StreamUtils {
    /** The protocol's uint32 values arrive in a Java int: this reads them back as unsigned. */
    public static long getUnsignedInt(int value) {
        return value & 0xFFFFFFFFL;
    }
}

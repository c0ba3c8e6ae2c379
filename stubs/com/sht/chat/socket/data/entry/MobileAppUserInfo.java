// Replacement for the game socket library's account entry (the library is not served).
package com.sht.chat.socket.data.entry;

public class MobileAppUserInfo {
    public Entry entry;

    public static class Entry {
        /** 2: female, any other value: male. */
        public int sex;
        /** The character's name: the game server's stand-in signs draws and greetings with it. */
        public String name;
    }
}

// Replacement for the game socket library's message centre bridge (the library is not served).
// The sex avatars are placeholders (res/drawable/avatar_male.png, avatar_female.png).
// A game group id has the form "<channel>_<groupid>", e.g. "5_1001" (channel 5: a sept).
package com.sht.chat.socket.Util.game;

import com.quadania.ztas.R;

public class MessageCenterBrige {
    /** sex 2 is female, any other value male. */
    public static int getSexAvatar(int sex) {
        return sex == 2 ? R.drawable.avatar_female : R.drawable.avatar_male;
    }

    public static class GameGroupInfo {
        public int channel;

        public GameGroupInfo(String id) {
            channel = Integer.parseInt(id.split("_")[0]);
        }
    }
}

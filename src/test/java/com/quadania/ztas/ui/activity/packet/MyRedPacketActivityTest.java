/*
 * Tests the red packet screen's two tabs on a GameServer state holding two received and two sent
 * records. The test registers itself on EventBus and counts every received or sent records
 * response it sees. After the tabs go received, sent, received, sent, the count must be 2, so
 * going back to a tab does not load it again.
 */
package com.quadania.ztas.ui.activity.packet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.protobuf.ByteString;
import com.quadania.ztas.R;
import com.quadania.ztas.data.model.zs.MyRedBagRecord;
import com.sht.chat.socket.Game.GameServer;
import com.sht.chat.socket.Protocol.GameServerData;
import com.sht.chat.socket.Protocol.RedBagProto.*;
import com.sht.chat.socket.Util.game.MessageCenterBrige;
import com.sht.chat.socket.data.entry.MobileAppUserInfo;
import com.sht.chat.socket.manager.account.AccountManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyRedPacketActivityTest {
    private int asked;

    @Subscribe
    public void onEvent(RspGivedRedBagRecords rsp) {
        asked++;
    }

    @Subscribe
    public void onEvent(RspReceivedRedBagRecords rsp) {
        asked++;
    }

    private String firstName(MyRedPacketActivity activity) {
        ListView list = activity.findViewById(R.id.list_view);
        // Reads position 1 as the first record shown.
        return ((MyRedBagRecord) list.getItemAtPosition(1)).name;
    }

    @Test
    public void showsEachTabNewestFirstAskingOnce() {
        // One luckiest grab shows as 1 above the label in tv_best.
        RspReceivedRedBagRecords.Builder received = RspReceivedRedBagRecords.newBuilder().setTotalluckiestCounter(1);
        RspGivedRedBagRecords.Builder gived = RspGivedRedBagRecords.newBuilder();
        // Timestamps 1 and 2: newest first puts from2 and to2 at the top.
        for (int t = 1; t <= 2; t++) {
            received.addRecords(ReceivedRedBagRecord.newBuilder().setGrabbedtimestamp(t).setFromname(ByteString.copyFromUtf8("from" + t)));
            gived.addRecords(GivedRedBagRecord.newBuilder().setGivedtimestamp(t).setToname(ByteString.copyFromUtf8("to" + t)));
        }
        GameServer.getInst().setState(GameServerData.State.newBuilder().setReceived(received).setGived(gived).build());
        MobileAppUserInfo user = new MobileAppUserInfo();
        user.entry = new MobileAppUserInfo.Entry();
        // Sex 2 selects the avatar that the test compares through getSexAvatar.
        user.entry.sex = 2;
        AccountManager.getInst().setUserInfo(user);
        // Registered before the activity is built, so responses sent during setup are counted.
        EventBus.getDefault().register(this);
        MyRedPacketActivity activity = Robolectric.buildActivity(MyRedPacketActivity.class).setup().get();

        TextView best = activity.findViewById(R.id.tv_best);
        assertEquals("1\n手气最佳", best.getText().toString());
        ImageView avatar = activity.findViewById(R.id.iv_avatar);
        assertEquals(MessageCenterBrige.getSexAvatar(2), shadowOf(avatar.getDrawable()).getCreatedFromResId());
        assertEquals("from2", firstName(activity));

        activity.findViewById(R.id.radio_send).performClick();
        assertEquals("发出的红包", ((TextView) activity.findViewById(R.id.tv_type)).getText().toString());
        // The luckiest count is hidden on the sent tab.
        assertEquals(View.GONE, best.getVisibility());
        assertEquals("to2", firstName(activity));

        activity.findViewById(R.id.radio_receive).performClick();
        activity.findViewById(R.id.radio_send).performClick();
        EventBus.getDefault().unregister(this);
        // One response per tab: going back to either tab did not ask again.
        assertEquals(2, asked);
    }
}

package com.quadania.ztas.ui.activity.packet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quadania.ztas.R;
import com.sht.chat.socket.Game.GameServer;
import com.sht.chat.socket.Protocol.GameServerData;
import com.sht.chat.socket.Protocol.RedBagProto.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PreSendRedPacketActivityTest {
    private PreSendRedPacketActivity activity;

    private void start(int type, String id) {
        GameServer.getInst().setState(GameServerData.State.newBuilder()
                .setBalance(RspQueryMoney.newBuilder().setMoney(50000).setZt2Point(10)).build());
        Intent intent = new Intent().putExtra("type", type).putExtra("id", id).putExtra("name", "Bob");
        activity = Robolectric.buildActivity(PreSendRedPacketActivity.class, intent).setup().get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private AlertDialog commit(String amount) {
        ((EditText) activity.findViewById(R.id.edt_packet_amount)).setText(amount);
        activity.findViewById(R.id.tv_commit).performClick();
        // Idling the main looper runs whatever the click posted there before the dialog is read;
        // each commit shows a new dialog, so the latest one answers this amount.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    private GivedRedBagRecord confirm(String amount) {
        commit(amount).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        return GameServer.getInst().getState().getGived().getRecords(0);
    }

    @Test
    public void sendsSeptPacketAndFinishesOnEcho() {
        start(PreSendRedPacketActivity.TYPE_GROUP, "5_1001");
        ((EditText) activity.findViewById(R.id.edt_packet_count)).setText("3");
        // 200 liang costs 20000 wen, within the 50000 held, so the server accepts it and stores a
        // sept packet split into the 3 typed above.
        GivedRedBagRecord record = confirm("200");
        assertEquals(RedBagPacketType.RedBagPacketType_Sept, record.getPackettype());
        assertEquals(3, record.getPacketcount());

        activity.findViewById(R.id.tv_go_my_red_packet).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MyRedPacketActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void privatePacketTipsAndCurrencySwitch() {
        start(PreSendRedPacketActivity.TYPE_PRIVATE, "42");
        assertEquals(View.GONE, activity.findViewById(R.id.rl_red_packet_count).getVisibility());
        // Silver bounds: 99 is under the 100 liang minimum, 1000001 is over the cap, and 501 liang
        // needs 50100 wen, more than the 50000 held.
        assertEquals("发送该红包至少需要100两银子", shadowOf(commit("99")).getMessage());
        assertEquals("红包金额超出上限", shadowOf(commit("1000001")).getMessage());
        assertEquals("您的剩余银子不够", shadowOf(commit("501")).getMessage());

        // Switching to points clears the typed amount and shows the 10 point balance; 11 points
        // then exceeds it, while 10 spends it exactly.
        activity.findViewById(R.id.radio_dianshu).performClick();
        assertEquals("元", text(R.id.tv_money_tip_r));
        assertEquals("", text(R.id.edt_packet_amount));
        assertEquals("剩余点数：10点", text(R.id.tv_remain));
        assertEquals("发送该红包至少需要1元点数", shadowOf(commit("0")).getMessage());
        assertEquals("您的剩余点数不够", shadowOf(commit("11")).getMessage());
        // The total label follows the typed 11 even though that amount was refused.
        assertEquals("点数：11元", text(R.id.tv_total_amount));
        GivedRedBagRecord record = confirm("10");
        assertEquals(RedBagPacketType.RedBagPacketType_Private, record.getPackettype());
        // A private packet is stored with count 1 even though its count row is hidden.
        assertEquals(1, record.getPacketcount());
    }
}

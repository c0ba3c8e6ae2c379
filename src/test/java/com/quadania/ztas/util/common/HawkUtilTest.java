package com.quadania.ztas.util.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.protobuf.ByteString;
import com.sht.chat.socket.Protocol.LaoShiGiftProto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HawkUtilTest {

    @Test
    public void switchInfoSurvivesStorage() {
        assertNull(HawkUtil.getLaoShiGiveGiftSwitchInfoRsp("laoshi_switch"));
        LaoShiGiftProto.LaoShiGiveGiftSwitchInfoRsp rsp = LaoShiGiftProto.LaoShiGiveGiftSwitchInfoRsp.newBuilder()
                .setOpenswitch(1)
                .addItems(LaoShiGiftProto.LaoShiGiftItemInfo.newBuilder()
                        .setPos(LaoShiGiftProto.LaoShiGiftPos.LaoShiGiftPos_3)
                        .setObjname(ByteString.copyFrom(new byte[]{(byte) 0xD2, (byte) 0xF8})))
                .build();
        HawkUtil.putLaoShiGiveGiftSwitchInfoRsp("laoshi_switch", rsp);
        assertEquals(rsp, HawkUtil.getLaoShiGiveGiftSwitchInfoRsp("laoshi_switch"));
    }
}

/*
 * Turns a sent or a received red-packet protobuf record into one display row. Both public
 * constructors call the private one, which decodes the name, marks point-coin packets and passes
 * the amount and timestamp through StreamUtils.getUnsignedInt.
 */
package com.quadania.ztas.data.model.zs;

import com.sht.chat.socket.Protocol.RedBagProto;
import com.sht.chat.socket.Util.common.CommonUtil;
import com.sht.chat.socket.Util.stream.StreamUtils;

/**
 * One row of my red packets: who sent it (received) or whom it went to (sent; a Sept packet names no one).
 */
public class MyRedBagRecord {
    public String name;
    public boolean sept;
    public boolean zt2Point;
    public long amount;
    public long time;

    public MyRedBagRecord(RedBagProto.GivedRedBagRecord record) {
        this(CommonUtil.getGBKString(record.getToname()), record.getCointype(), record.getPacketmoney(), record.getGivedtimestamp());
        // Only sent records set sept; a received record keeps false.
        sept = record.getPackettype() == RedBagProto.RedBagPacketType.RedBagPacketType_Sept;
    }

    public MyRedBagRecord(RedBagProto.ReceivedRedBagRecord record) {
        this(CommonUtil.getGBKString(record.getFromname()), record.getCointype(), record.getGrabbedmoney(), record.getGrabbedtimestamp());
    }

    private MyRedBagRecord(String name, RedBagProto.RedBagCoinType coinType, int amount, int seconds) {
        this.name = name;
        this.zt2Point = coinType == RedBagProto.RedBagCoinType.RedBagCoinType_ZT2Point;
        this.amount = StreamUtils.getUnsignedInt(amount);
        // time is the record's seconds multiplied by 1000; MyRedBagAdapter passes it to
        // FormatUtil.formatDate unchanged.
        this.time = StreamUtils.getUnsignedInt(seconds) * 1000;
    }
}

/*
 * Stores and reads a LaoShiGiveGiftSwitchInfoRsp in Hawk as its protobuf bytes under a key the
 * caller gives. Reading returns null when the key holds nothing, or when fetching or parsing
 * throws; any exception is logged first.
 */
package com.quadania.ztas.util.common;

import com.orhanobut.hawk.Hawk;
import com.quadania.tw.utils.LogUtils;
import com.sht.chat.socket.Protocol.LaoShiGiftProto;

/**
 * Protobuf messages are kept in Hawk as their bytes.
 */
public class HawkUtil {

    public static LaoShiGiftProto.LaoShiGiveGiftSwitchInfoRsp getLaoShiGiveGiftSwitchInfoRsp(String key) {
        try {
            byte[] bytes = Hawk.get(key);
            return bytes == null ? null : LaoShiGiftProto.LaoShiGiveGiftSwitchInfoRsp.parseFrom(bytes);
        } catch (Exception e) {
            LogUtils.exception(e);
            return null;
        }
    }

    public static void putLaoShiGiveGiftSwitchInfoRsp(String key, LaoShiGiftProto.LaoShiGiveGiftSwitchInfoRsp rsp) {
        Hawk.put(key, rsp.toByteArray());
    }
}

// Stand-in for the game server (not rebuilt): answers GameManager's requests in process from its state
// (GameServerData.State) and the request, posting each reply with EventBus.getDefault().post(...) on the
// calling thread. The state is loaded on first use from the protobuf text file named by the system
// property "gameserver.data", or set by a run with setState; it starts empty otherwise.
// Times are seconds since the epoch; text is GBK bytes.
package com.sht.chat.socket.Game;

import com.google.protobuf.ByteString;
import com.google.protobuf.TextFormat;
import com.sht.chat.socket.Protocol.GameServerData;
import com.sht.chat.socket.Protocol.GiftInterface;
import com.sht.chat.socket.Protocol.LaoShiGiftProto;
import com.sht.chat.socket.Protocol.NewYearGreetingInterface.AppSeptNewYearGreetingsInfoRsp;
import com.sht.chat.socket.Protocol.NewYearGreetingInterface.AppSeptNewYearGreetingsListRsp;
import com.sht.chat.socket.Protocol.RedBagProto;
import com.sht.chat.socket.data.entry.MobileAppUserInfo;
import com.sht.chat.socket.manager.account.AccountManager;
import com.sht.chat.socket.Util.stream.StreamUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class GameServer {
    private static final Charset GBK = Charset.forName("GBK");
    private static GameServer sInst;

    private final Random mRandom = new Random();
    private GameServerData.State.Builder mState = GameServerData.State.newBuilder();

    public static synchronized GameServer getInst() {
        if (sInst == null) {
            sInst = new GameServer();
            String path = System.getProperty("gameserver.data");
            if (path != null) {
                try (Reader reader = new InputStreamReader(new FileInputStream(path), "UTF-8")) {
                    TextFormat.merge(reader, sInst.mState);
                } catch (IOException e) {
                    throw new IllegalStateException("cannot load the game server's data " + path, e);
                }
            }
        }
        return sInst;
    }

    public void setState(GameServerData.State state) {
        mState = state.toBuilder();
    }

    public GameServerData.State getState() {
        return mState.build();
    }

    private static void post(Object reply) {
        EventBus.getDefault().post(reply);
    }

    private static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    private static ByteString accountName() {
        MobileAppUserInfo info = AccountManager.getInst().getUserInfo();
        return info == null || info.entry == null || info.entry.name == null
                ? ByteString.EMPTY : ByteString.copyFrom(info.entry.name, GBK);
    }

    public void requestGiftBagList() {
        post(GiftInterface.AppGiftBagListRsp.newBuilder().addAllItems(mState.getGiftBagsList()).build());
    }

    /** ret 1 when the bag was claimed before; else it is claimed now, ret 0. */
    public void requestGetGiftBag(int type) {
        int ret = 0;
        for (GiftInterface.AppGiftBagListRsp.Item.Builder bag : mState.getGiftBagsBuilderList()) {
            if (bag.getType() == type) {
                if (bag.getHasGet() == 1) {
                    ret = 1;
                }
                bag.setHasGet(1);
            }
        }
        post(GiftInterface.AppGiftbagGetRsp.newBuilder().setRet(ret).setType(type).build());
    }

    public void requestLaoShiGiveGiftInfo() {
        post(mState.getLaoShiSwitch());
        post(mState.getLaoShiInfo());
    }

    /** Draws one of the switch info's prizes, records it and answers its position and name. */
    public void requestLaoShiGiveGiftRaffle() {
        List<LaoShiGiftProto.LaoShiGiftItemInfo> prizes = mState.getLaoShiSwitch().getItemsList();
        if (prizes.isEmpty()) {
            return;
        }
        LaoShiGiftProto.LaoShiGiftItemInfo prize = prizes.get(mRandom.nextInt(prizes.size()));
        int now = now();
        mState.getLaoShiInfoBuilder().setGottime(now).setGotpos(prize.getPos())
                .addRcds(0, LaoShiGiftProto.LaoShiGiftRaffleRcd.newBuilder()
                        .setTime(now).setObjname(prize.getObjname()).setName(accountName()));
        post(LaoShiGiftProto.LaoShiGiveGiftRaffleRsp.newBuilder()
                .setPos(prize.getPos()).setObjname(prize.getObjname()).build());
    }

    public void requestAppSeptNewYearGreetingsInfo() {
        post(mState.getGreetingInfo());
    }

    public void requestAppSeptNewYearGreetingsList() {
        post(AppSeptNewYearGreetingsListRsp.newBuilder().addAllInfos(mState.getGreetingsList()).build());
    }

    /** Stores the greeting, counts it, marks today as sent and makes the reached awards claimable. */
    public void requestAppSeptNewYearGreetings(String text) {
        mState.addGreetingsBuilder().setTime(now()).setName(accountName()).setContent(ByteString.copyFrom(text, GBK));
        AppSeptNewYearGreetingsInfoRsp.Builder info = mState.getGreetingInfoBuilder();
        info.setTotalTimes(info.getTotalTimes() + 1).setGreetingsToday(1);
        for (AppSeptNewYearGreetingsInfoRsp.Award.Builder award : info.getAwardsBuilderList()) {
            if (award.getTimes() <= info.getTotalTimes() && award.getHasGet() == 0) {
                award.setHasGet(1);
            }
        }
        post(info.build());
    }

    /** A claimable award (hasGet 1) of that count becomes claimed (2). */
    public void requestGetSeptNewYearGreetingAward(int times) {
        AppSeptNewYearGreetingsInfoRsp.Builder info = mState.getGreetingInfoBuilder();
        for (AppSeptNewYearGreetingsInfoRsp.Award.Builder award : info.getAwardsBuilderList()) {
            if (award.getTimes() == times && award.getHasGet() == 1) {
                award.setHasGet(2);
            }
        }
        post(info.build());
    }

    public void requestRedBagRecords(RedBagProto.RedBagRecordsType type) {
        if (type == RedBagProto.RedBagRecordsType.RedBagRecordsType_Received) {
            post(mState.getReceived());
        } else if (type == RedBagProto.RedBagRecordsType.RedBagRecordsType_Gived) {
            post(mState.getGived());
        }
    }

    public void reqQueryMoney() {
        post(mState.getBalance());
    }

    /**
     * Silver: packetmoney is in liang, the balance in wen (1 liang = 100 wen); points: one to one.
     * A short balance refuses the red bag and answers the balance only; else the request is echoed.
     */
    public void requestGiveRedBag(RedBagProto.ReqGiveRedBag req) {
        RedBagProto.RspQueryMoney.Builder balance = mState.getBalanceBuilder();
        RedBagProto.RspGivedRedBagRecords.Builder gived = mState.getGivedBuilder();
        int amount = req.getPacketmoney();
        boolean points = req.getCointype() == RedBagProto.RedBagCoinType.RedBagCoinType_ZT2Point;
        long cost = StreamUtils.getUnsignedInt(amount) * (points ? 1 : 100);
        if (cost > StreamUtils.getUnsignedInt(points ? balance.getZt2Point() : balance.getMoney())) {
            post(balance.build());
            return;
        }
        if (points) {
            balance.setZt2Point(balance.getZt2Point() - amount);
            gived.setTotalgivedZt2Point(gived.getTotalgivedZt2Point() + amount);
        } else {
            balance.setMoney(balance.getMoney() - amount * 100);
            gived.setTotalgivedMoney(gived.getTotalgivedMoney() + amount);
        }
        gived.setTotalgivedCounter(gived.getTotalgivedCounter() + 1)
                .addRecords(RedBagProto.GivedRedBagRecord.newBuilder().setGivedtimestamp(now())
                        .setPackettype(req.getPackettype()).setCointype(req.getCointype())
                        .setPacketmoney(amount).setPacketcount(req.getPacketcount()).setToname(req.getToname()));
        post(req);
        post(balance.build());
    }
}

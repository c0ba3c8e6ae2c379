// Replacement for the game socket library's request sender (the library is not served): each request
// goes to the in-process stand-in for the game server (GameServer), which posts its reply on EventBus.
package com.sht.chat.socket.Game;

import com.sht.chat.socket.Protocol.RedBagProto;

public class GameManager {
    private static final GameManager INST = new GameManager();

    public static GameManager getInst() {
        return INST;
    }

    public void requestGiftBagList() {
        GameServer.getInst().requestGiftBagList();
    }

    public void requestGetGiftBag(int type) {
        GameServer.getInst().requestGetGiftBag(type);
    }

    public void requestLaoShiGiveGiftInfo() {
        GameServer.getInst().requestLaoShiGiveGiftInfo();
    }

    public void requestLaoShiGiveGiftRaffle() {
        GameServer.getInst().requestLaoShiGiveGiftRaffle();
    }

    public void requestAppSeptNewYearGreetingsInfo() {
        GameServer.getInst().requestAppSeptNewYearGreetingsInfo();
    }

    public void requestAppSeptNewYearGreetings(String text) {
        GameServer.getInst().requestAppSeptNewYearGreetings(text);
    }

    public void requestGetSeptNewYearGreetingAward(int times) {
        GameServer.getInst().requestGetSeptNewYearGreetingAward(times);
    }

    public void requestAppSeptNewYearGreetingsList() {
        GameServer.getInst().requestAppSeptNewYearGreetingsList();
    }

    public void requestRedBagRecords(RedBagProto.RedBagRecordsType type) {
        GameServer.getInst().requestRedBagRecords(type);
    }

    public void reqQueryMoney() {
        GameServer.getInst().reqQueryMoney();
    }

    public void requestGiveRedBag(RedBagProto.ReqGiveRedBag req) {
        GameServer.getInst().requestGiveRedBag(req);
    }
}

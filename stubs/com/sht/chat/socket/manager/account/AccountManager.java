// Replacement for the game socket library's account manager (the library is not served):
// holds the signed-in account, which a run sets; none by default.
package com.sht.chat.socket.manager.account;

import com.sht.chat.socket.data.entry.MobileAppUserInfo;

public class AccountManager {
    private static final AccountManager INST = new AccountManager();

    private MobileAppUserInfo mUserInfo;
    private boolean mCustomerManager;

    public static AccountManager getInst() {
        return INST;
    }

    public MobileAppUserInfo getUserInfo() {
        return mUserInfo;
    }

    public void setUserInfo(MobileAppUserInfo userInfo) {
        mUserInfo = userInfo;
    }

    public boolean isCustomerManager() {
        return mCustomerManager;
    }

    public void setCustomerManager(boolean customerManager) {
        mCustomerManager = customerManager;
    }
}

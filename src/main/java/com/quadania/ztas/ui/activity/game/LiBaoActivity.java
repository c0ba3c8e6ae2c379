/*
 * Shows the gift bags the game server offers and lets the user claim one. onCreate binds the
 * views, builds the adapter, registers on the default EventBus and then asks GameManager for the
 * list. The list response fills the adapter. Tapping an item asks for confirmation before a claim
 * request for that item's type is sent. The claim response either shows a repeat-claim toast, or
 * marks the matching item as taken and posts a message-box notice. In both cases the list is then
 * requested again.
 */
package com.quadania.ztas.ui.activity.game;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sht.chat.socket.Game.GameManager;
import com.sht.chat.socket.Protocol.GiftInterface;
import com.sht.chat.socket.Util.common.LogUtil;
import com.sht.chat.socket.Util.common.listener.ZTCallback;
import com.sht.chat.socket.ZTSocketManager;
import com.sht.chat.socket.data.entry.MobileAppMessageBox;
import com.quadania.tw.activity.base.BaseActivity;
import com.quadania.tw.utils.DialogUtils;
import com.quadania.ztas.R;
import com.quadania.ztas.ui.adapter.game.GiftBagAdapter;
import com.quadania.ztas.ui.widget.common.HeaderLayout;
import com.quadania.ztas.util.ui.ToastUtil;

import java.nio.charset.Charset;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Desc 专属礼包
 */

public class LiBaoActivity extends BaseActivity {

    @Bind(R.id.header)
    HeaderLayout mHeader;
    @Bind(R.id.list_gift)
    ListView mListView;

    private GiftBagAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_libao);
        ButterKnife.bind(this);
        initView();
        try {
            // Registration comes before the list request at the end of onCreate, so the response
            // event has a subscriber. A registration failure is only logged.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            LogUtil.exception(e);
        }
        GameManager.getInst().requestGiftBagList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Undoes the registration made in onCreate so events stop reaching this activity. Any
            // exception is logged, not thrown.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            LogUtil.exception(e);
        }
    }

    private void initView() {
        mHeader.title("礼包")
                .autoCancel(this);

        // The adapter starts with null data until the first list response arrives. Its callback
        // hands the tapped item to the confirmation dialog.
        mAdapter = new GiftBagAdapter(mContext, null, new ZTCallback<GiftInterface.AppGiftBagListRsp.Item>() {
            @Override
            public void call(GiftInterface.AppGiftBagListRsp.Item item) {
                onGetOnlineGiftClick(item);
            }
        });
        mListView.setAdapter(mAdapter);
    }

    private void onGetOnlineGiftClick(final GiftInterface.AppGiftBagListRsp.Item item) {
        Dialog dialog = DialogUtils.createNormalDialog(mContext, -1,
                getString(R.string.hint), "确定领取征途2助手专属奖励？", getString(R.string.sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The claim for the item's type is sent only when the socket manager
                        // reports its data ready. Otherwise confirming sends nothing.
                        if (ZTSocketManager.getInst().isDataReady())
                            GameManager.getInst().requestGetGiftBag(item.getType());
                    }
                }, getString(R.string.cancel), null);
        dialog.show();
    }

    /**
     * Replaces the adapter's data whenever a list response is posted, including the refresh
     * requested after every claim response.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GiftInterface.AppGiftBagListRsp rsp) {
        if (mAdapter != null) {
            mAdapter.setData(rsp.getItemsList());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GiftInterface.AppGiftbagGetRsp rsp) {
        // A ret of 1 is treated as an already-claimed bag and only shows a toast. Any other value
        // takes the success path, and the list is re-requested either way.
        if (rsp.getRet() == 1)
            ToastUtil.show(R.string.game_get_giftbag_repeat);
        else {
            if (mAdapter != null) {
                try {
                    MobileAppMessageBox msg = new MobileAppMessageBox();
                    msg.type = 2;
                    // The notice text is encoded as GBK bytes into the message-box entry, which
                    // goes to the socket callback as a type 2 message.
                    msg.msg = "专属礼包领取成功，请前往游戏内邮箱中领取".getBytes(Charset.forName("gbk"));
                    ZTSocketManager.getInst().getSocketCallback().onMessageBoxMsg(msg);

                    // Linear search for the first item whose type equals the response's type. i
                    // stays -1 when no item matches, and the list is then left as it is.
                    List<GiftInterface.AppGiftBagListRsp.Item> list = mAdapter.getData();
                    int count = list.size();
                    int i = -1;
                    for (int j = 0; j < count; ++j) {
                        GiftInterface.AppGiftBagListRsp.Item item = list.get(j);
                        if (item.getType() == rsp.getType()) {
                            i = j;
                            break;
                        }
                    }
                    if (i >= 0) {
                        // The item is rebuilt as a copy with hasGet set to 1 and put back at the
                        // same index, so the order is kept. For example, a match at index 2 is
                        // removed and the copy is reinserted at index 2.
                        GiftInterface.AppGiftBagListRsp.Item item = GiftInterface.AppGiftBagListRsp.Item.newBuilder(list.get(i))
                                .setHasGet(1).build();
                        list.remove(i);
                        list.add(i, item);
                        mAdapter.setData(list);
                    }
                } catch (Exception e) {
                    // Any failure while posting the notice or patching the list is only logged.
                    // The list request below still runs.
                    LogUtil.exception(e);
                }
            }
        }
        // Fetches the server's list after either outcome, so the adapter ends up with the server's
        // current state.
        GameManager.getInst().requestGiftBagList();
    }
}

/*
 * Lets the user send a red packet to one person or a group, paid in ZT2Point or silver. onCreate
 * reads the target from intent extras, sets up the form for the private or group case, registers
 * for EventBus events and asks GameManager for the balance. The RspQueryMoney event caches that
 * balance for the remaining-balance line and the commit checks. onCommitClick validates the
 * amount, asks for confirmation, and sendGiveRedBagReq builds and sends a ReqGiveRedBag. When the
 * matching ReqGiveRedBag event arrives, the screen closes.
 */
package com.quadania.ztas.ui.activity.packet;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.protobuf.ByteString;
import com.sht.chat.socket.Game.GameManager;
import com.sht.chat.socket.Protocol.RedBagProto;
import com.sht.chat.socket.Util.common.LogUtil;
import com.sht.chat.socket.Util.game.MessageCenterBrige;
import com.sht.chat.socket.Util.stream.StreamUtils;
import com.quadania.tw.activity.base.BaseActivity;
import com.quadania.tw.utils.DialogUtils;
import com.quadania.ztas.R;
import com.quadania.ztas.ui.widget.common.HeaderLayout;
import com.quadania.ztas.util.ui.EnableStateUtil;
import com.quadania.ztas.util.ui.FormatUtil;
import com.quadania.ztas.util.ui.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PreSendRedPacketActivity extends BaseActivity {
    /**
     * Values of the KEY_TYPE extra; loadExtra treats a missing extra as TYPE_PRIVATE.
     */
    public static final int TYPE_PRIVATE = 1;
    public static final int TYPE_GROUP = 2;

    public static final String KEY_TYPE = "type";
    /**
     * For private sends this id is parsed with Integer.valueOf; for group sends it is passed to
     * GameGroupInfo.
     */
    public static final String KEY_ID   = "id";
    public static final String KEY_NAME = "name";

    @Bind(R.id.header)
    HeaderLayout mHeader;
    @Bind(R.id.rl_red_packet_count)
    View mRLCount;
    @Bind(R.id.edt_packet_count)
    EditText mEdtPacketCount;
    @Bind(R.id.edt_packet_amount)
    EditText mEdtPacketAmount;
    @Bind(R.id.edt_packet_comment)
    EditText mEdtBlessWords;
    @Bind(R.id.tv_hint_packet_count)
    TextView mTvPacketCount;
    @Bind(R.id.tv_hint_packet_amount)
    TextView mTvPacketAmount;
    @Bind(R.id.tv_commit)
    TextView mTvCommit;
    @Bind(R.id.radio_group)
    RadioGroup mRadioGroup;
    @Bind(R.id.radio_dianshu)
    RadioButton mRadioZT2Point;
    @Bind(R.id.tv_money_tip_r)
    TextView mTvMoneyTip;
    @Bind(R.id.tv_remain)
    TextView mTvRemain;
    @Bind(R.id.tv_total_amount)
    TextView mTvTotalAmount;
    @Bind(R.id.tv_go_my_red_packet)
    TextView mTvMyRedPacket;

    private int mType;
    private String mTargetId;
    private String mTargetName;
    /**
     * Null until the first RspQueryMoney event; while null, refreshRemain shows nothing and
     * onCommitClick skips the balance checks.
     */
    private RedBagProto.RspQueryMoney mQueryMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and loadExtra must run before initView,
        // which branches on mType.
        setContentView(R.layout.activity_pre_send_red_packet);
        ButterKnife.bind(this);
        loadExtra(getIntent());
        initView();
        try {
            // Registered before the balance request so the RspQueryMoney reply can reach onEvent;
            // a failure here is only logged.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            LogUtil.exception(e);
        }
        GameManager.getInst().reqQueryMoney();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            LogUtil.exception(e);
        }
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.loadStatusBar(this, R.color.bg_title_red_packet);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the target fields are replaced; initView is not run again, so the form keeps the
        // private or group setup chosen in onCreate.
        loadExtra(intent);
    }

    private void loadExtra(Intent intent) {
        mType = intent.getIntExtra(KEY_TYPE, TYPE_PRIVATE);
        mTargetId = intent.getStringExtra(KEY_ID);
        mTargetName = intent.getStringExtra(KEY_NAME);
    }

    private void initView() {
        mHeader.title("发红包")
                .autoCancel(this)
                .backgroundColor(R.color.bg_title_red_packet);
        // A private packet goes to one person, so the count row is hidden and only the amount
        // field is handed to EnableStateUtil.proxy; group sends also pass the count field.
        if (mType == TYPE_PRIVATE) {
            mRLCount.setVisibility(View.GONE);
            EnableStateUtil.proxy(mTvCommit, mEdtPacketAmount);
            mEdtPacketAmount.requestFocus();
        } else {
            EnableStateUtil.proxy(mTvCommit, mEdtPacketAmount, mEdtPacketCount);
            mEdtPacketCount.requestFocus();
        }
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                try {
                    // With no button checked the id is -1, findViewById returns null and getTag
                    // throws; the exception is only logged.
                    int id = mRadioGroup.getCheckedRadioButtonId();
                    View button = mRadioGroup.findViewById(id);
                    String tag = (String) button.getTag();
                    mTvMoneyTip.setText(tag);
                    // Clearing the text also fires the text watcher, so afterTextChanged redraws
                    // the total as well.
                    mEdtPacketAmount.setText("");
                    refreshRemain();
                    refreshTotalAmount();
                } catch (Exception e) {
                    LogUtil.exception(e);
                }
            }
        });
        // Underlines the link text through the paint flags.
        mTvMyRedPacket.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    private void refreshRemain() {
        try {
            int id = mRadioGroup.getCheckedRadioButtonId();
            if (mQueryMoney != null) {
                // Points are shown as a plain count; silver goes through formatSilverWen because
                // the balance is held in wen.
                if (id == R.id.radio_dianshu) {
                    mTvRemain.setText("剩余点数：" + StreamUtils.getUnsignedInt(mQueryMoney.getZt2Point()) + "点");
                } else if (id == R.id.radio_yinzi) {
                    mTvRemain.setText("剩余银子：" + FormatUtil.formatSilverWen(StreamUtils.getUnsignedInt(mQueryMoney.getMoney())));
                }
            } else {
                mTvRemain.setText("");
            }
        } catch (Exception e) {
            LogUtil.exception(e);
        }
    }

    private void refreshTotalAmount() {
        String amountStr = mEdtPacketAmount.getText().toString();
        int amount = 0;
        // Empty or non-numeric text leaves amount at 0, so "abc" shows a total of 0. If neither
        // radio id matches, the line is left unchanged.
        if (!TextUtils.isEmpty(amountStr)) {
            try {
                amount = Integer.valueOf(amountStr);
            } catch (Exception e) {
                LogUtil.exception(e);
            }
        }
        int id = mRadioGroup.getCheckedRadioButtonId();
        if (id == R.id.radio_dianshu) {
            mTvTotalAmount.setText("点数：" + amount + "元");
        } else if (id == R.id.radio_yinzi) {
            mTvTotalAmount.setText("银子：" + FormatUtil.formatSilver(amount));
        }
    }

    @OnTextChanged({R.id.edt_packet_amount, R.id.edt_packet_count})
    public void afterTextChanged(Editable editable) {
        String countStr = mEdtPacketCount.getText().toString();
        String amountStr = mEdtPacketAmount.getText().toString();
        if (TextUtils.isEmpty(countStr)) {
            EnableStateUtil.setViewVisible(mTvPacketCount, View.VISIBLE);
        } else {
            EnableStateUtil.setViewVisible(mTvPacketCount, View.GONE);
        }
        if (TextUtils.isEmpty(amountStr)) {
            EnableStateUtil.setViewVisible(mTvPacketAmount, View.VISIBLE);
        } else {
            EnableStateUtil.setViewVisible(mTvPacketAmount, View.GONE);
        }
        refreshTotalAmount();
    }

    @OnClick(R.id.tv_go_my_red_packet)
    public void onMyRedPacketClick(View view) {
        Intent intent = new Intent(mContext, MyRedPacketActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.tv_commit)
    public void onCommitClick(View view) {
        try {
            // Amount text too large for an int throws here; the catch shows the over-limit tip.
            int amount = Integer.valueOf(mEdtPacketAmount.getText().toString());
            int max = 1000000;
            int min = 100; // 100两银子
            // Checks run in order: minimum, maximum, then balance. With silver, 50 is below 100
            // and gets the minimum tip, and 2000000 exceeds 1000000; with points, 6000 exceeds
            // 5000. Any tip returns before the confirmation dialog.
            if (mRadioZT2Point.isChecked()) {
                max = 5000;
                min = 1;
            }
            String tip = null;
            if (amount < min) {
                if (mRadioZT2Point.isChecked()) {
                    tip = "发送该红包至少需要1元点数";
                } else {
                    tip = "发送该红包至少需要100两银子";
                }
            } else if (amount > max) {
                tip = "红包金额超出上限";
            } else if (mQueryMoney != null) {
                // Balances are held as long and compared against the int amount. The silver
                // balance is in wen, the amount in liang.
                long money = StreamUtils.getUnsignedInt(mQueryMoney.getMoney()) / FormatUtil.WEN_PER_LIANG;
                long zt2point = StreamUtils.getUnsignedInt(mQueryMoney.getZt2Point());
                if (mRadioZT2Point.isChecked()) {
                    if (amount > zt2point) {
                        tip = "您的剩余点数不够";
                    }
                } else {
                    if (amount > money) {
                        tip = "您的剩余银子不够";
                    }
                }
            }
            if (!TextUtils.isEmpty(tip)) {
                Dialog dialog = DialogUtils.createNormalDialog(mContext, -1, getString(R.string.hint), tip, getString(R.string.sure), null, null, null);
                dialog.show();
                return;
            }
        } catch (Exception e) {
            // Reached by any parse failure, including empty or non-numeric amount text, which also
            // gets the over-limit tip.
            LogUtil.exception(e);
            DialogUtils.createNormalDialog(mContext, -1, getString(R.string.hint), "红包金额超出上限", getString(R.string.sure), null, null, null).show();
            return;
        }
        // The request is only sent after the confirm button is pressed; exceptions while building
        // it are logged and the screen stays open.
        Dialog dialog = DialogUtils.createNormalDialog(mContext, -1, getString(R.string.hint), "确认发送红包？", getString(R.string.sure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    sendGiveRedBagReq();
                } catch (Exception e) {
                    LogUtil.exception(e);
                }
            }
        }, getString(R.string.cancel), null);
        dialog.show();
    }

    private void sendGiveRedBagReq() throws Exception {
        RedBagProto.ReqGiveRedBag.Builder builder = RedBagProto.ReqGiveRedBag.newBuilder();
        // Private: numeric target id, name as GBK bytes, exactly one packet.
        if (mType == TYPE_PRIVATE) {
            builder.setPackettype(RedBagProto.RedBagPacketType.RedBagPacketType_Private);
            builder.setToid(Integer.valueOf(mTargetId));
            builder.setToname(ByteString.copyFrom(mTargetName, "gbk"));
            builder.setPacketcount(1);
        } else {
            MessageCenterBrige.GameGroupInfo info = new MessageCenterBrige.GameGroupInfo(mTargetId);
            // Channel 5 selects the Sept type; other channels leave the packet type unset on the
            // builder.
            if (info.channel == 5) {
                builder.setPackettype(RedBagProto.RedBagPacketType.RedBagPacketType_Sept);
            }
            // A non-numeric count throws here and propagates to the dialog listener, which logs
            // it.
            int count = Integer.valueOf(mEdtPacketCount.getText().toString());
            builder.setPacketcount(count);
        }
        if (mRadioZT2Point.isChecked()) {
            builder.setCointype(RedBagProto.RedBagCoinType.RedBagCoinType_ZT2Point);
        } else {
            builder.setCointype(RedBagProto.RedBagCoinType.RedBagCoinType_Money);
        }
        int amount = Integer.valueOf(mEdtPacketAmount.getText().toString());
        builder.setPacketmoney(amount);
        String blessWords = mEdtBlessWords.getText().toString();
        // Empty bless words fall back to the string resource, and the text is sent as GBK bytes
        // like the name.
        if (TextUtils.isEmpty(blessWords)) {
            blessWords = getString(R.string.default_red_bag_bless_words);
        }
        builder.setBlesswords(ByteString.copyFrom(blessWords, "gbk"));
        RedBagProto.ReqGiveRedBag bag = builder.build();
        GameManager.getInst().requestGiveRedBag(bag);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RedBagProto.ReqGiveRedBag bag) {
        try {
            RedBagProto.RedBagPacketType type = RedBagProto.RedBagPacketType.RedBagPacketType_Private;
            if (mType != TYPE_PRIVATE) {
                MessageCenterBrige.GameGroupInfo info = new MessageCenterBrige.GameGroupInfo(mTargetId);
                if (info.channel == 5) {
                    type = RedBagProto.RedBagPacketType.RedBagPacketType_Sept;
                }
            }
            if (type == bag.getPackettype()) {
                finish();
            }
        } catch (Exception e) {
            LogUtil.exception(e);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RedBagProto.RspQueryMoney rsp) {
        // Caches the latest balance. refreshRemain and the commit check both read this field.
        mQueryMoney = rsp;
        refreshRemain();
    }
}
